/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * A working process of a cluster.
 */
public interface IWorkingProcessInfo {

    UUID getWorkingProcessId();

    String getPid();

    String getHostName();

    int getMainPort();

    /**
     * @return 1 while the process runs
     */
    int getRunning();

    boolean isEnable();

    /**
     * @return 0 used, 1 not used, 2 backup
     */
    int getUse();

    Date getStartedAt();

    int getCapacity();

    int getAvailablePerfomance();

    int getMemorySize();

    long getMemoryExcessTime();

    double getAvgThreads();

    double getAvgCallTime();

    double getAvgBackCallTime();

    double getAvgDBCallTime();

    double getAvgServerCallTime();
}
