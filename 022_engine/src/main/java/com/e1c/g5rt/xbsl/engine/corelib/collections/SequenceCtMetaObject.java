/*
 * Declares, for the compiler's type checker, the instance methods of the generic Sequence type.
 * For each method it records English and Russian names, a number, parameter types and defaults,
 * the return type, generic parameters, conditions on the element type variable ItemType and
 * annotations, all through CtMetaMethodBuilder. get builds one object per compatibility mode, and
 * its constructor calls createMethodsList, which assembles an immutable list that
 * getPermanentMetaMethods then returns unchanged. The mode decides which FirstOrDefault and
 * SingleOrDefault overloads exist and which names two of the methods carry. SortBy and ThenSortBy
 * are built once as static constants and shared by every list.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.SequenceG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import java8.util.Maps;

/**
 *  Методы общего типа "Последовательность".
 */
public final class SequenceCtMetaObject extends CompileMetaObjectBase {

    /**
     * Every method spec below is attached to this owner. It is declared before SORTBY_METH and
     * THENSORTBY_METH because static fields initialise in textual order and those builders read
     * OWNER.
     */
    public static final G5TypeSpec OWNER = SequenceG5Type.INSTANCE;

    /**
     * Set once in the constructor for one compatibility mode and never replaced afterwards.
     */
    private final List<ITypeCtMetaMethod> methods;

    /**
     * Only reachable through get, so every instance is tied to the mode passed there.
     */
    private SequenceCtMetaObject(G5CompatibilityMode cmptMode) {
        // Runs only when assertions are enabled. It checks that the owner type declares a generic
        // parameter named ItemType, which most signatures built below refer to through
        // G5TypeVariable.typeVariable("ItemType"). When enabled, the cast throws
        // ClassCastException if OWNER is not a G5GenTypeSpec.
        assert ((G5GenTypeSpec) OWNER).genParamIndx("ItemType") != -1;
        // The list is built eagerly here, and cmptMode is used only for this call and is not
        // stored.
        this.methods = createMethodsList(cmptMode);
    }

    /**
     * Creates a new object on every call and caches nothing, so each call rebuilds the whole
     * method list for the given mode.
     */
    public static final SequenceCtMetaObject get(G5CompatibilityMode cmptMode) {
        return new SequenceCtMetaObject(cmptMode);
    }

