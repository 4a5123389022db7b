/*
 * Reads a whole JSON document from a stream, a string or a given Jackson parser into a tree of
 * plain Java objects, once, at construction. It then converts that tree into values of the
 * requested runtime types when asked. Each conversion pushes the value and its candidate types
 * onto a shared parse stack and checks any type-info wrap. It then dispatches to simple, generic
 * or unknown-type parsers from the parser factory, and pops the stack in a finally block. With
 * several candidate types, number, boolean, undefined and string are tried first in that order,
 * then every other type is tried and exactly one may fit.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.appliedobjects.json.runtime.IActionThrowsIOException;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * A helper class holding objects that should always exist during reading procedure and should be passed
 * between different parser objects.
 *
 */
public final class JsonObjectsReadHelper extends JsonObjectsHelperBase {

    /**
     * Shared factory with comments enabled, so comments in the input are skipped instead of
     * failing the read.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory()
            .configure(JsonParser.Feature.ALLOW_COMMENTS, true);

    /**
     * Used only by readValue, which asks for plain Object so Jackson builds its default tree of
     * maps, lists, strings, numbers, booleans and nulls.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Order matters: parseBaseType returns the first of these that yields a value, and
     * parseAllPossibleTypesWithoutBaseTypes skips all four.
     */
    private static final Collection<? extends IG5Type> BASE_PARSE_TYPES =
            Collections.unmodifiableList(Arrays.asList(
                    NumberG5Type.INSTANCE,
                    BooleanG5Type.INSTANCE,
                    UndefinedG5Type.INSTANCE,
                    StringG5Type.INSTANCE));

    /**
     * Per-helper stack; a helper made by createForNewSource gets its own.
     */
    private final JsonObjectsParseStack parseStack = new JsonObjectsParseStack(this);

    private final G5JsonObjectsReadOptions options;

    /**
     * Root of the tree read in the constructor; kept, so readJsonValue can convert it again.
     */
    private final Object jObject;

    /**
     * Candidate types for the root value only; nested values pass their own candidates to
     * parseForTypes.
     */
    private final Collection<? extends IG5Type> possibleTypes;

    private final ParserFactory parserFactory = new ParserFactory(this);

    /**
     * Parser creation is deferred into a lambda so the private constructor can report an encoding
     * failure with the encoding's display name.
     */
    public JsonObjectsReadHelper(final InputStream source,
                                 @Nonnull final Collection<? extends IG5Type> types,
                                 @Nonnull final G5JsonObjectsReadOptions options,
                                 @Nonnull final Object encoding,
                                 @Nonnull final IBslHelper bslHelper) {
        this(() -> createJacksonParser(source, encoding), types, options, encoding, bslHelper);
    }

    /**
     * The string is handed to the stream path and decoded as UTF-8; UTF_8 is passed only for the
     * encoding error message.
     */
    public JsonObjectsReadHelper(final String source,
                                 final Collection<? extends IG5Type> types,
                                 final G5JsonObjectsReadOptions options,
                                 final IBslHelper bslHelper) {
        this(() -> createJacksonParser(source), types, options, Charsets.UTF_8, bslHelper);
    }

    /**
     * The parser is not closed here, so the caller keeps ownership of it; an I/O failure surfaces
     * as UncheckedIOException from readValue.
     */
    public JsonObjectsReadHelper(@Nonnull final JsonParser jParser,
                                 @Nonnull final Collection<? extends IG5Type> types,
                                 @Nonnull final G5JsonObjectsReadOptions options,
                                 @Nonnull final IBslHelper bslHelper) {
        super(bslHelper);

        G5Preconditions.checkArgumentNotNull(jParser);
        G5Preconditions.checkArgumentNotNull(types);
        G5Preconditions.checkArgumentNotNull(options);
        G5Preconditions.checkArgumentNotNull(bslHelper);
        // Options are validated before any input is consumed.
        options.validate();

        this.options = options;
        this.possibleTypes = types;
        this.jObject = readValue(jParser);
    }

