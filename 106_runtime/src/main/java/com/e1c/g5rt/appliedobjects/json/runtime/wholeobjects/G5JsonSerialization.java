/*
 * Entry point for converting between runtime objects and JSON, available only as one shared,
 * stateless instance. Each read call builds a new JsonObjectsReadHelper, from a stream with an
 * encoding or from a string, and returns its result for the allowed types. Each write call wraps
 * the target stream in a G5JsonWriter set up by the write options and gives the value to a new
 * JsonObjectsWriteHelper.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.json.common.JsonSerializationG5Type;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriter;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.StringWritableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.Collection;

public final class G5JsonSerialization implements IG5TypeHolder
{

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private G5JsonSerialization()
    {
    }

    public static final G5JsonSerialization INSTANCE = new G5JsonSerialization();

    public Object readObject(G5ReadableStream source, Collection<? extends IG5Type> types,
            G5JsonObjectsReadOptions options, Object encoding, IBslHelper bslHelper)
    {

        return new JsonObjectsReadHelper(source, types, options, encoding, bslHelper)
                .readJsonValue();
    }

    public Object readObject(String source, Collection<? extends IG5Type> types,
            G5JsonObjectsReadOptions options, IBslHelper bslHelper)
    {
        return new JsonObjectsReadHelper(source, types, options, bslHelper).readJsonValue();
    }

    /**
     * The caller's stream is neither flushed nor closed here.
     */
    public void writeObject(G5WritableStream stream, Object value,
            G5JsonObjectsWriteOptions options, IBslHelper bslHelper)
    {
        G5JsonWriter writer = new G5JsonWriter(stream, options);
        createJsonObjectsWriteHelper(writer, options, bslHelper).writeObjectToJson(value);
    }

    /**
     * Writes JSON representation of given object and returns it as string
     * @param value object to write
     * @param options options
     * @param bslHelper helper
     * @return string with json representation of object 
     */
    public String writeObject(
            Object value, G5JsonObjectsWriteOptions options, IBslHelper bslHelper)
    {
        StringWritableStream stream = new StringWritableStream();
        G5JsonWriter writer = new G5JsonWriter(stream, options);
        createJsonObjectsWriteHelper(writer, options, bslHelper).writeObjectToJson(value);
        // The stream is flushed before asString so that buffered output is included in the result.
        stream.flush();
        return stream.asString();
    }

    @Nonnull
    @Override
    public IG5Type getG5Type()
    {
        return JsonSerializationG5Type.INSTANCE;
    }

    /**
     * Both write overloads go through this method, so they build the helper the same way.
     */
    private static JsonObjectsWriteHelper createJsonObjectsWriteHelper(G5JsonWriter writer,
            G5JsonObjectsWriteOptions options, IBslHelper bslHelper)
    {
        return new JsonObjectsWriteHelper(writer, options, bslHelper);
    }
}
