/*
 * Closeable runtime values delegate both close and the closed flag to a closer object they expose,
 * so that closer alone decides the lifecycle. Two closers are provided: one bundles fixed
 * resources into a single AutoCloser at construction, and the other reads resources from Mutable
 * holders only when it is closed.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.AutoCloser;
import com.e1c.g5rt.utils.common.Function;
import com.e1c.g5rt.utils.common.G5Exceptions;
import com.e1c.g5rt.utils.common.Mutable;

public interface IG5Closeable extends AutoCloseable, IG5TypeHolder {

    IG5Closer getCloser();

    default boolean isClosed() {
        return getCloser().isClosed();
    }

    @Override
    default void close() {
        getCloser().close();
    }

    public interface IG5Closer {
        boolean isClosed();
        void close();
    }

    public static final class SimpleG5Closer implements IG5Closer {
        private final AutoCloseable resource;
        private boolean closed;
        private final Function<Exception, Exception> exceptionWrapper;

        public SimpleG5Closer(AutoCloseable... resources) {
            this.closed = false;
            this.resource = AutoCloser.create(resources);
            this.exceptionWrapper = null;
        }

        public SimpleG5Closer(Function<Exception, Exception> exceptionWrapper,
                              @Nullable AutoCloseable... resources) {
            this.closed = false;
            this.resource = AutoCloser.create(resources);
            this.exceptionWrapper = exceptionWrapper;
        }

        @Override
        public boolean isClosed() {
            return closed;
        }

        @Override
        public void close() {
            if (closed) return;
            // The flag is set before closing, so a failure still leaves the closer closed and any
            // later call returns at once.
            closed = true;
            try {
                G5Exceptions.runAsUnchecked(resource::close);
            }
            catch (Exception e) {
                // With a wrapper, the caught exception is replaced by the wrapper's result and
                // rethrown unchecked; without one, it is rethrown as caught.
                if (exceptionWrapper != null)
                    throw G5Exceptions.throwAsUnchecked(exceptionWrapper.apply(e));
                else
                    throw e;
            }
        }
    }

    public static final class SimpleMutableG5Closer implements IG5Closer {
        private final Mutable<? extends AutoCloseable>[] resources;
        private boolean closed;

        @SafeVarargs
        public SimpleMutableG5Closer (Mutable<? extends AutoCloseable>... resources) {
            this.closed = false;
            this.resources = resources;
        }

        @Override
        public boolean isClosed() {
            return closed;
        }

        @Override
        public void close() {
            if (closed) return;
            closed = true;

            final var closer = AutoCloser.create();
            for (var resource : resources) {
                // get is called here rather than in the constructor, so whatever each holder
                // contains at close time is what gets registered and closed.
                closer.register(resource.get());
            }
            G5Exceptions.runAsUnchecked(closer::close);
        }
    }
}
