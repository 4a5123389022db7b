package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.ctc.wstx.exc.WstxLazyException;
import com.ctc.wstx.exc.WstxUnexpectedCharException;
import com.ctc.wstx.sr.AttributeCollector;
import com.ctc.wstx.sr.BasicStreamReader;
import com.ctc.wstx.stax.WstxInputFactory;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.XmlNodeKindG5Enum;
import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderException;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderIllegalArgumentException;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderIllegalStateException;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.ByteBase64Decoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.ByteDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.DurationDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.InstantDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalDateDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalDateTimeDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalTimeDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.UUIDDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.util.XmlUtil;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.FunctionEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.G5XmlReaderXPathExpression;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.OperatorEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.PathEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.Predicate;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.Step;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.base.CharMatcher;
import com.google.common.base.Strings;
import com.google.common.io.BaseEncoding;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.UUID;

import javax.xml.namespace.QName;
import javax.xml.stream.Location;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.codehaus.stax2.XMLStreamReader2;
import org.codehaus.stax2.typed.TypedXMLStreamException;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Объект потокового чтения XML. Позволяет последовательно, узел за узлом, читать данные из XML.
 */
public final class G5XmlReader implements IG5TypeHolder {

    /**
     * Reflective handle to the Woodstox AttributeCollector field holding the namespace declaration
     * count of the current element; the collector exposes prefixes and URIs by index but this
     * count is read through the field.
     */
    private static final Field NS_COUNT_FIELD;

