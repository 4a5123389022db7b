/*
 * Ties an object and an index to the object's meta object, so that reads and writes of that item
 * go through the meta object's index operator. The value types come from a supplier that is asked
 * again on each request.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Collection;

import java8.util.function.Supplier;

final class IndexedItemReference implements IReference {

    private final IMetaObject metaObject;
    final Object object;
    private final Object index;
    private final Supplier<Collection<? extends IG5Type>> valTypes;

    /**
     * The meta object, the object and the index must all be non-null. The types supplier is stored
     * as given.
     */
    IndexedItemReference(IMetaObject metaObject, Object object, Object index, Supplier<Collection<? extends IG5Type>> valTypes) {
        this.metaObject = G5Preconditions.checkArgumentNotNull(metaObject);
        this.object = G5Preconditions.checkArgumentNotNull(object);
        this.index = G5Preconditions.checkArgumentNotNull(index);
        this.valTypes = valTypes;
    }

    @Override
    public Object get(IBslProcess bslProcess) {
        return metaObject.indexGet(object, index, bslProcess);
    }

    @Override
    public void set(Object value, IBslProcess bslProcess) {
        metaObject.indexSet(object, index, value, bslProcess);
    }

    @Override
    public Collection<? extends IG5Type> getTypes() {
        return valTypes.get();
    }

    @Override
    public boolean isWritable() {
        // Writability is decided by the meta object's index operator, not by the index, so every
        // index of the object shares one read-only flag.
        return !metaObject.getIndexOperatorInfo().isReadOnly();
    }
}
