/*
 * Forwarding wrapper over an IParameterCollection. Every parameter query, whether by index or by
 * name, goes straight to the wrapped collection, as do the annotation and signature checks.
 * CtToRtMetaCtorProxy builds on it, and subclasses can override single queries while reusing the
 * rest.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collection;
import java.util.Set;

public class CtMetaCtorProxy implements IParameterCollection {

    protected final IParameterCollection delegate;

    public CtMetaCtorProxy(IParameterCollection delegate) {
        this.delegate = delegate;
    }

    /**
     * Accessor for subclasses; returns the same object as the field.
     */
    protected IParameterCollection delegate() {
        return delegate;
    }

    @Override
    public G5TypeSpec owner() {
        return delegate.owner();
    }

    @Override
    public int getParametersCount() {
        return delegate.getParametersCount();
    }

    /**
     * The index is passed on unchecked, so its valid range and the failure for a bad index are
     * those of the wrapped collection.
     */
    @Override
    public boolean parameterHasDefaultValue(int index) {
        return delegate.parameterHasDefaultValue(index);
    }

    @Override
    public Object getParameterDefaultValue(int index) {
        return delegate.getParameterDefaultValue(index);
    }

    @Override
    public Collection<? extends IG5TypeRef> getParameterTypes(int index) {
        return delegate.getParameterTypes(index);
    }

    @Override
    public String getParameterName(int index, LangAlias langAlias) {
        return delegate.getParameterName(index, langAlias);
    }

    @Override
    public Term getParameterNameTerm(int index) {
        return delegate.getParameterNameTerm(index);
    }

    @Override
    public Set<G5Annotation> getParameterAnnotations(int index) {
        return delegate.getParameterAnnotations(index);
    }

    @Override
    public int getParamIndex(String name) {
        return delegate.getParamIndex(name);
    }

    /**
     * The comparison runs inside the wrapped collection against the argument, so parameter answers
     * overridden in a subclass of this proxy are not taken into account.
     */
    @Override
    public boolean hasSameParamsSignature(IParameterCollection type) {
        return delegate.hasSameParamsSignature(type);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return delegate.getAnnotations();
    }

    /**
     * Prints as the wrapped collection.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }

}
