/*
 * Registers the JSON types with the scripting runtime, and is found through ServiceLoader because
 * of its AutoService registration. A fixed map pairs each JSON type spec with a runtime meta
 * object that wraps its implementation, and getMetaObject looks types up in that map. Loading the
 * class checks that the JSON types provider, in the LAST compatibility mode, declares every mapped
 * type. wrapException turns JSON writer and reader runtime exceptions into applied exceptions. It
 * builds the user-facing message from the offending value's type or from the whole chain of reader
 * causes.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.json.common.G5JsonTypesProvider;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsWriteOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonSerializationG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterException;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterUnsupportedTypeException;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadException;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonObjectsReadOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonObjectsWriteOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonReaderRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonSerializationRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonWriterOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.JsonWriterRtMetaObject;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonObjectsReadOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonObjectsWriteOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonReaderBslImpl;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonReaderG5Exception;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonSerializationBslImpl;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonWriterBslImpl;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonWriterG5Exception;
import com.e1c.g5rt.appliedobjects.json.xbsl.runtime.JsonWriterOptionsBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Часть окружения для пакета json.
 */
@AutoService(IBslEnvironmentPart.class)
public final class JsonBslEnvironmentPart implements IBslEnvironmentPart
{
    /**
     * Shared instance for direct use; ServiceLoader discovery creates separate instances through
     * the implicit no-argument constructor.
     */
    public static final JsonBslEnvironmentPart INSTANCE = new JsonBslEnvironmentPart();

    /**
     * Each type spec maps to one meta object built once at class load, so every lookup for a type
     * returns the same wrapped implementation; ImmutableMap.Builder rejects duplicate keys at
     * build time.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART =
        new ImmutableMap.Builder<G5TypeSpec, IMetaObject>()
            .put(JsonReaderG5Type.INSTANCE, new JsonReaderRtMetaObject(new JsonReaderBslImpl()))
            .put(JsonWriterG5Type.INSTANCE, new JsonWriterRtMetaObject(new JsonWriterBslImpl()))
            .put(JsonWriterOptionsG5Type.INSTANCE,
                    new JsonWriterOptionsRtMetaObject(new JsonWriterOptionsBslImpl()))
            .put(JsonObjectsReadOptionsG5Type.INSTANCE,
                    new JsonObjectsReadOptionsRtMetaObject(new JsonObjectsReadOptionsBslImpl()))
            .put(JsonObjectsWriteOptionsG5Type.INSTANCE,
                    new JsonObjectsWriteOptionsRtMetaObject(new JsonObjectsWriteOptionsBslImpl()))
            .put(JsonSerializationG5Type.INSTANCE,
                    new JsonSerializationRtMetaObject(new JsonSerializationBslImpl()))
            .build();

    /**
     * Runs after ENV_PART is assigned, because static initializers execute in text order; a mapped
     * type missing from the provider's LAST-mode set makes class loading fail.
     */
    static
    {
        // Do check all types defined.
        if (!G5JsonTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
        {
            throw new IllegalStateException();
        }
    }

    /**
     * Tests the writer, objects-read and reader cases in that order. The objects-read test comes
     * before the plain reader test, so an objects-read exception that is also a reader exception
     * still gets its cause chain reported.
     */
    @Override
    public G5AppliedException wrapException(RuntimeException exception, IBslProcess process)
    {
        if (exception instanceof G5JsonWriterException)
        {
            return wrapWriterException((G5JsonWriterException)exception, process);
        }
        else if (exception instanceof G5JsonObjectsReadException)
        {
            return wrapObjectsReadException((G5JsonObjectsReadException)exception);
        }
        else if (exception instanceof G5JsonReaderException)
        {
            return new JsonReaderG5Exception(exception.getMessage(), (G5JsonReaderException)exception);
        }
        // Null means this part has no wrapping for the exception.
        return null;
    }

    private G5AppliedException wrapWriterException(G5JsonWriterException exception, IBslProcess process)
    {
        if (exception instanceof G5JsonWriterUnsupportedTypeException)
        {
            // Resolves the runtime type of the value the writer could not serialize, and renders
            // its signature with the environment's default alias for the message.
            IG5Type type = process.getEnvironment().getType(
                ((G5JsonWriterUnsupportedTypeException)exception).getValue());
            String typeName = type.getSignature(process.getEnvironment().getDefaultAlias());
            String message = IMessageList.MESSAGES.json_write_unsupported_object_type(typeName);
            return new JsonWriterG5Exception(message, exception);
        }
        else
        {
            // Other writer failures are wrapped as they are, without a built message.
            return new JsonWriterG5Exception(exception);
        }
    }

    private G5AppliedException wrapObjectsReadException(G5JsonObjectsReadException exception)
    {
        // Collects one indented line per exception in the chain, innermost first.
        StringBuilder expectedObjectTypes = new StringBuilder();
        Throwable currentException = exception;
        while (true)
        {
            // Only the first pass is guaranteed by the parameter type; a later cause may be any
            // reader exception, including a plain reader parse error.
            Preconditions.checkState(currentException instanceof G5JsonObjectsReadException
                || currentException instanceof G5JsonReaderException);
            String currentMessage = currentException.getMessage();
            // Inserting at the front reverses the order: with outer message A and cause message B
            // the result is "\n  B\n  A".
            expectedObjectTypes.insert(0, currentMessage);
            expectedObjectTypes.insert(0, "\n  ");
            // Follows the cause only while it is a reader exception; a null cause or any other
            // type ends the walk.
            if (currentException.getCause() != null
                && G5JsonReaderException.class.isAssignableFrom(currentException.getCause().getClass()))
            {
                currentException = currentException.getCause();
            }
            else
            {
                // The outermost exception stays the cause, while the message carries every
                // collected line.
                return new JsonReaderG5Exception(expectedObjectTypes.toString(), exception);
            }
        }
    }

    @Override
    public ITypesProvider getTypesProvider()
    {
        return G5JsonTypesProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // The compatibility mode is not used; a type spec absent from the map yields null.
        return ENV_PART.get(ig5Type);
    }
}
