/*
 * Collects zip writer settings through chained setters and, in build, chooses between a sequential
 * and a parallel writer. Nothing is checked until build runs. Encryption comes first and needs
 * both a method and a non-empty password. Without it, NO_COMPRESSION always gives the sequential
 * writer. Any other level gives the parallel writer when more than one thread is asked for and
 * parallel zip is available. That path backs its scatter stores with temporary files in a
 * directory that is either supplied or created on demand.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Enum;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.compress.parallel.FileBasedScatterGatherBackingStore;
import org.apache.commons.compress.parallel.ScatterGatherBackingStore;
import org.apache.commons.compress.parallel.ScatterGatherBackingStoreSupplier;

@SuppressWarnings("ClassHasNoToStringMethod")
public final class G5ZipWriterBuilder {

    /**
     * Build new instance of G5ZipWriterBuilder
     * @return new G5ZipWriterBuilder instance
     */
    public static G5ZipWriterBuilder newBuilder() {
        return new G5ZipWriterBuilder();
    }

    private OutputStream outputStream;
    private ZipEncryptionMethodG5Enum g5ZipEncryptionMethod;
    private String password;
    private ZipCompressionLevelG5Enum defaultCompressionLevel;
    private String comment;
    private int threadsNumber;
    private ScatterGatherBackingStoreSupplier storeSupplier;
    private Path tempDir;

    /**
     * Defaults are NORMAL compression and a single thread, which selects the sequential writer
     * unless the thread count is later raised above 1; every other setting starts as null.
     */
    private G5ZipWriterBuilder() {
        outputStream = null;
        g5ZipEncryptionMethod = null;
        password = null;
        defaultCompressionLevel = ZipCompressionLevelG5Enum.NORMAL;
        comment = null;
        threadsNumber = 1;
        storeSupplier = null;
        tempDir = null;
    }

    public G5ZipWriterBuilder setOutputStream(@Nonnull OutputStream outputStream) {
        this.outputStream = outputStream;
        return this;
    }

    public G5ZipWriterBuilder setG5ZipEncryptionMethod(@Nullable ZipEncryptionMethodG5Enum g5ZipEncryptionMethod) {
        this.g5ZipEncryptionMethod = g5ZipEncryptionMethod;
        return this;
    }

    public G5ZipWriterBuilder setPassword(@Nullable String password) {
        this.password = password;
        return this;
    }

    public G5ZipWriterBuilder setDefaultCompressionLevel(@Nonnull ZipCompressionLevelG5Enum defaultCompressionLevel) {
        this.defaultCompressionLevel = defaultCompressionLevel;
        return this;
    }

    public G5ZipWriterBuilder setComment(@Nullable String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * No range check is made: any value of 1 or less, including zero or negatives, simply keeps
     * build on the sequential path.
     */
    public G5ZipWriterBuilder setThreadsNumber(int threadsNumber) {
        this.threadsNumber = threadsNumber;
        return this;
    }

    /**
     * A custom supplier is accepted only together with setTempDir; otherwise buildParallel throws
     * IllegalStateException.
     */
    public G5ZipWriterBuilder setStoreSupplier(ScatterGatherBackingStoreSupplier storeSupplier) {
        this.storeSupplier = storeSupplier;
        return this;
    }

    public G5ZipWriterBuilder setTempDir(Path tempDir) {
        this.tempDir = tempDir;
        return this;
    }

    /**
     * The order of the checks decides the result. With AES256, an empty password, NORMAL and 4
     * threads, isEncryptionNeed is false, so the parallel writer is built and receives no
     * encryption method or password at all.
     */
    public G5AbstractZipWriter build() {
        if (ZipUtils.isEncryptionNeed(g5ZipEncryptionMethod, password)) {
            return G5ZipWriter.create(outputStream, g5ZipEncryptionMethod, password, defaultCompressionLevel, comment);
        } else if (defaultCompressionLevel == ZipCompressionLevelG5Enum.NO_COMPRESSION) {
            return G5ZipWriter.create(outputStream, defaultCompressionLevel, comment);
        } else {
            if (threadsNumber > 1 && ZipUtils.isParallelZipAvailable()) {
                return buildParallel();
            }

            // Reached with one thread or without parallel support; the method and password are
            // passed on even though isEncryptionNeed judged them insufficient.
            return G5ZipWriter.create(outputStream, g5ZipEncryptionMethod, password, defaultCompressionLevel, comment);
        }
    }

    /**
     * The missing directory is checked before the supplier is used, because a caller-supplied
     * supplier cannot be given a directory here.
     */
    private G5ParallelZipWriter buildParallel() {
        if (storeSupplier != null && tempDir == null) {
            throw new IllegalStateException("Using custom store supplier without temp dir set.");
        }

        if (storeSupplier != null) {
            return G5ParallelZipWriter.create(outputStream, threadsNumber, defaultCompressionLevel, comment, storeSupplier, tempDir);
        }

        try {
            Path dirToUse = tempDir;

            if (tempDir == null) {
                // The created directory is handed to the writer along with the supplier; nothing
                // in this builder removes it afterwards.
                dirToUse = Files.createTempDirectory("parallel-zip");
            }

            // The default supplier stays local: a second build chooses its directory and supplier
            // afresh instead of finding a stored supplier without a directory.
            ScatterGatherBackingStoreSupplier defaultSupplier = new G5DefaultBackingStoreSupplier(dirToUse.toFile());

            return G5ParallelZipWriter.create(outputStream, threadsNumber, defaultCompressionLevel, comment, defaultSupplier, dirToUse);
        } catch (IOException e) {
            // A failure to create the temporary directory is rethrown unchecked as
            // G5InputOutputException, wrapping the original IOException.
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Creates one temporary file per backing store in the given directory, so each parallel
     * scatter stream spools to its own file.
     */
    private static class G5DefaultBackingStoreSupplier implements ScatterGatherBackingStoreSupplier {

        /**
         * Shared by every get call on this supplier; being atomic, concurrent calls from worker
         * threads still receive distinct numbers starting at 1.
         */
        private final AtomicInteger storeNum = new AtomicInteger(0);
        private final File tempDir;

        private G5DefaultBackingStoreSupplier(File tempDir) {
            this.tempDir = tempDir;
        }

        @Override
        public ScatterGatherBackingStore get() throws IOException {
            // The counter only varies the suffix. The third call, for example, uses suffix "n3",
            // and createTempFile still adds its own unique part to the name.
            final File tempFile = File.createTempFile("parallelscatter", "n" + storeNum.incrementAndGet(), tempDir);

            return new FileBasedScatterGatherBackingStore(tempFile);
        }
    }
}
