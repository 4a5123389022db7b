/*
 * Adapts an AdministrationSession to the typed properties and actions of the script-facing session
 * interface. Every method takes the session as an explicit argument and reads from or acts on it
 * directly, so the adapter holds no state. Most values are returned unchanged. The Duration
 * getters wrap raw numbers instead: the two hibernate-related settings are counted in whole
 * seconds, while call, service, DBMS and CPU timings are counted in milliseconds. The last two
 * methods pass a caller-supplied reason to the session, either to interrupt its current call or to
 * end it.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.session;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.session.AdministrationSession;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session.IV8SessionBslInterface;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * The class has no fields, so a single instance can serve any number of sessions; each call works
 * only on the session passed to it.
 */
public final class V8SessionBslImpl implements IV8SessionBslInterface<AdministrationSession> {
    @Override
    public Duration getHibernateSessionTerminateTime(AdministrationSession instance) {
        // The raw value is counted in whole seconds, not milliseconds, so 300 becomes a
        // five-minute Duration (PT5M).
        return Duration.ofSeconds(instance.getHibernateSessionTerminateTime());
    }

    @Override
    public Duration getPassiveSessionHibernateTime(AdministrationSession instance) {
        // This uses the same seconds unit as the terminate time above; a raw 0 gives
        // Duration.ZERO.
        return Duration.ofSeconds(instance.getPassiveSessionHibernateTime());
    }

    @Override
    public Instant getBeginTime(AdministrationSession instance) {
        // The session already supplies an Instant, so no time conversion happens here or in the
        // last-activity getter.
        return instance.getBeginTime();
    }

    @Override
    public Instant getLastActivityTime(AdministrationSession instance) {
        return instance.getLastActivityTime();
    }

    @Override
    public Duration getCallDurationTotal(AdministrationSession instance) {
        // Milliseconds, like the last-5-minute and current call durations below.
        return Duration.ofMillis(instance.getCallDurationTotal());
    }

    @Override
    public Duration getCallDurationLast5Min(AdministrationSession instance) {
        // A raw 1500 becomes PT1.5S; the millisecond count is kept exactly, with no rounding to
        // seconds.
        return Duration.ofMillis(instance.getCallDurationLast5Min());
    }

    @Override
    public Duration getServiceCallDurationCurrent(AdministrationSession instance) {
        // Service call timings use the same millisecond conversion as the general call timings.
        return Duration.ofMillis(instance.getServiceCallDurationCurrent());
    }

    @Override
    public Duration getServiceCallDurationTotal(AdministrationSession instance) {
        return Duration.ofMillis(instance.getServiceCallDurationTotal());
    }

    @Override
    public Duration getServiceCallDurationLast5Min(AdministrationSession instance) {
        return Duration.ofMillis(instance.getServiceCallDurationLast5Min());
    }

    @Override
    public Duration getDbmsCallDurationTotal(AdministrationSession instance) {
        // The session accessors spell DBMS in capitals, while the interface methods spell it Dbms;
        // the values are converted to Duration in milliseconds in the same way.
        return Duration.ofMillis(instance.getDBMSCallDurationTotal());
    }

    @Override
    public Duration getDbmsCallDurationLast5Min(AdministrationSession instance) {
        return Duration.ofMillis(instance.getDBMSCallDurationLast5Min());
    }

    @Override
    public Duration getDbmsCallDurationCurrent(AdministrationSession instance) {
        return Duration.ofMillis(instance.getDBMSCallDurationCurrent());
    }

    @Override
    public Duration getCallDurationCurrent(AdministrationSession instance) {
        return Duration.ofMillis(instance.getCallDurationCurrent());
    }

    @Override
    public UUID getInfobaseId(AdministrationSession instance) {
        // The identifiers come back as the session's own UUIDs, with no parsing or formatting in
        // between.
        return instance.getInfoBaseID();
    }

    @Override
    public UUID getProcessId(AdministrationSession instance) {
        return instance.getProcessID();
    }

    @Override
    public UUID getSessionId(AdministrationSession instance) {
        return instance.getSessionID();
    }

    @Override
    public UUID getConnectionId(AdministrationSession instance) {
        return instance.getConnectionID();
    }

    @Override
    public String getUserName(AdministrationSession instance) {
        // The text properties (user, application, service name) are passed through unchanged.
        return instance.getUserName();
    }

    @Override
    public String getApplicationName(AdministrationSession instance) {
        return instance.getApplicationName();
    }

    @Override
    public String getCurrentServiceName(AdministrationSession instance) {
        return instance.getCurrentServiceName();
    }

