/*
 * Describes the string writable stream type for the compiler: two ToString overloads, Close, and a
 * single constructor without parameters. The lists are built once, when INSTANCE is created, and
 * the getters return them. StringWritableStreamRtMetaObject reuses these lists and maps method
 * numbers 0 to 2 and constructor number 0 to IStringWritableStreamBslInterface calls.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class StringWritableStreamCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = StringWritableStreamG5Type.INSTANCE;

    /**
     * Number 0 overrides ObjectG5Type's ToString and takes no parameters, while number 1 shares
     * the name and adds Encoding. At dispatch, the numbers keep the two overloads apart.
     */
    public static final ITypeCtMetaMethod TOSTRING0_METH = CtMetaMethodBuilder.meth(OWNER, "ToString",
            "ВСтроку", 0)
            .override(ObjectG5Type.INSTANCE)
            .returns(StringG5Type.typeSet())
            .build();
    public static final ITypeCtMetaMethod TOSTRING1_METH = CtMetaMethodBuilder.meth(OWNER, "ToString",
            "ВСтроку", 1)
            .returns(StringG5Type.typeSet())
            .params(1)
            .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE))
            .build();

    /**
     * Must follow both ToString constants, because static fields initialize in textual order and
     * the constructor adds them to an ImmutableList builder that rejects null.
     */
    public static final StringWritableStreamCtMetaObject INSTANCE = new StringWritableStreamCtMetaObject();
    private final List<ITypeCtMetaMethod> methods;
    private final List<CompileTimeMetaConstructor> ctors;


    private StringWritableStreamCtMetaObject() {
        methods = createMethodsList();
        ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(
                3);
        nonStaticMethods.add(TOSTRING0_METH);
        nonStaticMethods.add(TOSTRING1_METH);
        // Overrides the Close member declared by CloseableG5Type.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 2)
                .override(CloseableG5Type.INSTANCE)
                .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    /**
     * Declares one constructor, number 0, with no params call;
     * StringWritableStreamRtMetaObject.create handles only that number.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList() {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(
                1);
        constructors.add(
                CtMetaCtorBuilder.ctor(OWNER, 0).build());
        return constructors.build();
    }
}
