/*
 * Declares, at compile time, the members of the ReadableArray library type: eight numbered
 * instance methods, one constructor and an index operator, all typed over the type variable
 * ItemType. A single INSTANCE is built during class initialization, and its constructor fills
 * immutable lists that the getters hand out unchanged. ReadableArrayRtMetaObject switches on the
 * method and constructor numbers given to the builders here when it dispatches calls, so the two
 * classes must keep the same numbers.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

/**
 * Мета-объект для типа библиотечного класса ReadableArray.
 */
@SuppressWarnings("MagicNumber")
public final class ReadableArrayCtMetaObject extends CompileMetaObjectBase {
    /** Спецификация типа владельца метаинформации. */
    public static final G5TypeSpec OWNER = ReadableArrayG5Type.INSTANCE;

    /** Единственный экземпляр данного мета-объекта. */
    public static final ReadableArrayCtMetaObject INSTANCE;
    /**
     * The compile-time and runtime meta-objects share this index operator: indexes are of type
     * Number and the result is ItemType.
     */
    protected static final IndexOperatorInfo INDEX_INFO;

    private final List<CompileTimeMetaConstructor> ctors;
    private final List<ITypeCtMetaMethod> methods;

    static {
        // INSTANCE is created before INDEX_INFO. This works because the constructor reads only
        // OWNER, and OWNER's field initializer has already run when this static block starts.
        // Moving OWNER below this block would leave it null while the method and constructor lists
        // are built.
        INSTANCE = new ReadableArrayCtMetaObject();
        INDEX_INFO = new IndexOperatorInfo(
            OWNER,
            true,
            NumberG5Type.typeSet(),
            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")));
    }

    /**
     * Runs once, from the static block, and stores the immutable method and constructor lists.
     */
    private ReadableArrayCtMetaObject() {
        this.methods = createMethodsList();
        this.ctors = createConstructorList();
    }

    /**
     * Each entry is built by CtMetaMethodBuilder.meth from the owner, the English and Russian
     * names and a number. params(n) gives the parameter count and is followed by n p(...)
     * declarations in call order. The runtime side reads its params array in that same order.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(8);
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Bound", "Граница", 0)
            .returns(NumberG5Type.typeSet()).build());

        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Last", "Последний", 1)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .build());

        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Get", "Получить", 2)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .params(1)
            .p("Index", "Индекс", NumberG5Type.typeSet())
            .build());

        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "ContainsAll", "СодержитВсе", 3)
            .returns(BooleanG5Type.typeSet())
            .params(2)
            .p("Iterable", "Обходимое", MetaUtilsCt.set(G5ParameterizedType.parameterized(
                IterableG5Type.INSTANCE, Arrays.asList(
                MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))))))
            .p("WithRepeats", "СПовторами", BooleanG5Type.typeSet())
            .build());

        // SubArray requires From, while To carries MetaUtilsCt.SKIP as its default. The result is
        // declared as an Array of the same ItemType, not as a ReadableArray.
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "SubArray", "ПодМассив", 4)
            .returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
                ArrayG5Type.INSTANCE, Arrays.asList(
                MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))))))
            .params(2)
            .p("From", "От", NumberG5Type.typeSet())
            .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
            .build());

        // Find and FindFromEnd give From a default of number 0 and give To the SKIP default. Their
        // result type set is built by typeSetUndef over Number.
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "FindFromEnd", "НайтиСКонца", 5)
            .returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
            .params(3)
            .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
            .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
            .build());

        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Find", "Найти", 6)
            .returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
            .params(3)
            .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
            .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
            .build());

        // ToString is marked as overriding the Object type's method and returns String.
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 7)
            .override(ObjectG5Type.INSTANCE)
            .returns(StringG5Type.typeSet())
            .build());

        return nonStaticMethods.build();
    }

    /**
     * Returns the same immutable list on every call, so callers cannot change it.
     */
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

    /**
     * Holds a single constructor, number 0, which takes an Iterable of ItemType. The runtime
     * meta-object maps it to constructorCopy.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        constructors.add(
        CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(1)
            .p("Iterable", "Обходимое", MetaUtilsCt.set(G5ParameterizedType.parameterized(
                IterableG5Type.INSTANCE, Arrays.asList(
                MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))))))
            .build());

        return constructors.build();
    }
}
