/*
 * Describes, at compile time, the RandomGenerator type: four instance methods (RandomNumber,
 * RandomInt, RandomBytes, RandomString) and two constructors. Each parameter has an English and a
 * Russian name and a type, and optional parameters carry a default value that applies when the
 * caller omits the argument. The singleton builds both immutable lists once, in index order, for
 * the runtime side to read. The index passed to each builder is the number used when a call is
 * dispatched.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class RandomGeneratorCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = RandomGeneratorG5Type.INSTANCE;
	/**
	 * INSTANCE follows OWNER directly; every descriptor is built inside the constructor, after
	 * OWNER is set.
	 */
	public static final RandomGeneratorCtMetaObject INSTANCE = new RandomGeneratorCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;
	private final List<CompileTimeMetaConstructor> ctors;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
		// RandomNumber takes both bounds as optional Numbers, so a call with no arguments uses
		// From 0 and To 1.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RandomNumber", "СлучайноеЧисло", 0)
			.returns(NumberG5Type.typeSet())
			.params(2)
				.p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.number(1L))
			.build());
		// RandomInt defaults To to 2147483647, which is Integer.MAX_VALUE, so with no arguments
		// the range runs from 0 up to the largest Java int.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RandomInt", "СлучайноеЦелое", 1)
			.returns(NumberG5Type.typeSet())
			.params(2)
				.p("From", "От", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.number(2147483647L))
			.build());
		// Size has no default, so RandomBytes always needs an explicit size.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RandomBytes", "СлучайныеБайты", 2)
			.returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
			.params(1)
				.p("Size", "Размер", NumberG5Type.typeSet())
			.build());
		// Length is required; Alphabet defaults to 62 characters, the ten digits followed by the
		// 26 uppercase and then the 26 lowercase Latin letters.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "RandomString", "СлучайнаяСтрока", 3)
			.returns(StringG5Type.typeSet())
			.params(2)
				.p("Length", "Длина", NumberG5Type.typeSet())
				.p("Alphabet", "Алфавит", StringG5Type.typeSet(), "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz")
			.build());
		return nonStaticMethods.build();
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		// The two constructors each take one parameter and differ by its type: constructor 0 needs
		// a Number Seed, while constructor 1 takes a Boolean Secure that defaults to false. Only
		// constructor 1 declares a default.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(1)
			.p("Seed", "НомерПоследовательности", NumberG5Type.typeSet())
			.build());
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(1)
			.p("Secure", "Криптостойкий", BooleanG5Type.typeSet(), false)
			.build());
		return constructors.build();
	}

	private RandomGeneratorCtMetaObject() {
		this.methods = createMethodsList();
		this.ctors = createConstructorList();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}
}
