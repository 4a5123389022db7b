/*
 * Packs a skipped count below 1024 into the low 10 bits and a gen count above them, so 3 and 2
 * give 2051.
 */
package com.e1c.g5rt.xbsl.engine.image;

public final class MethodRefInfo {

    public static int makeOperand(int skipped, int genCount) {
        assert skipped < 1 << 10;
        return (genCount << 10) | skipped;
    }

    public static int getSkipped(int operand) {
        return operand & 0x3FF;
    }

    public static short getGenCount(int operand) {
        return (short) (operand >>> 10);
    }
}