    @Override
    public int getCallCountTotal(AdministrationSession instance) {
        // The call counts are not converted to Duration; the total is declared int and the
        // five-minute count long, matching the interface signatures.
        return instance.getCallCountTotal();
    }

    @Override
    public long getCallCountLast5Min(AdministrationSession instance) {
        return instance.getCallCountLast5Min();
    }

    @Override
    public String getComputerName(AdministrationSession instance) {
        // Неправильное название метода в com-объекте.
        return instance.getHostName();
    }

    @Override
    public String getLocale(AdministrationSession instance) {
        return instance.getLocale();
    }

    @Override
    public int getSessionNumber(AdministrationSession instance) {
        // The session number and the two lock-related numbers below are returned as plain ints,
        // with no mapping.
        return instance.getSessionNumber();
    }

    @Override
    public int getDbmsBlockSessionId(AdministrationSession instance) {
        return instance.getDBMSBlockSessionID();
    }

    @Override
    public int getManagedLockSessionNumber(AdministrationSession instance) {
        return instance.getManagedLockSessionNumber();
    }

    @Override
    public long getWriteDataSizeTotal(AdministrationSession instance) {
        // The data-size counters through to the memory figures are raw longs and get no unit
        // conversion, unlike the timings, so the caller receives whatever unit the session
        // reports.
        return instance.getWriteDataSizeTotal();
    }

    @Override
    public long getWriteDataSizeLast5Min(AdministrationSession instance) {
        return instance.getWriteDataSizeLast5Min();
    }

    @Override
    public long getWriteDataSizeCurrent(AdministrationSession instance) {
        return instance.getWriteDataSizeCurrent();
    }

    @Override
    public long getClientSentReceivedDataSize(AdministrationSession instance) {
        return instance.getClientSentReceivedDataSize();
    }

    @Override
    public long getClientSentReceivedDataSizeLast5Min(AdministrationSession instance) {
        return instance.getClientSentReceivedDataSizeLast5Min();
    }

    @Override
    public long getDbmsSentReceivedDataSizeTotal(AdministrationSession instance) {
        return instance.getDBMSSentReceivedDataSizeTotal();
    }

    @Override
    public long getDbmsSentReceivedDataSizeLast5Min(AdministrationSession instance) {
        return instance.getDBMSSentReceivedDataSizeLast5Min();
    }

    @Override
    public long getReadDataSizeTotal(AdministrationSession instance) {
        return instance.getReadDataSizeTotal();
    }

    @Override
    public long getReadDataSizeLast5Min(AdministrationSession instance) {
        return instance.getReadDataSizeLast5Min();
    }

    @Override
    public long getReadDataSizeCurrent(AdministrationSession instance) {
        return instance.getReadDataSizeCurrent();
    }

    @Override
    public long getMemoryUsageTotal(AdministrationSession instance) {
        return instance.getMemoryUsageTotal();
    }

    @Override
    public long getMemoryUsageLast5Min(AdministrationSession instance) {
        return instance.getMemoryUsageLast5Min();
    }

    @Override
    public long getMemoryUsageCurrent(AdministrationSession instance) {
        return instance.getMemoryUsageCurrent();
    }

    @Override
    public Duration getCpuTimeTotal(AdministrationSession instance) {
        // CPU time is counted in milliseconds, like the call durations: a raw 250 gives PT0.25S.
        return Duration.ofMillis(instance.getCPUTimeTotal());
    }

    @Override
    public Duration getCpuTimeLast5Min(AdministrationSession instance) {
        return Duration.ofMillis(instance.getCPUTimeLast5Min());
    }

    @Override
    public Duration getCpuTimeCurrent(AdministrationSession instance) {
        return Duration.ofMillis(instance.getCPUTimeCurrent());
    }

    @Override
    public String getDbmsConnection(AdministrationSession instance) {
        // The DBMS connection description is returned as the session's string, unparsed.
        return instance.getDBMSConnection();
    }

    @Override
    public boolean getHibernateSession(AdministrationSession instance) {
        // This property name has no "is" prefix, but the value is the session's boolean as it is.
        return instance.getHibernateSession();
    }

    @Override
    public String getDataSeparation(AdministrationSession instance) {
        return instance.getDataSeparation();
    }

    @Override
    public void interruptCurrentCall(AdministrationSession instance, String reason) {
        // The reason text goes to the session unchanged; any check on it, or on whether a call is
        // running, happens inside the session object.
        instance.interruptCurrentCall(reason);
    }

    @Override
    public void terminateSession(AdministrationSession instance, String reason) {
        // This ends the whole session rather than just the current call, and forwards the reason
        // the same way.
        instance.terminateSession(reason);
    }
}
