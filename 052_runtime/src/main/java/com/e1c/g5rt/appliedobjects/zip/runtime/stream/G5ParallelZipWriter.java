/*
 * Builds a zip archive on a fixed pool of daemon threads, using ParallelScatterZipCreator from
 * Commons Compress. add() only queues each entry; worker threads read and compress it later, and
 * write() gathers the results into the output stream. Entries that use the default level, or that
 * are stored, go through the creator's own scatter streams. Entries at any other deflate level go
 * into file-based scatter streams, one per worker thread and level, created in the temp directory.
 * write() must come after every add(), and each added stream must stay readable until write()
 * returns.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.runtime.visitors.DeleteFileVisitor;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5ProxyInputStream;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.G5ZipPathUtils;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.ZipUtils;
import com.e1c.g5rt.utils.common.G5Strings;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.compress.archivers.zip.ParallelScatterZipCreator;
import org.apache.commons.compress.archivers.zip.ScatterZipOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequest;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequestSupplier;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.parallel.ScatterGatherBackingStoreSupplier;

final class G5ParallelZipWriter extends G5AbstractZipWriter {
    /**
     * ThreadFactoryBuilder fills %d with a running thread number.
     */
    private static final String THREADS_NAME_TEMPLATE = "applied-zip-writer-%d";

    /**
     * This is the caller's stream. write() flushes it but never closes it, and the zip stream only
     * writes to it through a NonCloseableOutputStream wrapper.
     */
    private final OutputStream outputStream;
    private final ZipArchiveOutputStream zipOutputStream;
    private final int threadsNumber;
    /**
     * Holds the Deflater level converted from the writer's default. An entry whose level equals
     * this value is handed straight to the creator.
     */
    private final int defaultCompressionLevel;
    private final ParallelScatterZipCreator zipCreator;
    private final Path tempDirForScatterFiles;
    /**
     * Entries of another deflate level than the default are compressed into scatter streams of
     * that level, one per worker thread and level; write() closes them.
     */
    private final ThreadLocal<Map<Integer, ScatterZipOutputStream>> levelStreams = ThreadLocal.withInitial(HashMap::new);
    /**
     * Workers add every scatter stream they create to this queue. The ThreadLocal maps cannot be
     * reached from the caller's thread, so write() closes the streams through this queue. It is a
     * concurrent queue because several workers may add to it at once.
     */
    private final Queue<ScatterZipOutputStream> levelStreamsToClose = new ConcurrentLinkedQueue<>();

    static G5ParallelZipWriter create(@Nonnull OutputStream outputStream,
            int threadsNumber,
            @Nonnull ZipCompressionLevelG5Enum defaultCompressionLevel,
            @Nullable String comment,
            ScatterGatherBackingStoreSupplier storeSupplier,
            Path tempDir) {

        // File names and the comment are written in UTF-8. The comment is set only when it is
        // non-empty.
        ZipArchiveOutputStream zipOutputStream = new ZipArchiveOutputStream(new NonCloseableOutputStream(outputStream));
        zipOutputStream.setEncoding("UTF-8");
        if (G5Strings.isNotNullOrEmpty(comment)) {
            zipOutputStream.setComment(comment);
        }

        int method = ZipUtils.convertToDeflaterCompressionLevel(defaultCompressionLevel);
        zipOutputStream.setMethod(method);
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setDaemon(true)
                .setNameFormat(THREADS_NAME_TEMPLATE)
                .build();

        // The threads are daemon threads, so an idle pool does not keep the JVM alive.
        ExecutorService executors = Executors.newFixedThreadPool(threadsNumber, threadFactory);

        // The creator backs its own scatter streams with storeSupplier and uses the default level
        // for them.
        ParallelScatterZipCreator zipCreator = new ParallelScatterZipCreator(executors, storeSupplier, method);

        return new G5ParallelZipWriter(outputStream, zipOutputStream, threadsNumber, method, zipCreator, tempDir);
    }

    private G5ParallelZipWriter(OutputStream outputStream,
            ZipArchiveOutputStream zipOutputStream,
            int threadsNumber,
            int defaultCompressionLevel,
            ParallelScatterZipCreator zipCreator,
            Path tempDirForScatterFiles) {

        this.outputStream = outputStream;
        this.zipOutputStream = zipOutputStream;
        this.threadsNumber = threadsNumber;
        this.defaultCompressionLevel = defaultCompressionLevel;
        this.zipCreator = zipCreator;
        this.tempDirForScatterFiles = tempDirForScatterFiles;
    }

    @Override
    public void add(G5ReadableStream inputStream, String pathInArchive) {
        add(inputStream, pathInArchive, null);
    }

    @Override
    public void add(G5ReadableStream inputStream,
            String pathInArchive,
            ZipCompressionLevelG5Enum compressionLevel) throws G5InputOutputException {

        add(inputStream, pathInArchive, compressionLevel, System.currentTimeMillis());
    }

    @Override
    public void add(@Nonnull G5ReadableStream inputStream,
            @Nonnull String pathInArchive,
            @Nullable ZipCompressionLevelG5Enum compressionLevel,
            long lastModifyTime) {

        // A worker reads this stream only after add() has returned, so it must not be closed by
        // that read.
        inputStream.setNonCloseable(true);
        int level;
        if (compressionLevel == null) {
            level = defaultCompressionLevel;
        } else {
            level = ZipUtils.convertToDeflaterCompressionLevel(compressionLevel);
        }

        ZipArchiveEntry entry = new ZipArchiveEntry(G5ZipPathUtils.toUnixStyle(pathInArchive));
        entry.setTime(lastModifyTime);
        // A level of 0 or below produces a STORED entry. Any positive level produces DEFLATED.
        entry.setMethod(level > 0 ? ZipArchiveEntry.DEFLATED : ZipArchiveEntry.STORED);

        // The supplier casts the stream to G5ProxyInputStream. Every stream passed to add() must
        // therefore be of that type, or the worker fails with ClassCastException, which surfaces
        // in write().
        ZipArchiveEntryRequestSupplier zaSupplier = () -> ZipArchiveEntryRequest
                .createZipArchiveEntryRequest(entry, ((G5ProxyInputStream) inputStream)::getInner);

        // Example: with a default level of 6, an entry at level 6 or level 0 goes to the creator
        // directly. An entry at level 9 goes to a level-9 scatter stream of its own.
        if (level == defaultCompressionLevel || level <= 0) {
            zipCreator.addArchiveEntry(zaSupplier);
        } else {
            zipCreator.submitStreamAwareCallable(() -> {
                // Because the map is per thread, each level-specific scatter stream is only ever
                // written by one worker, so no locking is needed.
                ScatterZipOutputStream scatter = levelStreams.get().get(level);
                if (scatter == null) {
                    // The temp file gets the prefix "parallelscatter" and a suffix of "l" plus the
                    // level; level 9, for example, gives "l9".
                    scatter = ScatterZipOutputStream.fileBased(
                            File.createTempFile("parallelscatter", "l" + level, tempDirForScatterFiles.toFile()), level);
                    levelStreams.get().put(level, scatter);
                    levelStreamsToClose.add(scatter);
                }
                scatter.addArchiveEntry(zaSupplier.get());
                return scatter;
            });
        }
    }

    @Override
    public void write() throws G5InputOutputException {
        try {

            // This call waits for the queued work. A worker's failure comes back as an
            // ExecutionException.
            zipCreator.writeTo(zipOutputStream);

            zipOutputStream.flush();
            // close() finishes the archive. The caller's stream is then only flushed, never
            // closed.
            zipOutputStream.close();

            outputStream.flush();
        } catch (IOException ex) {
            throw new G5InputOutputException(IMessageList.MESSAGES.zip_writing_error(), ex);
        } catch (InterruptedException | ExecutionException ex) {
            // An interruption or a failed worker becomes an IllegalStateException with the same
            // message, not an I/O exception.
            throw new IllegalStateException(IMessageList.MESSAGES.zip_writing_error(), ex);
        } finally {
            // This cleanup runs on both success and failure. Its IOExceptions are swallowed so
            // that they cannot replace the original error. If one close throws, the remaining
            // streams are not closed and the temp directory walk is skipped.
            try {
                for (ScatterZipOutputStream scatter : levelStreamsToClose) {
                    scatter.close();
                }
                Files.walkFileTree(tempDirForScatterFiles, new DeleteFileVisitor(true));
            } catch (IOException ignored) {
                // do nothing
            }
        }
    }

    @Override
    public boolean isParallel() {
        return true;
    }
}
