/*
 * Bridges the applied-language XSLT transformer to G5XmlTransformer. The constructor gathers the
 * processor, file-permission and resolver services from the calling process and builds the
 * transformer from the stylesheet, parameters and message handler. Both transform overloads pick a
 * G5XmlTransformer overload from the runtime kind of the source: a readable stream, a single DOM
 * node, or an array of DOM nodes; any other kind fails with an illegal-argument error. One
 * overload writes the result into a writable stream, and the other returns the resulting nodes as
 * an applied array.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.transform;

import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlProcessorProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlResolverProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.transform.G5XmlTransformer;
import com.e1c.g5rt.appliedobjects.xml.runtime.transform.G5XsltMessage;
import com.e1c.g5rt.appliedobjects.xml.runtime.util.XmlUtil;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.IXmlTransformerBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class XmlTransformerBslImpl implements IXmlTransformerBslInterface<
		G5XmlTransformer,
		IG5ReadableArray<AbstractXmlDomNode>,
		Object,
		G5WritableStream,
		IG5Func<G5XsltMessage,Void>> {

	@Override
	public G5XmlTransformer constructor(Object stylesheet,
										IG5ReadableMap<String,String> parameters,
										IG5Func<G5XsltMessage,Void> messageHandler,
										IBslProcess process) {
		// The services come from the process, not from arguments, so each transformer is built
		// with the services of the process that constructs it.
		IXmlProcessorProvider xmlProcessorProvider = process.getService(IXmlProcessorProvider.class);
		IFileSystemPermissionProvider permissionProvider = process.getService(IFileSystemPermissionProvider.class);
		IXmlResolverProvider resolverProvider = process.getService(IXmlResolverProvider.class);
		// A null parameters map becomes an empty Java map, so the transformer always receives a
		// map; getParameters turns an empty map back into null.
		return new G5XmlTransformer(
				stylesheet,
				(parameters == null) ? Collections.emptyMap() : parameters.asMap(),
				messageHandler,
				xmlProcessorProvider,
				permissionProvider,
				resolverProvider);
	}

	@Override
	public IG5ReadableMap<String,String> getParameters(G5XmlTransformer thisRef) {
		// Empty parameters are reported as null, matching a constructor call that passed null.
		// Otherwise the map is wrapped with string key and value types, and the raw cast adapts
		// the wrapper's return type to the interface signature.
		return thisRef.getParameters().isEmpty()
				? null
				: (IG5ReadableMap) G5ReadableMap.wrapItems(StringG5Type.INSTANCE, StringG5Type.INSTANCE, thisRef.getParameters());
	}

	@Override
	public void transform(G5XmlTransformer thisRef,
						  Object source,
						  G5WritableStream target) {
		// The checks run in order: stream, then single node, then array. The array branch tests
		// for the concrete G5ReadableArray class, so another IG5ReadableArray implementation that
		// passes neither earlier check ends in the error.
		if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
			thisRef.transform((InputStream) source, target);
		} else if (XmlDomNodeG5Type.INSTANCE.canValueBeAssigned(source)) {
			thisRef.transform((AbstractXmlDomNode) source, target);
		} else if (source instanceof G5ReadableArray) {
			// Element types are not checked here; the list is handed to the transformer as it is.
			List<AbstractXmlDomNode> domNodes = ((G5ReadableArray<AbstractXmlDomNode>) source).asCollection();
			thisRef.transform(domNodes, target);
		} else {
			throw new IllegalArgumentG5Exception("unsupported source type");
		}
	}

	@Override
	public IG5ReadableArray<AbstractXmlDomNode> transform(G5XmlTransformer thisRef,
														  Object source) {
		if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
			// The branches mirror the stream-writing overload, but the node result is wrapped by
			// XmlUtil.wrapToArray into an applied-language array.
			return XmlUtil.wrapToArray(thisRef.transform((InputStream) source));
		} else if (XmlDomNodeG5Type.INSTANCE.canValueBeAssigned(source)) {
			return XmlUtil.wrapToArray(thisRef.transform((AbstractXmlDomNode) source));
		} else if (source instanceof G5ReadableArray) {
			List<AbstractXmlDomNode> domNodes = ((G5ReadableArray<AbstractXmlDomNode>) source).asCollection();
			return XmlUtil.wrapToArray(thisRef.transform(domNodes));
		} else {
			throw new IllegalArgumentG5Exception("unsupported source type");
		}
	}
}
