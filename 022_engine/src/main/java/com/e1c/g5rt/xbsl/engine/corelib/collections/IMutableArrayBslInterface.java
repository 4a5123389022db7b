/*
 * Declares in-place operations on an array receiver. Positions are int indexes, while the count
 * arguments of reverse and removeRange are typed Object; addNew and insertNew take an IBslProcess
 * and return a TItem.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IMutableArrayBslInterface<
        TArray,
        TItem,
        TComparable
        > {

    void reverse(TArray receiver, int index, Object count);

    void removeRange(TArray receiver, int index, Object count);

    TItem removeByIndex(TArray receiver, int index);

    boolean remove(TArray receiver, TItem item, boolean loose);

    TItem addNew(TArray receiver, IBslProcess process);

    TItem insertNew(TArray receiver, int index, IBslProcess process);
}
