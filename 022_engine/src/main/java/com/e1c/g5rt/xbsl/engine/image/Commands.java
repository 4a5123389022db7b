/*
 * Defines the bytecode instruction set as numeric opcodes, grouped by kind with gaps between the
 * groups. Each instruction is packed into one int, with the opcode in the low 8 bits and the
 * operand in the upper 24. makeCommand builds an instruction, and getCode and getOperand take it
 * apart again.
 */
package com.e1c.g5rt.xbsl.engine.image;

public final class Commands {

    private Commands() {}

    /**
     * Only the low 8 bits of a command hold its code, so every opcode must stay between 0 and 255.
     * Each value must stay distinct, since the number alone identifies the instruction.
     */
    public static final short BREAKPOINT = 0;
    public static final short PUSH_CONST = 1;
    public static final short PUSH_GLOBAL = 2;
    public static final short PUSH_GLOBAL_VALUE = 3;
    public static final short PUSH_LOCAL = 4;
    public static final short PUSH_LOCAL_VALUE = 5;
    public static final short PUSH_LAMBDA = 6;
    public static final short PUSH_METHOD_REF = 7;
    public static final short PUSH_TYPE_METHOD_REF = 8;
    public static final short PUSH_INSTANCE_METHOD_REF = 9;
    public static final short PUSH_FALSE = 10;
    public static final short PUSH_TRUE = 11;
    public static final short PUSH_UNDEFINED = 12;
    public static final short PUSH_SKIPPED = 13;
    public static final short PUSH_THIS = 14;
    public static final short PUSH_SINGLETON = 15;
    public static final short PUSH_REF_INFO = 16;
    public static final short PUSH_COMPUTABLE_LITERAL = 17;
    public static final short PUSH_NEVER = 18;

    public static final short SEL_OBJ_PROP = 20;
    public static final short SEL_OBJ_PROP_VALUE = 21;
    public static final short SEL_INDEXED = 22;
    public static final short SEL_INDEXED_VALUE = 23;
    public static final short SEL_SELF_PROP = 24;
    public static final short SEL_SELF_PROP_VALUE = 25;

    public static final short ASSIGN = 30;
    public static final short ASSIGN_OP = 31;
    public static final short ASSIGN_RETVAL = 32;
    public static final short ASSIGN_ITERATOR = 33;

    /**
     * A command carries only one operand, so call details are packed into that operand.
     */
    public static final short SET_CALL_INFO = 40;
    public static final short CALL = 41;
    public static final short SET_NEXT_CALL_META_MARKER = 42;

    public static final short INTERPOL = 49;

    public static final short ADD = 50;
    public static final short SUB = 51;
    public static final short MUL = 52;
    public static final short POW = 53;
    public static final short DIV = 54;
    public static final short MOD = 55;

    public static final short EQ = 60;
    public static final short NE = 61;
    public static final short GT = 62;
    public static final short LT = 63;
    public static final short GE = 64;
    public static final short LE = 65;

    public static final short NEG_VAL = 70;
    public static final short NOT = 71;

    public static final short JMP = 80;
    public static final short JZ = 81;
    public static final short JNZ = 82;
    public static final short AND_JMP = 83;
    public static final short OR_JMP = 84;
    public static final short JUMP_UNDEFINED = 85;

    public static final short PUSH_FOR = 90;
    public static final short ITER_NEXT_OR_JMP = 91;
    public static final short COMPARE_FOR_VAR = 92;
    public static final short INCR = 93;
    public static final short POP_FOR = 94;
    public static final short DECR = 95;
    public static final short COMPARE_FOR_VAR_DOWN_TO = 96;
    public static final short ASSIGN_STEP_VAR = 97;

    public static final short PUSH_TRY = 100;
    public static final short INIT_EXCEPTION_VARIABLE = 101;
    public static final short POP_TRY = 102;
    public static final short THROW = 103;
    public static final short THROW_NEVER = 104;

    public static final short IS = 110;
    public static final short CHECK_CAST = 111;
    public static final short CAST_TO_NUMBER = 112;
    public static final short CAST_TO_BOOLEAN = 113;
    public static final short CHECK_DEFINED = 114;
    public static final short DEFAULT_OP = 115;
    public static final short CHECK_NEXT = 116;

    public static final short RET = 120;
    public static final short POP_VARS = 121;

    public static final short NEW = 130;
    public static final short INIT_VARIABLE = 131;

    public static final short SET_INIT = 140;
    public static final short ARRAY_INIT = 141;
    public static final short MAP_INIT = 142;

    public static final short EVAL_CALL   = 150;
    public static final short EVAL_PUSH   = 151;
    public static final short EVAL_PUSH_VALUE = 152;

    /**
     * The mask keeps only the low byte, so the result is always between 0 and 255 whatever the
     * operand bits hold.
     */
    public static short getCode(int command) {
        return (short) (command & 0xFF);
    }

    /**
     * The unsigned shift fills the vacated top bits with zeros rather than copies of the sign bit.
     * Operands from 0 to 2^24-1 therefore come back exactly as they were stored.
     */
    public static int getOperand(int command) {
        return command >>> 8;
    }

    /**
     * The code is masked to its low byte so it cannot spill into the operand bits, and operand
     * bits above bit 23 are shifted out and lost. Example: makeCommand(JMP, 5) = (5<<8)|80 = 1360,
     * and getCode and getOperand give back 80 and 5.
     */
    public static int makeCommand(short code, int operand) {
        return (operand << 8) | (code & 0xFF);
    }
}
