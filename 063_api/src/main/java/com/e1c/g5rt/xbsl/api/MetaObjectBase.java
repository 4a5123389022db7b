/*
 * Abstract metaobject base that answers every member query with nothing: the method, property and
 * constructor lists are empty, iteration yields null, and there is no custom debug string.
 * Operations that need a real object throw instead: creating an instance, writing a debug string,
 * and reading or writing by index. A subclass must override each of these it supports.
 */
package com.e1c.g5rt.xbsl.api;

import com.e1c.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Базовый класс метаобъекта с пустыми реализациями методов, которые можно использовать,
 * если реализация некоторых методов не ожидается.
 */
public abstract class MetaObjectBase extends CompileMetaObjectBase implements IMetaObject {

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        // The owner type goes into the message so that a missing metaobject can be traced back to
        // its type.
        throw new UnsupportedOperationException("Empty metaobject. Probably metaobject not connected for type " + owner());
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends IMetaConstructor> getMetaConstructors() {
        return Collections.emptyList();
    }

    /**
     * The receiver is ignored, so no object has dynamic members here.
     */
    @Override
    public Collection<? extends ITypeRtMetaProperty> getDynamicMetaProperties(Object receiver) {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getDynamicMetaMethods(Object receiver) {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public Iterator<?> iterator(Object o) {
        return null;
    }

    @Override
    public void writeDebugString(Object object, IDebugStringBuilder builder, IBslProcess bslProcess) {
        // IllegalAccessError is an Error, so handlers that catch only Exception do not stop it;
        // the same holds for both index operations.
        throw new IllegalAccessError("Empty metaobject. Probably metaobject for your type not connected");
    }

    @Override
    public boolean hasCustomDebugString() {
        return false;
    }

    @Override
    public Object indexGet(Object object, Object index, IBslProcess bslProcess) {
        throw new IllegalAccessError();
    }

    @Override
    public void indexSet(Object object, Object index, Object newValue, IBslProcess bslProcess) {
        throw new IllegalAccessError("Empty metaobject. Probably metaobject for your type not connected");
    }

    @Override
    public List<Object> getTestObjects() {
        // Returns a new mutable list on each call, unlike the shared empty lists above, so callers
        // may add to it.
        return new ArrayList<>();
    }

}
