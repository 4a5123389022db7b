/*
 * Packs a value with a global flag: the flag goes in bit 0 and the value is shifted left by one,
 * so 5 with true gives 11.
 */
package com.e1c.g5rt.xbsl.engine.image;

public final class ContextMethodRefInfo {

    public static int makeOperand(int operand, boolean isGlobal) {
        short isGlobalC = (short) (isGlobal ? 1 : 0);
        return (operand << 1) | isGlobalC;
    }

    public static int getOperand(int operand) {
        return operand >>> 1;
    }

    public static boolean getIsGlobal(int operand) {
        return (operand & 0x1) != 0;
    }
}
