/*
 * Declares, at compile time, four numbered instance methods of the ReadableCollection library
 * type, typed over ItemType. They cover the size, a single item, whether one item is present and
 * whether all items of an Iterable are present. Neither getMetaConstructors nor
 * getIndexOperatorInfo is overridden here. ReadableCollectionRtMetaObject dispatches on the same
 * numbers, 0 to 3.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

/**
 * Мета-объект для типа библиотечного класса ReadableCollection.
 */
public final class ReadableCollectionCtMetaObject extends CompileMetaObjectBase {
    /** Спецификация типа владельца метаинформации. */
    public static final G5TypeSpec OWNER = ReadableCollectionG5Type.INSTANCE;

    /** Единственный экземпляр данного мета-объекта. */
    public static final ReadableCollectionCtMetaObject INSTANCE = new ReadableCollectionCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;

    /**
     * Called once through the INSTANCE initializer. That initializer is declared after OWNER, so
     * OWNER is already set when the methods are built.
     */
    private ReadableCollectionCtMetaObject() {
        this.methods = createMethodsList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Size", "Размер", 0)
            .returns(NumberG5Type.typeSet()).build());

        // Single is marked as overriding the method of the Iterable type.
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Single", "Единственный", 1)
            .override(IterableG5Type.INSTANCE)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .build());

        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 2)
            .returns(BooleanG5Type.typeSet())
            .params(1)
            .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .build());

        // This ContainsAll takes only the Iterable, while the ReadableArray version also takes a
        // WithRepeats flag.
        nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "ContainsAll", "СодержитВсе", 3)
            .returns(BooleanG5Type.typeSet())
            .params(1)
            .p("Iterable", "Обходимое", MetaUtilsCt.set(G5ParameterizedType.parameterized(
                IterableG5Type.INSTANCE, Arrays.asList(
                MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))))))
            .build());

        return nonStaticMethods.build();
    }

    /**
     * Returns the same immutable list on every call.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }
}
