package com.e1c.g5rt.appliedobjects.xml.runtime.xpath;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.exceptions.XPathSearchG5Exception;
import com.e1c.g5rt.appliedobjects.xml.common.exceptions.XmlDomBuildG5Exception;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathSearchG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.G5XmlDomNode;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.om.TreeModel;
import net.sf.saxon.s9api.DocumentBuilder;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.WhitespaceStrippingPolicy;
import net.sf.saxon.s9api.XPathSelector;
import net.sf.saxon.s9api.XdmArray;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmMap;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;

/**
 * Runs an expression against a document stream or an existing node. The result can be a node list,
 * the first node, a map or an array.
 */
public final class G5XPathSearch implements IG5TypeHolder
{

	private final G5XPathExpression expression;

	private final Map<String, String> parameters;

	public G5XPathSearch(G5XPathExpression expression, Map<String, String> parameters)
	{
		this.expression = G5Preconditions.checkArgumentNotNull(expression);

		G5Preconditions.checkArgumentNotNull(parameters);
		// The caller's map is copied first, so setParameter below writes into this copy and never
		// into the caller's map.
		this.parameters = new HashMap<>(parameters);

		// Each entry is bound on the expression's shared selector. Every evaluation binds this
		// search's parameters again, so another search on the same expression does not affect it.
		parameters.forEach(this::setParameter);
	}

	public G5XPathExpression getExpression()
	{
		return expression;
	}

	public Map<String, String> getParameters()
	{
		return parameters;
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param stream
	 *            - input stream of the document to build DOM (can not be {@code null})
	 * @return list of found nodes
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code stream == null}
	 * @throws XmlDomBuildG5Exception
	 *             - if an error occurs when building the DOM document
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public List<AbstractXmlDomNode> find(InputStream stream)
	{
		XdmNode doc = buildDocument(stream);
		return evaluate(doc);
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param node
	 *            - DOM element (can not be {@code null})
	 * @return list of found nodes
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code node == null}
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public List<AbstractXmlDomNode> find(AbstractXmlDomNode node)
	{
		return evaluate(node);
	}

	/**
	 * When called, evaluates search and allows to get only the first value from matching nodes values.<br>
	 * <br>
	 * In case of the expression contains the {@code parameter}, it must be set with method
	 * {@link #setParameter(String, String)}.
	 * 
	 * @param stream
	 *            - input stream of the document to build DOM (can not be {@code null})
	 * @return the found node or {@code null} if not found
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code stream == null}
	 * @throws XmlDomBuildG5Exception
	 *             - if an error occurs when building the DOM document
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	@Nullable
	public AbstractXmlDomNode findFirst(InputStream stream)
	{
		XdmNode doc = buildDocument(stream);
		return evaluateSingle(doc);
	}

	/**
	 * When called, evaluates search and allows to get only the first value from matching nodes values.<br>
	 * <br>
	 * In case of the expression contains the {@code parameter}, it must be set with method
	 * {@link #setParameter(String, String)}.
	 * 
	 * @param node
	 *            - DOM element (can not be {@code null})
	 * @return the found node or {@code null} if not found
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code node == null}
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	@Nullable
	public AbstractXmlDomNode findFirst(AbstractXmlDomNode node)
	{
		return evaluateSingle(node);
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param stream
	 *            - input stream of the document to build DOM (can not be {@code null})
	 * @return map of found nodes keyed by the string values of the result map keys
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code stream == null}
	 * @throws XmlDomBuildG5Exception
	 *             - if an error occurs when building the DOM document
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public Map<String, List<AbstractXmlDomNode>> findAsMap(InputStream stream)
	{
		XdmNode doc = buildDocument(stream);
		return evaluateAsMap(doc);
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param node
	 *            - DOM element (can not be {@code null})
	 * @return map of found nodes keyed by the string values of the result map keys
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code node == null}
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public Map<String, List<AbstractXmlDomNode>> findAsMap(AbstractXmlDomNode node)
	{
		return evaluateAsMap(node);
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param stream
	 *            - input stream of the document to build DOM (can not be {@code null})
	 * @return array of found nodes
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code stream == null}
	 * @throws XmlDomBuildG5Exception
	 *             - if an error occurs when building the DOM document
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public List<List<AbstractXmlDomNode>> findAsArray(InputStream stream)
	{
		XdmNode doc = buildDocument(stream);
		return evaluateAsArray(doc);
	}

	/**
	 * In case of the expression contains the {@code parameter}, it must be set with method {@link #setParameter(String, String)}.
	 * 
	 * @param node
	 *            - DOM element (can not be {@code null})
	 * @return array of found nodes
	 * @throws IllegalArgumentG5Exception
	 *             - if {@code node == null}
	 * @throws XPathSearchG5Exception
	 *             - if an error occurs when searching
	 */
	public List<List<AbstractXmlDomNode>> findAsArray(AbstractXmlDomNode node)
	{
		return evaluateAsArray(node);
	}

