package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.xbsl.engine.image.TryBlockImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Try-catch-finally block of an XBSL method.
 *
 */
public final class TryBlockImageBuilder
    implements IOperandProvider {

    private final MethodImageBuilder owner;

    /**
     * A value below zero means the block has no finally section; this is the default until set.
     */
    private int finallyAddr = -1;
    private int endTryAddr;

    private final List<List<ConstantBuilder>> catchTypeNames = new ArrayList<>();
    private final List<Integer> handlers = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param owner method builder
     */
    /*package*/ TryBlockImageBuilder(MethodImageBuilder owner) {
        this.owner = owner;
    }

    /**
     * Set address of the finally section.
     *
     * @param finallyAddr address of the instruction. Values less than zero indicate
     * absence of the finally section.
     */
    public void setFinallyAddress(int finallyAddr) {
        this.finallyAddr = finallyAddr;
    }

    /**
     * Set address of the end of the try section.
     *
     * @param endTryAddr address of the instruction.
     */
    public void setEndTryAddress(int endTryAddr) {
        this.endTryAddr = endTryAddr;
    }

    /**
     * Add a catch section to this block.
     *
     * @param typeNames names of the exception types covered by this catch section.
     * @param handlerAddr address of the exception handling instructions.
     */
    public void addCatchSection(List<ConstantBuilder> typeNames, int handlerAddr) {
        // The two lists grow together, so the catch at index i always uses handler i.
        catchTypeNames.add(typeNames);
        handlers.add(handlerAddr);
    }

    /**
     * Build image of the block.
     *
     * @return resulting image
     */
    public TryBlockImage build() {
        // Type constants are resolved only here, so their operands must be final by the time build
        // runs.
        var catches = new TryBlockImage.CatchImage[handlers.size()];
        for (int i = 0; i < catches.length; i++) {
            var constBuilders = catchTypeNames.get(i);
            var typeConsts = new int[constBuilders.size()];
            for (int c = 0; c < typeConsts.length; c++) {
                // Each type name becomes its constant's operand, presumably an index into the
                // constant pool.
                typeConsts[c] = constBuilders.get(c).getOperand();
            }
            catches[i] = new TryBlockImage.CatchImage(typeConsts, handlers.get(i));
        }

        return new TryBlockImage(finallyAddr, endTryAddr, catches);
    }

    @Override
    public int getOperand() {
        // The operand is this block's index in its owning method, looked up on each call, so it
        // reflects the method's current list.
        return owner.getTryBlockIndex(this);
    }
}
