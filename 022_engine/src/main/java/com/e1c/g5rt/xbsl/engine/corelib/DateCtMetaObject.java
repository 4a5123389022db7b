/*
 * Declares the compile-time shape of the Date type: twenty instance methods, one static method,
 * three read-only properties and two constructors. Each entry has an English name, a Russian name
 * and a number. The numbers are the contract with DateRtMetaObject, whose switch statements
 * dispatch on them, so renumbering an entry here needs the matching case changed there. All four
 * lists are built once, when the single INSTANCE is created, and the getters return them as
 * immutable Guava lists.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.types.enums.DayOfWeekG5Type;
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

import java.util.List;

/**
 * Схема AST-модели, реализующая тип {@link DateG5Type Дата}.
 */
public final class DateCtMetaObject extends CompileMetaObjectBase {

	/**
	 * OWNER must stay declared above INSTANCE. Static fields initialise in text order, and the
	 * builders that run during INSTANCE construction read OWNER, which would still be null if the
	 * two were swapped.
	 */
	public static final G5TypeSpec OWNER = DateG5Type.INSTANCE;

	public static final DateCtMetaObject INSTANCE = new DateCtMetaObject();

	/**
	 * Set by a field initialiser, which runs before the constructor body. It depends only on the
	 * static OWNER, so its order relative to the other three lists does not matter.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private DateCtMetaObject() {
		staticMethods = createStaticMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {

		// Instance methods take numbers 0 to 19 in list order, and the expected size of 20 matches
		// that count. Number 20 belongs to the static Now, which the runtime checks before these
		// cases.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(20);
		// Joining two string literals yields a single constant, so the Russian name is exactly
		// ДобавитьГоды. Only methods 0 to 6 carry the CheckValueUsage annotation; the later
		// entries have none.
		nonStaticMethods
				.add(CtMetaMethodBuilder
						.meth(OWNER, "AddYears", "Добавить" + "Годы",
								0)
						.returns(DateG5Type.typeSet())
						.params(1)
						.p("Years", "Годы", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());

		nonStaticMethods
				.add(CtMetaMethodBuilder
						.meth(OWNER, "AddMonths", "Добавить" + "Месяцы",
								1)
						.returns(DateG5Type.typeSet())
						.params(1)
						.p("Months", "Месяцы", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "AddDays", "Добавить" + "Дни", 2)
				.returns(DateG5Type.typeSet())
				.params(1)
				.p("Days", "Дни", NumberG5Type.typeSet())
				.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WithYear", "С" + "Годом", 3)
				.returns(DateG5Type.typeSet())
				.params(1)
				.p("Year", "Год", NumberG5Type.typeSet())
				.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
				.build());

		// WithDayOfWeek is the only method with two parameters. DayOfWeek is typed by the enum
		// type taken from its MONDAY constant. BeginOfWeek uses a type set that admits undefined
		// and has MetaUtilsCt.UNDEF as its default.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WithDayOfWeek", "С" + "ДнемНедели",
						4)
				.returns(DateG5Type.typeSet())
				.params(2)
				.p("DayOfWeek", "ДеньНедели", G5TypeSet.typeSet(DayOfWeekG5Enum.MONDAY.getG5Type()))
				.p("BeginOfWeek", "НачалоНедели", G5TypeSet.typeSetUndef(DayOfWeekG5Type.INSTANCE),
						MetaUtilsCt.UNDEF)
				.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WithMonth", "С" + "Месяцем", 5)
				.returns(DateG5Type.typeSet())
				.params(1)
				.p("Months", "Месяцы", NumberG5Type.typeSet())
				.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WithDay", "С" + "Днем", 6)
				.returns(DateG5Type.typeSet())
				.params(1)
				.p("Day", "День", NumberG5Type.typeSet())
				.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
				.build());

		// BeginOfDay and EndOfDay return the DateTime type set, while every other Begin/End method
		// returns Date.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "BeginOfDay", "НачалоДня", 7)
				.returns(DateTimeG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "EndOfDay", "КонецДня", 8)
				.returns(DateTimeG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "BeginOfMonth", "НачалоМесяца", 9)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "EndOfMonth", "КонецМесяца", 10)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "BeginOfQuarter", "НачалоКвартала",
						11)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "EndOfQuarter", "КонецКвартала", 12)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "BeginOfYear", "НачалоГода", 13)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "EndOfYear", "КонецГода", 14)
				.returns(DateG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "DayOfYear", "ДеньГода", 15)
				.returns(NumberG5Type.typeSet())
				.build());

		// The return type is the enum type obtained from DayOfWeekG5Enum.MONDAY, the same type set
		// used for the DayOfWeek parameter of WithDayOfWeek.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "DayOfWeek", "ДеньНедели", 16)
				.returns(G5TypeSet.typeSet(DayOfWeekG5Enum.MONDAY.getG5Type()))
				.build());

		// Presentation appears twice, under numbers 17 and 18. This entry overrides the
		// FormattableG5Type member and takes a Format string. The next one overrides
		// PresentableG5Type and takes no parameters, so the two are told apart by number and
		// parameter count.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Presentation", "Представление", 17)
				.override(FormattableG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.params(1)
				.p("Format", "Формат", StringG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Presentation", "Представление", 18)
				.override(PresentableG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());

		// ToString overrides the ObjectG5Type member and is the last instance method, number 19.
		nonStaticMethods
				.add(CtMetaMethodBuilder
						.meth(OWNER, "ToString", "ВСтроку", 19)
						.override(ObjectG5Type.INSTANCE)
						.returns(StringG5Type.typeSet())
						.build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaMethod> createStaticMethodsList() {

		ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
		// The TimeZone parameter's default slot holds MetaUtilsCt.SKIP rather than the UNDEF used
		// by WithDayOfWeek, and its type set is built without typeSetUndef.
		staticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Now", "Сейчас", 20)
				.returns(DateG5Type.typeSet())
				.params(1)
				.p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSet(TimeZoneG5Type.INSTANCE),
						MetaUtilsCt.SKIP)
				.build());

		return staticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {

		// Properties are numbered 0 to 2 independently of methods. All of them are read-only,
		// which matches DateRtMetaObject.setPropertyN throwing for every number.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "Year", "Год", 0)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build());

		properties.add(CtMetaPropBuilder
				.prop(OWNER, "Month", "Месяц", 1)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build());

		properties.add(CtMetaPropBuilder
				.prop(OWNER, "Day", "День", 2)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {

		// Constructor 0 takes year, month and day as numbers; constructor 1 takes a single string.
		// DateRtMetaObject.create maps them to impl.ctor and impl.ctorParse.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList
				.builderWithExpectedSize(2);
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(3)
				.p("Year", "Год", NumberG5Type.typeSet())
				.p("Month", "Месяц", NumberG5Type.typeSet())
				.p("Day", "День", NumberG5Type.typeSet())
				.build());

		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
				.params(1)
				.p("Presentation", "Представление", StringG5Type.typeSet())
				.build());

		return constructors.build();
	}
}
