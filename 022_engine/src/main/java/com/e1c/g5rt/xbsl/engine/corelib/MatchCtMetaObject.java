/*
 * Declares the compile-time method table of the Match type: Value, plus Index, Length and Group
 * reachable by group number or group name, and argument-free forms of Index and Length. One shared
 * INSTANCE builds the table once in its private constructor. MatchRtMetaObject reuses these
 * descriptors at run time and dispatches on the numbers given here. OWNER is declared before
 * INSTANCE because static fields initialize in textual order, and the constructor reads OWNER
 * while building the table.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MatchCtMetaObject
	extends CompileMetaObjectBase
{
	/**
	 * The type these methods belong to. MatchRtMetaObject.owner also returns it, so the
	 * compile-time and runtime sides name the same type.
	 */
	public static final G5TypeSpec OWNER = MatchG5Type.INSTANCE;

	public static final MatchCtMetaObject INSTANCE = new MatchCtMetaObject();

	/**
	 * An immutable list built once, with entries added in number order 0 to 8.
	 * getPermanentMetaMethods hands out this same list.
	 */
	private final List<ITypeCtMetaMethod> methods;

	private MatchCtMetaObject()
	{
		this.methods = MatchCtMetaObject.createMethodsList();
	}

	// The numbers passed to meth() are the dispatch indices used by MatchRtMetaObject.callMethodN
	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// Expected size 9 matches the nine entries added below. A new entry needs a fresh number
		// and a matching case in MatchRtMetaObject.callMethodN, whose default branch throws
		// IllegalStateException for unknown numbers.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(9);

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Value", "Значение", 0) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(StringG5Type.typeSet())
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Index", "Индекс", 1) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.build());

		// Entries 1, 2 and 3 share the name Index and differ only in their argument: none, a
		// Number group number, or a String group name.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Index", "Индекс", 2) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("GroupNumber", "НомерГруппы", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Index", "Индекс", 3) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("GroupName", "ИмяГруппы", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Length", "Длина", 4) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Length", "Длина", 5) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("GroupNumber", "НомерГруппы", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Length", "Длина", 6) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("GroupName", "ИмяГруппы", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		// Group has no argument-free form. Its String result may also be undefined, which the
		// runtime side produces from a null through nullToUndef.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Group", "Группа", 7) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
			.params(1)
			.p("GroupNumber", "НомерГруппы", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Group", "Группа", 8) //$NON-NLS-1$ //$NON-NLS-2$
			.returns(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
			.params(1)
			.p("GroupName", "ИмяГруппы", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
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

}
