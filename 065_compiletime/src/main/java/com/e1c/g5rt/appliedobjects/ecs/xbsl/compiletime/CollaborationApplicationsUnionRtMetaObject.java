/*
 * Runtime side of the application union type: it wraps an implementation object and turns numbered
 * calls from the script engine into calls on it. The constructor rebuilds the method, property and
 * constructor lists from CollaborationApplicationsUnionCtMetaObject.INSTANCE. callMethodN,
 * getPropertyN and create each switch on the numbers fixed there. Properties can be read but never
 * written.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;
import java.util.UUID;

public final class CollaborationApplicationsUnionRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	private final ICollaborationApplicationsUnionBslInterface impl;

	public CollaborationApplicationsUnionRtMetaObject(ICollaborationApplicationsUnionBslInterface impl)
	{
		// Runs only with assertions enabled, as in the management meta object.
		assert MetaUtilsRt.checkBslImplName(ICollaborationApplicationsUnionBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(CollaborationApplicationsUnionCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(CollaborationApplicationsUnionCtMetaObject.INSTANCE);
		ctors = createConstructorList(CollaborationApplicationsUnionCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner()
	{
		return CollaborationApplicationsUnionCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;

		switch (number)
		{
			case 0:
				// ToString takes no arguments, so params is ignored and only the receiver is
				// forwarded.
				return impl.toString(thisRef
						);
		}

		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	@Override
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		Object thisRef = receiver;

		switch (number)
		{
			case 0:
				return impl.getApplicationId(thisRef);
			case 1:
				return impl.getPairApplicationId(thisRef);
			case 2:
				return impl.getUserMatchingMode(thisRef);
			case 3:
				return impl.getMatchConversationContexts(thisRef);
		}

		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		// Every property is declared readonly at compile time, so any number that reaches here,
		// for example 0 for ApplicationId, ends in this exception.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		switch (number)
		{
			case 0:
				// params[2], the matching mode, is passed uncast, while the two UUIDs and the
				// Boolean are cast to the types declared for them at compile time.
				return impl.constructorByStrings(
						(UUID)params[0], //ИдПриложения
						(UUID)params[1], //ИдПарногоПриложения
						params[2], //РежимСопоставленияПользователей
						(Boolean)params[3]); //СопоставлятьКонтекстныеОбсуждения

		}

		// Any constructor number other than 0 ends here.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}
}
