/*
 * Packs a call operand as an argument count from bit 4 upward, a function-call flag at bit 3 and a
 * call type from 0 to 6 in the low three bits.
 */
package com.e1c.g5rt.xbsl.engine.image;

public final class CallInfo {

    public static final short LOCAL_METHOD = 0;
    public static final short THIS_METHOD = 1;
    public static final short TYPE_METHOD = 2;
    public static final short STATIC_METHOD = 3;
    public static final short GLOBAL_METHOD = 4;
    public static final short LAMBDA = 5;
    public static final short COMPUTABLE_LITERAL = 6;

    /**
     * Example: 2 arguments, asFunc true and TYPE_METHOD give (2<<4)|(1<<3)|2 = 42, which the
     * getters split back into 2, true and 2.
     */
    public static int makeOperand(int argsCount, boolean asFunc, short callType) {
        assert callType <= COMPUTABLE_LITERAL;
        short asFuncC = (short) (asFunc ? 1 : 0);
        return (argsCount << 4) | (asFuncC << 3) | callType;
    }

    public static int getArgsCount(int operand) {
        return operand >>> 4;
    }

    public static boolean getAsFunc(int operand) {
        return (short) (operand & 0x8) != 0;
    }

    public static short getCallType(int operand) {
        return (short) (operand & 0x7);
    }
}
