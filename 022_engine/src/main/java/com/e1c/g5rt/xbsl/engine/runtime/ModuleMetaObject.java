/*
 * Describes a module as a meta object: its owner type, its exposed constants, and its instance and
 * static methods in separate lists. It only stores and returns the lists it is given. Module
 * builds them when it first creates its own meta object.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;

import java.util.Collection;
import java.util.List;

import java8.util.Objects;

public final class ModuleMetaObject extends MetaObjectBase {

    private final G5TypeSpec owner;
    private final List<? extends ModuleMetaConst> metaConsts;
    private final List<? extends ModuleMetaMethod> metaMethods;
    private final List<? extends ModuleMetaMethod> staticMetaMethods;

    public ModuleMetaObject(G5TypeSpec owner, List<? extends ModuleMetaConst> metaConsts
            , List<? extends ModuleMetaMethod> metaMethods, List<? extends ModuleMetaMethod> staticMetaMethods) {
        this.owner = owner;
        // The three lists must be non-null, but the owner is not checked. The lists are kept as
        // given, without copying.
        this.metaConsts = Objects.requireNonNull(metaConsts);
        this.metaMethods = Objects.requireNonNull(metaMethods);
        this.staticMetaMethods = Objects.requireNonNull(staticMetaMethods);
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public List<? extends IMetaConstant> getMetaConstants() {
        return metaConsts;
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        // Only instance methods are reported here. MethodCallNotification searches this collection
        // when it matches a method by signature.
        return metaMethods;
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        // Static methods are kept apart, so they are never found by a search of the permanent
        // methods.
        return staticMetaMethods;
    }
}
