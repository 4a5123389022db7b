/*
 * Adapts AdministrationInfoBase objects to the script-facing IV8InfobaseBslInterface. Each method
 * takes the infobase as its first argument and forwards to the matching method on it, returning
 * that method's result unchanged. The class has no fields, so all state read or changed through
 * the property pairs lives in the infobase object passed in, and one instance can serve many
 * infobases. Besides the property getters and setters, write, getSessions, getConnections and
 * delete are forwarded the same way. The generic parameters fix sessions and connections to
 * AdministrationSession and AdministrationConnection.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.connection.AdministrationConnection;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBase;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.session.AdministrationSession;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.IV8InfobaseBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * With no state of its own, the order of calls matters only to the infobase object. A null
 * infobase argument makes every method fail with a NullPointerException at the forwarding call.
 */
public final class V8InfobaseBslImpl implements IV8InfobaseBslInterface<AdministrationInfoBase, AdministrationSession, AdministrationConnection> {

    /**
     * Scheduled-job and session lock flags are passed straight through with no checks or
     * conversion in this layer, so any rule about combining them is up to AdministrationInfoBase.
     */
    @Override
    public boolean getLockScheduledJobs(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLockScheduledJobs();
    }

    @Override
    public void setLockScheduledJobs(AdministrationInfoBase tAdministrationInfoBase, boolean isLockScheduledJobs) {
        tAdministrationInfoBase.setLockScheduledJobs(isLockScheduledJobs);
    }

    @Override
    public boolean getSessionsLockEnabled(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getSessionsLockEnabled();
    }

    @Override
    public void setSessionsLockEnabled(AdministrationInfoBase tAdministrationInfoBase, boolean isSessionsLockEnabled) {
        tAdministrationInfoBase.setSessionsLockEnabled(isSessionsLockEnabled);
    }

    /**
     * Lock times use the threeten backport Instant rather than java.time, so callers holding
     * java.time values must convert them before passing them in. Begin and end are set
     * independently, and nothing here compares them.
     */
    @Override
    public Instant getLockBeginTime(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLockBeginTime();
    }

    @Override
    public void setLockBeginTime(AdministrationInfoBase tAdministrationInfoBase, Instant lockBeginTime) {
        tAdministrationInfoBase.setLockBeginTime(lockBeginTime);
    }

    @Override
    public Instant getLockEndTime(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLockEndTime();
    }

    @Override
    public void setLockEndTime(AdministrationInfoBase tAdministrationInfoBase, Instant lockEndTime) {
        tAdministrationInfoBase.setLockEndTime(lockEndTime);
    }

    /**
     * The infobase id has a getter only, so scripts can read it but not assign it through this
     * interface.
     */
    @Override
    public UUID getInfobaseId(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getInfobaseId();
    }

    @Override
    public String getName(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getName();
    }

    @Override
    public void setName(AdministrationInfoBase tAdministrationInfoBase, String name) {
        tAdministrationInfoBase.setName(name);
    }

    @Override
    public String getDataBaseName(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDataBaseName();
    }

    @Override
    public void setDataBaseName(AdministrationInfoBase tAdministrationInfoBase, String dBName) {
        tAdministrationInfoBase.setDataBaseName(dBName);
    }

    /**
     * Strings such as the permission code, locale and lock parameter are handed over exactly as
     * given, whatever their value.
     */
    @Override
    public String getSessionStartPermissionCode(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getSessionStartPermissionCode();
    }

    @Override
    public void setSessionStartPermissionCode(AdministrationInfoBase tAdministrationInfoBase, String sessionStartPermissionCode) {
        tAdministrationInfoBase.setSessionStartPermissionCode(sessionStartPermissionCode);
    }

    @Override
    public String getLocale(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLocale();
    }

    @Override
    public void setLocale(AdministrationInfoBase tAdministrationInfoBase, String locale) {
        tAdministrationInfoBase.setLocale(locale);
    }

    /**
     * The external management flag and its connection string are separate properties set through
     * separate calls, and nothing here ties one to the other.
     */
    @Override
    public boolean getExternalManagementRequired(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getExternalManagementRequired();
    }

    @Override
    public void setExternalManagementRequired(AdministrationInfoBase tAdministrationInfoBase, boolean isExternalManagementRequired) {
        tAdministrationInfoBase.setExternalManagementRequired(isExternalManagementRequired);
    }

    @Override
    public String getDescription(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDescription();
    }

