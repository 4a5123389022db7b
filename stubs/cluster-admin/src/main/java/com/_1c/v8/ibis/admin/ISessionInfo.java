/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * A session of a client with an infobase.
 */
public interface ISessionInfo {

    UUID getSid();

    int getSessionId();

    UUID getInfoBaseId();

    UUID getWorkingProcessId();

    UUID getConnectionId();

    String getUserName();

    String getAppId();

    String getHost();

    String getLocale();

    String getCurrentServiceName();

    String getDbProcInfo();

    String getDataSeparation();

    boolean getHibernate();

    int getHibernateSessionTerminationTime();

    int getPassiveSessionHibernateTime();

    Date getStartedAt();

    Date getLastActiveAt();

    int getBlockedByDbms();

    int getBlockedByLs();

    int getCallsAll();

    long getCallsLast5Min();

    int getDurationAll();

    long getDurationLast5Min();

    int getDurationCurrent();

    int getDurationAllService();

    long getDurationLast5MinService();

    int getDurationCurrentService();

    int getDurationAllDbms();

    long getDurationLast5MinDbms();

    int getDurationCurrentDbms();

    long getBytesAll();

    long getBytesLast5Min();

    long getDbmsBytesAll();

    long getDbmsBytesLast5Min();

    long getReadBytesTotal();

    long getReadBytesLast5Min();

    long getReadBytesCurrent();

    long getWriteBytesTotal();

    long getWriteBytesLast5Min();

    long getWriteBytesCurrent();

    long getMemoryTotal();

    long getMemoryLast5Min();

    long getMemoryCurrent();

    long getCpuTimeAll();

    long getCpuTimeLast5Min();

    long getCpuTimeCurrent();
}
