/*
 * Supplies the XML part of the xBSL runtime environment as a fixed map from each XML G5 type to a
 * runtime meta object, which pairs the type's compile-time description with its Bsl
 * implementation. The static initializer fills the map once and checks that every key is known to
 * XmlTypesProvider in the LAST compatibility mode. Only after that check does it create INSTANCE,
 * so a mismatch makes class initialization fail. Callers look meta objects up through
 * getMetaObject, and @AutoService registers the class as an IBslEnvironmentPart service that
 * java.util.ServiceLoader can find.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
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
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderExceptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlReaderRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlWriterOptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.XmlWriterRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom.XmlDomNodeRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.XmlTransformerRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform.XsltMessageRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidationErrorRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidationExceptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.XmlValidatorRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XPathExpressionRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XPathSearchRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath.XmlReaderXPathExpressionRtMetaObject;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.XmlReaderBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.XmlReaderOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.XmlWriterBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.XmlWriterOptionBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.dom.XmlDomNodeBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions.XmlReaderExceptionBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions.XmlValidationExceptionBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.transform.XmlTransformerBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.transform.XsltMessageBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.validation.XmlValidationErrorBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.validation.XmlValidatorBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath.XPathExpressionBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath.XPathSearchBslImpl;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath.XmlReaderXPathExpressionBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Среда для Xml.
 */
@AutoService(IBslEnvironmentPart.class)
public final class XmlBslEnvironmentPart implements IBslEnvironmentPart {

    /**
     * Immutable lookup table from each G5 type singleton to its meta object, built once in the
     * static block with the fourteen entries added there. Because it is static, every instance
     * shares it, including one the service loader may create.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;
    /**
     * Assigned as the last step of the static block, so it exists only once ENV_PART has been
     * built and has passed the provider check.
     */
    public static final XmlBslEnvironmentPart INSTANCE;

    /**
     * Returns the same provider singleton whose type set the static block checks ENV_PART against.
     */
    public ITypesProvider getTypesProvider() {
        return XmlTypesProvider.INSTANCE;
    }

    /**
     * A plain map lookup that never consults the compatibility mode, so every mode gets the same
     * meta object. A type with no entry yields null, as ImmutableMap.get does for an absent key.
     */
    @Override
    public IMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode) {
        return ENV_PART.get(g5Type);
    }

    static {
        // Guava's builder keeps insertion order, and its build rejects duplicate keys, so
        // registering one type twice makes class initialization fail with
        // IllegalArgumentException.
        var builder = new ImmutableMap.Builder<G5TypeSpec, IMetaObject>();

        // Each entry wraps a fresh Bsl implementation object in the matching compile-time meta
        // object, so each such meta object owns its own implementation.
        builder.put(XmlReaderG5Type.INSTANCE, new XmlReaderRtMetaObject(new XmlReaderBslImpl()));
        builder.put(XmlReaderOptionsG5Type.INSTANCE, new XmlReaderOptionsRtMetaObject(new XmlReaderOptionsBslImpl()));
        builder.put(XmlWriterG5Type.INSTANCE, new XmlWriterRtMetaObject(new XmlWriterBslImpl()));
        builder.put(XmlWriterOptionG5Type.INSTANCE, new XmlWriterOptionRtMetaObject(new XmlWriterOptionBslImpl()));
        // The reader exception type reuses its implementation's shared INSTANCE instead of a new
        // object.
        builder.put(
                XmlReaderExceptionG5Type.INSTANCE,
                new XmlReaderExceptionRtMetaObject(XmlReaderExceptionBslImpl.INSTANCE));
        builder.put(XmlDomNodeG5Type.INSTANCE, new XmlDomNodeRtMetaObject(new XmlDomNodeBslImpl()));
        builder.put(XPathExpressionG5Type.INSTANCE, new XPathExpressionRtMetaObject(new XPathExpressionBslImpl()));
        builder.put(XPathSearchG5Type.INSTANCE, new XPathSearchRtMetaObject(new XPathSearchBslImpl()));
        builder.put(
                XmlReaderXPathExpressionG5Type.INSTANCE,
                new XmlReaderXPathExpressionRtMetaObject(new XmlReaderXPathExpressionBslImpl()));
        builder.put(XmlValidatorG5Type.INSTANCE, new XmlValidatorRtMetaObject(new XmlValidatorBslImpl()));
        builder.put(
                XmlValidationErrorG5Type.INSTANCE,
                new XmlValidationErrorRtMetaObject(new XmlValidationErrorBslImpl()));
        // The validation exception type also reuses a shared implementation INSTANCE, like the
        // reader exception above.
        builder.put(
                XmlValidationExceptionG5Type.INSTANCE,
                new XmlValidationExceptionRtMetaObject(XmlValidationExceptionBslImpl.INSTANCE));
        builder.put(XmlTransformerG5Type.INSTANCE, new XmlTransformerRtMetaObject(new XmlTransformerBslImpl()));
        builder.put(XsltMessageG5Type.INSTANCE, new XsltMessageRtMetaObject(new XsltMessageBslImpl()));

        // Freezes the table, so later lookups from any thread see a map that can no longer change.
        ENV_PART = builder.build();

        // Все зарегистрированные здесь типы должны быть известны провайдеру типов
        if (!XmlTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            // Thrown without a message when any key is missing from the provider's LAST-mode type
            // set. For example, adding a new G5 type here without also adding it to
            // XmlTypesProvider stops this class from loading.
            throw new IllegalStateException();
        }

        INSTANCE = new XmlBslEnvironmentPart();
    }
}
