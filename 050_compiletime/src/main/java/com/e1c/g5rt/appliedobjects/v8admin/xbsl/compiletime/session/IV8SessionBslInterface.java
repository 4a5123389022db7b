/*
 * Declares what a script can read from one administration session and the two actions it can
 * perform on it. The readable values are timings, identifiers, names, counters, data sizes, and
 * memory and CPU figures. The session type is left generic as TAdministrationSession, and every
 * method takes it as self, so one implementation can serve any number of sessions.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public interface IV8SessionBslInterface<TAdministrationSession>
{

	/**
	 * Both hibernation settings are returned as Duration values.
	 */
	Duration getHibernateSessionTerminateTime(TAdministrationSession self);

	Duration getPassiveSessionHibernateTime(TAdministrationSession self);

	/**
	 * Points in time are returned as Instant, while the elapsed figures below are returned as
	 * Duration.
	 */
	Instant getBeginTime(TAdministrationSession self);

	Instant getLastActivityTime(TAdministrationSession self);

	/**
	 * Many figures come as a total plus a last-five-minutes value, and some also come with a
	 * current value.
	 */
	Duration getCallDurationTotal(TAdministrationSession self);

	Duration getCallDurationLast5Min(TAdministrationSession self);

	Duration getServiceCallDurationCurrent(TAdministrationSession self);

	Duration getServiceCallDurationTotal(TAdministrationSession self);

	Duration getServiceCallDurationLast5Min(TAdministrationSession self);

	Duration getDbmsCallDurationTotal(TAdministrationSession self);

	Duration getDbmsCallDurationLast5Min(TAdministrationSession self);

	Duration getDbmsCallDurationCurrent(TAdministrationSession self);

	Duration getCallDurationCurrent(TAdministrationSession self);

	/**
	 * These four identifiers are UUID values, while the session number and the lock-related
	 * numbers below are int.
	 */
	UUID getInfobaseId(TAdministrationSession self);

	UUID getProcessId(TAdministrationSession self);

	UUID getSessionId(TAdministrationSession self);

	UUID getConnectionId(TAdministrationSession self);

	String getUserName(TAdministrationSession self);

	String getApplicationName(TAdministrationSession self);

	String getCurrentServiceName(TAdministrationSession self);

	int getCallCountTotal(TAdministrationSession self);

	long getCallCountLast5Min(TAdministrationSession self);

	String getComputerName(TAdministrationSession self);

	String getLocale(TAdministrationSession self);

	int getSessionNumber(TAdministrationSession self);

	int getDbmsBlockSessionId(TAdministrationSession self);

	int getManagedLockSessionNumber(TAdministrationSession self);

	/**
	 * All data sizes and memory figures are long.
	 */
	long getWriteDataSizeTotal(TAdministrationSession self);

	long getWriteDataSizeLast5Min(TAdministrationSession self);

	long getWriteDataSizeCurrent(TAdministrationSession self);

	long getClientSentReceivedDataSize(TAdministrationSession self);

	long getClientSentReceivedDataSizeLast5Min(TAdministrationSession self);

	long getDbmsSentReceivedDataSizeTotal(TAdministrationSession self);

	long getDbmsSentReceivedDataSizeLast5Min(TAdministrationSession self);

	long getReadDataSizeTotal(TAdministrationSession self);

	long getReadDataSizeLast5Min(TAdministrationSession self);

	long getReadDataSizeCurrent(TAdministrationSession self);

	long getMemoryUsageTotal(TAdministrationSession self);

	long getMemoryUsageLast5Min(TAdministrationSession self);

	long getMemoryUsageCurrent(TAdministrationSession self);

	/**
	 * CPU time is reported as a Duration rather than as a count.
	 */
	Duration getCpuTimeTotal(TAdministrationSession self);

	Duration getCpuTimeLast5Min(TAdministrationSession self);

	Duration getCpuTimeCurrent(TAdministrationSession self);

	String getDbmsConnection(TAdministrationSession self);

	/**
	 * Returns a boolean flag, unlike the two Duration hibernation getters at the top.
	 */
	boolean getHibernateSession(TAdministrationSession self);

	String getDataSeparation(TAdministrationSession self);

	/**
	 * Both actions return nothing, and besides the session, p_LocalizationCode is their only
	 * argument.
	 */
	void interruptCurrentCall(TAdministrationSession self, String p_LocalizationCode);

	void terminateSession(TAdministrationSession self, String p_LocalizationCode);
}
