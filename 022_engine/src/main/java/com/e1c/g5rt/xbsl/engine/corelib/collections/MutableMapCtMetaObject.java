/*
 * Describes three built-in methods of the mutable map type for compile time. Clear is number 0.
 * Two overloads are both named Remove: number 1 takes a key and returns ValueType or Undefined,
 * and number 2 takes a key and a value and returns Boolean. A single INSTANCE is built at class
 * load, and MutableMapRtMetaObject dispatches by these numbers.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.MutableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Обертка для вызова встроенных методов коллекции в программном коде.
 */
public final class MutableMapCtMetaObject extends CompileMetaObjectBase {

    /**
     * Тип, для которого вызываются методы.
     */
    public static final G5TypeSpec OWNER = MutableMapG5Type.INSTANCE;

    /**
     * @return объект метамодели во время компиляции
     */
    public static final MutableMapCtMetaObject INSTANCE = new MutableMapCtMetaObject();

    /**
     * Immutable list built once in the private constructor.
     */
    private final List<ITypeCtMetaMethod> methods;

    private MutableMapCtMetaObject() {
        this.methods = createMethodsList();
    }

    /**
     * The two Remove entries share both names and differ only in parameter count, parameter types
     * and method number. The return set of the one-argument form includes Undefined next to
     * ValueType.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 3 matches the three add calls.
        var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(3);
        //-- Clear()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Clear", "Очистить", 0)
                .build());

        //-- Remove(key: K): V
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 1)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"), UndefinedG5Type.INSTANCE))
                .params(1)
                .p("Key",     "Ключ",     MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .build());

        //-- Remove(key: K, value: V): Boolean
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 2)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("Key", "Ключ",      MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .p("Value", "Значение",     MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                .build());

        // The list order follows the numbers 0 to 2 used by the runtime switch.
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
