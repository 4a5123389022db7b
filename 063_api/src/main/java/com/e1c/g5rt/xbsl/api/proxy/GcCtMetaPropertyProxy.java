/*
 * Wraps an IGcCtMetaProperty and forwards every query to it, returning the delegate's answers
 * unchanged: writability, types, names, visibility and annotations. The final delegate set in the
 * constructor is its only state.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;

import java.util.Collection;
import java.util.Set;

/**
 * Прокси, передающий все вызовы обёрнутому свойству.
 */
public class GcCtMetaPropertyProxy implements IGcCtMetaProperty
{
    protected final IGcCtMetaProperty delegate;

    public GcCtMetaPropertyProxy(IGcCtMetaProperty delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Exposes the delegate through the wider ICompileTimeMetaProperty type, which compiles because
     * IGcCtMetaProperty is assignable to it.
     */
    protected ICompileTimeMetaProperty delegate()
    {
        return delegate;
    }

    @Override
    public boolean isWriteable()
    {
        return delegate.isWriteable();
    }

    @Override
    public Collection<? extends IG5TypeRef> getTypes()
    {
        return delegate.getTypes();
    }

    @Override
    public QNames getQNames()
    {
        return delegate.getQNames();
    }

    @Override
    public VisibilityScope getVisibilityScope()
    {
        return delegate.getVisibilityScope();
    }

    /**
     * Delegating toString lets the proxy print as the property it wraps.
     */
    @Override
    public String toString()
    {
        return delegate.toString();
    }

    @Override
    public Set<G5Annotation> getAnnotations()
    {
        return delegate.getAnnotations();
    }
}
