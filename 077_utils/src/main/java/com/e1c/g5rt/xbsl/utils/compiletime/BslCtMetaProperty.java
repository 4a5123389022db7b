/*
 * Describes a property of a type at compile time: the owner, a two-language name, the allowed
 * value types and a visibility scope. The read-only and override flags are packed into a single
 * int of bit flags, and the getters test those bits. The shorter constructors fill in GLOBAL scope
 * and no override.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class BslCtMetaProperty implements ITypeCtMetaProperty {

    /**
     * Bit masks for modifiers: bit 0 is set when the property can be written, and bit 1 when it
     * overrides an inherited property.
     */
    private static final int WRITABLE = 0b01;
    private static final int OVERRIDE = 0b10;

    private final G5TypeSpec owner;
    private final Term name;
    private final Collection<? extends IG5TypeRef> types;
    private final int modifiers;
    private final VisibilityScope scope;

    public BslCtMetaProperty(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> types,
            VisibilityScope scope, boolean readOnly, boolean override) {
        this.owner = owner;
        this.name = name;
        this.types = types;
        this.scope = scope;
        // Example: readOnly false with override true gives 0b01 | 0b10 = 0b11, so isWriteable and
        // isOverride both return true.
        this.modifiers = (readOnly ? 0 : WRITABLE)
                | (override ? OVERRIDE : 0);
    }

    public BslCtMetaProperty(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> types,
            VisibilityScope scope, boolean readOnly) {
        this.owner = owner;
        this.name = name;
        this.types = types;
        this.scope = scope;
        // This constructor never sets the OVERRIDE bit, so isOverride is false for properties
        // built here.
        this.modifiers = (readOnly ? 0 : WRITABLE);
    }

    public BslCtMetaProperty(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> types, boolean readOnly) {
        this(owner, name, types, VisibilityScope.GLOBAL, readOnly, false);
    }

    public BslCtMetaProperty(G5TypeSpec owner, String nameEn, String nameRu,
            Collection<? extends IG5TypeRef> types, boolean readOnly) {
        this(owner, Term.term(nameEn, nameRu), types, readOnly);
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    @Override
    public VisibilityScope getVisibilityScope() {
        return scope;
    }

    @Override
    public boolean isWriteable() {
        // Nonzero only when the WRITABLE bit survives the mask; a read-only property stores 0 in
        // that bit and reports false.
        return (modifiers & WRITABLE) != 0;
    }

    @Override
    public boolean isOverride() {
        return (modifiers & OVERRIDE) != 0;
    }

    @Override
    public Collection<? extends IG5TypeRef> getTypes() {
        return types;
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        // Properties built here never carry annotations.
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return name.en();
    }
}
