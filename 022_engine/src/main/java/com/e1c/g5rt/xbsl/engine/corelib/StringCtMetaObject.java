/*
 * Describes the built-in string type at compile time: its instance methods with bilingual names,
 * parameter types, defaults and return types, its single constructor, its index operator, and
 * whether it can be iterated. A caller gets an instance through get with a compatibility mode. The
 * private constructor builds the method list and then the constructor list once. The overriding
 * accessors afterwards only return those stored immutable lists or the shared static values. The
 * mode affects only what the list builders produce, here the Russian name of the reverse method,
 * so instances built for different modes can expose different names.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Instances differ only in the two lists built for their compatibility mode; the owner spec and
 * index info are static and shared by all of them.
 */
public final class StringCtMetaObject extends CompileMetaObjectBase {

    /**
     * The string type spec to which every method, the constructor and the index info are attached,
     * and which owner returns.
     */
    public static final G5TypeSpec OWNER = StringG5Type.INSTANCE;

    /**
     * Built once when the class loads and returned by getIndexOperatorInfo for every instance,
     * whatever the mode. It pairs the string owner and a flag with a number type set and a string
     * type set, passed in that order.
     */
    protected static final IndexOperatorInfo INDEX_INFO = new IndexOperatorInfo(OWNER, true,
            NumberG5Type.typeSet(),
            StringG5Type.typeSet());

    // Methods

    private final List<ITypeCtMetaMethod> methods;
    /**
     * Both lists are set once in the constructor and never reassigned. They are Guava immutable
     * lists, so handing them out from the getters lets no caller change this type's description.
     */
    private final List<CompileTimeMetaConstructor> ctors;

    /**
     * Methods are built before constructors. Neither builder reads the other's result, so the
     * order carries no dependency. Both lists are complete before the object is returned, so no
     * getter can see a null field.
     */
    private StringCtMetaObject(G5CompatibilityMode cmptMode) {
        this.methods = createMethodsList(cmptMode);
        this.ctors = createConstructorList(cmptMode);
    }

    /**
     * Returns a fresh object on each call and keeps no cache, so every call reruns both list
     * builders; a caller needing the description repeatedly for one mode can keep the result.
     */
    public static final StringCtMetaObject get(G5CompatibilityMode cmptMode) {
        return new StringCtMetaObject(cmptMode);
    }