    private JsonObjectsReadHelper(@Nonnull final IActionThrowsIOException<JsonParser> jParserCreate,
                                  @Nonnull final Collection<? extends IG5Type> types,
                                  @Nonnull final G5JsonObjectsReadOptions options,
                                  final Object encoding,
                                  @Nonnull final IBslHelper bslHelper) {
        super(bslHelper);

        G5Preconditions.checkArgumentNotNull(jParserCreate);
        G5Preconditions.checkArgumentNotNull(types);
        G5Preconditions.checkArgumentNotNull(options);
        G5Preconditions.checkArgumentNotNull(bslHelper);
        options.validate();

        this.options = options;
        this.possibleTypes = types;

        // try-with-resources closes the parser as soon as the tree is built; the helper keeps only
        // jObject.
        try (final JsonParser jParser = jParserCreate.doAction()) {
            jObject = readValue(jParser);
        } catch(UnsupportedEncodingException | IllegalArgumentException e) {
            // UnsupportedEncodingException and IllegalArgumentException raised in this block are
            // both reported as an unsupported-encoding error.
            throw new G5JsonObjectsReadException(
                    IMessageList.MESSAGES.json_operation_unsupported_encoding(EncodingG5Enum.toDisplayName(encoding)),
                    e);
        } catch(IOException e) {
            // Any other I/O failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonParser createJacksonParser(final InputStream source, final Object encoding)
            throws IOException {
        // A leading UTF-8 byte order mark is dropped before decoding, so it never reaches the
        // parser as a character.
        final InputStreamReader streamReader = new InputStreamReader(
                IOUtils.checkForUtf8BOMAndDiscardIfAny(source),
                EncodingG5Enum.toJavaCharset(encoding));
        return JSON_FACTORY.createParser(streamReader);
    }

    private static JsonParser createJacksonParser(final String source)
            throws IOException {
        return createJacksonParser(IOUtils.toInputStream(source), EncodingG5Enum.UTF8);
    }

    /**
     * Root conversion: failures throw, and the root is never treated as a map key.
     */
    public Object readJsonValue() {
        return parseForTypes(jObject, possibleTypes, true, false);
    }

    /**
     * Entry point for each value, nested ones included. The private overload receives the stack's
     * current candidate types rather than the argument, so it parses whatever the stack holds
     * after the wrap check. A null return means "does not fit", which the multi-type search relies
     * on.
     */
    @Nullable
    Object parseForTypes(final Object value,
                         final Collection<? extends IG5Type> possibleTypes,
                         final boolean throwOnFail,
                         final boolean isMapKey) {
        try {
            parseStack.pushBeforeParse(value, possibleTypes);

            final boolean typeWrapIsOk = parseStack.tryExtractTypeInfoWrapAndCompareToPossibleTypes(throwOnFail);

            if(!typeWrapIsOk) {
                // If 'throwOnFail' is true then 'tryExtractTypeInfoWrapAndCompareToPossibleTypes(...)' has
                // already thrown an exception
                Preconditions.checkState(!throwOnFail);
                // Only reachable when throwOnFail is false.
                return null;
            }

            return parseForTypes(parseStack().currentPossibleTypes(), throwOnFail, isMapKey);
        } finally {
            // Runs even when parsing throws, so a failed trial during a multi-type search leaves
            // no stale entry on the stack.
            parseStack().popAfterParse();
        }
    }

    @Nonnull
    JsonObjectsParseStack parseStack() {
        return parseStack;
    }

    @Nonnull
    G5JsonObjectsReadOptions getOptions() {
        return options;
    }

    /**
     * Value currently being parsed; used in error messages.
     */
    Object stackPeek() {
        return parseStack.jObject();
    }

    IStructureLayoutEx getStructureLayout(final IG5StructuralType structureType) {
        return getBslHelper().findStructureLayout(structureType);
    }

    ParserFactory parserFactory() {
        return parserFactory;
    }

    /**
     * The new helper shares the options and BSL helper but has its own stack and parser factory,
     * and the string is read as UTF-8.
     */
    JsonObjectsReadHelper createForNewSource(final String source, final Collection<? extends IG5Type> types) {
        return new JsonObjectsReadHelper(source, types, getOptions(), getBslHelper());
    }

    /**
     * Adds the expected and actual type presentations to any reader exception from the parsers.
     */
    @Nullable
    private Object parseForTypes(final Collection<? extends IG5Type> possibleTypes,
                         final boolean throwOnFail,
                         final boolean isMapKey)
                            throws G5JsonReaderException {

        final Object result;
        try {
            result = parseForTypesInternal(possibleTypes, throwOnFail, isMapKey);
        } catch(G5JsonReaderException e) {
	        final String expected = getBslHelper().typePresentation(possibleTypes);
            final String actual = getActualTypePresentation();
            final String message = IMessageList.MESSAGES.json_read_error_expected__0__but_got__1__(expected, actual);
            throw new G5JsonObjectsReadException(message, e);
        }

        // A single-type parse with throwOnFail already throws on its own, so a null here must come
        // from the multi-type path, which never throws for "no fit"; the checkState asserts this.
        if(result == null && throwOnFail) {
            Preconditions.checkState(possibleTypes.size() > 1);

	        final String expected = getBslHelper().typePresentation(possibleTypes);
            // The raw value is shown here, unlike the type presentation used in the catch branch
            // above.
            final String actual = String.valueOf(stackPeek());
            final String message = IMessageList.MESSAGES.json_read_can_not_use_types__0__for_object__1__(
                            expected,
                            actual);
            throw new G5JsonObjectsReadException(message);
        }

        return result;
    }

    @Nullable
    private Object parseForTypesInternal(final Collection<? extends IG5Type> possibleTypes,
                                         final boolean throwOnFail,
                                         final boolean isMapKey)
            throws G5JsonObjectsReadException  {
        // Only the single-type path forwards throwOnFail; for several types a miss comes back as
        // null and is reported by the caller.
        if(possibleTypes.size() == 1) {
            return parseForOneType(possibleTypes.iterator().next(), throwOnFail, isMapKey);
        }

        return parseForMultipleTypes(possibleTypes, isMapKey);
    }

    @Nullable
    private Object parseForMultipleTypes(final Collection<? extends IG5Type> possibleTypes,
                                 final boolean isMapKey) {
        // An empty candidate collection also lands here and fails this check with
        // IllegalStateException.
        Preconditions.checkState(possibleTypes.size() > 1);

        Object result;

        // For multiple possible types the base types are tried in order first, the first one parsed
        // is returned. Otherwise all other types are parsed and an exception is thrown if more than
        // one of them fits.

        result = parseBaseType(possibleTypes, isMapKey);
        if(result != null) {
            return result;
        }

        // Example: candidates String, A and B with a value that no base type accepts. If only A
        // returns non-null, A's value is returned; if both do, the read fails naming both; if
        // neither does, null is returned.
        final Map<IG5Type, Object> parseAllTypesResult = parseAllPossibleTypesWithoutBaseTypes(possibleTypes, isMapKey);
        if(parseAllTypesResult.size() == 0) {
            return null;
        } else if(parseAllTypesResult.size() > 1) {
            // Types are listed in HashMap iteration order, not in candidate order.
            final String types = StreamSupport.stream(parseAllTypesResult.entrySet())
                .map(Map.Entry::getKey)
                .map(key -> getBslHelper().typePresentation(key.asTypeSet()))
                .collect(Collectors.joining(", "));

            final String message = IMessageList.MESSAGES.json_read__0__cannot_be_read_multiple_types_fit__1__(
                    stackPeek().toString(), types);
            throw new G5JsonObjectsReadException(message);
        }

        // Exactly one entry remains at this point.
        return parseAllTypesResult.entrySet().iterator().next().getValue();
    }

    private Map<IG5Type, Object> parseAllPossibleTypesWithoutBaseTypes(final Collection<? extends IG5Type> possibleTypes,
                                                                       final boolean isMapKey) {
        final Map<IG5Type, Object> parseResult = new HashMap<>();
        for(final IG5Type possibleType : possibleTypes) {
            // Base types are skipped even when phase one did not try them because they were not
            // assignable.
            if(BASE_PARSE_TYPES.contains(possibleType)) {
                continue;
            }

            final Object result = parseForOneType(possibleType, false, isMapKey);
            if(result != null) {
                parseResult.put(possibleType, result);
            }
        }

        return parseResult;
    }

    @Nullable
    private Object parseBaseType(final Collection<? extends IG5Type> possibleTypes,
                                 final boolean isMapKey) {
        for(final IG5Type baseType : BASE_PARSE_TYPES) {
            // A base type is tried only if the candidate set admits it; parsing uses the base type
            // itself, without throwing, so the next base type can still be tried.
            if(baseType.canBeAssignedTo(possibleTypes)) {
                final Object result = parseForOneType(baseType, false, isMapKey);
                if(result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    @Nullable
    private Object parseForOneType(final IG5Type type, final boolean throwOnFail, final boolean isMapKey) throws G5JsonReaderException{
        // ObjectG5Type is kept out of this branch, so a non-generic object type falls through to
        // the unknown-type parse.
        if(G5SimpleType.class.isAssignableFrom(type.getClass()) &&
                !(type instanceof ObjectG5Type)) {
            final G5SimpleType simpleType = (G5SimpleType)type;
            // The factory returns a parser matching throwOnFail: one that throws on mismatch, or
            // one that returns null.
            final G5SimpleTypeParser parser = parserFactory.getSimpleParser(throwOnFail);
            return parser.parseIntoType(simpleType, isMapKey);
        } else if(G5GenType.class.isAssignableFrom(type.getClass())) {
            final G5GenType genType = (G5GenType)type;
            final G5GenericTypeParser parser = parserFactory.getGenericParser(throwOnFail);
            return parser.parseIntoType(genType, isMapKey);
        } else if(type instanceof ObjectG5Type) {
            return parseValueOfUnknownType(throwOnFail, isMapKey);
        } else {
            // Reached only for a type that is neither simple, generic nor ObjectG5Type.
            throw new IllegalStateException("All known types are expected to be considered.");
        }
    }

    @Nullable
    private Object parseValueOfUnknownType(final boolean throwOnFail, final boolean isMapKey) throws G5JsonReaderException {
        Object result;

        final G5SimpleTypeParser simpleTypeParser = parserFactory().getSimpleParser(false);
        result = simpleTypeParser.parseUnknown(isMapKey);
        if(result != null) {
            return result;
        }

        final G5GenericTypeParser genTypeParser = parserFactory().getGenericParser(false);
        result = genTypeParser.parseUnknown(isMapKey);
        if(result != null) {
            return result;
        }

        if(throwOnFail) {
            final Set<IG5Type> allSupported = new HashSet<>(simpleTypeParser.supportedTypes());
            // Asserts that the generic parser adds at least one type the simple parser lacks, so
            // the expected list in the message is never just the simple types.
            Preconditions.checkState(allSupported.addAll(genTypeParser.supportedTypes()));

	        final String expected = getBslHelper().typePresentation(allSupported);
            final String actual = getActualTypePresentation();
            final String message = IMessageList.MESSAGES.json_read_error_expected__0__but_got__1__(expected, actual);
            throw new G5JsonObjectsReadException(message);
        }

        return null;
    }

    /**
     * Jackson parse and mapping errors become read exceptions carrying the line, column and
     * location; other I/O errors are rethrown unchecked.
     */
    private static Object readValue(final JsonParser jParser)
            throws G5JsonObjectsReadException, UncheckedIOException {
        try {
            return MAPPER.readValue(jParser, new TypeReference<Object>() {});
        } catch(final JsonParseException | JsonMappingException e) {
            final JsonLocation location = e.getLocation();
            final int line = location.getLineNr();
            final int col = location.getColumnNr();

            throw new G5JsonObjectsReadException(IMessageList.MESSAGES.json_read_processing_exception_in_position_line_0_col_1(line, col), e, location);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Falls back to the value's toString when getObjectType rejects the value with
     * IllegalArgumentException.
     */
    private String getActualTypePresentation() {
        try {
            final IG5Type t = getBslHelper().getObjectType(stackPeek());
            return getBslHelper().typePresentation(t.asTypeSet());
        } catch(final IllegalArgumentException iae) {
            return stackPeek().toString();
        }
    }
}
