/*
 * Builds the JSON writer for a byte stream. It wraps the stream in a character writer of the given
 * charset and creates a Jackson generator over it. It then installs the pretty printer and
 * character escapes derived from the options and picks the instant serializer for the options'
 * format. It returns a validating or non-validating strategy according to validateStructure, so
 * the generator is fully configured before any write call reaches it.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.validation;

import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterOptions;
import com.e1c.g5rt.appliedobjects.json.runtime.date.IInstantSerializer;
import com.e1c.g5rt.appliedobjects.json.runtime.date.serialization.InstantSerializerFactory;
import com.e1c.g5rt.appliedobjects.json.runtime.escaping.G5CharacterEscapes;
import com.e1c.g5rt.appliedobjects.json.runtime.format.G5PrettyPrinter;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class JsonWriterStrategyFactory {
    /**
     * One factory is shared by all calls; each call still gets its own generator and output
     * writer.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    public static JsonWriterStrategy create(
        OutputStream os, G5JsonWriterOptions writerOptions, Charset charset) throws IOException {

        // Jackson writes characters here, so this charset alone decides how the output is encoded
        // into bytes.
        JsonGenerator jGenerator = JSON_FACTORY.createGenerator(new OutputStreamWriter(os, charset));

        // A pretty printer is always installed, so layout follows the line-break and indent
        // options even in the most compact setting.
        jGenerator.setPrettyPrinter(createG5PrettyPrinter(writerOptions));
        jGenerator.setCharacterEscapes(createCharactersEscapes(writerOptions));

        IInstantSerializer instantSerializer = InstantSerializerFactory.create(writerOptions.instantFormat);

        return writerOptions.validateStructure
               ? new WriterWithValidation(jGenerator, instantSerializer)
               : new WriterWithoutValidation(jGenerator, instantSerializer);
    }

    private static G5PrettyPrinter createG5PrettyPrinter(G5JsonWriterOptions writerOptions) {
        return new G5PrettyPrinter(writerOptions);
    }

    private static G5CharacterEscapes createCharactersEscapes(G5JsonWriterOptions writerOptions) {
        return new G5CharacterEscapes(writerOptions);
    }
}
