/*
 * Declares the compile-time signatures of the thirteen global functions that GlobalContext backs.
 * Each entry gives two names, a number, the return type and the typed parameters. The list is
 * built once, when INSTANCE is created, and getGlobalMetaMethods serves it unchanged.
 * GlobalContextRtMetaObject turns the same list into runtime methods, and its callMethodN switch
 * uses the numbers given here, so each entry's number and its switch case have to agree.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import static com.e1c.g5rt.xbsl.mogen.rtlib.GcCtMetaMethodBuilder.meth;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.GcCtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class GlobalContextCtMetaObject extends GcCtMetaObjectBase
{
	/**
	 * Namespace of the base object type, under which every entry is registered. It is declared
	 * before INSTANCE so that it is already set when the constructor's field initializer calls
	 * createMethodsList; if the two were swapped, meth would receive null.
	 */
	public static final NamespaceTerm NS = ObjectG5Type.INSTANCE.getQNames().getNamespace();
	public static final GlobalContextCtMetaObject INSTANCE = new GlobalContextCtMetaObject();

	/**
	 * Filled by the field initializer, which runs inside the private constructor of the single
	 * INSTANCE.
	 */
	private final List<IGcCtMetaMethod> methods = createMethodsList();

	private GlobalContextCtMetaObject()
	{
	}

	private static List<IGcCtMetaMethod> createMethodsList()
	{
		// Thirteen matches the add calls below, numbered 0 through 12; it only sizes the builder.
		ImmutableList.Builder<IGcCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(13);

		// Number 0 lines up with case 0 in GlobalContextRtMetaObject.callMethodN, which calls
		// GlobalContext.pow with params[0] as the base and params[1] as the power. params(2)
		// announces the two p entries that follow.
		nonStaticMethods.add(meth(NS, "Pow", "Степень", 0)
			.returns(NumberG5Type.typeSet())
			.params(2)
				.p("Base", "Основание", NumberG5Type.typeSet())
				.p("Power", "Показатель", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Sqrt", "Корень", 1)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Sin", "Sin", 2)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Cos", "Cos", 3)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Tan", "Tan", 4)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "ASin", "ASin", 5)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "ACos", "ACos", 6)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "ATan", "ATan", 7)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Exp", "Exp",8)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Log10", "Log10", 9)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(meth(NS, "Log", "Log", 10)
			.returns(NumberG5Type.typeSet())
			.params(1)
				.p("Number", "Число", NumberG5Type.typeSet())
			.build());

		// Min is generic over ValueType. The return value and all five parameters share that type
		// variable, so the arguments must agree and the result keeps their type. Value3 to Value5
		// carry MetaUtilsCt.SKIP, so a call needs at least two arguments. ValueType is bounded by
		// the comparable type specialised with an empty type set. At run time the dispatcher reads
		// the type argument from params[0], ahead of the five values.
		nonStaticMethods.add(meth(NS, "Min", "Мин", 11)
			.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
			.params(5)
				.p("Value1", "Значение1", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.p("Value2", "Значение2", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.p("Value3", "Значение3", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
				.p("Value4", "Значение4", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
				.p("Value5", "Значение5", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
			.genParams(
				new Term[] {Term.term("ValueType", "ТипЗначения")},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet())), false)}
			)
		.build());

		// Same shape as Min, with the same comparable bound and the same skippable last three
		// values. Its number, 12, is the last switch case.
		nonStaticMethods.add(meth(NS, "Max", "Макс", 12)
			.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
			.params(5)
				.p("Value1", "Значение1", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.p("Value2", "Значение2", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.p("Value3", "Значение3", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
				.p("Value4", "Значение4", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
				.p("Value5", "Значение5", MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")), MetaUtilsCt.SKIP)
			.genParams(
				new Term[] {Term.term("ValueType", "ТипЗначения")},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet())), false)}
			)
		.build());

		return nonStaticMethods.build();
	}

	/**
	 * Returns the list itself, which is immutable and built once, so every caller sees the same
	 * entries.
	 */
	@Override
	public List<? extends IGcCtMetaMethod> getGlobalMetaMethods()
	{
		return methods;
	}

}