    @Override
    public void setDescription(AdministrationInfoBase tAdministrationInfoBase, String description) {
        tAdministrationInfoBase.setDescription(description);
    }

    @Override
    public String getLockParameter(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLockParameter();
    }

    @Override
    public void setLockParameter(AdministrationInfoBase tAdministrationInfoBase, String lockParameter) {
        tAdministrationInfoBase.setLockParameter(lockParameter);
    }

    /**
     * The database password is read and written as a plain String through the same forwarding as
     * the other properties, with no masking in this class.
     */
    @Override
    public String getDatabaseUserPassword(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDatabaseUserPassword();
    }

    @Override
    public void setDatabaseUserPassword(AdministrationInfoBase tAdministrationInfoBase, String dbUserPassword) {
        tAdministrationInfoBase.setDatabaseUserPassword(dbUserPassword);
    }

    @Override
    public String getDatabaseUser(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDatabaseUser();
    }

    @Override
    public void setDatabaseUser(AdministrationInfoBase tAdministrationInfoBase, String dbUser) {
        tAdministrationInfoBase.setDatabaseUser(dbUser);
    }

    @Override
    public String getDatabaseServer(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDatabaseServer();
    }

    @Override
    public void setDatabaseServer(AdministrationInfoBase tAdministrationInfoBase, String dbServer) {
        tAdministrationInfoBase.setDatabaseServer(dbServer);
    }

    /**
     * The date offset is an int forwarded unchanged in both directions, and no range is applied
     * here.
     */
    @Override
    public int getDateOffset(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDateOffset();
    }

    @Override
    public void setDateOffset(AdministrationInfoBase tAdministrationInfoBase, int dateOffset) {
        tAdministrationInfoBase.setDateOffset(dateOffset);
    }

    @Override
    public String getLockMessage(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getLockMessage();
    }

    @Override
    public void setLockMessage(AdministrationInfoBase tAdministrationInfoBase, String lockMessage) {
        tAdministrationInfoBase.setLockMessage(lockMessage);
    }

    @Override
    public String getExternalSessionManagementConnectionString(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getExternalSessionManagementConnectionString();
    }

    @Override
    public void setExternalSessionManagementConnectionString(AdministrationInfoBase tAdministrationInfoBase, String externalSessionManagementConnectionString) {
        tAdministrationInfoBase.setExternalSessionManagementConnectionString(externalSessionManagementConnectionString);
    }

    /**
     * The script-side name Dbms maps onto getDBMS and setDBMS, whose names differ from this
     * method's only in letter case.
     */
    @Override
    public String getDbms(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getDBMS();
    }

    @Override
    public void setDbms(AdministrationInfoBase tAdministrationInfoBase, String dbms) {
        tAdministrationInfoBase.setDBMS(dbms);
    }
    
    /**
     * The create-database flag is set on the infobase like the other booleans, and
     * AdministrationInfoBase decides what it affects.
     */
    @Override
    public boolean getCreateDatabase(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getCreateDatabase();
    }

    @Override
    public void setCreateDatabase(AdministrationInfoBase tAdministrationInfoBase, boolean createDatabase) {
        tAdministrationInfoBase.setCreateDatabase(createDatabase);
    }

    /**
     * Connection security level is read-only here, because this class has no matching setter.
     */
    @Override
    public V8ConnectionSecurityLevelG5Enum getConnectionsSecurityLevel(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getConnectionsSecurityLevel();
    }

    /**
     * Returns the UUID produced by the infobase's own write, unchanged. Any work write does, and
     * any exception it throws, comes from there.
     */
    @Override
    public UUID write(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.write();
    }

    /**
     * Returns the infobase's array of sessions as is, with the element type fixed by the class's
     * generic binding.
     */
    @Override
    public IG5ReadableArray<AdministrationSession> getSessions(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getSessions();
    }

    @Override
    public IG5ReadableArray<AdministrationConnection> getConnections(AdministrationInfoBase tAdministrationInfoBase) {
        return tAdministrationInfoBase.getConnections();
    }

    /**
     * The deletion mode enum is forwarded with no default or null check, so the infobase decides
     * what each mode does.
     */
    @Override
    public void delete(AdministrationInfoBase tAdministrationInfoBase, V8InfobaseDeletionModeG5Enum infoBaseDeletionMode) {
        tAdministrationInfoBase.delete(infoBaseDeletionMode);
    }
}