    /**
     * Adds entries in a fixed order whose trailing numbers run from 0 to 44, but no single mode
     * gets all of them because entries 30 to 32 and 35 to 37 depend on the mode. At or above
     * CMODE_7_0 the list holds 43 entries, because 32 and 36 are skipped. Below it the list holds
     * 41, because 30, 31, 35 and 37 are skipped.
     */
    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // The expected size is only a capacity hint. ImmutableList.Builder does not enforce it,
        // and the real count is 43 or 41 depending on the mode.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(45);
        // Transform maps each element through a one-argument function. funcSpec(n) takes n
        // argument types followed by the result type, so here ItemType goes in and ТипРезультата
        // comes out. The method returns a Sequence over ТипРезультата: a Sequence of Number with a
        // function from Number to String is typed as a Sequence of String. SkipUndefined is a
        // Boolean that defaults to true.
        nonStaticMethods.add(CtMetaMethodBuilder
            .meth(
                OWNER,
                "Transform",
                "Преобразовать",
                0
            )
            .returns(MetaUtilsCt.set(
                G5ParameterizedType.parameterized(
                    SequenceG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата")))
                )
            ))
            .params(2)
            .p(
                "Function",
                "Функция",
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата"))
                    )
                ))
            )
            .p("SkipUndefined", "ПропуститьНеопределено", BooleanG5Type.typeSet(), true)
            .genParams(
                new Term[] {
                    Term.term("ResultType", "ТипРезультата")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // TransformLinear's function returns an Array for each element instead of a single value,
        // while the method returns a Sequence over ТипРезультата. It declares one generic
        // parameter under the same term pair as Transform and has no SkipUndefined parameter.
        nonStaticMethods.add(CtMetaMethodBuilder
            .meth(
                OWNER,
                "TransformLinear",
                "ПреобразоватьЛинейно",
                1
            )
            .returns(MetaUtilsCt.set(
                G5ParameterizedType.parameterized(
                    SequenceG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата")))
                )
            ))
            .params(1)
            .p(
                "Function",
                "Функция",
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        MetaUtilsCt.set(G5ParameterizedType.parameterized(
                            ArrayG5Type.INSTANCE,
                            Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ResultType")))
                        ))
                    )
                ))
            )
            .genParams(
                new Term[] {
                    Term.term("ResultType", "ТипРезультата")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // Filter takes a predicate from ItemType to Boolean and returns the owner's own
        // parameterized form, so no new element type is introduced. It carries the CheckValueUsage
        // annotation value, as do both Sort overloads, SortBy and Unite.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Filter", "Фильтровать", 2)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p(
                    "Filter",
                    "Фильтр",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            BooleanG5Type.typeSet()
                        )
                    ))
                )
            .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
            .build());
        // FilterByType declares no parameters at all. The target is supplied only as the generic
        // parameter TargetType, and the return type is a Sequence over it: when specialised with
        // String, the call is typed as a Sequence of String whatever ItemType was.
        nonStaticMethods.add(
            CtMetaMethodBuilder
                .meth(OWNER, "FilterByType", "ФильтроватьПоТипу", 3)
                .returns(
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        SequenceG5Type.INSTANCE,
                        Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("TargetType")))
                    ))
                )
                .genParams(
                    new Term[] {
                        Term.term("TargetType", "ЦелевойТип")
                    },
                    new IGenericSpec.GenBounds[] {
                        new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                    }
                )
                .build()
        );
        // This Sort overload carries a condition, a single-entry map requiring ItemType to be
        // Comparable over ItemType itself. Direction is typed by the sorting-direction enum and
        // defaults to ASCENDING, so it may be omitted.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Sort", "Сортировать", 4)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p("Direction", "Направление", G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()), SortingDirectionG5Enum.ASCENDING)
            .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"),
                                           MetaUtilsCt.set(G5ParameterizedType.parameterized(ComparableG5Type.INSTANCE,
                                                  Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))))))
            .build());
        // Second Sort overload, with the same names but number 5. It has no condition on ItemType
        // because it takes a Comparator: a two-argument function over two ItemType values that
        // returns a Number.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Sort", "Сортировать", 5)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p(
                    "Comparator",
                    "Компаратор",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(2),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            NumberG5Type.typeSet()
                        )
                    ))
                )
            .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
            .build());
        // SortBy and ThenSortBy are the static constants defined below. Adding them here keeps
        // numbers 6 and 7 in sequence between Sort and GroupBy.
        nonStaticMethods.add(SORTBY_METH);
        nonStaticMethods.add(THENSORTBY_METH);
        // GroupBy nests three generic types in its result: a Sequence of KeyAndValue pairs whose
        // key is KeyType and whose value is an Array of ItemType. A Sequence of String grouped by
        // a function returning Number is typed as a Sequence of KeyAndValue of Number and Array of
        // String.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GroupBy", "ГруппироватьПо", 8)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    SequenceG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        KeyAndValueG5Type.INSTANCE,
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
                            MetaUtilsCt.set(G5ParameterizedType.parameterized(
                                ArrayG5Type.INSTANCE,
                                Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                            ))
                        )
                    )))
                ))
            )
            .params(1)
                .p(
                    "Extractor",
                    "Извлекатель",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
                        )
                    ))
                )
            .genParams(
                new Term[] {
                    Term.term("KeyType", "ТипКлюча")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // ForEach's action returns Void, but the method itself returns the owner's parameterized
        // Sequence type, so the result of a call is still typed as a Sequence.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ForEach", "ДляКаждого", 9)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p(
                    "Action",
                    "Действие",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            VoidG5Type.typeSet()
                        )
                    ))
                )
            .build());
        // Unique has no parameters and no condition on ItemType, and its result keeps the owner's
        // parameterized form.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Unique", "Уникальные", 10)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .build());
        // UniqueBy's extractor returns the method's own generic parameter, referred to by its
        // Russian term ТипСвойства. That parameter is declared with an empty bound set.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UniqueBy", "УникальныеПо", 11)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p(
                    "Extractor",
                    "Извлекатель",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипСвойства"))
                        )
                    ))
                )
            .genParams(
                new Term[] {
                    Term.term("PropertyType", "ТипСвойства")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // Unite accepts another Sequence of the same parameterized form as the owner and returns
        // that form too.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Unite", "Объединить", 12)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p(
                    "Sequence",
                    "Последовательность",
                    MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE))
                )
            .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
            .build());
        // Reduce without an initial value. The operation is a two-argument function whose
        // arguments and result are all ItemType, and the method returns ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Reduce", "Свернуть", 13)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .params(1)
                .p(
                    "Operation",
                    "Операция",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(2),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
                        )
                    ))
                )
            .build());
        // Overload 14 adds InitialValue, also typed ItemType. It is declared before Operation, so
        // the argument order is initial value, then operation.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Reduce", "Свернуть", 14)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .params(2)
                .p("InitialValue", "НачальноеЗначение", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .p(
                    "Operation",
                    "Операция",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(2),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
                        )
                    ))
                )
            .build());
        // ToArray, like ToSet below, takes no arguments and returns a collection parameterized
        // directly by ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToArray", "ВМассив", 15)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    ArrayG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                ))
            )
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToSet", "ВоМножество", 16)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    SetG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                ))
            )
            .build());
        // ToMap declares two generic parameters, KeyType and ValueType, each fixed by its own
        // extractor, and the returned Map uses them in that order. The Term and GenBounds arrays
        // are parallel, with one entry per generic parameter. Extractors from String to Number and
        // from String to Boolean type the result as a Map from Number to Boolean.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToMap", "ВСоответствие", 17)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    MapG5Type.INSTANCE,
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
                    )
                ))
            )
            .params(2)
                .p(
                    "KeyExtractor",
                    "ИзвлекательКлюча",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
                        )
                    ))
                )
                .p(
                    "ValueExtractor",
                    "ИзвлекательЗначения",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
                        )
                    ))
                )
            .genParams(
                new Term[] {
                    Term.term("KeyType", "ТипКлюча"),
                    Term.term("ValueType", "ТипЗначения")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false),
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // Only the key is extracted and the elements themselves become the values, which gives a
        // Map from KeyType to ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToMapWithKeys", "ВСоответствиеСКлючами", 18)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    MapG5Type.INSTANCE,
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
                    )
                ))
            )
            .params(1)
                .p(
                    "KeyExtractor",
                    "ИзвлекательКлюча",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
                        )
                    ))
                )
            .genParams(
                new Term[] {
                    Term.term("KeyType", "ТипКлюча")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // The mirror of ToMapWithKeys: elements become the keys and the extractor supplies the
        // values, which gives a Map from ItemType to ValueType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToMapWithValues", "ВСоответствиеСоЗначениями", 19)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    MapG5Type.INSTANCE,
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
                    )
                ))
            )
            .params(1)
                .p(
                    "ValueExtractor",
                    "ИзвлекательЗначения",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
                        )
                    ))
                )
            .genParams(
                new Term[] {
                    Term.term("ValueType", "ТипЗначения")
                },
                new IGenericSpec.GenBounds[] {
                    new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                }
            )
            .build());
        // AllMatch, NoMatch and HasMatch share one signature: a predicate from ItemType to Boolean
        // and a Boolean result. Only their names and numbers differ.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AllMatch", "ВсеСоответствуют", 20)
            .returns(BooleanG5Type.typeSet())
            .params(1)
                .p(
                    "Predicate",
                    "Предикат",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            BooleanG5Type.typeSet()
                        )
                    ))
                )
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "NoMatch", "НетСоответствий", 21)
            .returns(BooleanG5Type.typeSet())
            .params(1)
                .p(
                    "Predicate",
                    "Предикат",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            BooleanG5Type.typeSet()
                        )
                    ))
                )
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "HasMatch", "ЕстьСоответствия", 22)
            .returns(BooleanG5Type.typeSet())
            .params(1)
                .p(
                    "Predicate",
                    "Предикат",
                    MetaUtilsCt.set(G5ParameterizedType.parameterized(
                        FuncG5Type.funcSpec(1),
                        Arrays.asList(
                            MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                            BooleanG5Type.typeSet()
                        )
                    ))
                )
            .build());
        // Minimum and Maximum take no argument but carry the same condition as the comparator-free
        // Sort: the condition maps ItemType to Comparable over ItemType. Both return ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Minimum", "Минимум", 23)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"),
                                           MetaUtilsCt.set(G5ParameterizedType.parameterized(ComparableG5Type.INSTANCE,
                                                                        Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))))))
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Maximum", "Максимум", 24)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"),
                                           MetaUtilsCt.set(G5ParameterizedType.parameterized(ComparableG5Type.INSTANCE,
                                                                        Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))))))
            .build());
        // MinimumBy and MaximumBy put no condition on ItemType. Instead, the extractor must return
        // a Comparable specialised with an empty type set, and the element itself, typed ItemType,
        // is returned.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "MinimumBy", "МинимумПо", 25)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .params(1)
            .p(
                "Extractor",
                "Извлекатель",
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
                    )
                ))
            )
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "MaximumBy", "МаксимумПо", 26)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .params(1)
            .p(
                "Extractor",
                "Извлекатель",
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
                    )
                ))
            )
            .build());
        // Join is conditioned on ItemType being String and returns a String. Its Delimiter
        // parameter has a default value, so it may be omitted.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Join", "Соединить", 27)
            .returns(StringG5Type.typeSet())
            .params(1)
                .p("Delimiter", "Разделитель", StringG5Type.typeSet(), "")
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), StringG5Type.typeSet()))
            .build());
        // First returns ItemType with no Undefined in its type, unlike the next entry.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "First", "Первый", 28)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .build());
        // The name of method 29 has a history. One name pair is tagged CMODE_6_0 and another
        // CMODE_7_0, and build(cmptMode) resolves the pair for the current mode. Method 34 below
        // uses the same pattern.
        Term firstOrDefault = Term.TermWithHistory.builder()
            .add("FirstOrDefault", "ПервыйИлиУмолчание", G5CompatibilityMode.CMODE_6_0)
            .add("FirstOrUndefined", "ПервыйИлиНеопределено", G5CompatibilityMode.CMODE_7_0)
            .build(cmptMode);
        // Passing the resolved Term instead of two strings gives this entry its mode-specific
        // names. It has no parameters and its return type is ItemType or Undefined.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, firstOrDefault, 29)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), UndefinedG5Type.INSTANCE))
            .build());
        // From CMODE_7_0 on, FirstOrDefault has two overloads, numbers 30 and 31. Below that mode
        // neither exists and number 32 is used instead.
        if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "FirstOrDefault",
                    "ПервыйИлиУмолчание",
                    30
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .params(1)
                    .p("Default", "Умолчание", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .build());
        }
        // Overload 31 takes a zero-argument function. funcSpec(0) lists only its result, ItemType
        // or ТипУмолчания, and the method's result widens to the same union. A function returning
        // Number on a Sequence of String types the call as String or Number.
        if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "FirstOrDefault",
                    "ПервыйИлиУмолчание",
                    31
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                .params(1)
                    .p(
                        "DefaultComputer",
                        "ВычислительУмолчания",
                        MetaUtilsCt.set(G5ParameterizedType.parameterized(
                            FuncG5Type.funcSpec(0),
                            Arrays.asList(MetaUtilsCt.set(
                                G5TypeVariable.typeVariable("ItemType"),
                                G5TypeVariable.typeVariable("ТипУмолчания")
                            ))
                        ))
                    )
                .genParams(
                    new Term[] {
                        Term.term("DefaultType", "ТипУмолчания")
                    },
                    new IGenericSpec.GenBounds[] {
                        new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                    }
                )
                .build());
        }
        // Below CMODE_7_0, the only FirstOrDefault overload takes a plain default that may be
        // ItemType or the generic ТипУмолчания, and it returns that union.
        if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "FirstOrDefault",
                    "ПервыйИлиУмолчание",
                    32
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                .params(1)
                    .p(
                        "Default",
                        "Умолчание",
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания"))
                    )
                .genParams(
                    new Term[] {
                        Term.term("DefaultType", "ТипУмолчания")
                    },
                    new IGenericSpec.GenBounds[] {
                        new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                    }
                )
                .build());
        }
        // Single, like First, returns ItemType without Undefined.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Single", "Единственный", 33)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            .build());
        // Same name-history pattern as for method 29, here for the Single family, resolved from
        // cmptMode.
        Term singleOrDefault = Term.TermWithHistory.builder()
            .add("SingleOrDefault", "ЕдинственныйИлиУмолчание", G5CompatibilityMode.CMODE_6_0)
            .add("SingleOrUndefined", "ЕдинственныйИлиНеопределено", G5CompatibilityMode.CMODE_7_0)
            .build(cmptMode);
        // Method 34 returns ItemType or Undefined under whichever name pair was resolved above.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, singleOrDefault, 34)
            .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), UndefinedG5Type.INSTANCE))
            .build());
        // In CMODE_7_0 and later, overload 35 requires the default to be exactly ItemType and
        // returns only ItemType, so no union type is formed.
        if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "SingleOrDefault",
                    "ЕдинственныйИлиУмолчание",
                    35
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                .params(1)
                    .p(
                        "Default",
                        "Умолчание",
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
                    )
                .build());
        }
        // Below CMODE_7_0, overload 36 is the only SingleOrDefault and mirrors overload 32: the
        // default may be ItemType or ТипУмолчания, and the result is their union.
        if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "SingleOrDefault",
                    "ЕдинственныйИлиУмолчание",
                    36
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                .params(1)
                    .p(
                        "Default",
                        "Умолчание",
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания"))
                    )
                .genParams(
                    new Term[] {
                        Term.term("DefaultType", "ТипУмолчания")
                    },
                    new IGenericSpec.GenBounds[] {
                        new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                    }
                )
                .build());
        }
        // In CMODE_7_0 and later, overload 37 takes a zero-argument default computer and mirrors
        // overload 31. Together with 35, it gives SingleOrDefault the same pair of overloads that
        // FirstOrDefault has.
        if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
            nonStaticMethods.add(CtMetaMethodBuilder
                .meth(
                    OWNER,
                    "SingleOrDefault",
                    "ЕдинственныйИлиУмолчание",
                    37
                )
                .returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"), G5TypeVariable.typeVariable("ТипУмолчания")))
                .params(1)
                    .p(
                        "DefaultComputer",
                        "ВычислительУмолчания",
                        MetaUtilsCt.set(G5ParameterizedType.parameterized(
                            FuncG5Type.funcSpec(0),
                            Arrays.asList(MetaUtilsCt.set(
                                G5TypeVariable.typeVariable("ItemType"),
                                G5TypeVariable.typeVariable("ТипУмолчания")
                            ))
                        ))
                    )
                .genParams(
                    new Term[] {
                        Term.term("DefaultType", "ТипУмолчания")
                    },
                    new IGenericSpec.GenBounds[] {
                        new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)
                    }
                )
                .build());
        }
        // CountSize takes no arguments and returns a Number.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CountSize", "ПосчитатьРазмер", 38)
            .returns(NumberG5Type.typeSet())
            .build());
        // AsIterable exposes the elements as an Iterable over ItemType.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AsIterable", "КакОбходимое", 39)
            .returns(
                MetaUtilsCt.set(G5ParameterizedType.parameterized(
                    IterableG5Type.INSTANCE,
                    Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
                ))
            )
            .build());
        // Skip and Limit each take one Number count with no default and return the owner's
        // parameterized form.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Skip", "Пропустить", 40)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p("Count", "Количество", NumberG5Type.typeSet())
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Limit", "Ограничить", 41)
            .returns(MetaUtilsCt.set(G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)))
            .params(1)
                .p("Count", "Количество", NumberG5Type.typeSet())
            .build());
        // Sum, Average and AverageOrDefault are all conditioned on ItemType being Number, and all
        // return a Number.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Sum", "Сумма", 42)
            .returns(NumberG5Type.typeSet())
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), NumberG5Type.typeSet()))
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Average", "Среднее", 43)
            .returns(NumberG5Type.typeSet())
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), NumberG5Type.typeSet()))
            .build());
        // The Default argument may be omitted; its default value comes from
        // MetaUtilsCt.number(0L).
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AverageOrDefault", "СреднееИлиУмолчание", 44)
            .returns(NumberG5Type.typeSet())
            .params(1)
                .p("Default", "Умолчание", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
            .condition(Maps.of(G5TypeVariable.typeVariable("ItemType"), NumberG5Type.typeSet()))
            .build());
        // The builder yields a Guava ImmutableList, so callers of getPermanentMetaMethods cannot
        // add, remove or replace entries.
        return nonStaticMethods.build();
    }

    /**
     * Built once at class initialisation and shared by every instance, whatever its mode. The
     * extractor must return a Comparable specialised with an empty type set. Direction defaults to
     * ASCENDING, so it may be omitted.
     */
    public static final ITypeCtMetaMethod SORTBY_METH = CtMetaMethodBuilder
        .meth(
            OWNER,
            "SortBy",
            "СортироватьПо",
            6
        )
        .returns(MetaUtilsCt.set(
            G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)
        ))
        .params(2)
        .p(
            "Extractor",
            "Извлекатель",
            MetaUtilsCt.set(
                G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
                    )
                )
            )
        )
        .p(
            "Direction",
            "Направление",
            G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()),
            SortingDirectionG5Enum.ASCENDING
        )
        .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    /**
     * Same parameters, defaults and return type as SORTBY_METH, under number 7, but it carries no
     * CheckValueUsage annotation.
     */
    public static final ITypeCtMetaMethod THENSORTBY_METH = CtMetaMethodBuilder
        .meth(
            OWNER,
            "ThenSortBy",
            "ПотомСортироватьПо",
            7
        )
        .returns(MetaUtilsCt.set(
            G5ParameterizedType.asParameterized(SequenceG5Type.INSTANCE)
        ))
        .params(2)
        .p(
            "Extractor",
            "Извлекатель",
            MetaUtilsCt.set(
                G5ParameterizedType.parameterized(
                    FuncG5Type.funcSpec(1),
                    Arrays.asList(
                        MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
                        G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
                    )
                )
            )
        )
        .p(
            "Direction",
            "Направление",
            G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()),
            SortingDirectionG5Enum.ASCENDING
        )
        .build();

    /**
     * Returns the list built in the constructor, so repeated calls on one instance return the same
     * list object.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Always the Sequence type held in OWNER.
     */
    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

}
