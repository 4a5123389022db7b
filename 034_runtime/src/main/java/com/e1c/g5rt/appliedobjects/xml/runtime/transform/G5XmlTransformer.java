/*
 * Compiles an XSLT stylesheet with Saxon once, when the object is built, and then runs it on an
 * input stream, a single DOM node or a list of nodes. The result comes back either as a list of
 * DOM nodes or serialized into an output stream. The constructor gets the processor, checks read
 * permission when the stylesheet is a file, and compiles through a compiler whose resource
 * resolver wraps the supplied URI resolver. It then sets string stylesheet parameters and an
 * optional xsl:message handler on the single Xslt30Transformer. Each public transform overload
 * wraps its source in a Supplier and delegates to one of two private methods, which rethrow
 * SaxonApiException as XmlTransformationG5Exception.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.transform;

import static com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList.MESSAGES;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.xml.common.exceptions.XmlTransformationG5Exception;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XmlTransformerG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlProcessorProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlResolverProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.G5XmlDomNode;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.lib.ResourceResolverWrappingURIResolver;
import net.sf.saxon.s9api.Destination;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmSequenceIterator;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.Xslt30Transformer;
import net.sf.saxon.s9api.XsltCompiler;

/**
 * Инструмент для применения XSLT преобразований
 */
public final class G5XmlTransformer implements IG5TypeHolder {

    /**
     * Held as the same map reference that was passed in, and getParameters returns that reference;
     * the values were already pushed into the transformer at construction.
     */
    private final Map<String, String> parameters;
    private final Processor processor;
    /**
     * One transformer is shared by every transform call, so the parameters and message handler set
     * in the constructor apply to all of them.
     */
    private final Xslt30Transformer transformer;
    /**
     * Read only by getTransformer, to check read access before a file stylesheet is opened.
     */
    private final IFileSystemPermissionProvider permissionProvider;

    /**
     * Создать инструмент преобразования
     *
     * @param stylesheet         Таблица стилей для преобразования
     * @param parameters         Переданные параметры и их значения
     * @param handler            Обработчик сообщений xslt:message
     * @param processorProvider  Поставщик процессора Saxon
     * @param permissionProvider Проверка прав доступа к файловой системе
     * @param resolverProvider   Поставщик resolver для ресурсов
     */
    public G5XmlTransformer(
            final Object stylesheet,
            final Map<String, String> parameters,
            @Nullable final IG5Func<G5XsltMessage, Void> handler,
            final IXmlProcessorProvider processorProvider,
            final IFileSystemPermissionProvider permissionProvider,
            final IXmlResolverProvider resolverProvider) {

        G5Preconditions.checkArgumentNotNull(stylesheet);
        G5Preconditions.checkArgumentNotNull(processorProvider);

        // The assignment order matters: processor and permissionProvider must be set before
        // getTransformer runs, because it reads permissionProvider for file stylesheets.
        this.processor = processorProvider.getSaxonProcessor();
        this.permissionProvider = G5Preconditions.checkArgumentNotNull(permissionProvider);
        this.transformer = getTransformer(getCompiler(this.processor, resolverProvider), stylesheet, resolverProvider);

        // This check runs after compilation, so a null map is reported only after the stylesheet
        // has compiled.
        G5Preconditions.checkArgumentNotNull(parameters);
        this.parameters = parameters;

        // Must run after transformer is assigned, since it writes parameters and the handler into
        // it.
        initTransformerOptions(parameters, handler);
    }

    /**
     * Переданные аргументы трансформации
     *
     * @return Переданные аргументы
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Применить трансформацию к объекту
     *
     * @param source XML объект для преобразования
     * @return Результирующий объект
     */
    public List<AbstractXmlDomNode> transform(final InputStream source) {
        // The stream is wrapped lazily; the private transform takes the StreamSource branch for
        // it.
        return transform(() -> new StreamSource(source));
    }

    /**
     * Применить трансформацию к узлу
     *
     * @param source XML объект для преобразования
     * @return Результирующий объект
     */
    public List<AbstractXmlDomNode> transform(final AbstractXmlDomNode source) {
        // getXdmNode yields an XdmNode, which is an XdmValue, so the private transform takes the
        // applyTemplates(XdmValue) branch.
        return transform(source::getXdmNode);
    }

