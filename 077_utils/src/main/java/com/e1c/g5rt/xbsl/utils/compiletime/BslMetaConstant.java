/*
 * Holds a named constant known at compile time: its owner type, visibility scope, type set and
 * value. All of these are fixed at construction, and the getters return them unchanged.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMetaConstant;

import java.util.Collections;
import java.util.Set;

public class BslMetaConstant implements IMetaConstant {

    private final Term name;
    private final Object value;
    private final G5TypeSet types;
    private final G5TypeSpec owner;
    private final VisibilityScope scope;

    public BslMetaConstant(G5TypeSpec owner, Term name, G5TypeSet types, VisibilityScope scope, Object value) {
        this.owner = owner;
        this.scope = scope;
        this.name = name;
        this.types = types;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public G5TypeSet getTypes() {
        return this.types;
    }

    @Override
    public Term getNameTerm() {
        return this.name;
    }

    @Override
    public VisibilityScope getVisibilityScope() {
        return this.scope;
    }

    @Override
    public G5TypeSpec owner() {
        return this.owner;
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        // Constants built here never carry annotations.
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        // Shows only the English spelling of the name term.
        return this.name.en();
    }
}
