/*
 * Declares, for the compile-time side, the two instance methods that the collaboration
 * applications management type offers to scripts, each with paired English and Russian names, a
 * return type and an ordered parameter list. The single INSTANCE builds its immutable method list
 * once, in the private constructor, and getPermanentMetaMethods returns that same list on every
 * call. The runtime counterpart reads this list through INSTANCE and dispatches on the number
 * given to each method. So the numbers and the parameter order here must stay in step with its
 * switch.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.SKIP;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.duration;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsManagementG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CollaborationApplicationsManagementCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * The runtime meta object's owner() returns this same value, so both sides describe one type.
	 */
	public static final G5TypeSpec OWNER = CollaborationApplicationsManagementG5Type.INSTANCE;

	/**
	 * Must stay below OWNER, because static fields initialize in text order and the constructor
	 * reads OWNER through createMethodsList; above it, the methods would be built with a null
	 * owner.
	 */
	public static final CollaborationApplicationsManagementCtMetaObject INSTANCE = new CollaborationApplicationsManagementCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private CollaborationApplicationsManagementCtMetaObject()
	{
		methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
		// The last argument, 0, is the method number. The runtime's callMethodN case 0 routes it
		// to createApplication, and the ten parameters below arrive there as params[0] to
		// params[9] in this order, so reordering them breaks the casts on that side.
		nonStaticMethods.add(meth(OWNER, "CreateCollaborationApplication", "СоздатьПриложениеВзаимодействия", 0) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(typeSet(CollaborationApplicationParametersG5Type.INSTANCE))
				.params(10)
					.p("ApplicationKeys", "КлючиПриложения", typeSet(CollaborationApplicationKeysG5Type.INSTANCE)) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ApplicationUserName", "ИмяПользователяПриложения", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ApplicationUserFullName", "ПолноеИмяПользователяПриложения", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ActivationCode", "КодАктивации", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("SubscriberEmail", "ПочтаАбонента", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ApplicationName", "ИмяПриложения", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("Server", "Сервер", StringG5Type.typeSet(), SKIP) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ConnectionParameters", "ПараметрыСоединения", typeSet(SecureConnectionParametersG5Type.INSTANCE), SKIP) //$NON-NLS-1$ //$NON-NLS-2$
					.p("Timeout", "Таймаут", DurationG5Type.typeSet(), duration(15000L)) //$NON-NLS-1$ //$NON-NLS-2$
		.build());
		// Method number 1. Its four parameters reach requestActivationCode as params[0] to
		// params[3], so SubscriberEmail is params[0] and Timeout is params[3].
		nonStaticMethods.add(meth(OWNER, "RequestActivationCode", "ЗапроситьКодАктивации", 1) //$NON-NLS-1$ //$NON-NLS-2$
				.returns(BooleanG5Type.typeSet())
				.params(4)
					.p("SubscriberEmail", "ПочтаАбонента", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
					.p("Server", "Сервер", StringG5Type.typeSet(), SKIP) //$NON-NLS-1$ //$NON-NLS-2$
					.p("ConnectionParameters", "ПараметрыСоединения", typeSet(SecureConnectionParametersG5Type.INSTANCE), SKIP) //$NON-NLS-1$ //$NON-NLS-2$
					.p("Timeout", "Таймаут", DurationG5Type.typeSet(), duration(15000L)) //$NON-NLS-1$ //$NON-NLS-2$
		.build());
		return nonStaticMethods.build();
	}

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
}