    /**
     * Применить трансформацию к коллекции узлов
     *
     * @param source XML объект для преобразования
     * @return Результирующий объект
     */
    public List<AbstractXmlDomNode> transform(final List<AbstractXmlDomNode> source) {
        // The nodes are unwrapped in list order into one XdmValue sequence, so templates are
        // applied to the whole sequence in a single call.
        return transform(() -> new XdmValue(convert(source)));
    }

    /**
     * Применить трансформацию к объекту
     *
     * @param source XML объект для преобразования
     * @param result Результирующий объект
     */
    public void transform(final InputStream source, final OutputStream result) {
        // A new serializer with the processor's default output settings writes straight into the
        // given stream.
        transform(() -> new StreamSource(source), getSerializer(result));
    }

    /**
     * Применить трансформацию к узлу
     *
     * @param source XML объект для преобразования
     * @param result Результирующий объект
     */
    public void transform(final AbstractXmlDomNode source, final OutputStream result) {
        transform(source::getXdmNode, getSerializer(result));
    }

    /**
     * Применить трансформацию к коллекции узлов
     *
     * @param source XML объект для преобразования
     * @param result Результирующий объект
     */
    public void transform(final List<AbstractXmlDomNode> source, final OutputStream result) {
        transform(() -> new XdmValue(convert(source)), getSerializer(result));
    }

    @Override
    public IG5Type getG5Type() {
        return XmlTransformerG5Type.INSTANCE;
    }

    /**
     * Получить компилятор
     *
     * @param processor Процессор
     * @return Компилятор
     */
    private XsltCompiler getCompiler(final Processor processor, final IXmlResolverProvider resolverProvider) {
        // A new compiler is made for each transformer, and its resolver makes xsl:include and
        // xsl:import go through the provider's URIResolver. Any exception, including one from the
        // provider itself, is reported as a stylesheet compilation error.
        try {
            final XsltCompiler compiler = processor.newXsltCompiler();
            compiler.setResourceResolver(new ResourceResolverWrappingURIResolver(resolverProvider.getURIResolver()));
            return compiler;
        } catch (Exception e) {
            throw new XmlTransformationG5Exception(
                    MESSAGES.xslt_stylesheet_compilation_error(e.getMessage()),
                    e);
        }
    }

    /**
     * Получить трансфомратор
     *
     * @param compiler     Компилятор
     * @param stylesheet   Текущая таблица стилей
     * @param resolver     Текущий resolver
     * @return Трансфомратор
     */
    private Xslt30Transformer getTransformer(
            final XsltCompiler compiler,
            final Object stylesheet,
            final IXmlResolverProvider resolver) {
        try {
            final Xslt30Transformer transformerLocal;
            // Only G5File and InputStream are accepted; any other type throws
            // IllegalArgumentG5Exception, which escapes the SaxonApiException catch unchanged.
            if (stylesheet instanceof G5File) {
                final G5File file = (G5File) stylesheet;
                // The permission check comes before the file is opened, so a denied read never
                // touches the file.
                permissionProvider.checkFileSystemRead(file);
                try (InputStream is = file.openReadableStream()) {
                    // The file path is passed as the system id so relative includes resolve
                    // against the file's location. The stream is closed once compilation finishes,
                    // and an IOException from opening or closing it becomes a read error.
                    transformerLocal = compiler.compile(new StreamSource(is, file.getFilePath().toString())).load30();
                } catch (IOException e) {
                    throw new XmlTransformationG5Exception(
                            MESSAGES.xslt_stylesheet_read_error(e.getMessage()),
                            e);
                }
            } else if (stylesheet instanceof InputStream) {
                final InputStream is = (InputStream) stylesheet;
                // No system id is given here, and the caller's stream is not closed by this
                // method.
                transformerLocal = compiler.compile(new StreamSource(is)).load30();
            } else {
                throw new IllegalArgumentG5Exception("unsupported stylesheet source");
            }
            // The same resolver is also attached to the loaded transformer, so resources requested
            // while the transformation runs resolve the same way as at compile time.
            transformerLocal.setResourceResolver(new ResourceResolverWrappingURIResolver(resolver.getURIResolver()));
            return transformerLocal;
        } catch (SaxonApiException e) {
            throw new XmlTransformationG5Exception(
                    MESSAGES.xslt_stylesheet_compilation_error(e.getMessage()),
                    e);
        }
    }

