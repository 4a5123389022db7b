/*
 * Describes to the compiler the only method of the Comparable type: CompareTo, which takes one
 * Value argument typed by the type variable Type and returns a Number. The list is built once,
 * when the singleton INSTANCE is created. Its index 0 is the number that
 * ComparableRtMetaObject.callMethodN switches on.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time meta-object for the Comparable system type.
 */
public final class ComparableCtMetaObject
	extends CompileMetaObjectBase
{
	/**
	 * The meta-object's owner specification.
	 */
	public static final G5TypeSpec OWNER = ComparableG5Type.INSTANCE;

	/**
	 * The single instance of the meta-object.
	 */
	public static final ComparableCtMetaObject INSTANCE = new ComparableCtMetaObject ();

	/**
	 * OWNER is declared before INSTANCE because this initializer reads it while INSTANCE is being
	 * constructed, and static fields initialize in textual order.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList ();

	private ComparableCtMetaObject ()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList ()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize (1);

		/*
			def Сравнить (this, значение: Тип): Число;
		*/
		nonStaticMethods.add (CtMetaMethodBuilder.meth (OWNER, "CompareTo", "Сравнить", 0)
			.returns (NumberG5Type.typeSet ())
			.params (1)
			.p ("Value", "Значение", MetaUtilsCt.set (G5TypeVariable.typeVariable ("Type")))
			.build ());

		return nonStaticMethods.build ();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	@Override
	public G5TypeSpec owner ()
	{
		return OWNER;
	}
}
