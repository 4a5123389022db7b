/*
 * Forwarding wrapper over a compile-time method description. Return types, parameters, generic
 * parameters, visibility, annotations and meta markers are all read from the wrapped method.
 * BslMetaHelpers subclasses it anonymously to change only the owner, result types or override
 * flag. CtToRtMetaMethodProxy extends it to add runtime invocation on top of the same description.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CtMetaMethodProxy implements ITypeCtMetaMethod {

    /**
     * Wrapped method; the proxy keeps no copy of its data, so every answer reflects the delegate
     * at the moment of the call.
     */
    protected final ITypeCtMetaMethod delegate;

    public CtMetaMethodProxy(ITypeCtMetaMethod delegate) {
        this.delegate = delegate;
    }

    /**
     * Exposes the delegate as ICompileTimeMetaMethod; calls made through it bypass any overrides
     * in this proxy's subclasses, for example a replaced getReturnTypes or owner.
     */
    protected ICompileTimeMetaMethod delegate() {
        return delegate;
    }

    /**
     * Not derived from getReturnTypes, so a subclass that replaces the result types still reports
     * the delegate's answer here.
     */
    @Override
    public boolean hasReturnValue() {
        return delegate.hasReturnValue();
    }

    @Override
    public Collection<? extends IG5TypeRef> getReturnTypes() {
        return delegate.getReturnTypes();
    }

    @Override
    public boolean isAbstract() {
        return delegate.isAbstract();
    }

    /**
     * The anonymous subclasses built by BslMetaHelpers.override replace this with a constant true.
     */
    @Override
    public boolean isOverride() {
        return delegate.isOverride();
    }

    @Override
    public Term getNameTerm() {
        return delegate.getNameTerm();
    }

    @Override
    public G5TypeSpec owner() {
        return delegate.owner();
    }

    @Override
    public int getParametersCount() {
        return delegate.getParametersCount();
    }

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
    public Set<G5Annotation> getParameterAnnotations(int index) {
        return delegate.getParameterAnnotations(index);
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
    public VisibilityScope getVisibilityScope() {
        return delegate.getVisibilityScope();
    }

    @Override
    public int getParamIndex(String name) {
        return delegate.getParamIndex(name);
    }

    /**
     * Both getParamIndex and the signature comparison run inside the delegate, so they see the
     * delegate's parameters rather than any a subclass overrides.
     */
    @Override
    public boolean hasSameParamsSignature(IParameterCollection type) {
        return delegate.hasSameParamsSignature(type);
    }

    @Override
    public boolean isGeneric() {
        return delegate.isGeneric();
    }

    @Override
    public int genParamsCount() {
        return delegate.genParamsCount();
    }

    @Override
    public Term genParamName(int index) {
        return delegate.genParamName(index);
    }

    @Override
    public Set<String> getMetaMarkers() {
        return delegate.getMetaMarkers();
    }

    @Override
    public IGenericSpec.GenBounds genParamBounds(int index) {
        return delegate.genParamBounds(index);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return delegate.getAnnotations();
    }

    /**
     * The map comes straight from the delegate; the proxy neither copies nor filters it.
     */
    @Override
    public Map<G5TypeVariable, Collection<? extends IG5TypeRef>> genTypeCondition() {
        return delegate.genTypeCondition();
    }

    /**
     * Text comes from the delegate, so an override proxy prints the same as the method it wraps.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }

}
