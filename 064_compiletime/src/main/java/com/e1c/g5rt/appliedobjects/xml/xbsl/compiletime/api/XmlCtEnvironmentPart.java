/*
 * Supplies the compiler with the compile-time description of each XML-related runtime type by
 * pairing fourteen type specs with their meta objects in one immutable map built at class load.
 * The @AutoService annotation registers the class as an ICtEnvironmentPart service, so a
 * ServiceLoader lookup can create it through the implicit public constructor; that instance and
 * INSTANCE share the same static map. getTypesProvider names the provider whose types the map keys
 * must belong to, and getMetaObject answers lookups from the map alone.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderExceptionG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlTypesProvider;
import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterOptionG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XmlTransformerG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XsltMessageG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationErrorG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationExceptionG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidatorG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathExpressionG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XPathSearchG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XmlReaderXPathExpressionG5Type;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderExceptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderOptionsCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlWriterCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlWriterOptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom.XmlDomNodeCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.XmlTransformerCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.XsltMessageCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidationErrorCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidationExceptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidatorCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XPathExpressionCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XPathSearchCtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XmlReaderXPathExpressionCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class XmlCtEnvironmentPart implements ICtEnvironmentPart {

	/**
	 * Keyed by type spec, filled once in the static block below and read-only afterwards. Guava's
	 * builder rejects a repeated key when build is called, so each type may appear only once.
	 */
	private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
	static {
		ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();
		builder.put(XmlReaderG5Type.INSTANCE, XmlReaderCtMetaObject.INSTANCE);
		builder.put(XmlReaderOptionsG5Type.INSTANCE, XmlReaderOptionsCtMetaObject.INSTANCE);
		builder.put(XmlWriterG5Type.INSTANCE, XmlWriterCtMetaObject.INSTANCE);
		builder.put(XmlWriterOptionG5Type.INSTANCE, XmlWriterOptionCtMetaObject.INSTANCE);
		builder.put(XmlReaderExceptionG5Type.INSTANCE, XmlReaderExceptionCtMetaObject.INSTANCE);
		builder.put(XmlDomNodeG5Type.INSTANCE, XmlDomNodeCtMetaObject.INSTANCE);
		builder.put(XPathSearchG5Type.INSTANCE, XPathSearchCtMetaObject.INSTANCE);
		builder.put(XPathExpressionG5Type.INSTANCE, XPathExpressionCtMetaObject.INSTANCE);
		builder.put(XmlReaderXPathExpressionG5Type.INSTANCE, XmlReaderXPathExpressionCtMetaObject.INSTANCE);
		builder.put(XmlValidatorG5Type.INSTANCE, XmlValidatorCtMetaObject.INSTANCE);
		builder.put(XmlValidationErrorG5Type.INSTANCE, XmlValidationErrorCtMetaObject.INSTANCE);
		builder.put(XmlValidationExceptionG5Type.INSTANCE, XmlValidationExceptionCtMetaObject.INSTANCE);
		builder.put(XmlTransformerG5Type.INSTANCE, XmlTransformerCtMetaObject.INSTANCE);
		builder.put(XsltMessageG5Type.INSTANCE, XsltMessageCtMetaObject.INSTANCE);
		ENV_PART = builder.build();
		// Checks that every mapped type is one the provider exposes in the LAST compatibility
		// mode. If a key is missing there, the throw fails class initialization, so any later use
		// of the class also fails instead of serving a meta object for an unknown type.
		if(!XmlTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Declared after the static block, so the map is already built when this instance is created;
	 * the instance carries no state of its own.
	 */
	public static final XmlCtEnvironmentPart INSTANCE = new XmlCtEnvironmentPart();
	
	@Override
	public ITypesProvider getTypesProvider() {
		// This is the same provider that the static check validated the map keys against.
		return XmlTypesProvider.INSTANCE;
	}

	@Override
	public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
		return ENV_PART.get(ig5Type);
	}
	
}
