/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The state of one in-memory cluster agent; {@link AgentConnection} reads and changes it while
 * holding its monitor.
 */
final class ClusterAgent {

    final List<IRegUserInfo> admins = new ArrayList<>();
    final Map<UUID, Cluster> clusters = new LinkedHashMap<>();

    /**
     * A registered cluster with what was registered in it.
     */
    static final class Cluster {

        ClusterInfo info;
        final UUID clusterManagerId = UUID.randomUUID();
        final List<IRegUserInfo> admins = new ArrayList<>();
        final Map<UUID, InfoBaseInfo> infoBases = new LinkedHashMap<>();
        final Map<UUID, WorkingServer> workingServers = new LinkedHashMap<>();
        final Map<UUID, SessionRecord> sessions = new LinkedHashMap<>();
        /** The number of the last session opened in the cluster; sessions are numbered from 1. */
        int lastSessionNumber;

        Cluster(final ClusterInfo info) {
            this.info = info;
        }
    }

    /**
     * A registered working server and the working process started for it at registration.
     */
    static final class WorkingServer {

        WorkingServerInfo info;
        final UUID workingProcessId = UUID.randomUUID();
        final Date startedAt = new Date();

        WorkingServer(final WorkingServerInfo info) {
            this.info = info;
        }

        WorkingProcessRecord process() {
            return new WorkingProcessRecord(workingProcessId, startedAt, info);
        }
    }
}
