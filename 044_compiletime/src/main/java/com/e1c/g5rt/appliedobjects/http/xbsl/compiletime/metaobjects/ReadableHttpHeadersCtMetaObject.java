/*
 * Describes, at compile time, what scripts can see of the readable HTTP headers type. It declares
 * four instance methods, each with an English name, a Russian name, a numeric index, a return type
 * set and its parameters, plus one constructor with a single argument. Both lists are built once
 * by static factory methods when the singleton is created, and the getters return them unchanged.
 * The runtime counterpart takes its descriptors from this singleton and dispatches calls by the
 * same indices.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ReadableHttpHeadersCtMetaObject extends CompileMetaObjectBase {
    public static final G5TypeSpec OWNER = ReadableHttpHeadersG5Type.INSTANCE;
    /**
     * This must stay declared after OWNER. Static fields initialize in textual order, and creating
     * the instance runs the field initializers that pass OWNER to the builders, which would
     * otherwise receive null.
     */
    public static final ReadableHttpHeadersCtMetaObject INSTANCE = new ReadableHttpHeadersCtMetaObject();
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private ReadableHttpHeadersCtMetaObject() {}

    /**
     * Builds the immutable method table. The last argument of meth is the index that the runtime
     * switch uses, so indices 0 to 3 here must line up with its cases.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
        // The undefined-capable string return type lets a lookup yield Undefined instead of a
        // string. The runtime converts a null result from the implementation into that value.
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "GetFirst", "ПолучитьПервый", 0)
            .returns(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
            .params(1)
                .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet())
            .build()
        );
        // Returns a readable array of strings, so a header that repeats can yield all of its
        // values rather than only the first.
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "GetAll", "ПолучитьВсе", 1)
            .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(StringG5Type.typeSet())}))
            .params(1)
                .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet())
            .build()
        );
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 2)
            .returns(BooleanG5Type.typeSet())
            .params(1)
                .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet())
            .build()
        );
        // Names takes no parameters, so no params call is made for it.
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "Names", "Имена", 3)
            .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(StringG5Type.typeSet())}))
            .build()
        );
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

    /**
     * The single constructor, with index 0, takes one argument typed by the header-map type from
     * the script interface. Index 0 must match the case in the runtime create switch.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        constructors.add(
            CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(1)
                .p("Headers", "Заголовки",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{IReadableHttpHeadersBslInterface.HTTP_MAP_TYPE}))
            .build()
        );
        return constructors.build();
    }
}