    static {
        try {
            // Resolved once at class load; if the Woodstox version on the classpath lacks this
            // field, class initialisation fails with a RuntimeException and no reader can be
            // created.
            NS_COUNT_FIELD = AttributeCollector.class.getDeclaredField("mNsCount"); //$NON-NLS-1$
            NS_COUNT_FIELD.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Names of the START_ELEMENT events currently open while the XPath walk is in progress; its
     * size is compared with stepIdx to tell whether an element sits at the depth the current step
     * expects.
     */
    private final Stack<QName> elemStack = new Stack<>();
    private final XMLStreamReader2 reader;
    private final G5XmlReaderOptions settings;

    /**
     * Set by the first call to nextByXPathExpression and never replaced; a later call with a
     * different expression throws.
     */
    private G5XmlReaderXPathExpression xpath;
    private List<Step> xpathSteps;
    /**
     * Index into xpathSteps of the step the next matching element must satisfy; it grows when an
     * element matches and shrinks when that element's end tag is seen.
     */
    private int stepIdx;
    /**
     * The first step is inspected only once per reader, on the first loop iteration of
     * nextByXPathExpression.
     */
    private boolean isDocStarted;
    /**
     * In '//' mode, true while inside an element whose name equals abrStepQName; elements outside
     * it are skipped without touching elemStack.
     */
    private boolean isAbrStep;
    private PathEnum rootPath = PathEnum.PATH_SEP;
    private QName abrStepQName;

    public G5XmlReader(InputStream stream, G5XmlReaderOptions settings, @Nullable Object encoding) {
        G5Preconditions.checkArgumentsNotNull(stream, settings);
        // Every StAX failure during construction surfaces as G5XmlReaderException rather than a
        // checked XMLStreamException.
        reader = doWithExceptionHandling(() -> {
            if (encoding != null) {
                // With an explicit encoding the charset name is passed to the factory; without one
                // the parser detects it from the stream.
                return (XMLStreamReader2) createFactoryForSettings(settings)
                        .createXMLStreamReader(stream, EncodingG5Enum.toJavaCharset(encoding).displayName());
            }
            return (XMLStreamReader2) createFactoryForSettings(settings).createXMLStreamReader(stream);
        });
        this.settings = settings;
    }

    /**
     * Выполнить переход к следующему узлу XML.
     * @return Истина, если переход выполнен успешно, иначе Ложь.
     * @throws G5XmlReaderException Если произошла ошибка при чтении
     */
    public boolean next() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            if (!reader.hasNext()) {
                return false;
            }
            // Advances the underlying cursor; END_DOCUMENT ends iteration the same way as an
            // exhausted stream.
            int type = reader.next();
            if (type == XMLStreamReader2.END_DOCUMENT) {
                return false;
            }
            XmlNodeKindG5Enum nodeType = getNodeTypeInternal();
            // Event kinds with no mapping (such as START_DOCUMENT or ATTRIBUTE) are not expected
            // after next(), so an unmapped kind is treated as a state error.
            if (nodeType == null) {
                throw new IllegalStateException();
            }
            if (settings.isIgnoreWhitespaceNodes() && nodeType == XmlNodeKindG5Enum.WHITESPACE) {
                // Recursive call; a long run of whitespace-only text events adds one stack frame
                // each.
                return next();
            }
            return true;
        });
    }

    /**
     * Пропустить элемент, если текущий узел — начало элемента, и перейти на следующий после
     * такого элемента узел. Иначе выполняется переход к следующему узлу.
     * @return Истина, если переход выполнен успешно, иначе Ложь.
     * @throws G5XmlReaderException Если произошла ошибка при чтении
     */
    public boolean skip() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            // Only a START_ELEMENT is skipped as a whole subtree; on any other node skip behaves
            // like next().
            if (reader.getEventType() == XMLStreamReader2.START_ELEMENT) {
                // depth counts the open elements including the starting one, e.g. for <a><b/></a>
                // it goes 1 → 2 → 1 → 0, and the cursor stops after </a>.
                int depth = 1;
                while (reader.hasNext()) {
                    int type = reader.next();
                    if (type == XMLStreamReader2.END_ELEMENT && --depth == 0) {
                        // The matching end tag has been consumed; next() moves past it so the
                        // caller lands on the node that follows the element.
                        return next();
                    }
                    if (type == XMLStreamReader2.START_ELEMENT) {
                        ++depth;
                    }
                }
                // The stream ended before the element closed.
                return false;
            }
            return next();
        });
    }

    /**
     * Выполнить переход к узлу с заданным именем или концу документа, если такой узел отсутствует.
     * @param name Требуемое имя
     * @return Истина, если переход выполнен успешно, иначе Ложь.
     */
    public boolean nextTo(String name) {
        G5Preconditions.checkArgumentNotNull(name);
        // Compares the qualified name as getName builds it ('prefix:local' or 'local'), so a name
        // with a different prefix does not match.
        while (!getName().equals(name)) {
            if (!next()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Выполнить переход к узлу с заданным локальным именем и ссылкой на пространство имен.
     * @param namespaceURI Искомая ссылка на пространство имен (допустимо передавать пустую строку)
     * @param localName Искомое локальное имя (вида 'name', без префикса)
     * @return Истина, если переход выполнен, или Ложь, если не удалось перейти до заданного узла
     */
    public boolean nextTo(String namespaceURI, String localName) {
        G5Preconditions.checkArgumentNotNull(namespaceURI);
        G5Preconditions.checkArgumentNotNull(localName);
        // The current node is checked first, so a call while already on the target returns true
        // without moving.
        do {
            if (getLocalName().equals(localName) && getNamespaceURI().equals(namespaceURI)) {
                return true;
            }
        } while (next());
        return false;
    }

    /**
     * Переходит к следующему элементу, удовлетворяющему указанному в выражении
     * {@code G5XmlReaderXPathExpression} условию. Выражение задается один раз; вызов с другим выражением
     * приводит к исключению.
     * @param expression Объект-выражение {@code G5XmlReaderXPathExpression}, которое определяет условие перехода
     * @return Истина, если переход на такой узел выполнен, иначе Ложь
     */
    public boolean nextByXPathExpression(G5XmlReaderXPathExpression expression) {
        G5Preconditions.checkArgumentNotNull(expression);
        // Equal expressions reuse the existing step list and position, so repeated calls continue
        // from where the previous match stopped.
        if (!Objects.equals(expression, xpath)) {
            if (xpath != null) {
                throw new IllegalStateG5Exception(IMessagesList.MESSAGES.xml_read_xpath_already_defined_error());
            }
            xpath = expression;
            xpathSteps = xpath.getXPathSteps();
        }
        return doWithExceptionHandling(() -> {
            while (reader.hasNext()) {
                // On the first pass only the leading step is examined: an absolute path ('/' or
                // '//') whose first step has no name is consumed and the loop continues without
                // reading an event.
                if (!isDocStarted) {
                    isDocStarted = true;
                    Step step = xpathSteps.get(0);
                    rootPath = step.getPath();
                    if (rootPath == PathEnum.PATH_SEP || rootPath == PathEnum.ABR_PATH) {
                        if (step.getQName() == null) {
                            ++stepIdx;
                            if (rootPath == PathEnum.ABR_PATH) {
                                // In '//' mode the step after the empty leading one names the
                                // element that opens the searched region.
                                abrStepQName = xpathSteps.get(stepIdx).getQName();
                            }
                            continue;
                        }
                        // A leading '/' or '//' step that carries a name is not supported and
                        // yields no match.
                        return false;
                    }
                }
                int type = reader.next();
                if (type == XMLStreamReader2.START_ELEMENT) {
                    QName elem = reader.getName();
                    // In '/' mode every start tag is pushed, and elements deeper than the step
                    // being matched are passed over.
                    if (rootPath == PathEnum.PATH_SEP) {
                        elemStack.push(elem);
                        // stepIdx starts at 1 after the leading empty step, so a stack size of 1
                        // matches step 1 (the root), a size of 2 matches step 2, and so on.
                        if (elemStack.size() > stepIdx) {
                            continue;
                        }
                    } else if (rootPath == PathEnum.ABR_PATH) {
                        // Entering the anchor element opens the region; everything before it is
                        // ignored.
                        if (elem.equals(abrStepQName)) {
                            isAbrStep = true;
                        }
                        if (!isAbrStep) {
                            continue;
                        }
                        elemStack.push(elem);
                        // With only the empty leading step and the anchor step (size 2) there is
                        // no depth constraint, so every occurrence of the anchor inside the region
                        // is tested.
                        if (xpathSteps.size() > 2) {
                            if (elemStack.size() > stepIdx) {
                                continue;
                            }
                        }
                    } else {
                        // A first step with any other path kind never matches.
                        return false;
                    }
                    Step step = xpathSteps.get(stepIdx);
                    if (elem.equals(step.getQName())) {
                        // Name and attribute predicates must both hold before the step is counted
                        // as satisfied.
                        if (checkAttrPredicate(step)) {
                            // The last step matched: the cursor is left on this START_ELEMENT for
                            // the caller.
                            if (xpathSteps.size() - 1 == stepIdx) {
                                return true;
                            }
                            ++stepIdx;
                        }
                    }
                } else if (type == XMLStreamReader2.END_ELEMENT) {
                    // When leaving the parent of the element the current step waits for, and that
                    // parent's name matches the name of the step it satisfied, the walk moves back
                    // one step so siblings are searched again.
                    if (elemStack.size() == stepIdx - 1) {
                        Step step = xpathSteps.get(stepIdx - 1);
                        if (reader.getName().equals(step.getQName())) {
                            --stepIdx;
                        }
                    }
                    if (!elemStack.isEmpty()) {
                        elemStack.pop();
                        // Leaving the anchor element closes the '//' region until the anchor name
                        // is seen again.
                        if (isAbrStep && elemStack.isEmpty()) {
                            isAbrStep = false;
                        }
                    }
                } else if (type == XMLStreamReader2.END_DOCUMENT) {
                    return false;
                }
            }
            // Reached only when the stream runs out without END_DOCUMENT having been reported.
            return true;
        });
    }

    /**
     * Прочитать содержимое элемента как логическое значение.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (Boolean) логическое значение
     * @throws G5XmlReaderException если значение не может быть преобразовано в логическое значение
     */
    public boolean readContentAsBoolean() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // The getElementAs* and getElementText calls consume the element's content and leave
            // the cursor on its END_ELEMENT.
            return reader.getElementAsBoolean();
        });
    }

    /**
     * Читать содержимое элемента как массив байтов.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return массив байтов
     * @throws G5XmlReaderException если значение не может быть преобразовано в массив байтов
     */
    public ByteString readContentAsBytes() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            ByteDecoder decoder = new ByteDecoder();
            // The decoder collects the element's text; decoding errors come out as
            // TypedXMLStreamException and are reported with the unconvertible value.
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Читать содержимое элемента (Base64) как массив байтов.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return массив байтов
     * @throws G5XmlReaderException если значение не может быть преобразовано в байты
     */
    public ByteString readContentAsBytesBase64() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            ByteBase64Decoder decoder = new ByteBase64Decoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как дату.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (LocalDate) значение в формате даты
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате даты
     */
    public LocalDate readContentAsDate() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            LocalDateDecoder decoder = new LocalDateDecoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как дату-время.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (LocalDateTime) значение в формате даты-времени
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате даты-времени
     */
    public LocalDateTime readContentAsDateTime() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            LocalDateTimeDecoder decoder = new LocalDateTimeDecoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как десятичное число.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (BigDecimal) десятичное число
     * @throws G5XmlReaderException если значение не может быть преобразовано в десятичное число
     */
    public BigDecimal readContentAsDecimal() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            return reader.getElementAsDecimal();
        });
    }

    /**
     * Прочитать содержимое элемента как интервал.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (Duration) значение в формате интервала
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате интервала
     */
    public Duration readContentAsDuration() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            DurationDecoder decoder = new DurationDecoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как дату со временем.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @param timeZone Часовой пояс
     * @return (Instant) значение в формате дата-время со временем
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате
     * дата-время со временем
     */
    public Instant readContentAsInstant(ZoneId timeZone) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // The zone passed in is given to the decoder for the conversion to an Instant.
            InstantDecoder decoder = new InstantDecoder(timeZone);
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как строку.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return строковое значение
     * @throws G5XmlReaderException если текущий узел не является START_ELEMENT
     */
    public String readContentAsString() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // Throws if the element contains child elements; comments and processing instructions
            // inside it are skipped.
            return reader.getElementText();
        });
    }

    /**
     * Прочитать содержимое элемента как время суток.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (LocalTime) значение в формате времени суток
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате времени суток
     */
    public LocalTime readContentAsTime() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            LocalTimeDecoder decoder = new LocalTimeDecoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Прочитать содержимое элемента как UUID.
     * Ожидается, что до вызова метода xml-читатель находится на узле START_ELEMENT
     * (тип содержимого должен быть простым, то есть, не содержать дочерних элементов - "simple content")
     * @return (UUID) значение UUID
     * @throws G5XmlReaderException если значение не может быть преобразовано в формате UUID
     */
    public UUID readContentAsUUID() throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            UUIDDecoder decoder = new UUIDDecoder();
            reader.getElementAs(decoder);
            return decoder.getValue();
        });
    }

    /**
     * Возвращает количество аттрибутов, связанных с данным узлом.
     * Если узел не является START_ELEMENT, вызывается исключение.
     * @throws G5XmlReaderIllegalStateException
     */
    public int getAttributeCount() throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // The node check runs first, so on any other event type this throws
            // G5XmlReaderIllegalStateException instead of returning a count.
            return reader.getAttributeCount();
        });
    }

    /**
     * Возвращает количество NS декларации элемента, на котором находится читальщик.
     */
    public int getNamespaceDeclarationCount() {
        try {
            AttributeCollector value = getAttributeCollector();
            // Read through reflection from the collector that belongs to the current element.
            return (Integer) NS_COUNT_FIELD.get(value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Возвращает префикс NS декларации по индексу.
     * @param index индекс
     * @return <code>String</code>, содержащий префикс NS декларации. Не может вернуть null.
     */
    public String getNamespaceDeclarationPrefix(int index) {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // The index is checked against the count read by reflection, not against the attribute
            // count.
            checkNsIndexWithException(index);
            // The default namespace declaration has no prefix; it is returned as "" instead of
            // null.
            return Strings.nullToEmpty(getAttributeCollector().getNsPrefix(index));
        });
    }

    /**
     * Возвращает URI NS декларации по заданному индексу.
     * @param index индекс
     * @return <code>String</code>, содержащий URI NS декларации.
     */
    public String getNamespaceDeclaration(int index) {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkNsIndexWithException(index);
            return getAttributeCollector().getNsURI(index);
        });
    }

    private AttributeCollector getAttributeCollector() {
        // The cast assumes the reader came from WstxInputFactory, which createFactoryForSettings
        // always uses.
        return ((BasicStreamReader)reader).getAttributeCollector();
    }

    /**
     * Получить локальное имя указанного аттрибута.
     * Локальное имя - это имя без префикса.
     * Если указанный тип узла не является START_ELEMENT, будет вызвано исключение.
     * @param index Числовой индекс запрашиваемого аттрибута
     * @return Локальное имя аттрибута
     * @throws G5XmlReaderIllegalStateException
     * @throws IndexOutOfBoundsException Если {@code index} не действителен
     */
    public String getAttributeLocalName(int index) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkAttributeIndexWithException(index);
            return reader.getAttributeLocalName(index);
        });
    }

    /**
     * Возвращает полное имя аттрибута как строку. Если аттрибут
     * содержит префикс, возвращается имя вида 'префикс:имя', в
     * противном случае возвращается локальное имя.
     *
     * @throws G5XmlReaderIllegalStateException
     * @throws IndexOutOfBoundsException Если {@code index} не действителен
     */
    public String getAttributeName(int index) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkAttributeIndexWithException(index);
            QName qname = reader.getAttributeName(index);
            // Built as 'prefix:local' or just 'local' when the prefix is empty.
            return getQNamePresentation(qname);
        });
    }

    /**
     * Возвращает URI пространства имен аттрибута.
     *
     * Параметр {@code index} должен быть в пределах допустимого диапазона [0, getAttributeCount ()).
     * Если {@code index} находится за пределами допустимого диапазона,
     * возникает исключение IndexOutOfBoundsException.
     *
     * @throws G5XmlReaderIllegalStateException
     * @throws IndexOutOfBoundsException Если {@code index} не действителен
     */
    public String getAttributeNamespaceURI(int index) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkAttributeIndexWithException(index);
            // An attribute with no namespace yields "" instead of null.
            return Strings.nullToEmpty(reader.getAttributeNamespace(index));
        });
    }

    /**
     * Возвращает префикс пространства имен аттрибута по индексу
     * @throws G5XmlReaderIllegalStateException
     * @throws IndexOutOfBoundsException Если {@code index} не действителен
     */
    public String getAttributePrefix(int index) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkAttributeIndexWithException(index);
            return reader.getAttributePrefix(index);
        });
    }

    /**
     * Возвращает значение аттрибута по заданному индексу.
     * @param index Искомый числовой индекс аттрибута
     * @throws G5XmlReaderIllegalStateException Если текущий тип узла не является START_ELEMENT
     * @throws IndexOutOfBoundsException Если {@code index} не действителен
     */
    public String getAttributeValue(int index) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            checkAttributeIndexWithException(index);
            return reader.getAttributeValue(index);
        });
    }

    /**
     * Возвращает значение аттрибута по имени, или {@code null}, если такого аттрибута не существует
     * @param fullName полное имя аттрибута
     * @throws G5XmlReaderIllegalStateException если текущий тип узла не является START_ELEMENT
     */
    public String getAttributeValue(String fullName) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            // Splits at the first ':'; e.g. 'e:name' gives prefix 'e' and local name 'name', while
            // 'name' or ':name' are looked up with no namespace.
            int pos = fullName.indexOf(':');
            // A name ending in ':' has no local part, so no attribute can match; the same is true
            // of an empty string, since -1 == 0 - 1.
            if (pos == fullName.length() - 1) {
                return null;
            }
            boolean emptyPrefix = pos == 0 || pos == -1;
            String prefix = emptyPrefix ? null : fullName.substring(0, pos);
            String localName = fullName.substring(pos + 1);
            String namespaceURI = emptyPrefix ? null : reader.getNamespaceContext().getNamespaceURI(prefix);
            // A prefix not declared in scope cannot name any attribute, so the lookup returns null
            // instead of throwing.
            if (!emptyPrefix && namespaceURI == null) {
                return null;
            }
            return getAttributeValue(namespaceURI, localName);
        });
    }

    /**
     * Возвращает значение аттрибута с заданной ссылкой на пространство имен и локальным именем.
     * Если у начинающегося элемента, на котором находится xml-читатель, нет аттрибута с заданной ссылкой
     * и локальным именем, метод вернет значение {@code null}.<br>
     * Например, если xml-читатель находится на элементе вида:
     * '&lt;e:root xmlns:e="namespace" e:name="value"/&gt;', то вызов
     * {@code getAttributeValue("namespace", "name")} вернет 'value'.
     * @param namespaceURI ссылка на искомое пространство имен
     * @param localName локальное имя искомого аттрибута (без префикса)
     * @throws G5XmlReaderIllegalStateException если текущий тип узла не является START_ELEMENT
     */
    public String getAttributeValue(String namespaceURI, String localName) throws G5XmlReaderIllegalStateException {
        return doWithExceptionHandling(() -> {
            checkWithExceptionIsElementStartNode();
            return reader.getAttributeValue(namespaceURI, localName);
        });
    }

    /**
     * Возвращает значение аттрибута по имени в виде логического значения
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в логическое значение,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Boolean getAttributeValueAsBoolean(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            // Run first so that a missing attribute throws the 'attribute does not exist' error
            // before the typed read.
            checkAndGetAttributeValue(fullName);
            checkWithExceptionIsElementStartNode();
            // The name is resolved again into a namespace URI and local name to get the index the
            // typed getter needs.
            return reader.getAttributeAsBoolean(reader.getAttributeIndex(getAttributeNamespaceURI(fullName),
                    getAttributeLocalName(fullName)));
        });
    }

    /**
     * Возвращает значение аттрибута с заданной ссылкой на пространство имен и локальным именем в виде
     * логического значения.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в логическое значение,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Boolean getAttributeValueAsBoolean(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            checkAndGetAttributeValue(namespaceURI, localName);
            checkWithExceptionIsElementStartNode();
            return reader.getAttributeAsBoolean(reader.getAttributeIndex(namespaceURI, localName));
        });
    }

    /**
     * Возвращает значение аттрибута по имени в виде массива байтов
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в массив байтов,
     * или в случае прочих ошибок ввода-вывода.
     */
    public ByteString getAttributeValueAsBytes(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            // Decoded by XmlUtil, not as Base64; the Base64 form has its own method.
            return XmlUtil.decodeByte(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде массива байтов с заданной ссылкой
     * на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в массив байтов,
     * или в случае прочих ошибок ввода-вывода.
     */
    public ByteString getAttributeValueAsBytes(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeByte(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута (Base64) по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в байты,
     * или в случае прочих ошибок ввода-вывода.
     */
    public ByteString getAttributeValueAsBytesBase64(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            BaseEncoding decoder = BaseEncoding.base64();
            // Guava's standard Base64 alphabet; malformed input throws IllegalArgumentException,
            // which doWithExceptionHandling does not wrap.
            return ByteString.wrap(decoder.decode(valueString));
        });
    }

    /**
     * Возвращает значение аттрибута (Base64) с заданной ссылкой на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в массив байтов,
     * или в случае прочих ошибок ввода-вывода.
     */
    public ByteString getAttributeValueAsBytesBase64(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            BaseEncoding decoder = BaseEncoding.base64();
            return ByteString.wrap(decoder.decode(valueString));
        });
    }

    /**
     * Возвращает значение аттрибута в виде даты по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalDate getAttributeValueAsDate(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeLocalDate(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде даты с заданной ссылкой на пространство имен и локальным именем
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalDate getAttributeValueAsDate(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeLocalDate(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде даты-времени по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату-время,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalDateTime getAttributeValueAsDateTime(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeLocalDateTime(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде даты-времени с заданной ссылкой на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату-время,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalDateTime getAttributeValueAsDateTime(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeLocalDateTime(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде десятичного числа по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в десятичное число,
     * или в случае прочих ошибок ввода-вывода.
     */
    public BigDecimal getAttributeValueAsDecimal(String fullName) throws G5XmlReaderException {
        // A value that does not parse becomes a TypedXMLStreamException, which is then reported as
        // a cast error carrying the original text.
        return doWithExceptionHandling(() -> toBigDecimal(checkAndGetAttributeValue(fullName)));
    }

    /**
     * Возвращает значение аттрибута в виде десятичного числа с заданной ссылкой на пространство
     * имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в десятичное число,
     * или в случае прочих ошибок ввода-вывода.
     */
    public BigDecimal getAttributeValueAsDecimal(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> toBigDecimal(checkAndGetAttributeValue(namespaceURI, localName)));
    }

    /**
     * Возвращает значение аттрибута в виде интервала по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в интервал,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Duration getAttributeValueAsDuration(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeDuration(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде интервала с заданной ссылкой на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в интервал,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Duration getAttributeValueAsDuration(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeDuration(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде дата-время со временем по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @param timeZone временная зона
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату-время со временем,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Instant getAttributeValueAsInstant(String fullName, ZoneId timeZone) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeInstant(valueString, timeZone);
        });
    }

    /**
     * Возвращает значение аттрибута в виде даты-время со временем с заданной ссылкой на пространство имен и локальным именем
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @param timeZone временная зона
     * @throws G5XmlReaderException если значение не может быть преобразовано в дату-время со временем,
     * или в случае прочих ошибок ввода-вывода.
     */
    public Instant getAttributeValueAsInstant(String namespaceURI, String localName, ZoneId timeZone) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeInstant(valueString, timeZone);
        });
    }

    /**
     * Возвращает значение аттрибута в виде времени суток по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано во время суток,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalTime getAttributeValueAsTime(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeLocalTime(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде времени суток с заданной ссылкой на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано во время суток,
     * или в случае прочих ошибок ввода-вывода.
     */
    public LocalTime getAttributeValueAsTime(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeLocalTime(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде UUID по имени
     * @param fullName полное имя возвращаемого аттрибута
     * @throws G5XmlReaderException если значение не может быть преобразовано в UUID,
     * или в случае прочих ошибок ввода-вывода.
     */
    public UUID getAttributeValueAsUuid(String fullName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(fullName);
            return XmlUtil.decodeUuid(valueString);
        });
    }

    /**
     * Возвращает значение аттрибута в виде UUID с заданной ссылкой на пространство имен и локальным именем.
     * @param namespaceURI искомая ссылка на пространство имен (@see #getAttributeValue)
     * @param localName искомое (локальное) имя аттрибута, без префикса
     * @throws G5XmlReaderException если значение не может быть преобразовано в UUID,
     * или в случае прочих ошибок ввода-вывода.
     */
    public UUID getAttributeValueAsUuid(String namespaceURI, String localName) throws G5XmlReaderException {
        return doWithExceptionHandling(() -> {
            String valueString = checkAndGetAttributeValue(namespaceURI, localName);
            return XmlUtil.decodeUuid(valueString);
        });
    }

    private String checkAndGetAttributeValue(String name) throws G5XmlReaderIllegalArgumentException {
        // Goes through the public name lookup, so the START_ELEMENT check and the prefix
        // resolution happen there.
        String value = getAttributeValue(name);
        if (value == null) {
            throw new G5XmlReaderIllegalArgumentException(IMessagesList.MESSAGES
                    .xml_read_not_existing_attribute_name(name));
        }
        return value;
    }

    private String checkAndGetAttributeValue(String namespaceURI, String name) throws G5XmlReaderIllegalArgumentException {
        // The node check comes before the lookup, so on the wrong node the error is about node
        // type and not a missing attribute.
        checkWithExceptionIsElementStartNode();
        String value = reader.getAttributeValue(namespaceURI, name);
        if (value == null) {
            throw new G5XmlReaderIllegalArgumentException(IMessagesList.MESSAGES
                    .xml_read_not_existing_namespace_name(name, namespaceURI));
        }
        return value;
    }

    public String getName() {
        return doWithExceptionHandling(() -> {
            if (isElementNode()) {
                return getQNamePresentation(reader.getName());
            } else if (is(XMLStreamReader2.DTD)) {
                // For a DTD event the name is the declared root element name.
                return getQNamePresentation(getDTDRootQName());
            } else if (is(XMLStreamReader2.PROCESSING_INSTRUCTION)) {
                return Strings.nullToEmpty(reader.getPITarget());
            } else if (is(XMLStreamReader2.ENTITY_REFERENCE)) {
                // For an entity reference the name is the entity name, with no prefix.
                return reader.getLocalName();
            }
            // Text, comments, CDATA and other nameless nodes return "" instead of null.
            return "";
        });
    }

    public String getLocalName() {
        return doWithExceptionHandling(() -> {
            if (isOr(XMLStreamReader2.START_ELEMENT, XMLStreamReader2.END_ELEMENT, XMLStreamReader2.ENTITY_REFERENCE)) {
                return reader.getLocalName();
            } else if (is(XMLStreamReader2.DTD)) {
                return getDTDRootQName().getLocalPart();
            } else if (is(XMLStreamReader2.PROCESSING_INSTRUCTION)) {
                return Strings.nullToEmpty(reader.getPITarget());
            }
            return "";
        });
    }

    public String getValue() {
        return doWithExceptionHandling(() -> {
            if (!settings.isIgnoreWhitespacesInValues()) {
                return getValueInternal();
            }
            // Only leading and trailing whitespace is trimmed; whitespace inside the value is
            // kept.
            return removeWhitespaces(getValueInternal());
        });
    }

    /**
     * Entity references are left out, unlike in hasName.
     */
    public boolean hasValue() {
        return isOr(XMLStreamReader2.CHARACTERS, XMLStreamReader2.CDATA, XMLStreamReader2.COMMENT, XMLStreamReader2.DTD,
                XMLStreamReader2.PROCESSING_INSTRUCTION);
    }

    public boolean hasName() {
        return doWithExceptionHandling(() -> isOr(XMLStreamReader2.START_ELEMENT, XMLStreamReader2.END_ELEMENT,
                XMLStreamReader2.ENTITY_REFERENCE, XMLStreamReader2.PROCESSING_INSTRUCTION, XMLStreamReader2.DTD));
    }

    public XmlNodeKindG5Enum getNodeType() {
        return doWithExceptionHandling(this::getNodeTypeInternal);
    }

    public String getPrefix() {
        return doWithExceptionHandling(() -> {
            if (!isElementNode()) {
                return "";
            }
            return Strings.nullToEmpty(reader.getPrefix());
        });
    }

    public String getNamespaceURI() {
        return doWithExceptionHandling(() -> {
            if (!isElementNode()) {
                return "";
            }
            return Strings.nullToEmpty(reader.getNamespaceURI());
        });
    }

    public boolean isStandalone() {
        // These are declaration values read from the underlying stream reader.
        return doWithExceptionHandling(((XMLStreamReader) reader)::isStandalone);
    }

    public String getVersion() {
        return doWithExceptionHandling(((XMLStreamReader) reader)::getVersion);
    }

    public boolean isEmptyElement() {
        return doWithExceptionHandling(reader::isEmptyElement);
    }

    @Override
    public IG5Type getG5Type() {
        return XmlReaderG5Type.INSTANCE;
    }

    public String getNamespaceURIByPrefix(String prefix) {
        // Returns null when the prefix is not bound in the current scope; no node check is made.
        return reader.getNamespaceContext().getNamespaceURI(prefix);
    }

    public Location getLocation() {
        return reader.getLocation();
    }

    private static BigDecimal toBigDecimal(String value) throws TypedXMLStreamException {
        try {
            // BigDecimalUtil.fromString defines the accepted format; a NumberFormatException is
            // turned into the typed exception so callers report the bad lexical value.
            return BigDecimalUtil.fromString(value);
        } catch (NumberFormatException e) {
            // The original text is kept as the lexical value, so error messages can show it.
            throw new TypedXMLStreamException(value, "", e);
        }
    }

    private static String getQNamePresentation(QName qname) {
        String prefix = qname.getPrefix();
        // QName never returns a null prefix, so isEmpty is enough here.
        return prefix.isEmpty() ? qname.getLocalPart() : (prefix + ':' + qname.getLocalPart());
    }

    private String getValueInternal() {
        if (is(XMLStreamReader2.PROCESSING_INSTRUCTION)) {
            // The PI target is returned by getName; its data is the value.
            return Strings.nullToEmpty(reader.getPIData());
        } else if (!reader.hasText()) {
            return "";
        }
        return reader.getText();
    }

    private static String removeWhitespaces(String str) {
        // Guava's Unicode whitespace definition, wider than String.trim.
        return CharMatcher.whitespace().trimFrom(str);
    }

    /**
     * Same prefix parsing as getAttributeValue(String); null means the unprefixed form or an
     * undeclared or empty prefix.
     */
    private String getAttributeNamespaceURI(String fullName) {
        int pos = fullName.indexOf(':');
        if (pos == fullName.length() - 1) {
            return null;
        }
        boolean emptyPrefix = pos == 0 || pos == -1;
        String prefix = emptyPrefix ? null : fullName.substring(0, pos);
        String namespaceURI = emptyPrefix ? null : reader.getNamespaceContext().getNamespaceURI(prefix);
        if (!emptyPrefix && namespaceURI == null) {
            return null;
        }
        return namespaceURI;
    }

    private static String getAttributeLocalName(String fullName) {
        int pos = fullName.indexOf(':');
        if (pos == fullName.length() - 1) {
            return null;
        }
        return fullName.substring(pos + 1);
    }

    private XmlNodeKindG5Enum getNodeTypeInternal() {
        switch (reader.getEventType()) {
            case XMLStreamReader.START_ELEMENT: {
                return XmlNodeKindG5Enum.START_ELEMENT;
            }
            case XMLStreamReader.END_ELEMENT: {
                return XmlNodeKindG5Enum.END_ELEMENT;
            }
            case XMLStreamReader.PROCESSING_INSTRUCTION: {
                return XmlNodeKindG5Enum.PROCESSING_INSTRUCTION;
            }
            case XMLStreamReader.CHARACTERS: {
                // Woodstox reports ignorable whitespace outside the root as CHARACTERS;
                // whitespace-only text maps to WHITESPACE so next() can skip it.
                if (reader.isWhiteSpace()) {
                    return XmlNodeKindG5Enum.WHITESPACE;
                }
                return XmlNodeKindG5Enum.TEXT;
            }
            // SPACE appears for ignorable whitespace when a DTD is present.
            case XMLStreamReader.SPACE: {
                return XmlNodeKindG5Enum.WHITESPACE;
            }
            case XMLStreamReader.CDATA: {
                return XmlNodeKindG5Enum.CDATA_SECTION;
            }
            case XMLStreamReader.ENTITY_REFERENCE: {
                return XmlNodeKindG5Enum.ENTITY_REFERENCE;
            }
            case XMLStreamReader.DTD: {
                return XmlNodeKindG5Enum.DOCUMENT_TYPE_DEFINITION;
            }
            case XMLStreamReader.COMMENT: {
                return XmlNodeKindG5Enum.COMMENT;
            }
            default: {
                // START_DOCUMENT, END_DOCUMENT, ATTRIBUTE and NAMESPACE events have no mapping;
                // next() treats them as a state error.
                return null;
            }
        }
    }

    private void checkWithExceptionIsElementStartNode() throws G5XmlReaderIllegalStateException {
        if (!is(XMLStreamReader2.START_ELEMENT)) {
            throw new G5XmlReaderIllegalStateException(IMessagesList.MESSAGES
                    .xml_read_method_invocation_not_on_element_node_error());
        }
    }

    private void checkAttributeIndexWithException(int index) throws G5XmlReaderIllegalStateException {
        int count = reader.getAttributeCount();
        if (index >= 0 && index < count) {
            return;
        }
        // IndexOutOfBoundsException is unchecked and passes through doWithExceptionHandling
        // unwrapped.
        throw new IndexOutOfBoundsException(IMessagesList.MESSAGES
                .xml_read_attr_index_out_of_bounds(index, count));
    }

    private void checkNsIndexWithException(int index) throws G5XmlReaderIllegalStateException {
        int count = getNamespaceDeclarationCount();
        if (index >= 0 && index < count) {
            return;
        }
        throw new IndexOutOfBoundsException(IMessagesList.MESSAGES
                .xml_read_ns_index_out_of_bounds(index, count));
    }

    private boolean isElementNode() {
        return isOr(XMLStreamReader2.START_ELEMENT, XMLStreamReader2.END_ELEMENT);
    }

    private boolean is(int state) {
        return reader.getEventType() == state;
    }

    private boolean isOr(int... states) {
        return !not(states);
    }

    private boolean not(int... states) {
        int type = reader.getEventType();
        for (int state : states) {
            if (type == state) {
                return false;
            }
        }
        return true;
    }

    private QName getDTDRootQName() {
        try {
            String fullName = reader.getDTDInfo().getDTDRootName();
            int pos = fullName.indexOf(':');
            if (pos == fullName.length() - 1) {
                // A root name ending in ':' yields an empty QName.
                return new QName("", "", "");
            }
            boolean emptyPrefix = pos == 0 || pos == -1;
            String prefix = emptyPrefix ? "" : fullName.substring(0, pos);
            String localName = fullName.substring(pos + 1);
            // The prefix is kept only for display; the namespace URI is always empty.
            return new QName("", localName, prefix);
        } catch (XMLStreamException e) {
            throw getWrappedException(e);
        }
    }

    private static XMLInputFactory createFactoryForSettings(G5XmlReaderOptions settings) {
        WstxInputFactory factory = new WstxInputFactory();
        // In CDATA-as-text mode CDATA is merged with neighbouring text, so no separate CDATA nodes
        // are reported.
        if (settings.isCDATAasText()) {
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            // A JDK-specific property name; Woodstox accepts it as the switch for reporting CDATA
            // events.
            factory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", Boolean.FALSE); //$NON-NLS-1$
        } else {
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.FALSE);
            factory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", Boolean.TRUE); //$NON-NLS-1$
        }
        if (settings.isReplaceEntityReferences()) {
            // Entity replacement needs DTD processing on, since internal entities are declared in
            // the DTD.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.TRUE);
            factory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, Boolean.TRUE);
            // external entities stay disabled to avoid XXE
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        } else {
            // With DTD support off, entity references cannot be expanded.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        }
        factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
        // Namespace awareness is also set on the Woodstox config directly, so attribute and
        // element names always resolve to namespace URIs.
        factory.getConfig().doSupportNamespaces(true);
        // Lifts the Woodstox limit on attribute value length so large attributes are read in full.
        factory.setProperty("com.ctc.wstx.maxAttributeSize", Integer.MAX_VALUE); //$NON-NLS-1$
        return factory;
    }

    private static <T> T doWithExceptionHandling(IReadAction<T> action) {
        try {
            return action.doAction();
        } catch (XMLStreamException e) {
            throw getWrappedException(e);
        } catch (WstxLazyException e) {
            throw getWrappedException((XMLStreamException) e.getCause());
        }
    }

    private static G5XmlReaderException getWrappedException(XMLStreamException e) {
        // Location may be absent; -1 marks an unknown line or column, and then the message leaves
        // out the position.
        Location loc = e.getLocation();
        int line = loc != null ? loc.getLineNumber() : -1;
        int col = loc != null ? loc.getColumnNumber() : -1;
        // Checked before TypedXMLStreamException because the unexpected-character message includes
        // the offending char and its position.
        if (e instanceof WstxUnexpectedCharException) {
            WstxUnexpectedCharException unexpectedCharException = (WstxUnexpectedCharException) e;
            char ch = unexpectedCharException.getChar();
            return new G5XmlReaderException(IMessagesList.MESSAGES
                    .xml_read_unexpected_char__0__at__1_2(ch, line, col), e);
        } else if (e instanceof TypedXMLStreamException) {
            TypedXMLStreamException typedEx = (TypedXMLStreamException) e;
            // The message includes the lexical value that failed conversion.
            return new G5XmlReaderException(IMessagesList.MESSAGES
                    .xml_read_value__0__cannot_be_casted_to_required_type(typedEx.getLexical()), e);
        } else if (line != -1 && col != -1) {
            return new G5XmlReaderException(IMessagesList.MESSAGES.xml_read_error_at(line, col)
                    + ": " + e.getLocalizedMessage(), e); //$NON-NLS-1$
        } else {
            return new G5XmlReaderException(IMessagesList.MESSAGES.xml_read_error()
                    + ": " + e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
    }

    private Integer compareDecimals(String v1, String v2) throws TypedXMLStreamException {
        // Comparison is numeric, so '1.0' and '1.00' are equal and '10' is greater than '9'.
        return toBigDecimal(v1).compareTo(toBigDecimal(v2));
    }

    private boolean checkAttrPredicate(Step step) {
        if (step.getPredicates().isEmpty()) {
            return true;
        }
        // With no attributes no predicate can hold, so the per-predicate lookups are skipped.
        if (!step.getPredicates().isEmpty() && reader.getAttributeCount() == 0) {
            return false;
        }
        boolean attrCheck = false;
        // All predicates must hold; the first failing one rejects the element.
        for (Predicate p : step.getPredicates()) {
            String value = reader.getAttributeValue(p.getQName().getNamespaceURI(), p.getQName().getLocalPart());
            // A predicate naming a missing attribute always fails, whatever its operator or
            // function.
            if (value == null) {
                return false;
            }
            if (p.getOperator() != null) {
                if (p.getOperator() == OperatorEnum.EQUALS) {
                    attrCheck = Objects.equals(value, p.getValue());
                } else if (p.getOperator() == OperatorEnum.NOT_EQUALS) {
                    attrCheck = !Objects.equals(value, p.getValue());
                } else {
                    // Ordering operators compare as decimals; a value on either side that does not
                    // parse makes the predicate false rather than throwing.
                    try {
                        if (p.getOperator() == OperatorEnum.LESS) {
                            attrCheck = compareDecimals(value, p.getValue()) < 0;
                        }
                        if (p.getOperator() == OperatorEnum.LESS_EQUALS) {
                            attrCheck = compareDecimals(value, p.getValue()) <= 0;
                        }
                        if (p.getOperator() == OperatorEnum.MORE) {
                            attrCheck = compareDecimals(value, p.getValue()) > 0;
                        }
                        if (p.getOperator() == OperatorEnum.MORE_EQUALS) {
                            attrCheck = compareDecimals(value, p.getValue()) >= 0;
                        }
                    } catch (TypedXMLStreamException e) {
                        attrCheck = false;
                    }
                }
            }
            // A function is applied after the operator and, when both are set, its result replaces
            // the operator's result.
            if (p.getFunction() != null) {
                if (p.getFunction() == FunctionEnum.EXISTS) {
                    // The attribute was already found non-null above, so EXISTS is simply true
                    // here.
                    attrCheck = true;
                }
                if (p.getFunction() == FunctionEnum.CONTAINS) {
                    attrCheck = value.contains(p.getValue());
                }
                if (p.getFunction() == FunctionEnum.STARTS_WITH) {
                    attrCheck = value.startsWith(p.getValue());
                }
                if (p.getFunction() == FunctionEnum.ENDS_WITH) {
                    attrCheck = value.endsWith(p.getValue());
                }
            }
            if (!attrCheck) {
                return false;
            }
        }
        return true;
    }

    private interface IReadAction<T> {
        T doAction() throws XMLStreamException;
    }

}
