/*
 * Exposes the infobase administration object to the scripting runtime by turning numbered method
 * calls and property reads and writes into calls on an IV8InfobaseBslInterface implementation. The
 * constructor builds its method and property descriptor lists from the compile-time
 * V8InfobaseCtMetaObject singleton. The runtime then passes a descriptor's number to callMethodN,
 * getPropertyN or setPropertyN. Each switch must keep the same numbering as those descriptors,
 * because a number is the only link between a descriptor and the impl call it reaches. The class
 * keeps no state per call: thisRef names the infobase being acted on, and impl does the work.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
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

import org.threeten.bp.Instant;

/**
 * One instance serves every infobase value of this type, so every call receives its target object
 * as thisRef instead of holding it.
 */
public final class V8InfobaseRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    /**
     * Runtime method descriptors, built once from the compile-time permanent methods and returned
     * as is by getPermanentMetaMethods.
     */
    private final List<ITypeRtMetaMethod> methods;

    /**
     * Runtime property descriptors, built once from the compile-time meta object and returned as
     * is by getPermanentMetaProperties.
     */
    private final List<ITypeRtMetaProperty> properties;

    /**
     * Receives every dispatched call; none of the switches below do any work of their own beyond
     * casting and converting values.
     */
    private final IV8InfobaseBslInterface impl;

    public V8InfobaseRtMetaObject(
            IV8InfobaseBslInterface impl)
    {
        // Runs only when JVM assertions are enabled, so without them a wrongly named impl is
        // accepted silently.
        assert MetaUtilsRt.checkBslImplName(IV8InfobaseBslInterface.class, impl);
        this.impl = impl;
        // Methods come from the permanent meta methods list, while properties are built from the
        // whole compile-time object.
        this.methods = createMethodsList(V8InfobaseCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(V8InfobaseCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return V8InfobaseCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Maps a method number to one impl call; params are positional, so method 3 reads its deletion
     * mode from params[0].
     */
    public Object callMethodN(int number,
            Object thisRef, Object[] params, IBslProcess bslProcess)
    {
        switch (number) {
            case 0: return impl.write(thisRef);
            case 1: return impl.getSessions(thisRef);
            case 2: return impl.getConnections(thisRef);
            // delete returns nothing, so this case yields null to the caller. A params[0] of any
            // other type fails here with ClassCastException.
            case 3: impl.delete(
                    thisRef, (V8InfobaseDeletionModeG5Enum)params[0]
            ); return null;
        }
        // Reached only for a number that no case handles, with that number as the message.
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Returns the impl's value for most numbers unchanged; only number 15 is converted before it
     * is returned.
     */
    public Object getPropertyN(int number,
            Object thisRef, IBslProcess bslProcess)
    {
        switch (number) {
            case 0:
                return impl.getLockScheduledJobs(thisRef);
            case 1:
                return impl.getSessionsLockEnabled(thisRef);
            case 2:
                return impl.getLockBeginTime(thisRef);
            case 3:
                return impl.getLockEndTime(thisRef);
            case 4:
                return impl.getInfobaseId(thisRef);
            case 5:
                return impl.getName(thisRef);
            case 6:
                return impl.getDataBaseName(thisRef);
            case 7:
                return impl.getSessionStartPermissionCode(thisRef);
            case 8:
                return impl.getLocale(thisRef);
            case 9:
                return impl.getExternalManagementRequired(thisRef);
            case 10:
                return impl.getDescription(thisRef);
            case 11:
                return impl.getLockParameter(thisRef);
            case 12:
                return impl.getDatabaseUserPassword(thisRef);
            case 13:
                return impl.getDatabaseUser(thisRef);
            case 14:
                return impl.getDatabaseServer(thisRef);
            case 15:
                // The date offset is converted through MetaUtilsRt.asNum before it goes back to
                // the runtime.
                return MetaUtilsRt.asNum(impl.getDateOffset(thisRef));
            case 16:
                return impl.getLockMessage(thisRef);
            case 17:
                return impl.getExternalSessionManagementConnectionString(thisRef);
            case 18:
                return impl.getDbms(thisRef);
            case 19:
                return impl.getCreateDatabase(thisRef);
            case 20:
                return impl.getConnectionsSecurityLevel(thisRef);
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    /**
     * Numbers 4 (infobase id) and 20 (connections security level) have no case, so writing them
     * ends in the IllegalStateException below. The casts let null through but throw
     * ClassCastException for a value of another type.
     */
    public void setPropertyN(int number,
            Object thisRef, Object value, IBslProcess bslProcess)
    {
        switch (number) {
            case 0:
                impl.setLockScheduledJobs(thisRef, (Boolean) value);
                return;
            case 1:
                impl.setSessionsLockEnabled(thisRef, (Boolean) value);
                return;
            case 2:
                impl.setLockBeginTime(thisRef, (Instant) value);
                return;
            case 3:
                impl.setLockEndTime(thisRef, (Instant) value);
                return;
            case 5:
                impl.setName(thisRef, (String) value);
                return;
            case 6:
                impl.setDataBaseName(thisRef, (String) value);
                return;
            case 7:
                impl.setSessionStartPermissionCode(thisRef, (String) value);
                return;
            case 8:
                impl.setLocale(thisRef, (String) value);
                return;
            case 9:
                impl.setExternalManagementRequired(thisRef, (Boolean) value);
                return;
            case 10:
                impl.setDescription(thisRef, (String) value);
                return;
            case 11:
                impl.setLockParameter(thisRef, (String) value);
                return;
            case 12:
                impl.setDatabaseUserPassword(thisRef, (String) value);
                return;
            case 13:
                impl.setDatabaseUser(thisRef, (String) value);
                return;
            case 14:
                impl.setDatabaseServer(thisRef, (String) value);
                return;
            case 15:
                // The validator sees the raw value before asInt converts it, so a value it rejects
                // never reaches impl.
                IV8InfobaseBslInterface.DateOffsetValidator.INSTANCE.validate(
                        value
                );
                impl.setDateOffset(thisRef, MetaUtilsRt.asInt(value, -1));
                return;
            case 16:
                impl.setLockMessage(thisRef, (String) value);
                return;
            case 17:
                impl.setExternalSessionManagementConnectionString(thisRef, (String) value);
                return;
            case 18:
                impl.setDbms(thisRef, (String) value);
                return;
            case 19:
                impl.setCreateDatabase(thisRef, (Boolean) value);
                return;
        }
        // Thrown for read-only numbers as well as for numbers that were never defined.
        throw new IllegalStateException(Integer.toString(number));
    }
}
