/*
 * Serves runtime reads of cluster manager properties by handing them to an
 * IV8ClusterManagerBslInterface implementation. It takes its property list from
 * V8ClusterManagerCtMetaObject.INSTANCE and, unlike the cluster counterpart, builds no method
 * list. getPropertyN maps numbers 0 to 5 to the matching getters. setPropertyN rejects every
 * number.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class V8ClusterManagerRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaProperty> properties;
	private final IV8ClusterManagerBslInterface impl;

	public V8ClusterManagerRtMetaObject(IV8ClusterManagerBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(IV8ClusterManagerBslInterface.class, impl);
		this.impl = impl;
		this.properties = createPropertiesList(V8ClusterManagerCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return V8ClusterManagerCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			case 0: /*MainManager*/ {
				return impl.getMainManager(thisRef);
			}
			case 1: /*ProcessId*/ {
				return impl.getProcessId(thisRef);
			}
			case 2: /*ClusterManagerId*/ {
				return impl.getClusterManagerId(thisRef);
			}
			case 3: /*ComputerName*/ {
				return impl.getComputerName(thisRef);
			}
			case 4: /*Description*/ {
				return impl.getDescription(thisRef);
			}
			case 5: /*Port*/ {
				// getPort returns a primitive int, so its value goes through MetaUtilsRt.asNum
				// instead of being returned directly.
				return MetaUtilsRt.asNum(impl.getPort(thisRef));
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Throws for any number, including valid property numbers, with the number as the message.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		throw new IllegalStateException(Integer.toString(number));
	}
}
