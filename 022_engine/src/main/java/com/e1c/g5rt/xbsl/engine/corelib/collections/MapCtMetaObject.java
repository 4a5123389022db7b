/*
 * Describes the map type at compile time. It declares seven instance methods with English and
 * Russian names, call numbers, parameters and return types, two constructors, and index access
 * that takes a KeyType and yields a ValueType. A single INSTANCE is built eagerly, and its private
 * constructor fills the immutable method and constructor lists once. The numbers given to meth
 * (0–6) and ctor (0–1) are the numbers MapRtMetaObject switches on when dispatching. Renumbering
 * or reordering entries here therefore changes which implementation call runs.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import static com.e1c.g5rt.types.G5ParameterizedType.parameterized;
import static com.e1c.g5rt.types.G5TypeVariable.typeVariable;
import static com.e1c.g5rt.types.base.FuncG5Type.funcSpec;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.set;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

// Компайл-тайм мета-объект типа Соответствие
public final class MapCtMetaObject extends CompileMetaObjectBase {

    /**
     * The map type spec, used as the owner of every method, every constructor and the index info.
     */
    public static final G5TypeSpec OWNER = MapG5Type.INSTANCE;

    /**
     * Must stay after OWNER because static fields initialize in order, and the constructor reads
     * OWNER while building the lists. If it came first, the lists would be built with a null
     * owner.
     */
    public static final MapCtMetaObject INSTANCE = new MapCtMetaObject();

    /**
     * MapRtMetaObject returns this same object from getIndexOperatorInfo, so the compile-time and
     * runtime index descriptions are one instance.
     */
    protected static final IndexOperatorInfo INDEX_INFO = new IndexOperatorInfo(
            OWNER,
            false,
            set(typeVariable("KeyType")),
            set(typeVariable("ValueType")));

    private final List<ITypeCtMetaMethod> methods;
    private final List<CompileTimeMetaConstructor> ctors;

    private MapCtMetaObject() {
        this.methods = createMethodsList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 7 matches the seven methods added below.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(7);
        // Number 0 is an insert by key and value. Its return set includes Undefined, and the
        // runtime wraps this call's result with nullToUndef.
        nonStaticMethods.add(
                meth(OWNER, "Insert", "Вставить", 0)
                        .returns(set(typeVariable("ValueType"), UndefinedG5Type.INSTANCE))
                        .params(2)
                        .p("Key", "Ключ", set(typeVariable("KeyType")))
                        .p("Value", "Значение", set(typeVariable("ValueType")))
                        .build());

        // Number 1 is the same insert, taking a single KeyAndValue parameterized by KeyType and
        // ValueType.
        nonStaticMethods.add(
                meth(OWNER, "Insert", "Вставить", 1)
                        .returns(set(typeVariable("ValueType"), UndefinedG5Type.INSTANCE))
                        .params(1)
                        .p("KeyAndValue", "КлючИЗначение", set(parameterized(KeyAndValueG5Type.INSTANCE,
                                Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                        .build());

        // Number 2 declares no return type, and the runtime returns null for it.
        nonStaticMethods.add(
                meth(OWNER, "InsertAll", "ВставитьВсе", 2)
                        .params(1)
                        .p("Map", "Соответствие", set(parameterized(ReadableMapG5Type.INSTANCE,
                                Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "InsertIfAbsent", "ВставитьЕслиОтсутствует", 3)
                        .returns(set(typeVariable("ValueType")))
                        .params(2)
                        .p("Key", "Ключ", set(typeVariable("KeyType")))
                        .p("Value", "Значение", set(typeVariable("ValueType")))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "InsertIfAbsent", "ВставитьЕслиОтсутствует", 4)
                        .returns(set(typeVariable("ValueType")))
                        .params(1)
                        .p("KeyAndValue", "КлючИЗначение", set(parameterized(KeyAndValueG5Type.INSTANCE,
                                Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                        .build());

        // Number 5 takes a one-argument function type, parameterized with KeyType and ValueType,
        // instead of a value.
        nonStaticMethods.add(
                meth(OWNER, "InsertIfAbsent", "ВставитьЕслиОтсутствует", 5)
                        .returns(set(typeVariable("ValueType")))
                        .params(2)
                        .p("Key", "Ключ", set(typeVariable("KeyType")))
                        .p("ValueComputer",
                                "ВычислительЗначения", set(parameterized(funcSpec(1), Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                        .build());

        // Number 6 reuses the name Insert with three parameters. Unlike numbers 0 and 1, its
        // return set has no Undefined, and the runtime returns its result unwrapped.
        nonStaticMethods.add(
                meth(OWNER, "Insert", "Вставить", 6)
                        .returns(set(typeVariable("ValueType")))
                        .params(3)
                        .p("Key", "Ключ", set(typeVariable("KeyType")))
                        .p("InitValueComputer",
                                "ВычислительНачальногоЗначения", set(parameterized(funcSpec(1), Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                        .p("ChangingValueComputer",
                                "ВычислительИзменяемогоЗначения", set(parameterized(funcSpec(2), Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType")), set(typeVariable("ValueType"))))))
                        .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        return INDEX_INFO;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        // Number 0 takes no arguments, and number 1 takes a readable map with the same key and
        // value type variables.
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

        constructors.add(ctor(OWNER, 0).build());
        constructors.add(ctor(OWNER, 1)
                .params(1)
                .p("Map", "Соответствие", set(parameterized(ReadableMapG5Type.INSTANCE,
                        Arrays.asList(set(typeVariable("KeyType")), set(typeVariable("ValueType"))))))
                .build());

        return constructors.build();
    }
}
