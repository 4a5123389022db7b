/*
 * Describes four built-in methods of the mutable collection type for compile time: Clear, Remove,
 * RemoveAll and RetainAll, numbered 0 to 3. A single INSTANCE is built when the class loads.
 * Unlike the mutable array descriptors, the names do not depend on a compatibility mode.
 * MutableCollectionRtMetaObject reads this list and dispatches by the same numbers, so the two
 * files must change together.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.MutableCollectionG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;

/**
 * Обертка для вызова встроенных методов коллекции в программном коде.
 */
public final class MutableCollectionCtMetaObject extends CompileMetaObjectBase {

    /**
     * Тип, для которого вызываются методы.
     */
    public static final G5TypeSpec OWNER = MutableCollectionG5Type.INSTANCE;

    /**
     * @return объект метамодели во время компиляции
     */
    public static final MutableCollectionCtMetaObject INSTANCE = new MutableCollectionCtMetaObject();

    /**
     * Filled once by the constructor and never changed afterwards.
     */
    private final List<ITypeCtMetaMethod> methods;

    private MutableCollectionCtMetaObject() {
        this.methods = createMethodsList();
    }

    /**
     * Remove takes one item of type ItemType. RemoveAll and RetainAll take an Iterable
     * parameterized by a single type argument set containing ItemType. All three return Boolean,
     * while Clear has no parameters and no declared result.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 4 matches the four add calls; it only presizes the builder.
        var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(4);
        //-- Clear()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Clear", "Очистить", 0)
                .build());

        //-- Remove(item: V): Boolean
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 1)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .build());

        //-- RemoveAll(iterable: Iterable<V> ): Boolean
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RemoveAll", "УдалитьВсе", 2)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Iterable", "Обходимое", MetaUtilsCt.set(G5ParameterizedType.parameterized(IterableG5Type.INSTANCE,
                        Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
                .build());

        //-- RetainAll(iterable: Iterable<V> ): Boolean
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RetainAll", "УдалитьКроме", 3)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Iterable", "Обходимое", MetaUtilsCt.set(G5ParameterizedType.parameterized(IterableG5Type.INSTANCE,
                        Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
                .build());

        // The order of the add calls matches the numbers 0 to 3 used by the runtime switch.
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
}
