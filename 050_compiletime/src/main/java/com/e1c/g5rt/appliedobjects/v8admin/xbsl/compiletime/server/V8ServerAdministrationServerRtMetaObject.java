/*
 * Carries out calls on the server administration type at execution time by forwarding them to an
 * IV8ServerAdministrationServerBslInterface implementation. The method and constructor lists come
 * from the compile-time INSTANCE. callMethodN and create map each numeric index to one interface
 * call and cast the untyped parameters to the types declared there.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;

public final class V8ServerAdministrationServerRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	/**
	 * Held as a raw type so the untyped thisRef and params can be passed to it directly.
	 */
	private final IV8ServerAdministrationServerBslInterface impl;

	public V8ServerAdministrationServerRtMetaObject(IV8ServerAdministrationServerBslInterface impl)
	{
		// This check runs only when assertions are enabled; it checks impl against the interface
		// class through MetaUtilsRt.
		assert MetaUtilsRt.checkBslImplName(IV8ServerAdministrationServerBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(V8ServerAdministrationServerCtMetaObject.INSTANCE.getPermanentMetaMethods());
		ctors = createConstructorList(V8ServerAdministrationServerCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return V8ServerAdministrationServerCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public Object callMethodN(int methodNumber, Object thisRef, Object[] params, IBslProcess bslProcess)
	{
		switch (methodNumber)
		{
		case 0:
		{
			// Authenticate has no result, so null is returned to the caller.
			impl.authenticate(thisRef, (String) params[0], (String) params[1]);
			return null;
		}
		case 1:
		{
			return impl.getAdministrators(thisRef);
		}
		case 2:
		{
			return impl.getClusters(thisRef);
		}
		case 3:
		{
			return impl.getCluster(thisRef, (UUID) params[0]);
		}
		case 4:
		{
			return impl.createAdministrator(thisRef);
		}
		case 5:
		{
			return impl.createCluster(thisRef);
		}
		default:
			// Numbers outside 0 to 5 have no method here, and the exception message carries only
			// the number.
			throw new IllegalStateException(Integer.toString(methodNumber));
		}

	}

	public Object create(IG5Type g5Type, int constructorNumber, Object[] params, IBslProcess bslProcess)
	{
		switch (constructorNumber)
		{
		case 0:
			// Port arrives as a script number and is converted with MetaUtilsRt.asInt. The call's
			// own bslProcess is passed on to the constructor.
			return impl.constructor((String) params[0], MetaUtilsRt.asInt(params[1], 1), (Duration) params[2],
				bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(constructorNumber));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}

}
