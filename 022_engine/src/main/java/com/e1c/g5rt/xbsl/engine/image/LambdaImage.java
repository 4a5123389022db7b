/*
 * Describes a lambda as a method pointer plus local pointers read by index. The constructor stores
 * the given array itself rather than a copy.
 */
package com.e1c.g5rt.xbsl.engine.image;

import java.io.Serializable;

public final class LambdaImage implements Serializable {

    private final int methodPtr;
    private final int[] localPtrs;

    public LambdaImage(int methodPtr, int[] localPtrs) {
        this.methodPtr = methodPtr;
        this.localPtrs = localPtrs;
    }

    public int getMethodPtr() {
        return methodPtr;
    }

    public int getLocalPtrsCount() {
        return localPtrs.length;
    }

    public int getLocalPtr(int indx) {
        return localPtrs[indx];
    }
}
