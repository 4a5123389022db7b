/*
 * Describes the Time type for the compiler: two constructors, four read-only number properties,
 * seventeen instance methods and one static method. Each is built once as a static descriptor with
 * an English and a Russian name. The private constructor sorts these descriptors into four
 * immutable lists, and the getters hand those lists out unchanged. The Add and With methods return
 * a Time set and carry a CheckValueUsageG5Type annotation. The two Presentation entries and
 * ToString override members of FormattableG5Type, PresentableG5Type and ObjectG5Type. Indices
 * restart at zero within constructors, properties and instance methods, while the static Now
 * continues at 17.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.SKIP;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.set;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

/**
 * Мета-объект типа Время (@see {@link TimeG5Type}).
 */
public final class TimeCtMetaObject extends CompileMetaObjectBase {

    /** ИД типа. */
    public static final G5TypeSpec OWNER = TimeG5Type.INSTANCE;

    // Конструкторы
    // Конструктор1
    private static final CompileTimeMetaConstructor METH_CTOR_1 = CtMetaCtorBuilder.ctor(OWNER, 0)
        .params(4)
            .p("Hour", "Час", NumberG5Type.typeSet()) // NON-NLS
            .p("Minute", "Минута", NumberG5Type.typeSet()) // NON-NLS
            .p("Second", "Секунда", NumberG5Type.typeSet()) // NON-NLS
            .p("Millisecond", "Миллисекунда", NumberG5Type.typeSet(), MetaUtilsCt.number(0L)) // NON-NLS
        .build();

    // Конструктор2
    private static final CompileTimeMetaConstructor METH_CTOR_2 = CtMetaCtorBuilder.ctor(OWNER, 1)
        .params(1)
            .p("Presentation", "Представление", StringG5Type.typeSet()) // NON-NLS
        .build();

    // Час
    private static final ITypeCtMetaProperty PROP_HOUR = CtMetaPropBuilder.prop(OWNER, "Hour", "Час", 0) // NON-NLS
        .types(NumberG5Type.typeSet())
        .readonly()
        .build();

    // Минута
    private static final ITypeCtMetaProperty PROP_MINUTE = CtMetaPropBuilder.prop(OWNER, "Minute", "Минута", 1) // NON-NLS
        .types(NumberG5Type.typeSet())
        .readonly()
        .build();

    // Секунда
    private static final ITypeCtMetaProperty PROP_SECOND = CtMetaPropBuilder.prop(OWNER, "Second", "Секунда", 2) // NON-NLS
        .types(NumberG5Type.typeSet())
        .readonly()
        .build();

    // Миллисекунда
    private static final ITypeCtMetaProperty PROP_MILISECOND = CtMetaPropBuilder.prop(OWNER, "Millisecond", "Миллисекунда", 3) // NON-NLS
        .types(NumberG5Type.typeSet())
        .readonly()
        .build();

    // Добавить часы
    private static final ITypeCtMetaMethod DOBAVITCHASY_METH = CtMetaMethodBuilder.meth(OWNER, "AddHours", "ДобавитьЧасы", 0) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Hours", "Часы", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // ДобавитьМинуты
    private static final ITypeCtMetaMethod DOBAVITMINUTY_METH = CtMetaMethodBuilder.meth(OWNER, "AddMinutes", "ДобавитьМинуты", 1) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Minutes", "Минуты", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // ДобавитьСекунды
    private static final ITypeCtMetaMethod DOBAVITSECUNDY_METH = CtMetaMethodBuilder.meth(OWNER, "AddSeconds", "ДобавитьСекунды", 2) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Seconds", "Секунды", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // ДобавитьМиллисекунды
    private static final ITypeCtMetaMethod DOBAVITMILISECONDS_METH = CtMetaMethodBuilder.meth(OWNER, "AddMilliseconds", "ДобавитьМиллисекунды", 3) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Milliseconds", "Миллисекунды", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // СЧасом
    private static final ITypeCtMetaMethod SCHASOM_METH = CtMetaMethodBuilder.meth(OWNER, "WithHour", "СЧасом", 4) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Hour", "Час", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // СМинутой
    private static final ITypeCtMetaMethod SMINUTOY_METH = CtMetaMethodBuilder.meth(OWNER, "WithMinute", "СМинутой", 5) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Minute", "Минута", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // ССекундой
    private static final ITypeCtMetaMethod SSEKUNDOY_METH = CtMetaMethodBuilder.meth(OWNER, "WithSecond", "ССекундой", 6) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Second", "Секунда", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // СМиллисекундой
    private static final ITypeCtMetaMethod SMILISECONDOY_METH = CtMetaMethodBuilder.meth(OWNER, "WithMillisecond", "СМиллисекундой", 7) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("Millisecond", "Миллисекунда", NumberG5Type.typeSet()) // NON-NLS
        .annotations(set(CheckValueUsageG5Type.INSTANCE.createValue()))
        .build();

