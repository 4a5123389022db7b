/*
 * Exposes a cluster connection to script code. Each getter forwards to the
 * AdministrationConnection passed as thisObj and returns its value unchanged. The only action is
 * disconnect, which is also delegated. The class holds no state, and no call here depends on
 * another being made first.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.connection;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.connection.AdministrationConnection;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection.IV8ConnectionBslInterface;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class V8ConnectionBslImpl implements IV8ConnectionBslInterface<AdministrationConnection> {

    /**
     * The Instant comes straight from the connection, with no conversion to another time type.
     */
    @Override
    public Instant getConnectionTime(AdministrationConnection thisObj) {
        return thisObj.getConnectionTime();
    }

    @Override
    public UUID getInfobaseId(AdministrationConnection thisObj) {
        return thisObj.getInfoBaseID();
    }

    /**
     * The process id is a UUID here, unlike the String process id on the cluster manager adapter.
     */
    @Override
    public UUID getProcessId(AdministrationConnection thisObj) {
        return thisObj.getProcessID();
    }

    @Override
    public UUID getConnectionId(AdministrationConnection thisObj) {
        return thisObj.getConnectionID();
    }

    @Override
    public String getApplicationName(AdministrationConnection thisObj) {
        return thisObj.getApplicationName();
    }

    /**
     * The script-facing computer name maps to the connection's host name.
     */
    @Override
    public String getComputerName(AdministrationConnection thisObj) {
        return thisObj.getHostName();
    }

    @Override
    public int getSessionNumber(AdministrationConnection thisObj) {
        return thisObj.getSessionNumber();
    }

    /**
     * Reads a separate counter from getSessionNumber; both are plain ints forwarded unchanged.
     */
    @Override
    public int getManagedLockSessionNumber(AdministrationConnection thisObj) {
        return thisObj.getManagedLockSessionNumber();
    }

    @Override
    public int getConnectionNumber(AdministrationConnection thisObj) {
        return thisObj.getConnectionNumber();
    }

    /**
     * The disconnect is carried out entirely by the connection object, and any failure it raises
     * reaches the script caller.
     */
    @Override
    public void disconnect(AdministrationConnection thisObj) {
        thisObj.disconnect();
    }

}
