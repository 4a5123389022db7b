/*
 * Declares the compile-time methods and constructors of the Number type, and the constructor list
 * depends on the compatibility mode. The two Round forms and the formatted Presentation are built
 * once in the static block and exposed as public constants. They are then placed into each
 * instance's method list at numbers 1, 2 and 5, while the other entries are built per instance.
 * get creates a fresh object on every call, and NumberRtMetaObject keeps the one it receives so
 * that its method and constructor lists come from the same mode.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.RoundingModeG5Enum;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class NumberCtMetaObject
	extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = NumberG5Type.INSTANCE;

	/**
	 * Assigned in the static block at the end of the class. Static initialization runs in textual
	 * order, so OWNER above is already set when that block reads it.
	 */
	public static final ITypeCtMetaMethod ROUND1_METH;

	public static final ITypeCtMetaMethod ROUND2_METH;

	public static final ITypeCtMetaMethod PRESENTATION_METH;

	private final List<ITypeCtMetaMethod> methods;

	private final List<CompileTimeMetaConstructor> ctors;

	private NumberCtMetaObject(G5CompatibilityMode cmptMode)
	{
		this.methods = createMethodsList(cmptMode);
		this.ctors = createConstructorList(cmptMode);
	}

	/**
	 * There is no caching: each call builds new method and constructor lists, because the
	 * constructor list depends on cmptMode.
	 */
	public static final NumberCtMetaObject get(G5CompatibilityMode cmptMode)
	{
		return new NumberCtMetaObject(cmptMode);
	}

	// The numbers passed to meth() are the dispatch indices used by NumberRtMetaObject.callMethodN
	private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode)
	{
		// Expected size 7 matches the seven entries. List order follows dispatch numbers 0 to 6,
		// with the shared constants slotted in at 1, 2 and 5.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(7);

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "IntPart", "ЦелаяЧасть", 0) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(ROUND1_METH);

		nonStaticMethods.add(ROUND2_METH);

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 3) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(StringG5Type.typeSet())
			.params(1)
			.p("Radix", "Основание", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		// There are two Presentation entries. Number 4 takes no argument and overrides the
		// Presentable method; number 5 takes a Format string and overrides the Formattable method.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 4) //$NON-NLS-1$ //$NON-NLS-2$
			.override(PresentableG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());

		nonStaticMethods.add(PRESENTATION_METH);

		// An argument-free ToString that overrides the Object type's method, distinct from number
		// 3, which takes a Radix.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 6) //$NON-NLS-1$ //$NON-NLS-2$
			.override(ObjectG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList(G5CompatibilityMode cmptMode)
	{
		// Below mode 7.0 the list holds only constructor 0, which takes a single String.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(1)
			.p("String", "Строка", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		// The constructor with a radix is available only from compatibility mode 7.0
		if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0))
		{
			constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
				.params(2)
				.p("String", "Строка", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.p("Radix", "Основание", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.build());
		}

		return constructors.build();
	}

	static
	{
		// The Mode type set is the rounding-mode enum type, obtained from its UP member. This form
		// has no Scale parameter and declares no default for Mode.
		ROUND1_METH = CtMetaMethodBuilder.meth(NumberCtMetaObject.OWNER, "Round", "Округлить", 1) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("Mode", "Режим", //$NON-NLS-1$ //$NON-NLS-2$
				G5TypeSet.typeSet(new IG5TypeSetSource[] { RoundingModeG5Enum.UP.getG5Type() }))
			.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
			.build();
		// Both parameters declare defaults here, 0 for Scale and HALF_UP for Mode, unlike number
		// 1, whose Mode has none.
		ROUND2_METH = CtMetaMethodBuilder.meth(NumberCtMetaObject.OWNER, "Round", "Округлить", 2) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(2)
			.p("Scale", "Разрядность", NumberG5Type.typeSet(), MetaUtilsCt.number(0L)) //$NON-NLS-1$ //$NON-NLS-2$
			.p("Mode", "Режим", //$NON-NLS-1$ //$NON-NLS-2$
				G5TypeSet.typeSet(new IG5TypeSetSource[] { RoundingModeG5Enum.UP.getG5Type() }),
				RoundingModeG5Enum.HALF_UP)
			.annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
			.build();
		PRESENTATION_METH = CtMetaMethodBuilder.meth(NumberCtMetaObject.OWNER, "Presentation", "Представление", 5) //$NON-NLS-1$ //$NON-NLS-2$
			.override(FormattableG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.params(1)
			.p("Format", "Формат", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build();
	}

}
