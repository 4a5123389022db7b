/*
 * Describes, at compile time, one instance method of the secret type: Reveal, numbered 0 and
 * returning a string. The method list is created once in the private constructor of the INSTANCE
 * singleton and returned unchanged by getPermanentMetaMethods.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.SecretG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SecretCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = SecretG5Type.INSTANCE;
    /**
     * Declared after OWNER because construction reads OWNER, and static fields initialize from top
     * to bottom.
     */
    public static final SecretCtMetaObject INSTANCE = new SecretCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;

    private SecretCtMetaObject()
    {
        this.methods = SecretCtMetaObject.createMethodsList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // Capacity hint for the single method; the built list is immutable.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

        /* Раскрыть */
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "Reveal", "Раскрыть", 0)
                .returns(StringG5Type.typeSet()).build()
            );

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
