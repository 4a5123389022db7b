/*
 * Immutable named constant of an owner type that holds its value and its allowed types; the static
 * conzt is the only way to create one.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMetaConstant;

import java.util.Collection;

public final class MetaConstant implements IMetaConstant{

    private final G5TypeSpec owner;

    private final Term name;

    private final Object value;

    private final G5TypeSet types;

    public static MetaConstant conzt(G5TypeSpec owner,
                                Term name,
                                Collection<? extends IG5TypeRef> types,
                                Object value) {
        return new MetaConstant(owner, name, types, value);
    }

    private MetaConstant(G5TypeSpec owner,
                    Term name,
                    Collection<? extends IG5TypeRef> types,
                    Object value) {
        super();
        this.owner=owner;
        this.name = name;
        // The types collection must actually be a G5TypeSet. Any other Collection fails here with
        // ClassCastException, because both the field and getTypes use that class.
        this.types=(G5TypeSet) types;
        this.value=value;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public G5TypeSet getTypes() {
        return types;
    }

    public Term getNameTerm() {
        return name;
    }


    @Override
    public String toString() {
        // The text depends only on the name, not on the value, types or owner.
        return name.en();
    }

    public G5TypeSpec owner() {
        return owner;
    }
}
