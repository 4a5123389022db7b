package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

/**
 * Simple constant operand provider.
 */
public final class SimpleOperandProvider
        implements IOperandProvider {

    /** Value of the operand */
    private int operand;

    /** Default direct access constructor */
    public SimpleOperandProvider() {
    }

    /**
     * Sets the operand value.
     *
     * @param operand value
     */
    public void setOperand(int operand) {
        // The last value set is the one returned; before any set the operand is zero.
        this.operand = operand;
    }

    @Override
    public int getOperand() {
        return operand;
    }
}
