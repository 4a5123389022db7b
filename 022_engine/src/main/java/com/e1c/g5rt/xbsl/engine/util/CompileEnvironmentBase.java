/*
 * Base compile environment that finds a compile-time meta-object for a type through a fixed chain
 * of lookups and forwards structure layout lookups to the provider given at construction.
 * Predefined meta-objects chosen by the compatibility mode come first, then the subclass hook
 * doGetCtMetaObject, and last an empty meta-object built for the type. Both collaborators are
 * fixed at construction and never change.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;

public abstract class CompileEnvironmentBase implements ICompileEnvironment
{
    private final G5CompatibilityMode compatibilityMode;
    private final IStructureLayoutProvider structureLayoutProvider;

    protected CompileEnvironmentBase(G5CompatibilityMode compatibilityMode,
                                     IStructureLayoutProvider structureLayoutProvider)
    {
        this.compatibilityMode = compatibilityMode;
        this.structureLayoutProvider = structureLayoutProvider;
    }

    public ICompileTimeMetaObject getMetaObject(G5TypeSpec type)
    {
        // Predefined entries take precedence, so a subclass cannot replace them through
        // doGetCtMetaObject.
        ICompileTimeMetaObject metaObj = getPredefinedMetaObjectForType(type);
        if (metaObj != null)
        {
            return metaObj;
        }

        metaObj = doGetCtMetaObject(type);
        if (metaObj != null)
        {
            return metaObj;
        }

        // When neither lookup finds anything, an empty meta-object for the type is returned
        // instead of null.
        return MetaObjects.emptyMO(type);
    }

    protected @Nullable
    ICompileTimeMetaObject doGetCtMetaObject(G5TypeSpec type)
    {
        // By default every type that is not predefined falls through to the empty meta-object.
        return null;
    }

    @Nullable
    protected final IMetaObject getPredefinedMetaObjectForType(G5TypeSpec type)
    {
        // Declared final, so subclasses cannot change the lookup that depends on the compatibility
        // mode.
        return MetaObjects.getMetaObject(type, compatibilityMode);
    }

    public IStructureLayout findLayout(IG5StructuralType type)
    {
        return structureLayoutProvider.findLayout(type);
    }

    public G5CompatibilityMode getCompatibilityMode()
    {
        return compatibilityMode;
    }
}
