/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * Full settings of an infobase; the id is given by the agent when the infobase is created.
 */
public interface IInfoBaseInfo {

    UUID getInfoBaseId();

    String getName();

    void setName(String name);

    String getDescr();

    void setDescr(String descr);

    String getDbms();

    void setDbms(String dbms);

    String getDbServerName();

    void setDbServerName(String dbServerName);

    String getDbName();

    void setDbName(String dbName);

    String getDbUser();

    void setDbUser(String dbUser);

    String getDbPassword();

    void setDbPassword(String dbPassword);

    String getLocale();

    void setLocale(String locale);

    int getDateOffset();

    void setDateOffset(int dateOffset);

    int getSecurityLevel();

    boolean isScheduledJobsDenied();

    void setScheduledJobsDenied(boolean denied);

    boolean isSessionsDenied();

    void setSessionsDenied(boolean denied);

    Date getDeniedFrom();

    void setDeniedFrom(Date deniedFrom);

    Date getDeniedTo();

    void setDeniedTo(Date deniedTo);

    String getDeniedMessage();

    void setDeniedMessage(String deniedMessage);

    String getDeniedParameter();

    void setDeniedParameter(String deniedParameter);

    String getPermissionCode();

    void setPermissionCode(String permissionCode);

    boolean getExternalSessionManagerRequired();

    void setExternalSessionManagerRequired(boolean required);

    String getExternalSessionManagerConnectionString();

    void setExternalSessionManagerConnectionString(String connectionString);
}
