/*
 * Exposes a collaboration integration object to the BSL runtime by routing numbered method calls
 * and property reads to an ICollaborationIntegrationBslInterface implementation. The constructor
 * derives the method and property descriptors once from the CollaborationIntegrationCtMetaObject
 * singleton. The runtime then calls callMethodN or getPropertyN with a member number and the
 * target object. Each number selects one call on impl, which receives thisRef unchanged, and any
 * number with no case throws IllegalStateException whose message is that number.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Integration мета-объект времени выполнения
 */
public final class CollaborationIntegrationRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final ICollaborationIntegrationBslInterface impl;
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	public CollaborationIntegrationRtMetaObject(ICollaborationIntegrationBslInterface impl)
	{
		// Проверяем переданную реализацию на соответствие именованию
		assert MetaUtilsRt.checkBslImplName(ICollaborationIntegrationBslInterface.class, impl);
		this.impl = impl;
		// The runtime descriptors are built from the compile-time singleton's lists so both sides
		// share one numbering. Reading INSTANCE here also forces the compile-time class to
		// initialize first.
		this.methods = createMethodsList(CollaborationIntegrationCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CollaborationIntegrationCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return CollaborationIntegrationCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public Object callMethodN(int number, Object thisRef, Object[] $p, IBslProcess $exec)
	{
		switch (number)
		{
			case 0:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	/**
	 * Reads the property selected by number from thisRef through a fixed mapping, so 4 calls
	 * getExternalSystemKind and 8 calls getMessageEditingAvailable. These numbers must stay
	 * aligned with the numbers given to the compile-time property descriptors.
	 */
	public Object getPropertyN(int number, Object thisRef, IBslProcess $exec)
	{
		switch (number)
		{
			case 0:
				return impl.getId(thisRef);
			case 1:
				return impl.getName(thisRef);
			case 2:
				return impl.getKey(thisRef);
			case 3:
				return impl.getActive(thisRef);
			case 4:
				return impl.getExternalSystemKind(thisRef);
			case 5:
				return impl.getExternalSystemParameters(thisRef);
			case 6:
				return impl.getParticipants(thisRef);
			case 7:
				return impl.getEndPointNavigationLink(thisRef);
			case 8:
				return impl.getMessageEditingAvailable(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * The switch has no case, so any write attempt ends in IllegalStateException, whatever the
	 * number.
	 */
	public void setPropertyN(int number, Object thisRef, Object value, IBslProcess $exec)
	{
		switch (number)
		{
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}
}
