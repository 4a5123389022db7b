/*
 * Exposes an AdministrationWorkProcess through the script-facing work process interface, taking
 * the process as an argument on every call and holding no state. Values pass through unchanged,
 * except durations. The memory excess time is read as whole seconds. The four average call
 * durations arrive as fractional seconds and go through secondsToDuration, which turns them into
 * whole milliseconds.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.workprocess;

import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessStateG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workprocess.AdministrationWorkProcess;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess.IV8WorkProcessBslInterface;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class V8WorkProcessBslImpl
        implements IV8WorkProcessBslInterface<AdministrationWorkProcess> {

    @Override
    public boolean getRunning(AdministrationWorkProcess instance) {
        return instance.getRunning();
    }

    @Override
    public boolean getEnable(AdministrationWorkProcess instance) {
        // The interface property enable maps to the accessor isEnable.
        return instance.isEnable();
    }

    @Override
    public Instant getStartTime(AdministrationWorkProcess instance) {
        return instance.getStartTime();
    }

    @Override
    public Duration getMemoryUsageExcessTime(AdministrationWorkProcess instance) {
        // This uses whole seconds: a raw 90 becomes PT1M30S.
        return Duration.ofSeconds(instance.getMemoryUsageExcessTime());
    }

    @Override
    public int getAvailablePerformance(AdministrationWorkProcess instance) {
        return instance.getAvailablePerformance();
    }

    @Override
    public String getProcessId(AdministrationWorkProcess instance) {
        // The process id is a String here, unlike the work process id below, which is a UUID.
        return instance.getProcessID();
    }

    @Override
    public UUID getWorkProcessId(AdministrationWorkProcess instance) {
        return instance.getWorkProcessID();
    }

    @Override
    public String getComputerName(AdministrationWorkProcess instance) {
        // Неправильное название метода в com-объекте.
        return instance.getHostName();
    }

    @Override
    public int getRelativePerformance(AdministrationWorkProcess instance) {
        // Неправильное название метода в com-объекте.
        return instance.getCapacity();
    }

    @Override
    public int getPort(AdministrationWorkProcess instance) {
        return instance.getPort();
    }

    @Override
    public int getMemoryUsage(AdministrationWorkProcess instance) {
        return instance.getMemoryUsage();
    }

    @Override
    public V8WorkProcessStateG5Enum getWorkProcessState(
            AdministrationWorkProcess instance) {
        // The state property is read from getWorkProcessStatus and already has the enum type the
        // interface returns.
        return instance.getWorkProcessStatus();
    }

    @Override
    public double getAverageThreadCount(AdministrationWorkProcess instance) {
        return instance.getAverageThreadCount();
    }

    @Override
    public Duration getAverageCallDuration(AdministrationWorkProcess instance) {
        // The averages are doubles counted in seconds, so they share one conversion helper instead
        // of using Duration.ofSeconds, which accepts only whole seconds.
        return secondsToDuration(instance.getAverageCallDuration());
    }

    @Override
    public Duration getAverageServiceCallDuration(AdministrationWorkProcess instance) {
        return secondsToDuration(instance.getAverageServiceCallDuration());
    }

    @Override
    public Duration getAverageDbmsCallsDuration(AdministrationWorkProcess instance) {
        return secondsToDuration(instance.getAverageDBMSCallsDuration());
    }

    @Override
    public Duration getAverageWorkProcessCallProcessingDuration(AdministrationWorkProcess instance) {
        return secondsToDuration(instance.getAverageWorkProcessCallProcessingDuration());
    }

    /**
     * The helper scales by 1000 and then casts to long, which truncates toward zero: 2.5 gives
     * 2500 ms, but 0.0004 gives 0.4 and becomes 0 ms. By Java cast rules, a NaN becomes 0 ms.
     */
    private static Duration secondsToDuration(double seconds) {
        return Duration.ofMillis((long) (seconds * 1000));
    }
}
