/*
 * Describes, at compile time, the single constructor of the application secret type: one parameter
 * named "Value" in English and "Значение" in Russian, accepting a string. The shared INSTANCE
 * builds that immutable list once, in its private constructor, and getMetaConstructors hands back
 * the same list on every call.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.ApplicationSecretG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Compile time meta object for ApplicationSecret */
public final class ApplicationSecretCtMetaObject
        extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = ApplicationSecretG5Type.INSTANCE;
    /**
     * INSTANCE must stay below OWNER: static fields initialize in textual order, and the
     * constructor's createConstructorList reads OWNER, which would still be null if this line came
     * first.
     */
    public static final ApplicationSecretCtMetaObject INSTANCE = new ApplicationSecretCtMetaObject();

    private final List<CompileTimeMetaConstructor> ctors;

    private ApplicationSecretCtMetaObject() {
        this.ctors = createConstructorList();
}

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        // Constructor number 0 is the number ApplicationSecretRtMetaObject.create switches on, and
        // params(1) matches the single p entry that follows.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(1)
                .p(
                        "Value", "Значение",
                        StringG5Type.typeSet()
                )
                .build()
        );

        return constructors.build();
    }
}
