/*
 * Describes, at compile time, a value type that links an application with a paired one. It
 * declares one ToString method overriding the base object method, four read-only properties and
 * one four-parameter constructor. The private constructor fills three immutable lists once for the
 * shared INSTANCE, and the getters return those same lists. The numbers passed to meth, prop and
 * ctor are the keys the runtime meta object switches on, so they must match its cases.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserMatchingModeG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CollaborationApplicationsUnionCtMetaObject extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = CollaborationApplicationsUnionG5Type.INSTANCE;

	/**
	 * Declared after OWNER for the same reason as in the management type: the builders read OWNER
	 * while this constructor runs.
	 */
	public static final CollaborationApplicationsUnionCtMetaObject INSTANCE = new CollaborationApplicationsUnionCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private final List<CompileTimeMetaConstructor> ctors;

	private CollaborationApplicationsUnionCtMetaObject()
	{
		methods = createMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		// The override marks this as replacing the base object's method. It declares no
		// parameters, so the runtime forwards only the receiver.
		nonStaticMethods.add(meth(OWNER, "ToString", "ВСтроку", 0) //$NON-NLS-1$ //$NON-NLS-2$
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
		.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		// Property numbers 0 to 3 map, in getPropertyN, to getApplicationId, getPairApplicationId,
		// getUserMatchingMode and getMatchConversationContexts. All four are readonly, which
		// matches a runtime setter that throws for every number.
		properties.add(prop(OWNER, "ApplicationId", "ИдПриложения", 0) //$NON-NLS-1$ //$NON-NLS-2$
				.types(UuidG5Type.typeSet())
				.readonly()

		.build());
		properties.add(prop(OWNER, "PairApplicationId", "ИдПарногоПриложения", 1) //$NON-NLS-1$ //$NON-NLS-2$
				.types(UuidG5Type.typeSet())
				.readonly()

		.build());
		properties.add(prop(OWNER, "UserMatchingMode", "РежимСопоставленияПользователей", 2) //$NON-NLS-1$ //$NON-NLS-2$
				.types(typeSet(CollaborationUserMatchingModeG5Type.INSTANCE))
				.readonly()

		.build());
		properties.add(prop(OWNER, "MatchConversationContexts", "СопоставлятьКонтекстныеОбсуждения", 3) //$NON-NLS-1$ //$NON-NLS-2$
				.types(BooleanG5Type.typeSet())
				.readonly()

		.build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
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
		// Constructor number 0. Its parameters reach constructorByStrings as params[0] to
		// params[3] in this order.
		constructors.add(ctor(OWNER, 0)
			.params(4)
				.p("ApplicationId", "ИдПриложения", UuidG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.p("PairApplicationId", "ИдПарногоПриложения", UuidG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
				.p("UserMatchingMode", "РежимСопоставленияПользователей", typeSet(CollaborationUserMatchingModeG5Type.INSTANCE)) //$NON-NLS-1$ //$NON-NLS-2$
				.p("ConversationContextsMatching", "СопоставлятьКонтекстныеОбсуждения", BooleanG5Type.typeSet(), false) //$NON-NLS-1$ //$NON-NLS-2$

		.build());
		return constructors.build();
	}
}
