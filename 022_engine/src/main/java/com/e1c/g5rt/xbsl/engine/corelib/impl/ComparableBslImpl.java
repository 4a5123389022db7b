/*
 * Implements script comparison for any Comparable receiver. The receiver, the other value and the
 * current process's environment go to BslOperations.compare, and its int result is returned as is.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IComparableBslInterface;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;

public final class ComparableBslImpl implements IComparableBslInterface<Comparable, Comparable> {
    public final static ComparableBslImpl INSTANCE = new ComparableBslImpl();

    private ComparableBslImpl() {
    }

    @Override
    public int compareTo(Comparable receiver, Comparable value, IBslProcess process) {
        return BslOperations.compare(receiver, value, process.getEnvironment(), false);
    }
}
