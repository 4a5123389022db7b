/*
 * Describes to the compiler the members of the ClosedRange type: two instance methods, two
 * read-only bound properties and one constructor with two arguments, all typed through the type
 * variable BoundType. The three lists are built once, when the singleton INSTANCE is created, and
 * the getters return them unchanged afterwards. The index passed to each builder (0, 1, …) is the
 * number that ClosedRangeRtMetaObject switches on when it forwards a call to the implementation,
 * so the indices here and the case labels there must stay aligned.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.Maps;

/**
 * Compile-time meta-object for the ClosedRange system type.
 */
public final class ClosedRangeCtMetaObject
	extends CompileMetaObjectBase
{
	/**
	 * The meta-object's owner specification.
	 */
	public static final G5TypeSpec OWNER = ClosedRangeG5Type.INSTANCE;

	/**
	 * The single instance of the meta-object.
	 */
	public static final ClosedRangeCtMetaObject INSTANCE = new ClosedRangeCtMetaObject ();

	/**
	 * OWNER must stay declared above INSTANCE: static fields initialize in textual order, and
	 * these instance initializers read OWNER while INSTANCE is being constructed, so moving it
	 * below would hand null to every builder.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList ();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList ();
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList ();

	private ClosedRangeCtMetaObject ()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList ()
	{
		// The conditions restrict where each method applies: Length exists only when BoundType is
		// Number, and Duration only when BoundType is Date, Time, DateTime or Instant. So a range
		// of two dates offers Duration but not Length, and a numeric range offers Length but not
		// Duration.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize (2);

		/*
			def Длина (this): Число;
		*/
		nonStaticMethods.add (CtMetaMethodBuilder.meth (OWNER, "Length", "Длина", 0)
			.returns (NumberG5Type.typeSet ())
			.condition (Maps.of (G5TypeVariable.typeVariable ("BoundType"), NumberG5Type.typeSet ()))
			.build ());

		/*
			def Длительность (this): Длительность;
		*/
		nonStaticMethods.add (CtMetaMethodBuilder.meth (OWNER, "Duration", "Длительность", 1)
			.returns (DurationG5Type.typeSet ())
			.condition (Maps.of (G5TypeVariable.typeVariable ("BoundType"), G5TypeSet.typeSet (
				DateG5Type.INSTANCE,
				TimeG5Type.INSTANCE,
				DateTimeG5Type.INSTANCE,
				InstantG5Type.INSTANCE
			)))
			.build ());

		// An ImmutableList is returned, so callers of getPermanentMetaMethods cannot alter the
		// list that every user of INSTANCE shares.
		return nonStaticMethods.build ();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList ()
	{
		// From and To re-declare the same-named properties of the Range type for this type and
		// narrow their type to BoundType. Because readonly gives them no setter, the runtime
		// setPropertyN rejects every index.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize (2);

		/*
			property from
			{
				... override;
				get;
			}
		*/
		properties.add (CtMetaPropBuilder.prop (OWNER, "From", "От", 0)
			.override (RangeG5Type.INSTANCE)
			.types (MetaUtilsCt.set (G5TypeVariable.typeVariable ("BoundType")))
			.readonly ()
			.build ());

		/*
			property to
			{
				... override;
				get;
			}
		*/
		properties.add (CtMetaPropBuilder.prop (OWNER, "To", "До", 1)
			.override (RangeG5Type.INSTANCE)
			.types (MetaUtilsCt.set (G5TypeVariable.typeVariable ("BoundType")))
			.readonly ()
			.build ());

		return properties.build ();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties ()
	{
		return properties;
	}

	@Override
	public G5TypeSpec owner ()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors ()
	{
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList ()
	{
		// The single constructor has index 0, which ClosedRangeRtMetaObject.create dispatches on,
		// and takes the lower and upper bounds in that order, both of type BoundType.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize (1);

		/*
			ctor (from: BoundType, to: BoundType);
		 */
		constructors.add (CtMetaCtorBuilder.ctor (OWNER, 0)
			.params (2)
			.p ("From", "От", MetaUtilsCt.set (G5TypeVariable.typeVariable ("BoundType")))
			.p ("To", "До", MetaUtilsCt.set (G5TypeVariable.typeVariable ("BoundType")))
			.build ());

		return constructors.build ();
	}
}
