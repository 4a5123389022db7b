/*
 * Routes runtime calls on a cluster object, by number, to an IV8ClusterBslInterface
 * implementation. The constructor builds the method and property lists from
 * V8ClusterCtMetaObject.INSTANCE. callMethodN, getPropertyN and setPropertyN each pick the member
 * in a switch, cast the untyped arguments to the types the implementation expects, and pass the
 * receiver through unchanged. Calls with no result yield null, and a number with no case throws
 * IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Enum;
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
import java.util.UUID;

import org.threeten.bp.Duration;

public final class V8ClusterRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	/**
	 * Raw-typed implementation; every dispatched call hands it the receiver as a plain Object.
	 */
	private final IV8ClusterBslInterface impl;

	public V8ClusterRtMetaObject(IV8ClusterBslInterface impl)
	{
		// Runs only with assertions enabled, checking the implementation through
		// MetaUtilsRt.checkBslImplName before it is stored.
		assert MetaUtilsRt.checkBslImplName(IV8ClusterBslInterface.class, impl);
		this.impl = impl;
		// Both lists are derived once here, and the getters below return these same instances on
		// every call.
		this.methods = createMethodsList(V8ClusterCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(V8ClusterCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return V8ClusterCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	/**
	 * params is read by position and cast without checks, so a wrong argument type fails with
	 * ClassCastException and a short array with ArrayIndexOutOfBoundsException. For example,
	 * number 6 reads params[0] as a UUID and returns whatever impl.getInfobase gives back.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			// Authenticate, Delete and DeleteInfobase have no result, so they return null to the
			// caller.
			case 0: /*Authenticate*/ {
				impl.authenticate(thisRef, (String)params[0], (String)params[1]);
				return null;
			}
			case 1: /*Write*/ {
				return impl.write(thisRef);
			}
			case 2: /*Delete*/ {
				impl.delete(thisRef);
				return null;
			}
			case 3: /*GetClusterAdministrators*/ {
				return impl.getClusterAdministrators(thisRef);
			}
			case 4: /*GetObjectLocks*/ {
				return impl.getObjectLocks(thisRef);
			}
			case 5: /*GetInfobases*/ {
				return impl.getInfobases(thisRef);
			}
			case 6: /*GetInfobase*/ {
				return impl.getInfobase(thisRef, (UUID)params[0]);
			}
			case 7: /*GetClusterManagers*/ {
				return impl.getClusterManagers(thisRef);
			}
			case 8: /*GetClusterManager*/ {
				return impl.getClusterManager(thisRef, (UUID)params[0]);
			}
			case 9: /*GetWorkProcesses*/ {
				return impl.getWorkProcesses(thisRef);
			}
			case 10: /*GetWorkProcess*/ {
				return impl.getWorkProcess(thisRef, (UUID)params[0]);
			}
			case 11: /*GetWorkServers*/ {
				return impl.getWorkServers(thisRef);
			}
			case 12: /*GetWorkServer*/ {
				return impl.getWorkServer(thisRef, (UUID)params[0]);
			}
			case 13: /*GetSessions*/ {
				return impl.getSessions(thisRef);
			}
			case 14: /*GetSession*/ {
				return impl.getSession(thisRef, (UUID)params[0]);
			}
			case 15: /*GetConnections*/ {
				return impl.getConnections(thisRef);
			}
			case 16: /*GetConnection*/ {
				return impl.getConnection(thisRef, (UUID)params[0]);
			}
			case 17: /*CreateClusterAdministrator*/ {
				return impl.createClusterAdministrator(thisRef);
			}
			case 18: /*CreateInfobase*/ {
				return impl.createInfobase(thisRef);
			}
			case 19: /*DeleteInfobase*/ {
				// This is the only call with two arguments: the infobase UUID at index 0 and the
				// deletion mode enum at index 1.
				impl.deleteInfobase(thisRef, (UUID)params[0], (V8InfobaseDeletionModeG5Enum)params[1]);
				return null;
			}
			case 20: /*CreateWorkServer*/ {
				return impl.createWorkServer(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	/**
	 * Returns each implementation value as it is, except Port, whose primitive int is passed
	 * through MetaUtilsRt.asNum.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			case 0: /*ForceTerminationTime*/ {
				return impl.getForceTerminationTime(thisRef);
			}
			case 1: /*TerminateProblemProcess*/ {
				return impl.getTerminateProblemProcess(thisRef);
			}
			case 2: /*ClusterId*/ {
				return impl.getClusterId(thisRef);
			}
			case 3: /*Name*/ {
				return impl.getName(thisRef);
			}
			case 4: /*ComputerName*/ {
				return impl.getComputerName(thisRef);
			}
			case 5: /*ProcessRestartPeriod*/ {
				return impl.getProcessRestartPeriod(thisRef);
			}
			case 6: /*Port*/ {
				return MetaUtilsRt.asNum(impl.getPort(thisRef));
			}
			case 7: /*LoadBalancingMode*/ {
				return impl.getLoadBalancingMode(thisRef);
			}
			case 8: /*ConnectionSecurityLevel*/ {
				return impl.getConnectionSecurityLevel(thisRef);
			}
			case 9: /*WriteDumpWhileTerminatingByMemory*/ {
				return impl.getWriteDumpWhileTerminatingByMemory(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Numbers match getPropertyN, except that 2 (ClusterId) has no case, so setting it reaches
	 * default and throws. Each value is cast to the property's type, so a mismatched value fails
	 * with ClassCastException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			case 0: /*ForceTerminationTime*/ {
				impl.setForceTerminationTime(thisRef, (Duration)value);
				return;
			}
			case 1: /*TerminateProblemProcess*/ {
				impl.setTerminateProblemProcess(thisRef, (Boolean)value);
				return;
			}
			case 3: /*Name*/ {
				impl.setName(thisRef, (String)value);
				return;
			}
			case 4: /*ComputerName*/ {
				impl.setComputerName(thisRef, (String)value);
				return;
			}
			case 5: /*ProcessRestartPeriod*/ {
				impl.setProcessRestartPeriod(thisRef, (Duration)value);
				return;
			}
			case 6: /*Port*/ {
				// Port arrives as a runtime number and is turned into an int by MetaUtilsRt.asInt,
				// with -1 passed as its second argument.
				impl.setPort(thisRef, MetaUtilsRt.asInt(value, -1));
				return;
			}
			case 7: /*LoadBalancingMode*/ {
				impl.setLoadBalancingMode(thisRef, (V8ProcessChoicePriorityG5Enum)value);
				return;
			}
			case 8: /*ConnectionSecurityLevel*/ {
				impl.setConnectionSecurityLevel(thisRef, (V8ConnectionSecurityLevelG5Enum)value);
				return;
			}
			case 9: /*WriteDumpWhileTerminatingByMemory*/ {
				impl.setWriteDumpWhileTerminatingByMemory(thisRef, (Boolean)value);
				return;
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
}
