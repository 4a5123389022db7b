/*
 * Wraps one operating-system process as a closeable runtime value. An IProcessStateChanger
 * launches it, and background readers on a shared executor copy its output into readable buffers.
 * Until start runs, the process holder contains a placeholder that is never alive, has empty
 * streams and exits with 0, so isAlive, stop and getExitCode need no null check. start swaps in
 * the real process and creates a stdout container, plus a stderr container when the streams are
 * not merged. The waiting methods let those readers drain and then rethrow any read failure they
 * recorded.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.common.SharedOutputStream;
import com.e1c.g5rt.appliedobjects.process.common.OsProcessG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.utils.common.AutoCloser;
import com.e1c.g5rt.utils.common.Mutable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import java8.util.concurrent.CompletableFuture;

import org.threeten.bp.Duration;

public final class OSProcess implements IG5Closeable {

    private final IProcessStateChanger processStateChanger;
    private final ScheduledExecutorService executor;
    /**
     * Holds the placeholder until start. The same holder is shared with the Closer, so replacing
     * the process here also changes what close and isClosed act on.
     */
    private final Mutable<Process> process;
    private final Mutable<ProcessStreamContainer> processStreamContainer;
    private final Mutable<ProcessStreamContainer> processErrorStreamContainer;
    /**
     * Built once over the three shared holders, so it needs no update when start replaces their
     * contents.
     */
    private final IG5Closeable.IG5Closer closer;

    /**
     * Stays null until the first getPid call and then caches whether Process declares pid();
     * methodGetPid is set only when this is true.
     */
    private Boolean isMethodGetPidSupported;
    private Method methodGetPid;

    /**
     * Package-private: OSProcessBuilder.build creates it and passes itself as the state changer.
     */
    OSProcess(IProcessStateChanger processStateChanger, ScheduledExecutorService executor) {
        this.process = new Mutable<>(NOT_STARTED_PROCESS);
        this.processStreamContainer = new Mutable<>(null);
        this.processErrorStreamContainer = new Mutable<>(null);
        this.processStateChanger = processStateChanger;
        this.executor = executor;
        this.closer = new Closer(this.process, this.processStreamContainer, this.processErrorStreamContainer);
    }

    @Override
    public IG5Type getG5Type() {
        return OsProcessG5Type.INSTANCE;
    }

    public boolean isAlive() {
        return process.get().isAlive();
    }

    public void addCommandToPipe(List<String> commandWithArguments) {
        processStateChanger.addCommandToPipe(commandWithArguments);
    }

    public Object getPid() {
        if (isMethodGetPidSupported == null) {
            isMethodGetPidSupported = isMethodGetPidSupported();
        }

        if (!isMethodGetPidSupported) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }

        try {
            // invoke boxes the long from pid() and BigDecimal.valueOf converts it. Before start,
            // the placeholder does not override pid, whose default throws
            // UnsupportedOperationException; invoke wraps that exception in
            // InvocationTargetException, so the result is Undefined.
            return BigDecimal.valueOf((Long)methodGetPid.invoke(process.get()));
        } catch (IllegalAccessException | InvocationTargetException e) {
           return UndefinedG5Type.VALUE_INSTANCE;
        }
    }

    public void start(@Nullable String workingDirectory) {
        // Only a live process blocks start, so start may run again after the previous process has
        // exited and then replaces it and its containers.
        if (process.get().isAlive()) {
            throw new IllegalStateG5Exception(IMessagesList.Messages.process_is_already_started());
        }

        process.set(processStateChanger.start(workingDirectory));

        // Capture & work with the process output streams
        processStreamContainer.set(new ProcessStreamContainer(executor, process.get().getInputStream()));

        // With merged streams the stderr content arrives on stdout, so no second reader is created
        // and the error container stays as it was, null on a first start.
        if (!processStateChanger.areErrorAndOutputStreamsMerged()) {
            processErrorStreamContainer.set(
                    new ProcessStreamContainer(executor, process.get().getErrorStream()));
        }
    }

    /**
     * Waits with no limit for the process to exit, then gives each reader up to one second to
     * finish before any recorded read error is thrown. Returns false only when waitFor is
     * interrupted.
     */
    public boolean waitForCompletion() {
        try {
            process.get().waitFor();
            uncheckedWaitEndReadingProcessOutput();
            checkExceptionInProcessStream();
            return true;
        } catch (InterruptedException ex) {
            return false;
        }
    }

    /**
     * Example: with a 5-second timeout and a process still running, result is false and the
     * readers are not awaited, yet a read error recorded so far is still thrown.
     */
    public boolean waitForCompletion(Duration timeout) {
        try {
            boolean result = process.get().waitFor(timeout.toMillis(), TimeUnit.MILLISECONDS);

            if (result) {
                uncheckedWaitEndReadingProcessOutput();
            }

            checkExceptionInProcessStream();

            return result;
        } catch (InterruptedException ex) {
            return false;
        }

    }

    public void stop() {
        // destroy on the placeholder does nothing, so stopping before start has no effect.
        process.get().destroy();
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running, which
     * becomes Undefined here; before start, the placeholder reports 0.
     */
    public Object getExitCode() {
        try {
            return BigDecimal.valueOf(process.get().exitValue());
        } catch (IllegalThreadStateException itse) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
    }

    public G5ReadableStream getOSProcessStream() {
        if (process.get() != NOT_STARTED_PROCESS) {
            // Returns the stream fed by the background reader, not the process's own stdout, which
            // that reader is already consuming.
            return processStreamContainer.get().processReadableStream;
        } else {
            throw new IllegalStateG5Exception(IMessagesList.Messages.error_getting_stream_before_start());
        }
    }

    public G5ReadableStream getOSProcessErrorStream() {
        if (process.get() != NOT_STARTED_PROCESS) {
            if (!processStateChanger.areErrorAndOutputStreamsMerged()) {
                return processErrorStreamContainer.get().processReadableStream;
            }

            // With redirectErrorStream set, ProcessBuilder gives an error stream that is always at
            // its end, so it is wrapped directly and no reader is used.
            return G5ReadableStream.wrap(process.get().getErrorStream());
        } else {
            throw new IllegalStateG5Exception(IMessagesList.Messages.error_getting_stream_before_start());
        }
    }

    public G5WritableStream getOSProcessInputStream() {
        if (process.get() != NOT_STARTED_PROCESS) {
            // Wraps the child's stdin directly; writes to it do not pass through any container.
            return G5WritableStream.wrap(process.get().getOutputStream());
        } else {
            throw new IllegalStateG5Exception(IMessagesList.Messages.error_getting_stream_before_start());
        }
    }

    public boolean areErrorAndOutputStreamsMerged() {
        return processStateChanger.areErrorAndOutputStreamsMerged();
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }

    /**
     * pid() exists only on Java 9 and later, so it is looked up by reflection rather than called
     * directly.
     */
    private boolean isMethodGetPidSupported() {
        try {
            methodGetPid = Process.class.getDeclaredMethod("pid");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Stdout takes precedence: when both readers failed, only the stdout exception is thrown.
     */
    private void checkExceptionInProcessStream() {
        if (processStreamContainer.get() != null && processStreamContainer.get().throwable != null) {
            throw processStreamContainer.get().throwable;
        }

        if (processErrorStreamContainer.get() != null && processErrorStreamContainer.get().throwable != null) {
            throw processErrorStreamContainer.get().throwable;
        }
    }

    /**
     * Each future.get waits at most one second after exit, so a reader still blocked cannot stall
     * completion. Timeouts and task failures are dropped here, and the failures are raised
     * afterwards from the recorded throwable.
     */
    private void uncheckedWaitEndReadingProcessOutput() {
        try {
            processStreamContainer.get().future.get(1, TimeUnit.SECONDS);
            if (processErrorStreamContainer.get() != null) {
                processErrorStreamContainer.get().future.get(1, TimeUnit.SECONDS);
            }
        } catch (TimeoutException | ExecutionException | InterruptedException ignore) {
            // Ignored: stream reading errors are reported by checkExceptionInProcessStream
        }
    }

    /**
     * Shared by every unstarted OSProcess; comparing identity with it tells whether start has run.
     */
    private static final Process NOT_STARTED_PROCESS = new Process() {
        @Override
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream(0);
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public InputStream getErrorStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public int waitFor() {
            return 0;
        }

        @Override
        public int exitValue() {
            return 0;
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean isAlive() {
            return false;
        }
    };

    /**
     * Owns the background copy of one process stream. A reader task writes each chunk into a
     * SharedOutputStream, and callers read the same data through processReadableStream.
     */
    private static class ProcessStreamContainer implements AutoCloseable {
        private final SharedOutputStream processOutputStream;
        private final G5ReadableStream processReadableStream;
        private final ScheduledExecutorService executorService;
        private final InputStream stream;
        /**
         * Completes when the process stream ends or the reader fails; close cancels it if it is
         * still running.
         */
        private CompletableFuture<Void> future;

        /**
         * Exception raised while reading the process stream.
         */
        private volatile RuntimeException throwable;

        ProcessStreamContainer(ScheduledExecutorService executorService, InputStream stream) {
            this.executorService = executorService;
            this.stream = stream;
            this.processOutputStream = new SharedOutputStream();

            // Capture & work with the process output streams
            startListener();

            this.processReadableStream = G5ReadableStream.wrap(processOutputStream.getInputStream());
            this.processReadableStream.setNonCloseable(true);
        }

        public void startListener() {
            var reversStreamer = new ProcessOutputStreamer(stream, (value, count) -> {
                try {
                    processOutputStream.write(value, 0, count);
                    processOutputStream.flush();
                } catch (IOException e) {
                    // The exception is recorded before it is rethrown, so
                    // checkExceptionInProcessStream can report it even though the waiting code
                    // drops the task's own failure.
                    var exception = new G5InputOutputException(e);
                    throwable = exception;
                    throw exception;
                }
            });
            // Runs on the shared executor. A G5InputOutputException from reading or writing is
            // stored in the volatile throwable, so waiting threads see it without locking.
            future = CompletableFuture.runAsync(() -> {
                try {
                    reversStreamer.run();
                } catch (G5InputOutputException exception) {
                    throwable = exception;
                    throw exception;
                }
            }, executorService);
        }

        @Override
        public void close() {
            // Only an unfinished reader is cancelled; the shared output stream is closed in either
            // case.
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
            try {
                processOutputStream.close();
            } catch (IOException e) {
                throw new G5InputOutputException(e);
            }
            processReadableStream.close();
        }
    }

    /**
     * Works through the same holders as OSProcess, so it acts on whichever process and containers
     * are current when close runs.
     */
    private static final class Closer implements IG5Closer {

        private final Mutable<Process> process;
        private final Mutable<ProcessStreamContainer> processStreamContainer;
        private final Mutable<ProcessStreamContainer> processErrorStreamContainer;

        Closer(
                Mutable<Process> process,
                Mutable<ProcessStreamContainer> processStreamContainer,
                Mutable<ProcessStreamContainer> processErrorStreamContainer
        ) {
            this.process = process;
            this.processStreamContainer = processStreamContainer;
            this.processErrorStreamContainer = processErrorStreamContainer;
        }

        @Override
        public boolean isClosed() {
            // A process that was never started, or that has exited, counts as closed, so isClosed
            // is true both before start and after a normal exit.
            return !process.get().isAlive();
        }

        @Override
        public void close() {
            // The finally block releases the containers even when destroy throws. The error
            // container is null when the streams are merged, and both containers are null before
            // start.
            try {
                if (process.get().isAlive()) {
                    process.get().destroy();
                }
            } finally {
                AutoCloser.close(processStreamContainer.get(), processErrorStreamContainer.get());
            }
        }
    }
}
