/*
 * Describes the members of the Instant type as seen at compile time: four instance methods, two
 * static methods and four constructors, each with an English and a Russian name and typed
 * parameters. The single shared INSTANCE builds the three immutable lists once, in its private
 * constructor, and the getters return them as they are. The integer given to each builder is the
 * index that InstantRtMetaObject switches on. Method indices run 0 to 5 across the instance and
 * static lists, and constructor indices run 0 to 3, so any change here must be mirrored in
 * callMethodN and create.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class InstantCtMetaObject extends CompileMetaObjectBase {

	/**
	 * The type every member below is attached to; InstantRtMetaObject.owner() also returns it.
	 */
	public static final G5TypeSpec OWNER = InstantG5Type.INSTANCE;

	/**
	 * Must stay declared after OWNER, because Java initialises static fields in text order and the
	 * constructor's builders read OWNER; if it moved above, they would see null.
	 */
	public static final InstantCtMetaObject INSTANCE = new InstantCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<CompileTimeMetaConstructor> ctors;

	private InstantCtMetaObject() {
		this.methods = createMethodsList();
		this.staticMethods = createStaticMethodsList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size matches the four add calls; it is only a capacity hint, and the list
		// still grows if more are added.
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(4);
		// Index 0 declares exactly one parameter, matching the single p call. Its type set holds
		// only TimeZone, and the runtime side casts params[0] to ZoneId on the strength of it.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToDateTime", "ВДатаВремя", 0)
						.returns(DateTimeG5Type.typeSet())
						.params(1)
						.p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSet(new IG5TypeSetSource[]{TimeZoneG5Type.INSTANCE}))
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetUnixTimeStamp", "ПолучитьОтметкуВремениUnix", 1)
						.returns(NumberG5Type.typeSet())
						.build());
		// Index 2 is tied through override to PresentableG5Type, and index 3 below to
		// ObjectG5Type, rather than standing as new members of their own.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 2)
						.override(PresentableG5Type.INSTANCE)
						.returns(StringG5Type.typeSet())
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 3)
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
		// Static methods continue the numbering at 4 and 5 instead of restarting at 0, because the
		// runtime callMethodN handles instance and static indices in one switch.
		var staticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(2);
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Now", "Сейчас", 4)
						.returns(InstantG5Type.typeSet())
						.build());
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromUnixTimeStamp", "ИзОтметкиВремениUnix", 5)
						.returns(InstantG5Type.typeSet())
						.params(1)
						.p("UnixTimeStamp", "ОтметкаВремениUnix", NumberG5Type.typeSet())
						.build());
		return staticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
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
		var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(4);
		// Constructor indices form their own range, 0 to 3, matched by InstantRtMetaObject.create.
		// Each params count equals the number of p calls that follow it, here 8: seven numbers and
		// a time zone.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
						.params(8)
						.p("Year", "Год", NumberG5Type.typeSet())
						.p("Month", "Месяц", NumberG5Type.typeSet())
						.p("Day", "День", NumberG5Type.typeSet())
						.p("Hour", "Час", NumberG5Type.typeSet())
						.p("Minute", "Минута", NumberG5Type.typeSet())
						.p("Second", "Секунда", NumberG5Type.typeSet())
						.p("Millisecond", "Миллисекунда", NumberG5Type.typeSet())
						.p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSet(new IG5TypeSetSource[]{TimeZoneG5Type.INSTANCE}))
						.build());
		// The date-only form takes Year, Month and Day plus a zone, and the runtime sends it to
		// ctorDate.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
						.params(4)
						.p("Year", "Год", NumberG5Type.typeSet())
						.p("Month", "Месяц", NumberG5Type.typeSet())
						.p("Day", "День", NumberG5Type.typeSet())
						.p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSet(new IG5TypeSetSource[]{TimeZoneG5Type.INSTANCE}))
						.build());
		// Time is the only parameter marked with MetaUtilsCt.SKIP, and the runtime passes
		// params[1] on as an uncast Object, unlike Date and TimeZone.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 2)
						.params(3)
						.p("Date", "Дата", DateG5Type.typeSet())
						.p("Time", "Время", TimeG5Type.typeSet(), MetaUtilsCt.SKIP)
						.p("TimeZone", "ЧасовойПояс", G5TypeSet.typeSet(new IG5TypeSetSource[]{TimeZoneG5Type.INSTANCE}))
						.build());
		// A single string parameter, which the runtime casts to String and passes to ctorParse.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 3)
						.params(1)
						.p("Presentation", "Представление", StringG5Type.typeSet())
						.build());
		return constructors.build();
	}
}
