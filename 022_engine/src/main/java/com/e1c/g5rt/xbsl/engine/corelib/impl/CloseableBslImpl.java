/*
 * Closes a script resource and removes it from the owning process's resource registry.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.ICloseableBslInterface;

public final class CloseableBslImpl implements ICloseableBslInterface<IG5Closeable> {
    public static final CloseableBslImpl INSTANCE = new CloseableBslImpl();

    private CloseableBslImpl() {
    }

    /**
     * Unregistering sits in finally, so the process stops tracking the resource even when close
     * throws. Any failure from close is rethrown wrapped in RuntimeException.
     */
    @Override
    public void close(IG5Closeable autoCloseable, IBslProcess bslProcess) {
        try {
            autoCloseable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            bslProcess.unregisterResource(autoCloseable);
        }
    }
}
