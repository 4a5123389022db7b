/*
 * Connects script-level calls on a work server to an implementation of
 * IV8WorkServerServerBslInterface. The constructor copies method and property descriptions from
 * the compile-time INSTANCE. After that, callMethodN, getPropertyN and setPropertyN switch on the
 * same indices to call the matching interface method. Numeric getters return primitives that are
 * wrapped with MetaUtilsRt.asNum. Numeric setters convert the incoming value with asLong or asInt
 * before passing it on.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.ClosedRange;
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
 * Сервер рабочего сервера
 */
public final class V8WorkServerServerRtMetaObject
		extends MetaObjectBase
		implements
		IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	/**
	 * Raw type, so the Object receiver passes to the generic instance parameter without a cast.
	 */
	private final IV8WorkServerServerBslInterface impl;

	/**
	 * Lists are derived from the compile-time descriptions, so both sides agree on names, types
	 * and indices.
	 */
	public V8WorkServerServerRtMetaObject(IV8WorkServerServerBslInterface impl) {
		// Runs only when JVM assertions are enabled; otherwise any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IV8WorkServerServerBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(V8WorkServerServerCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(V8WorkServerServerCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return V8WorkServerServerCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Returns null for the three void methods and the UUID from write for index 1. Any other index
	 * throws IllegalStateException carrying that index.
	 */
	public Object callMethodN(
			final int number,
			final Object $this,
			final Object[] param,
			final IBslProcess p) {
		var thisRef = (Object) $this;
		switch (number) {
			case 0: {
				// Unchecked cast; the compile-time parameter type is what restricts the argument
				// to a numeric range.
				impl.addPortRange(thisRef, (ClosedRange) param[0], p);
				return null;
			}
			case 1: {
				return impl.write(thisRef);
			}
			case 2: {
				impl.clearPortRanges(thisRef);
				return null;
			}
			case 3: {
				impl.delete(thisRef);
				return null;
			}
			default: {
				throw new IllegalStateException(Integer.toString(number));
			}
		}
	}


	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Index 2 returns the implementation's array as it stands. The long and int values, such as
	 * Port 1541, are wrapped by asNum, and booleans are autoboxed.
	 */
	public Object getPropertyN(
			final int number,
			final Object $this,
			IBslProcess p) {
		// The cast is a no-op; the receiver is passed on as a plain Object.
		var thisRef = (Object) $this;
		switch (number) {
			case 0: {
				return MetaUtilsRt.asNum(impl.getSingleCallSafeMemoryUsage(thisRef));
			}
			case 1: {
				return MetaUtilsRt.asNum(impl.getWorkProcessSafeMemoryUsage(thisRef));
			}
			case 2: {
				return impl.getPortRanges(thisRef);
			}
			case 3: {
				return impl.getWorkServerId(thisRef);
			}
			case 4: {
				return impl.getName(thisRef);
			}
			case 5: {
				return MetaUtilsRt.asNum(impl.getSingleProcessInfobasesNumber(thisRef));
			}
			case 6: {
				return MetaUtilsRt.asNum(impl.getSingleProcessConnectionsNumber(thisRef));
			}
			case 7: {
				return impl.getComputerName(thisRef);
			}
			case 8: {
				return MetaUtilsRt.asNum(impl.getWorkProcessMemoryUsageLimit(thisRef));
			}
			case 9: {
				return MetaUtilsRt.asNum(impl.getPort(thisRef));
			}
			case 10: {
				return MetaUtilsRt.asNum(impl.getMainManagerPort(thisRef));
			}
			case 11: {
				return impl.getCreateManagerForEachService(thisRef);
			}
			case 12: {
				return impl.getMainServer(thisRef);
			}
			case 13: {
				return MetaUtilsRt.asNum(impl.getTemporaryAllowedProcessesTotalMemory(thisRef));
			}
			case 14: {
				return MetaUtilsRt.asNum(impl.getCriticalProcessesTotalMemory(thisRef));
			}
			case 15: {
				return MetaUtilsRt.asNum(impl.getTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(thisRef));
			}
			default: {
				throw new IllegalStateException(Integer.toString(number));
			}
		}
	}

	/**
	 * There are no cases for read-only indices 2, 3, 4 and 10, so those fall into default and
	 * throw IllegalStateException.
	 */
	public void setPropertyN(
			final int number,
			final Object $this,
			final Object value,
			IBslProcess p) {
		var thisRef = (Object) $this;
		switch (number) {
			case 0: {
				// The long is converted from the script value before the call; the same -1 second
				// argument is used in every numeric case.
				impl.setSingleCallSafeMemoryUsage(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			case 1: {
				impl.setWorkProcessSafeMemoryUsage(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			case 5: {
				impl.setSingleProcessInfobasesNumber(thisRef, MetaUtilsRt.asInt(value, -1));
				return;
			}
			case 6: {
				impl.setSingleProcessConnectionsNumber(thisRef, MetaUtilsRt.asInt(value, -1));
				return;
			}
			case 7: {
				// A non-string value throws ClassCastException here.
				impl.setComputerName(thisRef, (String) value);
				return;
			}
			case 8: {
				impl.setWorkProcessMemoryUsageLimit(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			case 9: {
				impl.setPort(thisRef, MetaUtilsRt.asInt(value, -1));
				return;
			}
			case 11: {
				// Unboxing to the boolean parameter throws NullPointerException when value is
				// null, and ClassCastException when it is not a Boolean.
				impl.setCreateManagerForEachService(thisRef, (Boolean) value);
				return;
			}
			case 12: {
				impl.setMainServer(thisRef, (Boolean) value);
				return;
			}
			case 13: {
				impl.setTemporaryAllowedProcessesTotalMemory(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			case 14: {
				impl.setCriticalProcessesTotalMemory(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			case 15: {
				impl.setTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(thisRef, MetaUtilsRt.asLong(value, -1));
				return;
			}
			default: {
				// Reached for read-only indices as well as for indices outside 0 to 15.
				throw new IllegalStateException(Integer.toString(number));
			}
		}
	}

}
