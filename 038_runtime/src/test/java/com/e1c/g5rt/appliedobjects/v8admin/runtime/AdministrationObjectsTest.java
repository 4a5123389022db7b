package com.e1c.g5rt.appliedobjects.v8admin.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.cluster.AdministrationCluster;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBase;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.server.AdministrationServer;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workserver.AdministrationWorkServer;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.ClosedRange;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.threeten.bp.Duration;

/**
 * Rules of the administration objects: settings reach the cluster on write and read back as set.
 */
class AdministrationObjectsTest {

    /**
     * Static and incremented for each test, so every test connects on its own port, starting at
     * 1540.
     */
    private static int nextPort = 1540;

    private ExecutorService executor;
    private AdministrationServer server;
    private AdministrationCluster cluster;

    @BeforeEach
    void connect() {
        executor = Executors.newSingleThreadExecutor();
        server = new AdministrationServer(executor, Duration.ofSeconds(1));
        server.connect("localhost", nextPort++);
        cluster = server.createCluster();
        cluster.setName("main");
        // Setup writes the cluster once, so each test starts from a cluster that already exists.
        cluster.write();
    }

    @AfterEach
    void close() {
        // Shut down in reverse order of setup: close the connection first, then stop the executor.
        server.getCloser().close();
        executor.shutdown();
    }

    @Test
    void clusterSettingsReadBackAfterWrite() {
        cluster.setTerminateProblemProcess(true);
        final UUID id = cluster.write();
        assertTrue(server.getCluster(id).getTerminateProblemProcess());
        cluster.setTerminateProblemProcess(false);
        cluster.write();
        assertFalse(server.getCluster(id).getTerminateProblemProcess());
        // Both writes went to the same cluster, so there is still only one.
        assertEquals(1, server.getClusters().asCollection().size());
    }

    @Test
    void infoBaseIsCreatedOnceThenUpdated() {
        final AdministrationInfoBase infoBase = cluster.createInfoBase();
        infoBase.setName("first");
        final UUID id = infoBase.write();
        infoBase.setName("renamed");
        // The second write returns the same id because the info base is updated, not created
        // again.
        assertEquals(id, infoBase.write());
        assertEquals(1, cluster.getInfoBases().asCollection().size());
        assertEquals("renamed", cluster.getInfoBase(id).getName());
    }

    @Test
    void portRangesSurviveWriteAndOutOfRangeBoundsAreRefused() {
        final AdministrationWorkServer workServer = cluster.createWorkServer();
        workServer.addPortRange(range(1560, 1591));
        final UUID id = workServer.write();
        assertEquals(BigDecimal.valueOf(1560), cluster.getWorkServer(id).getPortRanges().first().getFrom());
        // 4294968887 is 2^32 + 1591 and would wrap to 1591 if cut to 32 bits, so the conversion
        // must throw instead.
        assertThrows(ArithmeticException.class, () -> workServer.addPortRange(range(1560, 4294968887L)));
    }

    private static ClosedRange<BigDecimal> range(final long from, final long to) {
        return ClosedRange.create(ClosedRangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(from),
                BigDecimal.valueOf(to));
    }
}
