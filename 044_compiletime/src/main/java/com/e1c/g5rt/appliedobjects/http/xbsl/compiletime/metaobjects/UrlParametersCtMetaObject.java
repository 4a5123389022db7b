/*
 * Describes, for the compiler, what scripts can call on the URL-parameters type: seven instance
 * methods and three constructors, each with an English and a Russian name, a number, parameter
 * types and a return type. Both lists are built once, when the singleton is created, and the
 * getters return them unchanged. The numbers passed to the builders are the keys the runtime
 * dispatcher switches on, so a method's number here and its case there must stay in step.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;

/**
 * Compile-time description of the UrlParameters methods and constructors.
 */
public final class UrlParametersCtMetaObject extends CompileMetaObjectBase {
    /**
     * Must stay above INSTANCE: static fields initialise in textual order, and building INSTANCE
     * runs the list builders, which read OWNER, so moving this line below would pass null to every
     * builder.
     */
    public static final com.e1c.g5rt.types.G5TypeSpec OWNER = com.e1c.g5rt.appliedobjects.http.common.UrlParametersG5Type.INSTANCE;

    public static final UrlParametersCtMetaObject INSTANCE = new UrlParametersCtMetaObject();

    /**
     * The constructor is private and INSTANCE is the only instance, so these lists are built
     * exactly once.
     */
    private final java.util.List<ITypeCtMetaMethod> methods = createMethodsList();
    private final java.util.List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private UrlParametersCtMetaObject() { }

    @Override
    public java.util.List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public java.util.List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static java.util.List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size matches the seven methods added below; a mismatch would only cost a
        // resize.
        final com.google.common.collect.ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods
            = com.google.common.collect.ImmutableList.builderWithExpectedSize(7);
        // The return type allows undefined as well as string, matching the runtime dispatcher,
        // which converts a null result of GetFirst to undefined.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetFirst", "ПолучитьПервый", 0) // [0]
            .returns(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
            .params(1)
            .p("ParameterName", "ИмяПараметра", StringG5Type.typeSet())
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetAll", "ПолучитьВсе", 1) // [1]
            .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
            .params(1)
            .p("ParameterName", "ИмяПараметра", StringG5Type.typeSet())
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 2) // [2]
            .returns(BooleanG5Type.typeSet())
            .params(1)
            .p("ParameterName", "ИмяПараметра", StringG5Type.typeSet())
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Names", "Имена", 3) // [3]
            .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToEncodedString", "ВКодированнуюСтроку", 4) // [4]
            .returns(StringG5Type.typeSet())
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToFormDataString", "ВСтрокуДанныхФормы", 5) // [5]
            .returns(StringG5Type.typeSet())
            .build());
        // Declared as an override of the base object type's ToString rather than as a new method.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 6) // [6]
            .override(ObjectG5Type.INSTANCE)
            .returns(StringG5Type.typeSet())
            .build());
        return nonStaticMethods.build();
    }

    private static java.util.List<CompileTimeMetaConstructor> createConstructorList() {
        final com.google.common.collect.ImmutableList.Builder<CompileTimeMetaConstructor> constructors
            = com.google.common.collect.ImmutableList.builderWithExpectedSize(3);
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0) // [0]
            .build());
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1) // [1]
            .params(1)
            .p("Parameters", "Параметры", StringG5Type.typeSet())
            .build());
        // Accepts a map whose keys are strings and whose values are either a single string or an
        // iterable of strings, for example one parameter name mapped to several values.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 2) // [2]
            .params(1)
            .p("Parameters", "Параметры", G5TypeSet.typeSet(ReadableMapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSet(StringG5Type.INSTANCE, IterableG5Type.of(StringG5Type.typeSet())))))
            .build());
        return constructors.build();
    }

}
