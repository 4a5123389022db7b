package com.e1c.g5rt.xbsl.engine.runtime;

/**
 * An event that stays signalled once set: every thread waiting on it is released, and later waits
 * pass at once until the event is reset.
 */
final class ManualResetEvent {

    private final Object monitor = new Object();
    private volatile boolean signalled;

    ManualResetEvent(boolean signalled) {
        this.signalled = signalled;
    }

    /**
     * Blocks until the event is set; returns at once if it is already set.
     */
    void waitOne() throws InterruptedException {
        synchronized (monitor) {
            // The flag is rechecked after every wakeup. A spurious wakeup, or a reset before the
            // waiter runs again, sends the thread back to waiting.
            while (!signalled) {
                monitor.wait();
            }
        }
    }

    /**
     * Sets the event and releases all waiting threads.
     */
    void set() {
        synchronized (monitor) {
            signalled = true;
            // notifyAll rather than notify, because every waiter must be released, not just one.
            monitor.notifyAll();
        }
    }

    /**
     * Clears the event, so that the next waits block until it is set again.
     */
    void reset() {
        synchronized (monitor) {
            // No notify is needed, since clearing the flag cannot release anyone.
            signalled = false;
        }
    }
}