    /**
     * Registers forty instance methods. Each has an English name, a Russian name, a number from 0
     * to 39 that follows insertion order, a return type set and, where needed, parameters. A
     * parameter given a fourth argument has a default (false, number zero, SKIP, UTF8 or an empty
     * string); one without it is required. For example, a Remove call passing only a string leaves
     * OnlyFirst at false. Replace, Split and Contains appear more than once under the same names.
     * They are told apart by number and by the type of a parameter: a plain string, a pattern, or,
     * for one Replace, a one-parameter function type.
     */
    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // The expected size only presizes the builder to match the forty entries below; adding
        // more methods still works, the builder simply grows its buffer.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(40);
        // Длина()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Length", "Длина", 0)
                .returns(NumberG5Type.typeSet())
                .build()
        );
        // Пусто()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "IsEmpty", "Пусто", 1)
                .returns(BooleanG5Type.typeSet())
                .build()
        );
        // ТолькоБуквы()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OnlyLetters", "ТолькоБуквы", 2)
                .returns(BooleanG5Type.typeSet())
                .build()
        );
        // ТолькоЦифры()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OnlyDigits", "ТолькоЦифры", 3)
                .returns(BooleanG5Type.typeSet())
                .build()
        );
        // ТолькоБуквыИлиЦифры()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OnlyLettersOrDigits", "ТолькоБуквыИлиЦифры", 4)
                .returns(BooleanG5Type.typeSet())
                .build()
        );
        // Сравнить(Строка, ИгнорироватьРегистр)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CompareTo", "Сравнить", 5)
                .returns(NumberG5Type.typeSet())
                .params(2)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("IgnoreCase", "ИгнорироватьРегистр", BooleanG5Type.typeSet())
                .build()
        );
        // СократитьСНачала()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "TrimFromBegin", "СократитьСНачала", 6)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // СократитьСКонца()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "TrimFromEnd", "СократитьСКонца", 7)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Сократить()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Trim", "Сократить", 8)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // ВВерхнийРегистр()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToUpperCase", "ВВерхнийРегистр", 9)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // ВНижнийРегистр()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToLowerCase", "ВНижнийРегистр", 10)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Развернуть() / Перевернуть(), depending on the compatibility mode
        final Term reverseTerm = Term.TermWithHistory.builder()
                .add("Reverse", "Развернуть", G5CompatibilityMode.CMODE_6_0)
                .add("Reverse", "Перевернуть", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);
        // This uses the overload of meth that takes a Term instead of two literal names.
        // reverseTerm was built just above from two entries, both with English name Reverse:
        // Развернуть registered with CMODE_6_0 and Перевернуть with CMODE_7_0. build(cmptMode)
        // decides which applies, so the Russian name of this method depends on the mode. Its
        // number 11 stays the same whichever name is chosen.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, reverseTerm, 11)
                .returns(StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Удалить(Строка, ТолькоПервое = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 12)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("OnlyFirst", "ТолькоПервое", BooleanG5Type.typeSet(), false)
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Вставить(Индекс, Строка)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Insert", "Вставить", 13)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("Index", "Индекс", NumberG5Type.typeSet())
                .p("String", "Строка", StringG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // ДополнитьСНачала(Длина = 0, Символ)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "PadFromBegin", "ДополнитьСНачала", 14)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("Length", "Длина", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .p("Symbol", "Символ", StringG5Type.typeSet())
                .build()
        );
        // ДополнитьСКонца(Длина = 0, Символ)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "PadFromEnd", "ДополнитьСКонца", 15)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("Length", "Длина", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .p("Symbol", "Символ", StringG5Type.typeSet())
                .build()
        );
        // УдалитьДиапазон(От, До = Неопределено)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RemoveRange", "УдалитьДиапазон", 16)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("From", "От", NumberG5Type.typeSet())
                .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build()
        );
        // Заменить(Строка, Замена, ТолькоПервое = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Replace", "Заменить", 17)
                .returns(StringG5Type.typeSet())
                .params(3)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("Replacement", "Замена", StringG5Type.typeSet())
                .p("OnlyFirst", "ТолькоПервое", BooleanG5Type.typeSet(), false)
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Заменить(Образец, Замена, КоличествоЗамен = 0)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Replace", "Заменить", 18)
                .returns(StringG5Type.typeSet())
                .params(3)
                .p("Pattern", "Образец", PatternG5Type.typeSet())
                .p("Replacement", "Замена", StringG5Type.typeSet())
                .p("ReplaceCount", "КоличествоЗамен", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // Заменить(Образец, Заменитель, КоличествоЗамен = 0)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Replace", "Заменить", 19)
                .returns(StringG5Type.typeSet())
                .params(3)
                .p("Pattern", "Образец", PatternG5Type.typeSet())
                .p("Replacer", "Заменитель", G5TypeSet.typeSet(FuncG5Type
                        .funcSpec(1)
                        .specialize(G5TypeSet.typeSet(MatchG5Type.INSTANCE), StringG5Type.typeSet())))
                .p("ReplaceCount", "КоличествоЗамен", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // ЗаменитьДиапазон(Замена, От, До = Неопределено)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReplaceRange", "ЗаменитьДиапазон", 20)
                .returns(StringG5Type.typeSet())
                .params(3)
                .p("Replacement", "Замена", StringG5Type.typeSet())
                .p("From", "От", NumberG5Type.typeSet())
                .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build()
        );
        // ПодстрокаСНачала(Длина = 0)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SubstringFromBegin", "ПодстрокаСНачала", 21)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Length", "Длина", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .build()
        );
        // ПодстрокаСКонца(Длина = 0)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SubstringFromEnd", "ПодстрокаСКонца", 22)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Length", "Длина", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .build()
        );
        // Подстрока(От, До = Неопределено)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Substring", "Подстрока", 23)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("From", "От", NumberG5Type.typeSet())
                .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build()
        );
        // Разделить(Разделитель, ВключаяПустые = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Split", "Разделить", 24)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(StringG5Type.typeSet())))
                .params(2)
                .p("Delimiter", "Разделитель", StringG5Type.typeSet())
                .p("IncludeEmpty", "ВключаяПустые", BooleanG5Type.typeSet(), false)
                .build()
        );
        // Разделить(Образец, ВключаяПустые = Ложь, КоличествоРазбиений = 0)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Split", "Разделить", 25)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(StringG5Type.typeSet())))
                .params(3)
                .p("Pattern", "Образец", PatternG5Type.typeSet())
                .p("IncludeEmpty", "ВключаяПустые", BooleanG5Type.typeSet(), false)
                .p("SplitCount", "КоличествоРазбиений", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .build()
        );
        // ПолноеСовпадение(Образец)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FullMatch", "ПолноеСовпадение", 26)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Pattern", "Образец", PatternG5Type.typeSet())
                .build()
        );
        // Содержит(Строка, ИгнорироватьРегистр = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 27)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("IgnoreCase", "ИгнорироватьРегистр", BooleanG5Type.typeSet(), false)
                .build()
        );
        // Содержит(Образец)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 28)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Pattern", "Образец", PatternG5Type.typeSet())
                .build()
        );
        // НачинаетсяС(Строка, ИгнорироватьРегистр = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "StartsWith", "НачинаетсяС", 29)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("IgnoreCase", "ИгнорироватьРегистр", BooleanG5Type.typeSet(), false)
                .build()
        );
        // ЗаканчиваетсяНа(Строка, ИгнорироватьРегистр = Ложь)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EndsWith", "ЗаканчиваетсяНа", 30)
                .returns(BooleanG5Type.typeSet())
                .params(2)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("IgnoreCase", "ИгнорироватьРегистр", BooleanG5Type.typeSet(), false)
                .build()
        );
        // Найти(Строка, От = 0, До = Неопределено)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Find", "Найти", 31)
                .returns(NumberG5Type.typeSet())
                .params(3)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build()
        );
        // НайтиСКонца(Строка, От = 0, До = Неопределено)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindFromEnd", "НайтиСКонца", 32)
                .returns(NumberG5Type.typeSet())
                .params(3)
                .p("String", "Строка", StringG5Type.typeSet())
                .p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build()
        );
        // КоличествоВхождений(Строка)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OccurrenceCount", "КоличествоВхождений", 33)
                .returns(NumberG5Type.typeSet())
                .params(1)
                .p("String", "Строка", StringG5Type.typeSet())
                .build()
        );
        // ПолучитьСтроки()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetLines", "ПолучитьСтроки", 34)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(StringG5Type.typeSet())))
                .build()
        );
        // Символ(Индекс)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CharAt", "Символ", 35)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Index", "Индекс", NumberG5Type.typeSet())
                .build()
        );
        // ВБайты(Кодировка = UTF8)
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToBytes", "ВБайты", 36)
                .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
                .params(1)
                .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
                .build()
        );
        // Обрезать(МаксимальнаяДлина, Постфикс = "")
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Crop", "Обрезать", 37)
                .returns(StringG5Type.typeSet())
                .params(2)
                .p("MaxLength", "МаксимальнаяДлина", NumberG5Type.typeSet())
                .p("Postfix", "Постфикс", StringG5Type.typeSet(), "")
                .build()
        );
        // Представление
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 38)
                .override(PresentableG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build()
        );
        // ВСтроку
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 39)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build()
        );


        // Freezes the list. The entries that produce a transformed string carry the
        // CheckValueUsage annotation: the trims, case changes, reverse, Remove, Insert, all three
        // Replace overloads and ReplaceRange. The pad, substring, crop, split and query methods do
        // not. Presentation and ToString are declared with override against the presentable and
        // object types rather than as new members, and the function-typed Replacer is specialized
        // with the match type and the string type.
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // Returns the list built for this instance's mode, the same object on every call.
        return methods;
    }

    // Other

    @Override
    public boolean hasIterator() {
        // Reports iteration support for string values unconditionally, in every compatibility
        // mode.
        return true;
    }

    @Override
    public G5TypeSpec owner() {
        // The same static spec owns every method and the constructor, so all of them refer to one
        // type.
        return OWNER;
    }

    // Index operator

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        // A shared static object, identical across instances and modes.
        return INDEX_INFO;
    }

    // Constructor

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        // Holds exactly one constructor, which takes bytes and an optional encoding.
        return ctors;
    }

    /**
     * Builds the only constructor, numbered 0. Bytes is required and typed as bytes. Encoding
     * accepts either the encoding enum type or a string and defaults to UTF8, the same type set
     * and default as the ToBytes parameter. A string turned into bytes and back can therefore take
     * the same encoding argument both ways.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList(G5CompatibilityMode cmptMode) {
        // Presized for the single entry added below.
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // (Байты, Кодировка = UTF8)
        constructors.add(
                CtMetaCtorBuilder.ctor(OWNER, 0)
                        .params(2)
                        .p("Bytes", "Байты", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
                        .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
                        .build()
        );
        // Immutable like the method list, so getMetaConstructors can return it directly without
        // copying.
        return constructors.build();
    }

}
