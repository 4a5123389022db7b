/*
 * Compiles an XPath expression once with the provider's Saxon processor, after declaring the given
 * namespace prefixes, and keeps the loaded selector for reuse. Undeclared variables are allowed,
 * so $name references compile now and get their values later. G5XPathSearch binds those values and
 * the context node on this shared selector, under a lock on it, before each evaluation.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath;

import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathExpressionG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlProcessorProvider;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Map;

import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XPathCompiler;
import net.sf.saxon.s9api.XPathSelector;

public final class G5XPathExpression implements IG5TypeHolder
{

	private final String value;

	private final Map<String, String> namespacePrefixes;

	private final IXmlProcessorProvider processorProvider;

	/**
	 * One selector per expression, shared by every search built on it; XPathSelector is not
	 * thread-safe, so users lock on it.
	 */
	private final XPathSelector selector;

	public G5XPathExpression(String value, Map<String, String> namespacePrefixes,
			IXmlProcessorProvider processorProvider)
	{
		this.value = G5Preconditions.checkArgumentNotNull(value);
		this.namespacePrefixes = G5Preconditions.checkArgumentNotNull(namespacePrefixes);
		this.processorProvider = G5Preconditions.checkArgumentNotNull(processorProvider);

		try
		{
			XPathCompiler compiler = this.processorProvider.getSaxonProcessor().newXPathCompiler();
			compiler.setAllowUndeclaredVariables(true);
			namespacePrefixes.forEach(compiler::declareNamespace);
			this.selector = compiler.compile(value).load();
		}
		catch (NullPointerException | IllegalArgumentException e)
		{
			// Runtime failures while declaring prefixes or compiling, such as a null prefix or URI
			// in the map, are reported as a namespace error.
			throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xpath_set_namespace_error(e.getMessage()), e);
		}
		catch (SaxonApiException e)
		{
			// A malformed expression becomes a format error that carries only Saxon's message.
			throw new IllegalFormatG5Exception(e.getMessage());
		}
	}

	public String getValue()
	{
		return value;
	}

	public Map<String, String> getNamespacePrefixes()
	{
		return namespacePrefixes;
	}

	IXmlProcessorProvider getProcessorProvider()
	{
		return processorProvider;
	}

	XPathSelector getXPathSelector()
	{
		return selector;
	}

	@Override
	public IG5Type getG5Type()
	{
		return XPathExpressionG5Type.INSTANCE;
	}
}
