package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;

import java.util.Collection;
import java.util.Collections;

/**
 * XBSL variable builder.
 *
 */
public final class VariableImageBuilder
    implements IOperandProvider {

    private final BlockImageBuilder owner;
    private final Term name;

    private int modifiers;
    private ConstantBuilder constantInit;
    private Collection<IG5Type> types = Collections.emptyList();

    /**
     * Constructor.
     *
     * @param owner method block builder
     * @param name variable name
     */
    public VariableImageBuilder(BlockImageBuilder owner, Term name) {
        this.owner = owner;
        this.name = name;
    }

    /**
     * Gets owner of the variable.
     *
     * @return block builder
     */
    public BlockImageBuilder getOwner() {
        return owner;
    }

    /**
     * Gets name of the variable.
     *
     * @return name of the variable
     */
    public Term getName() {
        return name;
    }

    /**
     * Sets "system variable" flag for this variable.
     *
     * @param value true if the variable is a system object, otherwise false
     */
    public void setIsSystem(boolean value) {
        // bit 1: system flag
        if (value) {
            // Bit 1 (value 2); other bits keep their values.
            modifiers |= 2;
        } else {
            modifiers &= ~2;
        }
    }

    /**
     * Sets "resource variable" flag for this variable.
     *
     * @param value true if the variable is a resource, otherwise false
     */
    public void setIsResource(boolean value) {
        // bit 2: resource flag
        if (value) {
            // Bit 2 (value 4); other bits keep their values.
            modifiers |= 4;
        } else {
            modifiers &= ~4;
        }
    }

    /**
     * Sets the readonly flag for this variable.
     *
     * @param value property value
     */
    public void setIsReadonly(boolean value) {
        // bit 0: readonly flag
        if (value) {
            // Bit 0 (value 1); other bits keep their values.
            modifiers |= 1;
        } else {
            modifiers &= ~1;
        }
    }

    /**
     * Sets the visibility scope.
     *
     * @param scope the visibility scope
     */
    public void setVisibilityScope(VisibilityScope scope) {
        // visibility scope ordinal is stored in bits 8..11
        int nonvs = modifiers & ~0xf00;
        // The old scope bits are cleared first so a new scope never mixes with the old one; e.g.
        // ordinal 3 gives 0x300 in bits 8 to 11. An ordinal above 15 would spill past bit 11.
        modifiers = scope.ordinal() << 8 | nonvs;
    }

    /**
     * Sets the variable type from collection.
     *
     * @param types collection of types
     */
    public void setTypes(Collection<IG5Type> types) {
        // Null is rejected; an empty collection is allowed and is also the default.
        G5Preconditions.checkArgumentNotNull(types);
        // The caller's collection is stored as given, not copied.
        this.types = types;
    }

    /**
     * Gets the modifiers integer value.
     *
     * @return modifiers integer value
     */
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Sets initialization of the variable via constant.
     *
     * @param constantBuilder initialization constant
     */
    public void setConstantInitializer(ConstantBuilder constantBuilder) {
        this.constantInit = constantBuilder;
    }

    @Override
    public int getOperand() {
        // The operand is this variable's index in its owning block, looked up on each call.
        return owner.getVariableIndex(this);
    }

    /**
     * Creates new variable object.
     *
     * @return resulting variable object.
     */
    public VariableImage build() {
        // The constant's operand is read only at build time, so it reflects the constant's final
        // index.
        if (constantInit != null) {
            return new VariableImage(name, types, modifiers, constantInit.getOperand());
        } else {
            return new VariableImage(name, types, modifiers);
        }
    }
}
