/*
 * Ties a meta property to a receiver object, so that a property access can be read, written and
 * described by its types like any other reference. Reads go through the static getValue helper and
 * are checked against the declared types when assertions are enabled. Writes and the writability
 * flag go straight to the meta property.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaProperty;

import java.util.Collection;

import java8.util.function.Supplier;

final class MetaPropertyReference implements IReference {

    final IMetaProperty metaProp;
    final Object receiver;
    private final Supplier<Collection<? extends IG5Type>> types;

    MetaPropertyReference(IMetaProperty metaProp, Object receiver, Supplier<Collection<? extends IG5Type>> types) {
        this.metaProp = metaProp;
        this.receiver = receiver;
        this.types = types;
    }

    public Term getName() {
        return metaProp.getNameTerm();
    }

    /**
     * Static so that a property can be read without building a reference. Instance reads delegate
     * to it.
     */
    public static Object getValue(IMetaProperty metaProp, Object receiver, IBslProcess bslProcess) {
        return metaProp.get(receiver, bslProcess);
    }

    @Override
    public Object get(IBslProcess bslProcess) {
        // The value read here is type-checked and returned; the getter runs once per read.
        Object value = getValue(metaProp, receiver, bslProcess);
        // This check runs only when assertions are enabled. assertType must return true for the
        // assert to pass, and getTypes asks the supplier again on every checked read.
        assert BslOperations.assertType(value, receiver, metaProp, getTypes(), BslOperations.EMPTY_PARAMS, bslProcess);
        return value;
    }

    @Override
    public void set(Object value, IBslProcess bslProcess) {
        metaProp.set(receiver, value, bslProcess);
    }

    @Override
    public Collection<? extends IG5Type> getTypes() {
        return types.get();
    }

    @Override
    public boolean isWritable() {
        // Writability belongs to the property itself, so every receiver gets the same answer.
        return metaProp.isWriteable();
    }
}
