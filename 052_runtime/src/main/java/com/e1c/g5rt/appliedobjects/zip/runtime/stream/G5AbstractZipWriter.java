/*
 * Base class shared by the sequential and parallel zip writers. Callers add streams under archive
 * paths, optionally with a per-entry compression level and a modification time. They then call
 * write() once to finish the archive. getG5Type reports the shared zip writer runtime type unless
 * a subclass overrides it.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipWriterG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public abstract class G5AbstractZipWriter implements IG5TypeHolder {

    public abstract void add(G5ReadableStream inputStream, String pathInArchive);

    public abstract void add(G5ReadableStream inputStream, String pathInArchive,
            ZipCompressionLevelG5Enum compressionLevel);

    /**
     * A null compressionLevel means the writer's default level. The shorter overloads pass
     * System.currentTimeMillis() as lastModifyTime.
     */
    public abstract void add(@Nonnull G5ReadableStream inputStream,
            @Nonnull String pathInArchive,
            @Nullable ZipCompressionLevelG5Enum compressionLevel,
            long lastModifyTime);

    public abstract void write();

    /**
     * Returns true when entries are compressed on worker threads and only gathered into the
     * archive during write().
     */
    public abstract boolean isParallel();

    @Override
    public IG5Type getG5Type() {
        return ZipWriterG5Type.INSTANCE;
    }

}
