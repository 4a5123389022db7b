/*
 * Declares the shape of the CopyFileOptions type for the script compiler. It has four option
 * methods, each taking one Boolean and returning CopyFileOptions, and one constructor with no
 * parameters. Both lists are built once by the private constructor, which the static block runs,
 * and are exposed through getPermanentMetaMethods and getMetaConstructors.
 * CopyFileOptionsRtMetaObject reads INSTANCE to build its run-time lists. The number given to each
 * method here is the case its callMethodN switch uses to pick the implementation call.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time.
 */
public final class CopyFileOptionsCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER;

    public static final CopyFileOptionsCtMetaObject INSTANCE;

    /**
     * Immutable list built once, in method-number order 0 to 3.
     */
    private final List<ITypeCtMetaMethod> methods;

    private final List<CompileTimeMetaConstructor> ctors;

    /**
     * Runs only from the static block, after OWNER is set, because both factory methods pass OWNER
     * to every builder.
     */
    private CopyFileOptionsCtMetaObject() {
        this.methods = createMethodsList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 4 is only a capacity hint and matches the four methods added below.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
        // Number 0 ties this declaration to case 0 of CopyFileOptionsRtMetaObject.callMethodN;
        // renumbering one side without the other sends calls to the wrong option. Value defaults
        // to Boolean.TRUE, and the declared return type is CopyFileOptions itself, so the result
        // can take a further option call.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "SkipExisting",
                "ПропускатьСуществующие",
                0
        )
                .returns(G5TypeSet.typeSet(CopyFileOptionsG5Type.INSTANCE))
                .params(1)
                .p(
                        "Value",
                        "Значение",
                        BooleanG5Type.typeSet(),
                        Boolean.TRUE
                )
                .build());
        // Same shape as SkipExisting; number 1 reaches impl.copyAttributes at run time.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "CopyAttributes",
                "КопироватьАтрибуты",
                1
        )
                .returns(G5TypeSet.typeSet(CopyFileOptionsG5Type.INSTANCE))
                .params(1)
                .p(
                        "Value",
                        "Значение",
                        BooleanG5Type.typeSet(),
                        Boolean.TRUE
                )
                .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "FollowLinks",
                "СледоватьСсылкам",
                2
        )
                .returns(G5TypeSet.typeSet(CopyFileOptionsG5Type.INSTANCE))
                .params(1)
                .p(
                        "Value",
                        "Значение",
                        BooleanG5Type.typeSet(),
                        Boolean.TRUE
                )
                .build());
        // Number 3 is the last case handled by the run-time switch; a fifth method would need a
        // matching case 4 there.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "SkipChildren",
                "ПропускатьДочерние",
                3
        )
                .returns(G5TypeSet.typeSet(CopyFileOptionsG5Type.INSTANCE))
                .params(1)
                .p(
                        "Value",
                        "Значение",
                        BooleanG5Type.typeSet(),
                        Boolean.TRUE
                )
                .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // The single constructor, number 0 with no parameters, which create in
        // CopyFileOptionsRtMetaObject turns into impl.baseConstructor.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
        return constructors.build();
    }

    static {
        // OWNER must be assigned before INSTANCE is created, because the constructor builds every
        // descriptor with OWNER. Swapping these two lines would build them while OWNER is still
        // null.
        OWNER = CopyFileOptionsG5Type.INSTANCE;
        INSTANCE = new CopyFileOptionsCtMetaObject();
    }
}
