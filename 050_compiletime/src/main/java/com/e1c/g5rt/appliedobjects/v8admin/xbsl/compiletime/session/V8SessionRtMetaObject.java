/*
 * Routes each method and property index to the matching call on the IV8SessionBslInterface
 * implementation given to the constructor, passing the receiver object through as the first
 * argument. The method and property lists are built once, in the constructor, from the
 * compile-time V8SessionCtMetaObject.INSTANCE. The indexes handled in callMethodN and getPropertyN
 * therefore have to stay in line with the order that object assigns. Two methods are dispatched,
 * each taking one string argument and returning nothing. Property indexes 0 to 45 can be read, and
 * setPropertyN rejects every index.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session;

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

public final class V8SessionRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    /**
     * Held once and shared by every call: the session being read or acted on always arrives as the
     * receiver argument, so one instance of this class can serve any number of session objects.
     */
    private final IV8SessionBslInterface impl;

    public V8SessionRtMetaObject(IV8SessionBslInterface impl) {
        // The check runs only when the JVM has assertions enabled; with them off, the constructor
        // accepts any implementation without checking it.
        assert MetaUtilsRt.checkBslImplName(IV8SessionBslInterface.class, impl);
        this.impl = impl;
        // Both final lists must be assigned here, and both come from the compile-time singleton so
        // the runtime entries mirror its declarations and indexes.
        this.methods = createMethodsList(V8SessionCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(V8SessionCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return V8SessionCtMetaObject.OWNER;
    }

    private final List<ITypeRtMetaMethod> methods;

    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Index 0 calls interruptCurrentCall and index 1 calls terminateSession. In both cases params
     * must hold at least one element, and that element must be a String or null; otherwise the
     * array access or the cast throws before the implementation is reached. Both cases return null
     * because neither call yields a value.
     */
    public Object callMethodN(int number, Object receiver,
            Object[] params,
            IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                ((IV8SessionBslInterface)impl).interruptCurrentCall(thisRef,
                        ((String) params[0]));
                return null;
            case 1:
                ((IV8SessionBslInterface)impl).terminateSession(thisRef,
                        ((String) params[0]));
                return null;
            default:
                // Any index other than 0 or 1 means the caller and the method list disagree; the
                // exception message is only the index, for example "7" for number 7.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    private final List<ITypeRtMetaProperty> properties;

    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * The index must be one that V8SessionCtMetaObject assigned, because the runtime list is built
     * from it. Indexes 20, 21 and 24 to 39 pass the getter's result through MetaUtilsRt.asNum, and
     * every other index returns the result exactly as the implementation produced it. For example,
     * number 15 returns getSessionId(receiver) unchanged, while number 24 returns
     * asNum(getSessionNumber(receiver)).
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                return ((IV8SessionBslInterface)impl).getHibernateSessionTerminateTime(thisRef);
            case 1:
                return ((IV8SessionBslInterface)impl).getPassiveSessionHibernateTime(thisRef);
            case 2:
                return ((IV8SessionBslInterface)impl).getBeginTime(thisRef);
            case 3:
                return ((IV8SessionBslInterface)impl).getLastActivityTime(thisRef);
            case 4:
                return ((IV8SessionBslInterface)impl).getCallDurationTotal(thisRef);
            case 5:
                return ((IV8SessionBslInterface)impl).getCallDurationLast5Min(thisRef);
            case 6:
                return ((IV8SessionBslInterface)impl).getServiceCallDurationCurrent(thisRef);
            case 7:
                return ((IV8SessionBslInterface)impl).getServiceCallDurationTotal(thisRef);
            case 8:
                return ((IV8SessionBslInterface)impl).getServiceCallDurationLast5Min(thisRef);
            case 9:
                return ((IV8SessionBslInterface)impl).getDbmsCallDurationTotal(thisRef);
            case 10:
                return ((IV8SessionBslInterface)impl).getDbmsCallDurationLast5Min(thisRef);
            case 11:
                return ((IV8SessionBslInterface)impl).getDbmsCallDurationCurrent(thisRef);
            case 12:
                return ((IV8SessionBslInterface)impl).getCallDurationCurrent(thisRef);
            case 13:
                return ((IV8SessionBslInterface)impl).getInfobaseId(thisRef);
            case 14:
                return ((IV8SessionBslInterface)impl).getProcessId(thisRef);
            case 15:
                return ((IV8SessionBslInterface)impl).getSessionId(thisRef);
            case 16:
                return ((IV8SessionBslInterface)impl).getConnectionId(thisRef);
            case 17:
                return ((IV8SessionBslInterface)impl).getUserName(thisRef);
            case 18:
                return ((IV8SessionBslInterface)impl).getApplicationName(thisRef);
            case 19:
                return ((IV8SessionBslInterface)impl).getCurrentServiceName(thisRef);
            case 20:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getCallCountTotal(thisRef));
            case 21:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getCallCountLast5Min(thisRef));
            case 22:
                return ((IV8SessionBslInterface)impl).getComputerName(thisRef);
            case 23:
                return ((IV8SessionBslInterface)impl).getLocale(thisRef);
            case 24:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getSessionNumber(thisRef));
            case 25:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getDbmsBlockSessionId(thisRef));
            case 26:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getManagedLockSessionNumber(thisRef));
            case 27:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getWriteDataSizeTotal(thisRef));
            case 28:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getWriteDataSizeLast5Min(thisRef));
            case 29:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getWriteDataSizeCurrent(thisRef));
            case 30:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getClientSentReceivedDataSize(thisRef));
            case 31:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getClientSentReceivedDataSizeLast5Min(thisRef));
            case 32:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getDbmsSentReceivedDataSizeTotal(thisRef));
            case 33:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getDbmsSentReceivedDataSizeLast5Min(thisRef));
            case 34:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getReadDataSizeTotal(thisRef));
            case 35:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getReadDataSizeLast5Min(thisRef));
            case 36:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getReadDataSizeCurrent(thisRef));
            case 37:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getMemoryUsageTotal(thisRef));
            case 38:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getMemoryUsageLast5Min(thisRef));
            case 39:
                return MetaUtilsRt.asNum(((IV8SessionBslInterface)impl).getMemoryUsageCurrent(thisRef));
            case 40:
                return ((IV8SessionBslInterface)impl).getCpuTimeTotal(thisRef);
            case 41:
                return ((IV8SessionBslInterface)impl).getCpuTimeLast5Min(thisRef);
            case 42:
                return ((IV8SessionBslInterface)impl).getCpuTimeCurrent(thisRef);
            case 43:
                return ((IV8SessionBslInterface)impl).getDbmsConnection(thisRef);
            case 44:
                return ((IV8SessionBslInterface)impl).getHibernateSession(thisRef);
            case 45:
                return ((IV8SessionBslInterface)impl).getDataSeparation(thisRef);
            // Negative indexes and indexes above 45 end here, with the index as the message.
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * No session property can be written through this object: every index, valid or not, throws
     * with the index as its message.
     */
    public void setPropertyN(int number, Object receiver,
            Object value,
            IBslProcess bslProcess) {
        throw new IllegalStateException(Integer.toString(number));
    }
}
