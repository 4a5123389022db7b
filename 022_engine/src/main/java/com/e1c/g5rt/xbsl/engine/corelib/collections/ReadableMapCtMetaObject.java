/*
 * Describes, for the compiler, the members of the read-only map type: its method signatures, one
 * copy constructor and indexing from a KeyType key to a ValueType value. The constructor fills
 * both immutable lists from the compatibility mode, so the method signatures below CMODE_7_0
 * differ from those at CMODE_7_0 or later. Each method and constructor carries a number that
 * ReadableMapRtMetaObject uses as a switch case in callMethodN and create. The runtime side also
 * reads OWNER and INDEX_INFO directly, so numbers and parameter order must change together on both
 * sides.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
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
 * Метаобъект времени компиляции для типа {@link ReadableMapG5Type}.
 */
public final class ReadableMapCtMetaObject extends CompileMetaObjectBase {

    /**
     * The generic map type every signature here is attached to; the constructor asserts that it
     * declares a ValueType parameter.
     */
    public static final G5TypeSpec OWNER = ReadableMapG5Type.INSTANCE;

    /**
     * Indexing takes a KeyType key and yields ValueType; the runtime metaobject returns this same
     * instance from getIndexOperatorInfo.
     */
    protected static final IndexOperatorInfo INDEX_INFO = new IndexOperatorInfo(OWNER, true,
            MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
            MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")));

    /**
     * Signatures for the mode given to the constructor, returned as is by getPermanentMetaMethods;
     * being an ImmutableList, callers cannot change it.
     */
    private final List<ITypeCtMetaMethod> methods;

    private final List<CompileTimeMetaConstructor> ctors;

    private ReadableMapCtMetaObject(G5CompatibilityMode cmptMode) {
        // Checked only when assertions are enabled; the cast throws ClassCastException if OWNER is
        // not a G5GenTypeSpec.
        assert (((G5GenTypeSpec) OWNER).genParamIndx("ValueType") != -1);
        this.methods = createMethodsList(cmptMode);
        this.ctors = createConstructorList(cmptMode);
    }

    /**
     * Builds a new instance on every call, so each runtime metaobject gets its own lists.
     */
    public static final ReadableMapCtMetaObject get(G5CompatibilityMode cmptMode) {
        return new ReadableMapCtMetaObject(cmptMode);
    }

    /**
     * The numbers passed to meth are the case labels of ReadableMapRtMetaObject.callMethodN. A
     * mode below CMODE_7_0 yields ten signatures (0-3, 6-11). CMODE_7_0 or later yields eleven
     * (0-2, 4-11), because number 3 and numbers 4 and 5 exclude each other.
     */
    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // Twelve is only a capacity hint; no mode adds all twelve numbers.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(12);
        // permanent
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Size", "Размер", 0)
                .returns(NumberG5Type.typeSet())
                .build());

        // Returns ValueType alone, whereas number 2 adds UndefinedG5Type to its result set.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Get", "Получить", 1)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                .params(1)
                .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .build());

        // The English and Russian names of method 2 are picked from this history for cmptMode,
        // with entries tagged CMODE_6_0 and CMODE_7_0. The number stays 2 whichever name is
        // chosen, so runtime dispatch does not change.
        final var elementTermHistory = Term.TermWithHistory
                .builder()
                .add("GetOrDefault", "ПолучитьИлиУмолчание", G5CompatibilityMode.CMODE_6_0)
                .add("GetOrUndefined", "ПолучитьИлиНеопределено", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);
        // Получить или неопределено
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, elementTermHistory, 2)
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"), UndefinedG5Type.INSTANCE))
                .params(1)
                .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .build());

        // Получить или умолчание
        if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
            // Generic over DefaultType with an empty bound, returning ValueType or DefaultType. At
            // runtime case 3 receives a G5TypeSet in params[0] ahead of the key and the default,
            // so params holds three elements for these two declared parameters.
            nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetOrDefault", "ПолучитьИлиУмолчание", 3)
                    .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                    .params(2)
                    .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                    .p("Default", "Умолчание", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                    .genParams(new Term[]{Term.term("DefaultType", "ТипУмолчания")},
                            new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)})
                    .build()
            );
        }

        // From CMODE_7_0 the plain-value overload 3 is replaced by two overloads under the same
        // name. Number 4 takes a zero-argument function producing the default; number 5 takes a
        // default of ValueType only.
        if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
            // The function type is FuncG5Type.funcSpec(0) parameterized with ValueType or
            // DefaultType. Runtime case 4 casts params[2] to IG5Supplier and passes the process
            // along.
            nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetOrDefault", "ПолучитьИлиУмолчание", 4)
                    .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                    .params(2)
                    .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                    .p("DefaultComputer", "ВычислительУмолчания", MetaUtilsCt.set(G5ParameterizedType.parameterized(
                            FuncG5Type.funcSpec(0), Arrays.asList(MetaUtilsCt
                                    .set(G5TypeVariable.typeVariable("ValueType"), G5TypeVariable.typeVariable("ТипУмолчания"))))))
                    .genParams(new Term[]{Term.term("DefaultType", "ТипУмолчания")},
                            new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)})
                    .build()
            );

            // Not generic, so runtime case 5 receives just the key and the default in params[0]
            // and params[1], with no type set before them.
            nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetOrDefault", "ПолучитьИлиУмолчание", 5)
                    .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                    .params(2)
                    .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                    .p("Default", "Умолчание", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                    .build()
            );
        }

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 6)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .p("Value", "Значение", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ContainsKey", "СодержитКлюч", 7)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Key", "Ключ", MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ContainsValue", "СодержитЗначение", 8)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Value", "Значение", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
                .build());

        // The returned collections are parameterized with the map's own type variables, so key and
        // value types carry over to ReadableSet and ReadableCollection members.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Keys", "Ключи", 9)
                .returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(ReadableSetG5Type.INSTANCE,
                        Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))))))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Values", "Значения", 10)
                .returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(ReadableCollectionG5Type.INSTANCE,
                        Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))))))
                .build());

        // Declared as an override of the base object type's method; runtime case 11 passes the
        // process to impl.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 11)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public boolean hasIterator() {
        return true;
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
     * Declares the only constructor, number 0, whose single parameter is a readable map typed with
     * the same KeyType and ValueType variables as the owner. Runtime create case 0 casts that
     * argument to IG5ReadableMap.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList(G5CompatibilityMode cmptMode) {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(1)
                .p("Map", "Соответствие", MetaUtilsCt
                        .set(G5ParameterizedType.parameterized(ReadableMapG5Type.INSTANCE,
                                Arrays.asList(
                                        MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
                                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
                                )
                        ))
                )
                .build());

        return constructors.build();
    }

}
