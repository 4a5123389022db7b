/*
 * Describes, for the compiler, the members of the duration type: seventeen instance methods, five
 * static factory methods, five read-only numeric properties and two constructors. Each member
 * carries an English name, a Russian name and a number. The lists are built once, when the single
 * instance is created, and the getters return them unchanged. The runtime counterpart dispatches
 * calls by these numbers. Method numbers therefore run 0–21 without gaps across the instance and
 * static lists, while properties and constructors each count from zero on their own.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.SKIP;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

/**
 * Singleton: the constructor is private, INSTANCE is the only object, and every list is an
 * ImmutableList, so the one instance can be handed to any caller.
 */
public final class DurationCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER;

	static {
		OWNER = DurationG5Type.INSTANCE;
	}

	/**
	 * The list builders read OWNER, so OWNER must be set before this instance is created. The
	 * static block sits above this field, and Java runs static initializers in textual order,
	 * which guarantees that. Moving INSTANCE above the block would give every member a null owner.
	 */
	public static final DurationCtMetaObject INSTANCE = new DurationCtMetaObject();

	/**
	 * This field initializer runs before the constructor body, so instance methods are built
	 * before the other lists. The builders do not depend on each other, so the order does not
	 * change the result.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private DurationCtMetaObject() {
		staticMethods = createStaticMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 17 matches the seventeen entries below. The last argument of each
		// meth call is the number the runtime switch dispatches on; for example, 3 reaches
		// addDays.
		Builder<ITypeCtMetaMethod> m = ImmutableList.builderWithExpectedSize(17);
		m.add(meth(OWNER, "IsZero", "Нулевая", 0).returns(BooleanG5Type.typeSet()).build());
		m.add(meth(OWNER, "IsPositive", "Положительная", 1).returns(BooleanG5Type.typeSet()).build());
		m.add(meth(OWNER, "IsNegative", "Отрицательная", 2).returns(BooleanG5Type.typeSet()).build());
		// Only the five Add* entries (3–7) carry the CheckValueUsage annotation. Each takes one
		// Number and returns a Duration.
		m.add(
				meth(OWNER, "AddDays", "ДобавитьДни", 3)
						.returns(DurationG5Type.typeSet()).params(1)
						.p("Days", "Дни", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());
		m.add(
				meth(OWNER, "AddHours", "ДобавитьЧасы", 4)
						.returns(DurationG5Type.typeSet()).params(1)
						.p("Hours", "Часы", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());
		m.add(
				meth(OWNER, "AddMinutes", "ДобавитьМинуты", 5)
						.returns(DurationG5Type.typeSet()).params(1)
						.p("Minutes", "Минуты", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());
		m.add(
				meth(OWNER, "AddSeconds", "ДобавитьСекунды", 6)
						.returns(DurationG5Type.typeSet()).params(1)
						.p("Seconds", "Секунды", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());
		m.add(
				meth(OWNER, "AddMilliseconds", "ДобавитьМиллисекунды", 7)
						.returns(DurationG5Type.typeSet()).params(1)
						.p("Milliseconds", "Миллисекунды", NumberG5Type.typeSet())
						.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
						.build());
		// The In* conversions return Number. InIsoFormat (12) sits between InSeconds and
		// InMilliseconds, so the numbers do not follow unit order.
		m.add(meth(OWNER, "InDays", "ВДнях", 8).returns(NumberG5Type.typeSet()).build());
		m.add(meth(OWNER, "InHours", "ВЧасах", 9).returns(NumberG5Type.typeSet()).build());
		m.add(meth(OWNER, "InMinutes", "ВМинутах", 10).returns(NumberG5Type.typeSet()).build());
		m.add(meth(OWNER, "InSeconds", "ВСекундах", 11).returns(NumberG5Type.typeSet()).build());
		m.add(meth(OWNER, "InIsoFormat", "ВФорматеIso", 12).returns(StringG5Type.typeSet()).build());
		m.add(meth(OWNER, "InMilliseconds", "ВМиллисекундах", 13).returns(NumberG5Type.typeSet()).build());
		// Presentation appears twice, as 14 and 15. The parameterless one overrides the
		// Presentable base, and the one taking a Format string overrides the Formattable base. The
		// runtime tells them apart only by number.
		m.add(meth(OWNER, "Presentation", "Представление", 14).override(PresentableG5Type.INSTANCE).returns(StringG5Type.typeSet()).build());
		m.add(
				meth(OWNER, "Presentation", "Представление", 15).override(FormattableG5Type.INSTANCE)
						.returns(StringG5Type.typeSet()).params(1)
						.p("Format", "Формат", StringG5Type.typeSet())
						.build());
		// Overrides the Object base type's ToString and returns a String.
		m.add(meth(OWNER, "ToString", "ВСтроку", 16).override(ObjectG5Type.INSTANCE).returns(StringG5Type.typeSet()).build());
		return m.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Numbering continues at 17 after the instance methods because the runtime handles both lists
	 * in one callMethodN. Reusing 0–16 here would collide with instance methods.
	 */
	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		Builder<ITypeCtMetaMethod> m = ImmutableList.builderWithExpectedSize(5);
		m.add(
				meth(OWNER, "OfMilliseconds", "ИзМиллисекунд", 17).returns(DurationG5Type.typeSet()).params(1)
						.p("Milliseconds", "Миллисекунды", NumberG5Type.typeSet())
						.build());
		m.add(
				meth(OWNER, "OfSeconds", "ИзСекунд", 18).returns(DurationG5Type.typeSet()).params(1)
						.p("Seconds", "Секунды", NumberG5Type.typeSet())
						.build());
		m.add(
				meth(OWNER, "OfMinutes", "ИзМинут", 19).returns(DurationG5Type.typeSet()).params(1)
						.p("Minutes", "Минуты", NumberG5Type.typeSet())
						.build());
		m.add(
				meth(OWNER, "OfHours", "ИзЧасов", 20).returns(DurationG5Type.typeSet()).params(1)
						.p("Hours", "Часы", NumberG5Type.typeSet())
						.build());
		m.add(
				meth(OWNER, "OfDays", "ИзДней", 21).returns(DurationG5Type.typeSet()).params(1)
						.p("Days", "Дни", NumberG5Type.typeSet())
						.build());
		return m.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	/**
	 * Property numbers restart at 0 because the runtime resolves them in a separate switch. All
	 * five are readonly, which matches a runtime setter that always throws.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		Builder<ITypeCtMetaProperty> p = ImmutableList.builderWithExpectedSize(5);
		p.add(prop(OWNER, "Days", "Дни", 0).types(NumberG5Type.typeSet()).readonly().build());
		p.add(prop(OWNER, "Hours", "Часы", 1).types(NumberG5Type.typeSet()).readonly().build());
		p.add(prop(OWNER, "Minutes", "Минуты", 2).types(NumberG5Type.typeSet()).readonly().build());
		p.add(prop(OWNER, "Seconds", "Секунды", 3).types(NumberG5Type.typeSet()).readonly().build());
		p.add(prop(OWNER, "Milliseconds", "Миллисекунды", 4).types(NumberG5Type.typeSet()).readonly().build());
		return p.build();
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

	/**
	 * There are two overloads: number 0 starts at hours and takes five parameters, and number 1
	 * starts at days and takes six.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		Builder<CompileTimeMetaConstructor> c = ImmutableList.builderWithExpectedSize(2);
		// Milliseconds is marked SKIP here and IsNegative defaults to false. In the day-based
		// overload, only IsNegative has a default.
		c.add(ctor(OWNER, 0).params(5)
				.p("Hours", "Часы", NumberG5Type.typeSet())
				.p("Minutes", "Минуты", NumberG5Type.typeSet())
				.p("Seconds", "Секунды", NumberG5Type.typeSet())
				.p("Milliseconds", "Миллисекунды", NumberG5Type.typeSet(), SKIP)
				.p("IsNegative", "Отрицательная", BooleanG5Type.typeSet(), false)
				.build());
		c.add(ctor(OWNER, 1).params(6)
				.p("Days", "Дни", NumberG5Type.typeSet())
				.p("Hours", "Часы", NumberG5Type.typeSet())
				.p("Minutes", "Минуты", NumberG5Type.typeSet())
				.p("Seconds", "Секунды", NumberG5Type.typeSet())
				.p("Milliseconds", "Миллисекунды", NumberG5Type.typeSet())
				.p("IsNegative", "Отрицательная", BooleanG5Type.typeSet(), false)
				.build());
		return c.build();
	}
}
