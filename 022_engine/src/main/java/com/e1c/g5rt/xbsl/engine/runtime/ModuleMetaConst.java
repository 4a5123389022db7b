/*
 * Stores a module-level variable as a meta constant: its owner type, name, visibility scope,
 * declared type set and value. All of these are fixed at construction by ModuleLoader and returned
 * unchanged by the getters.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMetaConstant;

final class ModuleMetaConst implements IMetaConstant {
    private final G5TypeSpec owner;
    private final Term name;
    /**
     * Holds the constant exactly as it was read from the module image, without runtime conversion.
     */
    private final Object value;
    private final G5TypeSet types;
    private final VisibilityScope scope;

    public ModuleMetaConst(G5TypeSpec owner, Term name, VisibilityScope scope, G5TypeSet types,
            Object value) {
        this.owner = owner;
        this.name = name;
        this.scope = scope;
        this.types = types;
        this.value = value;
    }

    public Term getNameTerm() {
        return name;
    }

    public VisibilityScope getVisibilityScope() {
        return scope;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public G5TypeSet getTypes() {
        return types;
    }

    public G5TypeSpec owner() {
        return owner;
    }
}