    /**
     * Внутренний метод преобразования
     *
     * @param s Функция получения исходного объекта
     * @param <T> Тип исходного объекта
     * @return Результирующий объект
     */
    private <T> List<AbstractXmlDomNode> transform(final Supplier<T> s) {
        try {
            final XdmValue result;
            // The supplier is called once for the type test and again for the value. StreamSource
            // goes to the Source overload; anything else is cast to XdmValue, which covers the
            // XdmNode and XdmValue the public overloads supply.
            if (s.get() instanceof StreamSource) {
                result = transformer.applyTemplates((Source) s.get());
            } else {
                result = transformer.applyTemplates((XdmValue) s.get());
            }
            // The raw result sequence is turned into DOM nodes by convert(XdmValue).
            return convert(result);
        } catch (SaxonApiException e) {
            throw new XmlTransformationG5Exception(
                    MESSAGES.xml_transformation_error(e.getMessage()),
                    e);
        }
    }

    /**
     * Внутренний метод преобразования
     *
     * @param s Функция получения исходного объекта
     * @param destination Назначение
     * @param <T> Тип исходного объекта
     */
    private <T> void transform(final Supplier<T> s, final Destination destination) {
        try {
            // Same dispatch as the list-returning variant, but the output goes to the destination
            // and nothing is returned.
            if (s.get() instanceof StreamSource) {
                transformer.applyTemplates((Source) s.get(), destination);
            } else {
                transformer.applyTemplates((XdmValue) s.get(), destination);
            }
        } catch (SaxonApiException e) {
            throw new XmlTransformationG5Exception(
                    MESSAGES.xml_transformation_error(e.getMessage()),
                    e);
        }
    }

    /**
     * Установка параметров трансформации
     *
     * @param parameters Параметры
     * @param handler    Обработчик сообщений
     */
    private void initTransformerOptions(
            final Map<String, String> parameters,
            @Nullable final IG5Func<G5XsltMessage, Void> handler
    ) {
        try {
            // Each key becomes an unprefixed QName and each value an xs:string atomic value. For
            // example, {"mode": "full"} sets $mode to the string "full".
            final Map<QName, XdmValue> params = parameters.entrySet().stream().collect(Collectors.toMap(e -> new QName(e.getKey()), e -> new XdmAtomicValue(e.getValue())));
            // An empty map leaves the stylesheet's own parameter defaults untouched.
            if (!params.isEmpty()) {
                transformer.setStylesheetParameters(params);
            }
            if (handler != null) {
                // Each Saxon message becomes a G5XsltMessage carrying the content node, the error
                // code text, the column, the line and the terminate flag, in that constructor
                // order. The handler's return value is ignored.
                transformer.setMessageHandler(msg -> {
                    handler.eval(new G5XsltMessage(
                            new G5XmlDomNode(msg.getContent()),
                            msg.getErrorCode().toString(),
                            msg.getLocation().getColumnNumber(),
                            msg.getLocation().getLineNumber(),
                            msg.isTerminate()
                    ));
                });
            }
        } catch (SaxonApiException e) {
            throw new XmlTransformationG5Exception(
                    MESSAGES.xslt_transformer_init_options_error(e.getMessage()),
                    e);
        }
    }

    /**
     * Every result item is cast to XdmNode, so a result holding atomic values ends in
     * ClassCastException rather than XmlTransformationG5Exception.
     */
    private List<AbstractXmlDomNode> convert(final XdmValue value) {
        final List<AbstractXmlDomNode> list = new ArrayList<>();
        for (final XdmSequenceIterator iterator = value.iterator(); iterator.hasNext(); ) {
            final XdmItem item = iterator.next();
            list.add(new G5XmlDomNode((XdmNode)item));
        }
        return list;
    }

    /**
     * Unwraps each DOM node to its XdmNode, keeping list order.
     */
    private List<XdmNode> convert(final List<AbstractXmlDomNode> value) {
        return value.stream().map(AbstractXmlDomNode::getXdmNode).collect(Collectors.toList());
    }

    /**
     * A fresh serializer is made per call, bound to the given stream.
     */
    private Serializer getSerializer(final OutputStream result) {
        return processor.newSerializer(result);
    }
}
