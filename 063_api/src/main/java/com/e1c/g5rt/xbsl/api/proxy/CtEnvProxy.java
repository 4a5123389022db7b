/*
 * Decorator over an ICompileEnvironment that forwards each lookup to the wrapped environment: by
 * type spec, name, qualified name or structural layout. Subclasses override single lookups and
 * reach the original through the protected env field.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;

import java.util.Collection;

public class CtEnvProxy implements ICompileEnvironment {

    /**
     * Wrapped environment, assigned once in the constructor.
     */
    protected final ICompileEnvironment env;

    public CtEnvProxy(ICompileEnvironment delegate) {
        env = delegate;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec qName) {
        return env.getMetaObject(qName);
    }

    @Override
    public IAttachedObjects<? extends IGcCtMetaObject> getGlobalContext() {
        return env.getGlobalContext();
    }

    @Override
    public G5CompatibilityMode getCompatibilityMode() {
        return env.getCompatibilityMode();
    }

    /**
     * The find and get pairs are forwarded separately, so whatever differs between them, such as
     * the handling of a missing entry, is decided by the wrapped environment.
     */
    @Override
    public Collection<G5TypeSpec> findByName(Name name) {
        return env.findByName(name);
    }

    @Override
    public G5TypeSpec findByQName(QName qName) {
        return env.findByQName(qName);
    }

    @Override
    public G5TypeSpec getByQName(QName qName) {
        return env.getByQName(qName);
    }

    @Override
    public IStructureLayout findLayout(IG5StructuralType type) {
        return env.findLayout(type);
    }

    @Override
    public IStructureLayout getLayout(IG5StructuralType type) {
        return env.getLayout(type);
    }

}
