/*
 * Describes one try block by int addresses: where its finally part starts, where the block ends,
 * and an ordered array of catch clauses. Each CatchImage holds a handler address and an int array
 * of type constants. Both arrays are read by index, with the count methods giving the bounds.
 */
package com.e1c.g5rt.xbsl.engine.image;

import java.io.Serializable;

public final class TryBlockImage implements Serializable {

    public TryBlockImage(int finallyAddr, int endTryAddr, CatchImage[] catches) {
        this.finallyAddr = finallyAddr;
        this.endTryAddr = endTryAddr;
        this.catches = catches;
    }

    public int getEndTryAddr() {
        return endTryAddr;
    }

    public int getFinallyAddr() {
        return finallyAddr;
    }

    public int getCatchesCount() {
        return catches.length;
    }

    /**
     * indx must be in 0 to getCatchesCount() - 1, or the array access throws.
     */
    public CatchImage getCatch(int indx) {
        return catches[indx];
    }

    public static final class CatchImage implements Serializable {

        public CatchImage(int[] typeConstants, int handlerAddr) {
            this.typeConstants = typeConstants;
            this.handlerAddr = handlerAddr;
        }

        public int getHandlerAddr() {
            return handlerAddr;
        }

        public int getTypeConstantsCount() {
            return typeConstants.length;
        }

        /**
         * indx must be in 0 to getTypeConstantsCount() - 1.
         */
        public int getTypeConstant(int indx) {
            return typeConstants[indx];
        }

        private final int[] typeConstants;
        private final int handlerAddr;

    }

    private final int finallyAddr;
    private final int endTryAddr;
    private final CatchImage[] catches;

}
