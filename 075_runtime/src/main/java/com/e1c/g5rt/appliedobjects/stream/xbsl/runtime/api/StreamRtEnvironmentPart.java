/*
 * Plugs the stream types into the script environment: a static table maps each stream type to a
 * runtime meta-object built around its Bsl implementation, getMetaObject looks it up, and I/O
 * failures from the stream runtime are wrapped into script exceptions. The class is registered as
 * an IBslEnvironmentPart service through AutoService, and the static initializer checks the table
 * against the types provider before INSTANCE is created.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.StreamTypesProvider;
import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.ReadableStreamRtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.StringWritableStreamRtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.TemporaryWritableStreamRtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.WritableStreamRtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.InputOutputG5Exception;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.ReadableStreamBslImpl;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.StringWritableStreamBslImpl;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.TemporaryWritableStreamBslImpl;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.WritableStreamBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

@AutoService(IBslEnvironmentPart.class)
public final class StreamRtEnvironmentPart implements IBslEnvironmentPart {

    /**
     * Immutable and filled once in the static block, with one entry for each of the four stream
     * types.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;
    public static final StreamRtEnvironmentPart INSTANCE;

    static {
        ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
        builder.put(ReadableStreamG5Type.INSTANCE,
                new ReadableStreamRtMetaObject(new ReadableStreamBslImpl()));
        builder.put(WritableStreamG5Type.INSTANCE,
                new WritableStreamRtMetaObject(new WritableStreamBslImpl()));
        builder.put(StringWritableStreamG5Type.INSTANCE,
                new StringWritableStreamRtMetaObject(new StringWritableStreamBslImpl()));
        builder.put(TemporaryWritableStreamG5Type.INSTANCE,
                new TemporaryWritableStreamRtMetaObject(new TemporaryWritableStreamBslImpl()));
        ENV_PART = builder.build();

        // Every type in the table must be one the types provider reports for the latest
        // compatibility mode; otherwise class initialization fails with IllegalStateException, so
        // a type added here but not to the provider is caught at load time.
        if (!StreamTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }

        // Created after the check, so INSTANCE is not set when the table is inconsistent.
        INSTANCE = new StreamRtEnvironmentPart();
    }

    @Override
    public ITypesProvider getTypesProvider() {
        return StreamTypesProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec ig5Type,
            G5CompatibilityMode cmptMode) {
        // The compatibility mode is ignored: the same meta-object is returned in every mode, and a
        // type not in the table gives null.
        return ENV_PART.get(ig5Type);
    }

    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess process) {
        if (e instanceof G5InputOutputException) {
            return new InputOutputG5Exception((G5InputOutputException) e);
        }

        // Null means this part does not wrap the exception.
        return null;
    }

}
