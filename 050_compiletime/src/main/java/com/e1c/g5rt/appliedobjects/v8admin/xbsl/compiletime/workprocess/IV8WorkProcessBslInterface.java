/*
 * Lists the getters that V8WorkProcessRtMetaObject calls by property index to read a work process;
 * the type parameter is the receiver type, and each getter takes the object to read. The int and
 * double results are wrapped with MetaUtilsRt.asNum by that class, and the other results are
 * returned as they come. Because that class holds this interface as a raw type, it passes a plain
 * Object as the receiver, so the receiver's type is not checked when it compiles.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess;

import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessStateG5Enum;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public interface IV8WorkProcessBslInterface<TAdministrationWorkProcess> {

    public boolean getRunning(TAdministrationWorkProcess thiz);

    public boolean getEnable(TAdministrationWorkProcess thiz);

    public Instant getStartTime(TAdministrationWorkProcess thiz);

    public Duration getMemoryUsageExcessTime(TAdministrationWorkProcess thiz);

    public int getAvailablePerformance(TAdministrationWorkProcess thiz);

    public String getProcessId(TAdministrationWorkProcess thiz);

    public UUID getWorkProcessId(TAdministrationWorkProcess thiz);

    public String getComputerName(TAdministrationWorkProcess thiz);

    public int getRelativePerformance(TAdministrationWorkProcess thiz);

    public int getPort(TAdministrationWorkProcess thiz);

    public int getMemoryUsage(TAdministrationWorkProcess thiz);

    /**
     * This getter and the ones below name their parameter differently, but it is the same receiver
     * as thiz in the getters above.
     */
    public V8WorkProcessStateG5Enum getWorkProcessState(TAdministrationWorkProcess serviceAdministrationWorkProcess);

    public double getAverageThreadCount(TAdministrationWorkProcess serviceAdministrationWorkProcess);

    public Duration getAverageCallDuration(TAdministrationWorkProcess serviceAdministrationWorkProcess);

    public Duration getAverageServiceCallDuration(TAdministrationWorkProcess serviceAdministrationWorkProcess);

    public Duration getAverageDbmsCallsDuration(TAdministrationWorkProcess serviceAdministrationWorkProcess);

    public Duration getAverageWorkProcessCallProcessingDuration(
            TAdministrationWorkProcess serviceAdministrationWorkProcess);
}
