/*
 * Runtime side of the management type: it reuses the compile-time method list from
 * CollaborationApplicationsManagementCtMetaObject.INSTANCE and forwards each call to the injected
 * implementation. callMethodN picks the target by the method number fixed at compile time. It then
 * unpacks the positional argument array, casts the typed arguments and appends the calling
 * process. getInstance also just delegates to the implementation.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;

public final class CollaborationApplicationsManagementRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;

	private final ICollaborationApplicationsManagementBslInterface impl;

	public CollaborationApplicationsManagementRtMetaObject(ICollaborationApplicationsManagementBslInterface impl)
	{
		// The check sits inside an assert, so it runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICollaborationApplicationsManagementBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(CollaborationApplicationsManagementCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner()
	{
		return CollaborationApplicationsManagementCtMetaObject.OWNER;
	}

	@Override
	public Object getInstance(IBslProcess bslProcess)
	{
		return impl.getInstance(bslProcess);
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
				// Arguments 0, 7 and 8 are passed uncast. The UUID, String and Duration casts
				// follow the compile-time parameter types, and a value of another class would
				// throw ClassCastException here.
				return impl.createApplication(thisRef,
						params[0], //КлючиПриложения
						(UUID)params[1], //ИдПользователяПриложения
						(String)params[2], //ИмяПользователяПриложения
						(String)params[3], //ПолноеИмяПользователяПриложения
						(String)params[4], //КодАктивации
						(String)params[5], //ПочтаАбонента
						(String)params[6], //ИмяПриложения
						params[7], //Сервер
						params[8], //ПараметрыСоединения
						(Duration)params[9], //Таймаут
						bslProcess);
			case 1:
				return impl.requestActivationCode(thisRef,
						(String)params[0], //ПочтаАбонента
						params[1], //Сервер
						params[2], //ПараметрыСоединения
						(Duration)params[3], //Таймаут
						bslProcess);
		}

		// Reached for any number other than 0 or 1; the message carries only the number, for
		// example "2".
		throw new IllegalStateException(Integer.toString(number));
	}
}