	/**
	 * Allows to set a parameter into the search expression.<br>
	 * To use the parameter in the expression, enter the following construction {@code $name}.<br>
	 * The method must be called before applying the expression.
	 * 
	 * @param name
	 *            - name of the parameter
	 * @param value
	 *            - value of the parameter
	 * @throws IllegalArgumentG5Exception
	 *             - if any of the parameters are incorrect
	 */
	public void setParameter(String name, String value)
	{
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		try
		{
			// The name is a local name with no namespace. The value is always bound as an
			// xs:string. A name that is not a valid QName fails here.
			XPathSelector selector = expression.getXPathSelector();
			synchronized (selector)
			{
				selector.setVariable(new QName(name), new XdmAtomicValue(value));
			}
			// The map is updated only after binding succeeds, so a rejected parameter leaves it
			// unchanged.
			parameters.put(name, value);
		}
		catch (IllegalArgumentException | SaxonApiException e)
		{
			throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xpath_set_parameter_error(e.getMessage()), e);
		}
	}

	@Override
	public IG5Type getG5Type()
	{
		return XPathSearchG5Type.INSTANCE;
	}

	/**
	 * The stream is neither closed nor reset here; the caller owns it.
	 */
	private XdmNode buildDocument(InputStream stream)
	{
		G5Preconditions.checkArgumentNotNull(stream);

		try
		{
			DocumentBuilder builder = expression.getProcessorProvider().getSaxonProcessor().newDocumentBuilder();
			builder.setTreeModel(TreeModel.TINY_TREE_CONDENSED);
			// Whitespace-only text nodes are stripped. Positional steps such as node()[1]
			// therefore never match indentation.
			builder.setWhitespaceStrippingPolicy(WhitespaceStrippingPolicy.ALL);
			StreamSource source = new StreamSource(stream);
			return builder.build(source);
		}
		catch (SaxonApiException e)
		{
			throw new XmlDomBuildG5Exception(IMessagesList.MESSAGES.xml_dom_build_error(e.getMessage()), e);
		}
	}

	private List<AbstractXmlDomNode> evaluate(XdmNode node)
	{
		return wrap(evaluateXPath(node, false));
	}

	private List<AbstractXmlDomNode> evaluate(AbstractXmlDomNode node)
	{
		G5Preconditions.checkArgumentNotNull(node);
		return evaluate(node.getXdmNode());
	}

	private AbstractXmlDomNode evaluateSingle(XdmNode node)
	{
		XdmValue result = evaluateXPath(node, true);
		// A null result means the expression produced an empty sequence. Otherwise the first item
		// must be a node.
		return result != null ? new G5XmlDomNode(result.stream().asNode()) : null;
	}

	private AbstractXmlDomNode evaluateSingle(AbstractXmlDomNode node)
	{
		G5Preconditions.checkArgumentNotNull(node);
		return evaluateSingle(node.getXdmNode());
	}

	private Map<String, List<AbstractXmlDomNode>> evaluateAsMap(XdmNode node)
	{
		XdmValue result = evaluateXPath(node, false);
		try
		{
			// A result that is not a map fails the cast. The failure is caught below and reported
			// as a map error.
			Map<XdmAtomicValue, XdmValue> map = ((XdmMap) result).asImmutableMap();
			// Keys are turned into strings, so distinct keys with the same text collide. For
			// example, integer 1 and string "1" both become "1", and toMap then throws. That is
			// also reported as a map error. Every value must be a node sequence.
			return map.entrySet().stream().collect(Collectors
					.toMap(e -> e.getKey().getStringValue(), e -> G5XPathSearch.wrap(e.getValue())));
		}
		catch (Exception e)
		{
			throw new XPathSearchG5Exception(IMessagesList.MESSAGES.xpath_result_map_error(e.getMessage()), e);
		}
	}

	private Map<String, List<AbstractXmlDomNode>> evaluateAsMap(AbstractXmlDomNode node)
	{
		G5Preconditions.checkArgumentNotNull(node);
		return evaluateAsMap(node.getXdmNode());
	}

	private List<List<AbstractXmlDomNode>> evaluateAsArray(XdmNode node)
	{
		XdmValue result = evaluateXPath(node, false);
		try
		{
			// A result that is not an array fails the cast, and so does a member holding non-node
			// items. Both are reported as an array error. Each member becomes one inner list.
			List<XdmValue> list = ((XdmArray) result).asList();
			return list.stream().map(G5XPathSearch::wrap).collect(Collectors.toList());
		}
		catch (Exception e)
		{
			throw new XPathSearchG5Exception(IMessagesList.MESSAGES.xpath_result_array_error(e.getMessage()), e);
		}
	}

	private List<List<AbstractXmlDomNode>> evaluateAsArray(AbstractXmlDomNode node)
	{
		G5Preconditions.checkArgumentNotNull(node);
		return evaluateAsArray(node.getXdmNode());
	}

	private XdmValue evaluateXPath(XdmNode node, boolean isSingle)
	{
		G5Preconditions.checkArgumentNotNull(node);

		try
		{
			// The parameters and the context item are set on the shared selector just before each
			// evaluation, while holding the selector's lock.
			XPathSelector selector = expression.getXPathSelector();
			synchronized (selector)
			{
				for (Map.Entry<String, String> p : parameters.entrySet())
				{
					selector.setVariable(new QName(p.getKey()), new XdmAtomicValue(p.getValue()));
				}
				selector.setContextItem(node);
				// For a single result, evaluateSingle returns null on an empty sequence and the first
				// item otherwise. For all results, evaluate returns the whole sequence, possibly
				// empty.
				return isSingle ? selector.evaluateSingle() : selector.evaluate();
			}
		}
		catch (SaxonApiException e)
		{
			throw new XPathSearchG5Exception(IMessagesList.MESSAGES.xpath_search_error(e.getMessage()), e);
		}
	}

	private static List<AbstractXmlDomNode> wrap(XdmValue value)
	{
		G5Preconditions.checkArgumentNotNull(value);
		// Every item must be a node. An atomic or function item makes the cast throw
		// ClassCastException.
		return value.stream().map(v -> (AbstractXmlDomNode)new G5XmlDomNode((XdmNode)v)).collect(Collectors.toList());
	}

}
