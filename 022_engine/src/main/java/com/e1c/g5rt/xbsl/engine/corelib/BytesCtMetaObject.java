/*
 * Describes the compile-time shape of the Bytes type: four instance methods (Size, Length,
 * GetRange, ToString) and one constructor taking a hex string. Each entry pairs an English and a
 * Russian name with a number. BytesRtMetaObject dispatches on those same numbers at run time. Both
 * lists are immutable and are built once, when the singleton is created.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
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

public final class BytesCtMetaObject extends CompileMetaObjectBase
{
	// Type and metaobject singleton
	public static final G5TypeSpec OWNER = BytesG5Type.INSTANCE;
	/**
	 * INSTANCE must stay below OWNER. Its constructor runs the field initializers, which read
	 * OWNER, so moving it above would build every entry with a null owner.
	 */
	public static final BytesCtMetaObject INSTANCE = new BytesCtMetaObject();

	private BytesCtMetaObject()
	{
		super();
	}

	// Meta constructors list
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
		// Numbers 0 to 3 must match the case labels in BytesRtMetaObject.callMethodN. Renumbering
		// one side alone would dispatch calls to the wrong implementation method.
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "Size", "Размер", 0)
			.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "Length", "Длина", 1)
			.returns(NumberG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "GetRange", "ПолучитьДиапазон", 2)
			.returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
			// From
			.params(2).p("From", "От", NumberG5Type.typeSet())
			// To
			.p("To", "До", NumberG5Type.typeSet(), MetaUtilsCt.SKIP)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "ToString", "ВСтроку", 3)
			.override(ObjectG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());
		return nonStaticMethods.build();
	}

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor number 0 matches case 0 in BytesRtMetaObject.create, which casts the single
		// HexString argument to String.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(1).p("HexString", "ШестнадцатеричнаяСтрока", StringG5Type.typeSet())
			.build());
		return constructors.build();
	}
}
