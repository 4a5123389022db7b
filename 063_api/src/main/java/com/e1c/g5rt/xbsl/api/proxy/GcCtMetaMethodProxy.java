/*
 * Wraps an IGcCtMetaMethod and answers each query about it, from return types and positional
 * parameters to generic parameters, annotations and visibility, by forwarding the call to the
 * wrapped method and returning its result unchanged. The delegate is fixed at construction and is
 * the only state. Because the class is not final and the field is protected, a subclass can
 * override single methods and let the rest keep forwarding.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collection;
import java.util.Set;

/**
 * Прокси, передающий все вызовы обёрнутому методу.
 */
public class GcCtMetaMethodProxy implements IGcCtMetaMethod
{
    /**
     * Set once and never reassigned. No null check is made, so a null delegate only fails with a
     * NullPointerException on the first forwarded call.
     */
    protected final IGcCtMetaMethod delegate;

    public GcCtMetaMethodProxy(IGcCtMetaMethod delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Hands out the delegate typed as the wider compile-time interface, which compiles because
     * IGcCtMetaMethod is assignable to ICompileTimeMetaMethod.
     */
    protected ICompileTimeMetaMethod delegate()
    {
        return delegate;
    }

    @Override
    public boolean hasReturnValue()
    {
        return delegate.hasReturnValue();
    }

    @Override
    public Collection<? extends IG5TypeRef> getReturnTypes()
    {
        return delegate.getReturnTypes();
    }

    @Override
    public QNames getQNames()
    {
        return delegate.getQNames();
    }

    @Override
    public int getParametersCount()
    {
        return delegate.getParametersCount();
    }

    /**
     * The position is passed through unchecked, so the delegate decides which indices are valid
     * and what happens outside them.
     */
    @Override
    public boolean parameterHasDefaultValue(int position)
    {
        return delegate.parameterHasDefaultValue(position);
    }

    @Override
    public Object getParameterDefaultValue(int position)
    {
        return delegate.getParameterDefaultValue(position);
    }

    @Override
    public Collection<? extends IG5TypeRef> getParameterTypes(int position)
    {
        return delegate.getParameterTypes(position);
    }

    @Override
    public Set<G5Annotation> getParameterAnnotations(int position)
    {
        return delegate.getParameterAnnotations(position);
    }

    @Override
    public String getParameterName(int position, LangAlias langAlias)
    {
        return delegate.getParameterName(position, langAlias);
    }

    @Override
    public Term getParameterNameTerm(int position)
    {
        return delegate.getParameterNameTerm(position);
    }

    @Override
    public VisibilityScope getVisibilityScope()
    {
        return delegate.getVisibilityScope();
    }

    @Override
    public int getParamIndex(String pName)
    {
        return delegate.getParamIndex(pName);
    }

    @Override
    public boolean hasSameParamsSignature(IParameterCollection in)
    {
        return delegate.hasSameParamsSignature(in);
    }

    @Override
    public boolean isGeneric()
    {
        return delegate.isGeneric();
    }

    @Override
    public int genParamsCount()
    {
        return delegate.genParamsCount();
    }

    @Override
    public Term genParamName(int idx)
    {
        return delegate.genParamName(idx);
    }

    @Override
    public IGenericSpec.GenBounds genParamBounds(int idx)
    {
        return delegate.genParamBounds(idx);
    }

    @Override
    public Set<G5Annotation> getAnnotations()
    {
        return delegate.getAnnotations();
    }

    /**
     * Forwarding toString makes the proxy print exactly like the wrapped method, so logs and
     * messages show the delegate's text rather than a wrapper's.
     */
    @Override
    public String toString()
    {
        return delegate.toString();
    }
}
