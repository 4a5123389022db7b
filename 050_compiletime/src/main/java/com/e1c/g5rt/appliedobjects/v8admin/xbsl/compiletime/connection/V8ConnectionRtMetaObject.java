/*
 * Carries out at run time the connection members declared in V8ConnectionCtMetaObject. Each call
 * is forwarded to the IV8ConnectionBslInterface implementation given to the constructor. The
 * method and property lists are built from the compile-time singleton. callMethodN, getPropertyN
 * and setPropertyN each map a member index to at most one implementation call, passing the
 * script-side receiver as the connection object.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection;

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

public final class V8ConnectionRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaProperty> properties;

    /**
     * Held as a raw type so that a receiver typed as Object can be passed to its generic methods.
     * The unchecked suppressions on the constructor and the dispatch methods stem from this.
     */
    private final IV8ConnectionBslInterface impl;

    @SuppressWarnings("unchecked")
    public V8ConnectionRtMetaObject(IV8ConnectionBslInterface impl) {
        // The name check runs only when the JVM has assertions enabled; otherwise any
        // implementation is accepted here.
        assert MetaUtilsRt.checkBslImplName(IV8ConnectionBslInterface.class, impl);
        this.impl = impl;
        // Both lists come from V8ConnectionCtMetaObject.INSTANCE, so the indexes used in the
        // switches below follow the order declared there.
        this.methods = createMethodsList(V8ConnectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(V8ConnectionCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return V8ConnectionCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @SuppressWarnings("unchecked")
    public Object callMethodN(
        int number, Object receiver, Object[] params, IBslProcess bslProcess
    ) {
        Object self = receiver;
        switch (number) {
            case 0 /* Disconnect */: {
                // Disconnect yields no value, so the call returns null after delegating.
                impl.disconnect(self);
                return null;
            }
            default: {
                // Any index other than 0 throws with the index itself as the message; for example,
                // 3 gives "3".
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @SuppressWarnings("unchecked")
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object self = receiver;
        switch (number) {
            // The UUID, string and time properties are returned exactly as the implementation
            // gives them, with no conversion.
            case 0 /* ConnectionTime */: {
                return impl.getConnectionTime(self);
            }
            case 1 /* InfobaseId */: {
                return impl.getInfobaseId(self);
            }
            case 2 /* ProcessId */: {
                return impl.getProcessId(self);
            }
            case 3 /* ConnectionId */: {
                return impl.getConnectionId(self);
            }
            case 4 /* ApplicationName */: {
                return impl.getApplicationName(self);
            }
            case 5 /* ComputerName */: {
                return impl.getComputerName(self);
            }
            case 6 /* SessionNumber */: {
                // The int result is wrapped with MetaUtilsRt.asNum to match the number type
                // declared for this property at compile time. Cases 7 and 8 do the same.
                return MetaUtilsRt.asNum(impl.getSessionNumber(self));
            }
            case 7 /* ManagedLockSessionNumber */: {
                return MetaUtilsRt.asNum(impl.getManagedLockSessionNumber(self));
            }
            case 8 /* ConnectionNumber */: {
                return MetaUtilsRt.asNum(impl.getConnectionNumber(self));
            }
            default: {
                // Any index past 8 throws with the index as the message.
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

    public void setPropertyN(
        int number, Object receiver, Object value, IBslProcess bslProcess
    ) {
        // all properties are read-only
        switch (number) {
            // Every index throws, because no property in V8ConnectionCtMetaObject is writable.
            default: {
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }
}
