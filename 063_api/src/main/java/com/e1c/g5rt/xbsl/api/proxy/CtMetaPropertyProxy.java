/*
 * Forwarding wrapper over a compile-time property description. Writability, types, owner,
 * visibility, name and annotations are all read from the wrapped property. The override helpers
 * and the compile-to-runtime property proxies subclass it and replace only the answers they
 * change.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;

import java.util.Collection;
import java.util.Set;

public class CtMetaPropertyProxy implements ITypeCtMetaProperty {

    protected final ITypeCtMetaProperty delegate;

    public CtMetaPropertyProxy(ITypeCtMetaProperty delegate) {
        this.delegate = delegate;
    }

    /**
     * Typed as ICompileTimeMetaProperty; calls made through it reach the delegate directly and
     * skip subclass overrides.
     */
    protected ICompileTimeMetaProperty delegate() {
        return delegate;
    }

    @Override
    public boolean isWriteable() {
        return delegate.isWriteable();
    }

    @Override
    public Collection<? extends IG5TypeRef> getTypes() {
        return delegate.getTypes();
    }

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
    public VisibilityScope getVisibilityScope() {
        return delegate.getVisibilityScope();
    }

    /**
     * Prints as the wrapped property, even when a subclass changes the owner, the types or the
     * writability.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }
    
    @Override
    public Set<G5Annotation> getAnnotations() {
        return delegate.getAnnotations();
    }

}
