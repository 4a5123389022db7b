/*
 * Declares the compile-time description of the date-time type: its instance methods, one static
 * method, read-only properties and constructors, each with parameter and return type sets. The
 * single INSTANCE builds all four lists once, through the static builders meth, prop and ctor. The
 * overridden getters then return those same Guava immutable lists on every call. Every entry is
 * tied to OWNER and carries an English name, a second name written as Unicode escapes, and an
 * integer id. The factories read nothing but OWNER, so the description depends on no outside
 * state.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.types.enums.DayOfWeekG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Singleton: the constructor is private and INSTANCE is the only object created, so every caller
 * shares one set of lists.
 */
public final class DateTimeCtMetaObject extends CompileMetaObjectBase {

    /**
     * OWNER must stay declared above INSTANCE. Static fields initialize in textual order, and
     * creating INSTANCE runs factories that read OWNER; if the two were swapped, those factories
     * would see null.
     */
    public static final G5TypeSpec OWNER = DateTimeG5Type.INSTANCE;
    public static final DateTimeCtMetaObject INSTANCE = new DateTimeCtMetaObject();


    /**
     * Four constructor descriptions, told apart by arity and parameter types and exposed through
     * getMetaConstructors.
     */
    private final List<CompileTimeMetaConstructor> ctors;
    private final List<ITypeCtMetaProperty> properties;
    /**
     * Initialized in its declaration, which Java runs after super() but before the constructor
     * body. The instance methods are therefore built first, then the static methods, properties
     * and constructors. The order among them does not matter, because each factory reads only
     * OWNER.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaMethod> staticMethods;

    /**
     * Private so that INSTANCE stays the only object; each list is assigned once here and never
     * replaced.
     */
    private DateTimeCtMetaObject() {
        super();
        this.staticMethods = createStaticMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    //#region Methods

    private static List<ITypeCtMetaMethod> createMethodsList() {

        // The expected size of 35 matches the ids 0 to 34 used below, and Now continues at 35 in
        // the static list. It is only a capacity hint, so adding an entry without raising it still
        // works.
        final var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(35);
        // Takes no arguments and returns a number; unlike the Add and With entries, it has no
        // annotation.
        nonStaticMethods.add(
            meth(OWNER, "DayOfYear", "\u0414\u0435\u043d\u044c\u0413\u043e\u0434\u0430", 0)
                .returns(NumberG5Type.typeSet())
                .build());
        // The return type set is built from the MONDAY constant's G5 type. The same expression
        // types the first parameter of WithDayOfWeek, so the value returned here can be passed
        // straight back there.
        nonStaticMethods.add(
            meth(OWNER, "DayOfWeek", "\u0414\u0435\u043d\u044c\u041d\u0435\u0434\u0435\u043b\u0438", 1)
                .returns(G5TypeSet.typeSet(DayOfWeekG5Enum.MONDAY.getG5Type()))
                .build());

        //#region Named methods
        nonStaticMethods.add(
            meth(OWNER, "BeginOfSecond", "\u041d\u0430\u0447\u0430\u043b\u043e\u0421\u0435\u043a\u0443\u043d\u0434\u044b", 2)
                .returns(DateTimeG5Type.typeSet())
                .build());
        // The Begin and End entries alternate from second up to year, using ids 2 to 15. Each
        // takes no parameters, returns a date-time and carries no annotation.
        nonStaticMethods.add(
            meth(OWNER, "EndOfSecond", "\u041a\u043e\u043d\u0435\u0446\u0421\u0435\u043a\u0443\u043d\u0434\u044b", 3)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfMinute", "\u041d\u0430\u0447\u0430\u043b\u043e\u041c\u0438\u043d\u0443\u0442\u044b", 4)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfMinute", "\u041a\u043e\u043d\u0435\u0446\u041c\u0438\u043d\u0443\u0442\u044b", 5)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfHour", "\u041d\u0430\u0447\u0430\u043b\u043e\u0427\u0430\u0441\u0430", 6)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfHour", "\u041a\u043e\u043d\u0435\u0446\u0427\u0430\u0441\u0430", 7)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfDay", "\u041d\u0430\u0447\u0430\u043b\u043e\u0414\u043d\u044f", 8)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfDay", "\u041a\u043e\u043d\u0435\u0446\u0414\u043d\u044f", 9)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfMonth", "\u041d\u0430\u0447\u0430\u043b\u043e\u041c\u0435\u0441\u044f\u0446\u0430", 10)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfMonth", "\u041a\u043e\u043d\u0435\u0446\u041c\u0435\u0441\u044f\u0446\u0430", 11)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfQuarter", "\u041d\u0430\u0447\u0430\u043b\u043e\u041a\u0432\u0430\u0440\u0442\u0430\u043b\u0430", 12)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfQuarter", "\u041a\u043e\u043d\u0435\u0446\u041a\u0432\u0430\u0440\u0442\u0430\u043b\u0430", 13)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "BeginOfYear", "\u041d\u0430\u0447\u0430\u043b\u043e\u0413\u043e\u0434\u0430", 14)
                .returns(DateTimeG5Type.typeSet())
                .build());
        nonStaticMethods.add(
            meth(OWNER, "EndOfYear", "\u041a\u043e\u043d\u0435\u0446\u0413\u043e\u0434\u0430", 15)
                .returns(DateTimeG5Type.typeSet())
                .build());
        // First of seven Add methods, ids 16 to 22, each taking one Number parameter and returning
        // a date-time. Each builds its own CheckValueUsageG5Type value and wraps it with
        // MetaUtilsCt.set, rather than sharing one annotation object.
        nonStaticMethods.add(
            meth(OWNER, "AddYears", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u0413\u043e\u0434\u044b", 16)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Years", "\u0413\u043e\u0434\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddMonths", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u041c\u0435\u0441\u044f\u0446\u044b", 17)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Months", "\u041c\u0435\u0441\u044f\u0446\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddDays", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u0414\u043d\u0438", 18)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Days", "\u0414\u043d\u0438", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddHours", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u0427\u0430\u0441\u044b", 19)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Hours", "\u0427\u0430\u0441\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddMinutes", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u041c\u0438\u043d\u0443\u0442\u044b", 20)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Minutes", "\u041c\u0438\u043d\u0443\u0442\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddSeconds", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u0421\u0435\u043a\u0443\u043d\u0434\u044b", 21)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Seconds", "\u0421\u0435\u043a\u0443\u043d\u0434\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "AddMilliseconds", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u044b", 22)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Milliseconds", "\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u044b", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // First of the With methods, ids 23 to 30; all but WithDayOfWeek take a single Number.
        // Like the Add methods, they return a date-time and carry the CheckValueUsageG5Type
        // annotation.
        nonStaticMethods.add(
            meth(OWNER, "WithYear", "\u0421\u0413\u043e\u0434\u043e\u043c", 23)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Year", "\u0413\u043e\u0434", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // The only instance method with two parameters. BeginOfWeek is typed with typeSetUndef
        // over DayOfWeekG5Type and given MetaUtilsCt.UNDEF as its fourth argument, so a call may
        // pass just DayOfWeek.
        nonStaticMethods.add(
            meth(OWNER, "WithDayOfWeek", "\u0421\u0414\u043d\u0435\u043c\u041d\u0435\u0434\u0435\u043b\u0438", 24)
                .returns(DateTimeG5Type.typeSet())
                .params(2)
                    .p("DayOfWeek", "\u0414\u0435\u043d\u044c\u041d\u0435\u0434\u0435\u043b\u0438", G5TypeSet.typeSet(DayOfWeekG5Enum.MONDAY.getG5Type()))
                    .p("BeginOfWeek", "\u041d\u0430\u0447\u0430\u043b\u043e\u041d\u0435\u0434\u0435\u043b\u0438", G5TypeSet.typeSetUndef(DayOfWeekG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithMonth", "\u0421\u041c\u0435\u0441\u044f\u0446\u0435\u043c", 25)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Month", "\u041c\u0435\u0441\u044f\u0446", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithDay", "\u0421\u0414\u043d\u0435\u043c", 26)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Day", "\u0414\u0435\u043d\u044c", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithHour", "\u0421\u0427\u0430\u0441\u043e\u043c", 27)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Hour", "\u0427\u0430\u0441", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithMinute", "\u0421\u041c\u0438\u043d\u0443\u0442\u043e\u0439", 28)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Minute", "\u041c\u0438\u043d\u0443\u0442\u0430", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithSecond", "\u0421\u0421\u0435\u043a\u0443\u043d\u0434\u043e\u0439", 29)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Second", "\u0421\u0435\u043a\u0443\u043d\u0434\u0430", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        nonStaticMethods.add(
            meth(OWNER, "WithMillisecond", "\u0421\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u043e\u0439", 30)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("Millisecond", "\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u0430", NumberG5Type.typeSet())
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // TimeZone has no fourth argument, unlike the TimeZone parameter of the static Now. The
        // result is an instant rather than a date-time, and the entry carries no annotation.
        nonStaticMethods.add(
            meth(OWNER, "ToInstant", "\u0412\u041c\u043e\u043c\u0435\u043d\u0442", 31)
                .returns(InstantG5Type.typeSet())
                .params(1)
                    .p("TimeZone", "\u0427\u0430\u0441\u043e\u0432\u043e\u0439\u041f\u043e\u044f\u0441", G5TypeSet.typeSet(TimeZoneG5Type.INSTANCE))
                .build());
        // First of two entries both named Presentation. This one takes a String Format and
        // overrides the FormattableG5Type member.
        nonStaticMethods.add(
            meth(OWNER, "Presentation", "\u041f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0438\u0435", 32)
                .override(FormattableG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .params(1)
                    .p("Format", "\u0424\u043e\u0440\u043c\u0430\u0442", StringG5Type.typeSet())
                .build());
        // Shares both names with id 32 but takes no parameters and overrides the PresentableG5Type
        // member instead. The distinct id and override target are all that separate the two
        // entries here.
        nonStaticMethods.add(
            meth(OWNER, "Presentation", "\u041f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0438\u0435", 33)
                .override(PresentableG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());
        // Overrides the ObjectG5Type member, and returns a String.
        nonStaticMethods.add(
            meth(OWNER, "ToString", "\u0412\u0421\u0442\u0440\u043e\u043a\u0443", 34)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());
        //#endregion
        return nonStaticMethods.build();
    }

    /**
     * Returns the same list object on every call, holding ids 0 to 34. Now is not in it and is
     * reached only through getStaticMetaMethods.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    /**
     * Built separately so that Now is exposed only through getStaticMetaMethods, never through the
     * instance method list.
     */
    private static List<ITypeCtMetaMethod> createStaticMethodsList() {

        final var staticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);

        // The id 35 follows straight after ToString's 34. TimeZone is marked with
        // MetaUtilsCt.SKIP, not with a concrete value as the Millisecond constructor parameter is.
        staticMethods.add(
            meth(OWNER, "Now", "\u0421\u0435\u0439\u0447\u0430\u0441", 35)
                .returns(DateTimeG5Type.typeSet())
                .params(1)
                    .p("TimeZone", "\u0427\u0430\u0441\u043e\u0432\u043e\u0439\u041f\u043e\u044f\u0441", G5TypeSet.typeSet(TimeZoneG5Type.INSTANCE), MetaUtilsCt.SKIP)
                .build());

        // Guava's build returns an immutable list, so callers cannot add or remove static methods.
        return staticMethods.build();
    }

    /**
     * Holds only the Now entry.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return this.staticMethods;
    }

    //#endregion

    //#region Properties

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // Nine properties, ids 0 to 8, every one built with readonly(). A value with one component
        // changed comes only from the With methods, which return a new date-time.
        final var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(9);

        properties.add(
            prop(OWNER, "Year", "\u0413\u043e\u0434", 0)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Month", "\u041c\u0435\u0441\u044f\u0446", 1)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Day", "\u0414\u0435\u043d\u044c", 2)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Hour", "\u0427\u0430\u0441", 3)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Minute", "\u041c\u0438\u043d\u0443\u0442\u0430", 4)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Second", "\u0421\u0435\u043a\u0443\u043d\u0434\u0430", 5)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Millisecond", "\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u0430", 6)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        // Date and Time are typed as DateG5Type and TimeG5Type, the same types as the two
        // parameters of constructor 3.
        properties.add(
            prop(OWNER, "Date", "\u0414\u0430\u0442\u0430", 7)
                .types(DateG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            prop(OWNER, "Time", "\u0412\u0440\u0435\u043c\u044f", 8)
                .types(TimeG5Type.typeSet())
                .readonly()
                .build());

        return properties.build();
    }

    /**
     * The same immutable list on every call; none of its entries can be assigned.
     */
    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * Equals DateTimeG5Type.INSTANCE, the same spec every meth, prop and ctor call in this class
     * was keyed to.
     */
    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }
    //#endregion

    //#region Constructors

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        // Declared as IParameterCollection, so callers see each CompileTimeMetaConstructor only
        // through its parameter list.
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {

        // Four constructors, ids 0 to 3; as with the other lists, the size is only a capacity
        // hint.
        final var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(4);

        // The single String parameter is named Presentation, the same as the no-argument method.
        constructors.add(
            ctor(OWNER, 0)
                .params(1)
                    .p("Presentation", "\u041f\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0438\u0435", StringG5Type.typeSet())
                .build());

        // Three required numbers for year, month and day, with no time fields.
        constructors.add(
            ctor(OWNER, 1)
                .params(3)
                    .p("Year", "\u0413\u043e\u0434", NumberG5Type.typeSet())
                    .p("Month", "\u041c\u0435\u0441\u044f\u0446", NumberG5Type.typeSet())
                    .p("Day", "\u0414\u0435\u043d\u044c", NumberG5Type.typeSet())
                .build());

        // Only Millisecond has a fourth argument, MetaUtilsCt.number(0L). A call with six numbers
        // therefore leaves Millisecond at zero, while a call with seven supplies it explicitly.
        constructors.add(
            ctor(OWNER, 2)
                .params(7)
                    .p("Year", "\u0413\u043e\u0434", NumberG5Type.typeSet())
                    .p("Month", "\u041c\u0435\u0441\u044f\u0446", NumberG5Type.typeSet())
                    .p("Day", "\u0414\u0435\u043d\u044c", NumberG5Type.typeSet())
                    .p("Hour", "\u0427\u0430\u0441", NumberG5Type.typeSet())
                    .p("Minute", "\u041c\u0438\u043d\u0443\u0442\u0430", NumberG5Type.typeSet())
                    .p("Second", "\u0421\u0435\u043a\u0443\u043d\u0434\u0430", NumberG5Type.typeSet())
                    .p("Millisecond", "\u041c\u0438\u043b\u043b\u0438\u0441\u0435\u043a\u0443\u043d\u0434\u0430", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .build());

        // Time is marked MetaUtilsCt.SKIP. If it is left out, this form and constructor 0 both
        // take one argument and differ only in its type, Date against String.
        constructors.add(
            ctor(OWNER, 3)
                .params(2)
                    .p("Date", "\u0414\u0430\u0442\u0430", DateG5Type.typeSet())
                    .p("Time", "\u0412\u0440\u0435\u043c\u044f", TimeG5Type.typeSet(), MetaUtilsCt.SKIP)
                .build());

        // Returns an immutable list, so getMetaConstructors can hand it out without copying.
        return constructors.build();
    }
    //#endregion
}