    // НачалоСекунды
    private static final ITypeCtMetaMethod NACHALOSEKUNDY_METH = CtMetaMethodBuilder.meth(OWNER, "BeginOfSecond", "НачалоСекунды", 8) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // КонецСекунды
    private static final ITypeCtMetaMethod KONETSSEKUNDY_METH = CtMetaMethodBuilder.meth(OWNER, "EndOfSecond", "КонецСекунды", 9) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // НачалоМинуты
    private static final ITypeCtMetaMethod NACHALOMINUTY_METH = CtMetaMethodBuilder.meth(OWNER, "BeginOfMinute", "НачалоМинуты", 10) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // КонецМинуты
    private static final ITypeCtMetaMethod KONETMINUTY_METH = CtMetaMethodBuilder.meth(OWNER, "EndOfMinute", "КонецМинуты", 11) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // НачалоЧаса
    private static final ITypeCtMetaMethod NACHALOCHASA_METH = CtMetaMethodBuilder.meth(OWNER, "BeginOfHour", "НачалоЧаса", 12) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // КонецЧаса
    private static final ITypeCtMetaMethod KONETCHASA_METH = CtMetaMethodBuilder.meth(OWNER, "EndOfHour", "КонецЧаса", 13) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .build();

    // Представление(Формат)
    private static final ITypeCtMetaMethod PREDSTAVLENIE_METH_1 = CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 14) // NON-NLS
        .override(FormattableG5Type.INSTANCE)
        .returns(StringG5Type.typeSet())
        .params(1)
            .p("Format", "Формат", StringG5Type.typeSet()) // NON-NLS
        .build();

    // Представление
    private static final ITypeCtMetaMethod PREDSTAVLENIE_METH_2 = CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 15) // NON-NLS
        .override(PresentableG5Type.INSTANCE)
        .returns(StringG5Type.typeSet())
        .build();

    // ВСтроку
    private static final ITypeCtMetaMethod VSTROKU_METH = CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 16) // NON-NLS
        .override(ObjectG5Type.INSTANCE)
        .returns(StringG5Type.typeSet())
        .build();

    // Статические методы
    // Сейчас
    private static final ITypeCtMetaMethod SEYCHASSTATIC_METH = CtMetaMethodBuilder.meth(OWNER, "Now", "Сейчас", 17) // NON-NLS
        .returns(TimeG5Type.typeSet())
        .params(1)
            .p("TimeZone", "ЧасовойПояс", typeSet(TimeZoneG5Type.INSTANCE), SKIP) // NON-NLS
        .build();

    /**
     * Постоянная реализация типа.
     */
    public static final TimeCtMetaObject INSTANCE = new TimeCtMetaObject();

    /**
     * Методы.
     */
    private final List<ITypeCtMetaMethod> methods;

    /**
     * Статические методы.
     */
    private final List<ITypeCtMetaMethod> staticMethods;

    /**
     * Свойства.
     */
    private final List<ITypeCtMetaProperty> properties;

    /**
     * Конструкторы.
     */
    private final List<CompileTimeMetaConstructor> ctors;

    /** Создает новый экземпляр объекта. */
    private TimeCtMetaObject() {
        // Every list reads the static descriptors above. They are ready here because INSTANCE is
        // declared after them and static fields initialize in text order. Placing INSTANCE earlier
        // would hand nulls to the builders, which ImmutableList rejects with a
        // NullPointerException.
        this.methods = createMethodsList();
        // Each create method reads only static constants, so the four assignments do not depend on
        // one another's order.
        this.staticMethods = createStaticMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    /** Создает список методов. */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // Seventeen matches the adds below: four Add methods, four With methods, six BeginOf and
        // EndOf methods, two Presentation entries and ToString. The number only presizes the
        // builder.
        final Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(17);

        // Descriptors are added in index order, from 0 for AddHours to 16 for ToString, so each
        // position in the list equals the index given to meth. Index 17 is already taken by the
        // static Now, so an added instance method needs its numbering checked against that.
        nonStaticMethods
            .add(DOBAVITCHASY_METH)
            .add(DOBAVITMINUTY_METH)
            .add(DOBAVITSECUNDY_METH)
            .add(DOBAVITMILISECONDS_METH)
            .add(SCHASOM_METH)
            .add(SMINUTOY_METH)
            .add(SSEKUNDOY_METH)
            .add(SMILISECONDOY_METH)
            .add(NACHALOSEKUNDY_METH)
            .add(KONETSSEKUNDY_METH)
            .add(NACHALOMINUTY_METH)
            .add(KONETMINUTY_METH)
            .add(NACHALOCHASA_METH)
            .add(KONETCHASA_METH)
            .add(PREDSTAVLENIE_METH_1)
            .add(PREDSTAVLENIE_METH_2)
            .add(VSTROKU_METH);

        // The built list cannot be changed, so the descriptor set is fixed once INSTANCE exists.
        return nonStaticMethods.build();
    }

    /**
     * Two entries here are named Presentation. Index 14 takes a Format string and overrides
     * FormattableG5Type, while index 15 takes no parameters and overrides PresentableG5Type; only
     * these differences tell them apart.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // Returns the same immutable list on every call; attempts to modify it throw
        // UnsupportedOperationException.
        return methods;
    }

    /** Создает список статических метаметодов. */
    private static List<ITypeCtMetaMethod> createStaticMethodsList() {
        // Now is kept in its own list, so getStaticMetaMethods and getPermanentMetaMethods never
        // return the same descriptor.
        final Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);

        // Now has a single TimeZone parameter typed as TimeZoneG5Type, declared with SKIP as its
        // fourth argument.
        staticMethods
            .add(SEYCHASSTATIC_METH);

        return staticMethods.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        // Holds only Now; instance methods are not repeated here.
        return staticMethods;
    }

    /** Создает список свойств. */
    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // The four properties are Hour, Minute, Second and Millisecond, indexed 0 to 3. All are
        // typed as numbers and built with readonly.
        final Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);

        // Added in index order, so Hour is at position 0 and Millisecond at position 3.
        properties
            .add(PROP_HOUR)
            .add(PROP_MINUTE)
            .add(PROP_SECOND)
            .add(PROP_MILISECOND);

        return properties.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        // Returns the immutable property list unchanged on every call.
        return properties;
    }

    @Override
    public G5TypeSpec owner() {
        // OWNER is TimeG5Type.INSTANCE, and every descriptor above is created for that same spec.
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        // The list of CompileTimeMetaConstructor is returned as the wider IParameterCollection
        // type, so callers see each constructor through that interface.
        return ctors;
    }

    /** Создает список конструкторов. */
    private static List<CompileTimeMetaConstructor> createConstructorList() {
        // Two constructors, matching the two adds below.
        final Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

        // Index 0 takes Hour, Minute, Second and Millisecond, with Millisecond given
        // MetaUtilsCt.number(0L) as a fourth argument. Index 1 takes one Presentation string, so
        // the two differ in parameter count, four against one.
        constructors
            .add(METH_CTOR_1)
            .add(METH_CTOR_2);

        // Built once, and the same immutable list is then returned by getMetaConstructors.
        return constructors.build();
    }

}
