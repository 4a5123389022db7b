/*
 * Describes the built-in methods of the mutable array type for compile time, as a list of six
 * descriptors. Each descriptor has an English and a Russian name, a method number from 0 to 5,
 * parameter types, defaults and a return type. The runtime counterpart turns this list into its
 * own method list. It also dispatches calls in callMethodN by these same numbers, so a number here
 * and its case there must stay in step. For Reverse and RemoveAt the names come from a term
 * history resolved for the compatibility mode, so the list depends on the mode passed to get.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ConstructableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.collections.MutableArrayG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.Maps;

/**
 * Обертка для вызова встроенных методов коллекции в программном коде.
 */
public final class MutableArrayCtMetaObject extends CompileMetaObjectBase {

    /**
     * Тип, для которого вызываются методы.
     */
    public static final G5TypeSpec OWNER = MutableArrayG5Type.INSTANCE;

    /**
     * @return объект метамодели во время компиляции
     */
    public static final MutableArrayCtMetaObject get(G5CompatibilityMode cmptMode) {
        // There is no shared instance as in the sibling classes: each call builds a new object and
        // a new method list for the given mode.
        return new MutableArrayCtMetaObject(cmptMode);
    }

    /**
     * Immutable list filled once in the constructor and returned unchanged by
     * getPermanentMetaMethods.
     */
    private final List<ITypeCtMetaMethod> methods;

    /**
     * Private, so get is the only way to obtain an instance.
     */
    private MutableArrayCtMetaObject(G5CompatibilityMode cmptMode) {
        this.methods = createMethodsList(cmptMode);
    }

    /**
     * The third argument of meth is the method number used in runtime dispatch. params(n) is
     * followed by n p calls, each giving the English name, the Russian name, the accepted type set
     * and, where present, a default; Reverse gives From the number 0 as its default and To gets
     * MetaUtilsCt.SKIP. AddNew and InsertNew return ItemType and attach a condition that maps
     * ItemType to the constructable type set.
     */
    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // The expected size of 6 matches the six add calls below; it only presizes the builder.
        var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(6);
        // Two entries, one for CMODE_6_0 and one for CMODE_7_0, keep the same English name but
        // different Russian names; build(cmptMode) resolves the term for the requested mode.
        var elementTermHistory = Term.TermWithHistory.builder()
                .add("Reverse", "Развернуть", G5CompatibilityMode.CMODE_6_0)
                .add("Reverse", "Перевернуть", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);
        //-- Reverse(from: Integer = 0, to: Integer)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, elementTermHistory, 0)
                .params(2)
                .p("From",   "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .p("To",     "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build());

        //-- RemoveRange(from: Integer, to: Integer)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RemoveRange", "УдалитьДиапазон", 1)
                .params(2)
                .p("From", "От", NumberG5Type.typeSet())
                .p("To",   "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build());

        //-- RemoveAt(index: Integer): V
        var removeAtTerm = Term.TermWithHistory.builder()
                .add("RemoveAt",      "УдалитьПоИндексу", G5CompatibilityMode.CMODE_6_0)
                .add("RemoveByIndex", "УдалитьПоИндексу", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);
        // Method number 2 has the English name RemoveAt under CMODE_6_0 and RemoveByIndex under
        // CMODE_7_0, with the same Russian name in both. It returns the element type variable
        // ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, removeAtTerm, 2)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .params(1)
                .p("Index", "Индекс", NumberG5Type.typeSet())
                .build());

        //-- Remove(Item: V, OnlyFirst: Boolean): Boolean
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 3)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("Item", "Элемент",     MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .p("OnlyFirst", "ТолькоПервый", BooleanG5Type.typeSet())
                .build());

        //-- AddNew(): V
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AddNew", "ДобавитьНовый", 4)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), G5TypeSet.typeSet(new IG5TypeSetSource[]{ConstructableG5Type.INSTANCE})))
                .build());

        //-- MutableArray.InsertNew(index: Integer): V.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InsertNew", "ВставитьНовый", 5)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .params(1)
                .p("Index", "Индекс", NumberG5Type.typeSet())
                .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), G5TypeSet.typeSet(new IG5TypeSetSource[]{ConstructableG5Type.INSTANCE})))
                .build());

        // The list keeps the order of the add calls, which follows the method numbers 0 to 5.
        return nonStaticMethods.build();
    }

    /**
     * Returns the same list on every call; MutableArrayRtMetaObject reads it to build its runtime
     * methods.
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
