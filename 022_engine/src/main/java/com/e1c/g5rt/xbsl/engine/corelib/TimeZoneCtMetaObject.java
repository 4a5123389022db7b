/*
 * Compile-time metadata for the TimeZone type: one shared INSTANCE holding immutable lists that
 * describe its script-visible instance methods, static method, property and constructor, each with
 * an English name, a Russian name and a number. Runtime dispatchers switch on those numbers:
 * instance methods take 0 to 2 and the static Current takes 3, so one number range covers both
 * method lists. TimeZoneRtMetaObject builds its runtime lists from this INSTANCE.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimeZoneCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = TimeZoneG5Type.INSTANCE;
	/**
	 * Must stay below OWNER: static fields initialize in order, and this constructor calls the
	 * create methods that read OWNER, which would still be null if INSTANCE were declared first.
	 */
	public static final TimeZoneCtMetaObject INSTANCE = new TimeZoneCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private TimeZoneCtMetaObject() {
		methods = createMethodsList();
		staticMethods = createStaticMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
		// Offset is number 0, takes one Instant parameter and returns a duration; the runtime side
		// casts that argument to an Instant.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Offset", "Смещение", 0).returns(DurationG5Type.typeSet()).
			params(1).
			p("Instant", "Момент", InstantG5Type.typeSet()).
		build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CurrentOffset", "ТекущееСмещение", 1).returns(DurationG5Type.typeSet()).build());
		// ToString is marked as overriding the method of the same name on the Object type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 2).
			override(ObjectG5Type.INSTANCE).
			returns(StringG5Type.typeSet()).
		build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
		// Number 3 continues after the instance methods' 0 to 2 rather than restarting at 0, so a
		// dispatcher can test it before the instance numbers.
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Current", "Текущий", 3).
			returns(G5TypeSet.typeSet(TimeZoneG5Type.INSTANCE)).
		build());
		return staticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
		// Name is the only property and is read-only, so no property number is valid for writing.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 0).
			types(StringG5Type.typeSet()).
			readonly().
		build());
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
		final ImmutableList.Builder<CompileTimeMetaConstructor> ctors = ImmutableList.builderWithExpectedSize(1);
		// Constructor numbers are counted apart from method numbers; constructor 0 takes one
		// string, Name.
		ctors.add(CtMetaCtorBuilder.ctor(OWNER, 0).
			params(1).
			p("Name", "Имя", StringG5Type.typeSet()).
		build());
		return ctors.build();
	}

}
