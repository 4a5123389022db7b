package com.e1c.g5rt.appliedobjects.v8admin.runtime.session;

import com._1c.v8.ibis.admin.IAgentAdminConnection;
import com._1c.v8.ibis.admin.ISessionInfo;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.Utils;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.base.Strings;

import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Сессия воркера рабочего процесса кластера серверов 1С.
 */
public final class AdministrationSession implements IG5TypeHolder {
    
    /**
     * The connection is kept for the interrupt and terminate calls, which act on the live server
     * rather than the snapshot.
     */
    private final IAgentAdminConnection connection;

    private final ISessionInfo sessionInfo;
    
    /**
     * The cluster id is required because the server-side session calls address sessions within a
     * cluster.
     */
    private final UUID clusterId;

    /**
     * Конструктор.
     * 
     * @param sessionInfo
     *            сессия.
     * @param connection
     *            соединение.
     * @param clusterId
     *            UUID кластера.
     */
    public AdministrationSession(final ISessionInfo sessionInfo, final IAgentAdminConnection connection,
            final UUID clusterId) {
        // All three arguments are required; null fails here instead of inside a later admin call.
        this.sessionInfo = G5Preconditions.checkArgumentNotNull(sessionInfo);
        this.connection = G5Preconditions.checkArgumentNotNull(connection);
        this.clusterId = G5Preconditions.checkArgumentNotNull(clusterId);
    }
    
    @Override
    public IG5Type getG5Type() {
        return V8SessionG5Type.INSTANCE;
    }
    
    /**
     * Время жизни завершаемых сеансов.
     * 
     * @return Время жизни завершаемых сеансов.
     */
    public int getHibernateSessionTerminateTime() {
        // Every getter below returns a field of the session snapshot as read when the session info
        // was fetched.
        return this.sessionInfo.getHibernateSessionTerminationTime();
    }
    
    /**
     * Возвращает время неактивности сеанса, через которое сеанс будет переведён в спящий режим.
     * 
     * @return время неактивности сеанса, через которое сеанс будет переведён в спящий режим.
     */
    public int getPassiveSessionHibernateTime() {
        return this.sessionInfo.getPassiveSessionHibernateTime();
    }
    
    /**
     * Возвращает дату и время начала сеанса.
     * 
     * @return Дата и время начала сеанса.
     */
    public Instant getBeginTime() {
        // Times go through Utils.fromDate to return threeten Instants, like the other runtime
        // wrappers.
        return Utils.fromDate(this.sessionInfo.getStartedAt());
    }
    
    /**
     * Возвращает дату и время последней активности сеанса.
     * 
     * @return Дата и время последней активности сеанса.
     */
    public Instant getLastActivityTime() {
        return Utils.fromDate(this.sessionInfo.getLastActiveAt());
    }
    
    /**
     * Длительность вызовов в сеансе всего (миллисекунды).
     * 
     * @return длительность вызовов в сеансе всего (миллисекунды).
     */
    public int getCallDurationTotal() {
        return this.sessionInfo.getDurationAll();
    }
    
    /**
     * Длительность вызовов в сеансе за 5 минут (миллисекунды).
     * 
     * @return длительность вызовов в сеансе за 5 минут (миллисекунды).
     */
    public long getCallDurationLast5Min() {
        // The five-minute counters are long while the totals are int, following the types of the
        // session info.
        return this.sessionInfo.getDurationLast5Min();
    }
    
    /**
     * Длительность текущего вызова вспомогательного сервиса (миллисекунды).
     * 
     * @return длительность текущего вызова вспомогательного сервиса (миллисекунды).
     */
    public int getServiceCallDurationCurrent() {
        return this.sessionInfo.getDurationCurrentService();
    }
    
    /**
     * Длительность вызовов вспомогательных сервисов за сеанс (миллисекунды).
     * 
     * @return длительность вызовов вспомогательных сервисов за сеанс (миллисекунды).
     */
    public int getServiceCallDurationTotal() {
        return this.sessionInfo.getDurationAllService();
    }
    
    /**
     * Длительность вызовов вспомогательных сервисов за 5 минут (миллисекунды).
     * 
     * @return длительность вызовов вспомогательных сервисов за 5 минут (миллисекунды).
     */
    public long getServiceCallDurationLast5Min() {
        return this.sessionInfo.getDurationLast5MinService();
    }
    
    /**
     * Общая длительность вызовов СУБД в сеансе (миллисекунды).
     * 
     * @return общая длительность вызовов СУБД в сеансе (миллисекунды).
     */
    public int getDBMSCallDurationTotal() {
        return this.sessionInfo.getDurationAllDbms();
    }
    
    /**
     * Длительность вызовов СУБД в сеансе за 5 минут (миллисекунды).
     * 
     * @return длительность вызовов СУБД в сеансе за 5 минут (миллисекунды).
     */
    public long getDBMSCallDurationLast5Min() {
        return this.sessionInfo.getDurationLast5MinDbms();
    }
    
    /**
     * Длительность текущего выполняющегося вызова СУБД (миллисекунды).
     * 
     * @return длительность текущего выполняющегося вызова СУБД (миллисекунды).
     */
    public int getDBMSCallDurationCurrent() {
        return this.sessionInfo.getDurationCurrentDbms();
    }
    
    /**
     * Длительность текущего выполняющегося вызова сервера в сеансе (миллисекунды).
     * 
     * @return длительность текущего выполняющегося вызова сервера в сеансе (миллисекунды).
     */
    public int getCallDurationCurrent() {
        return this.sessionInfo.getDurationCurrent();
    }
    
    /**
     * Возвращает ID информационной базы сеанса.
     * 
     * @return ID информационной базы сеанса.
     */
    public UUID getInfoBaseID() {
        return this.sessionInfo.getInfoBaseId();
    }
    
    /**
     * Возвращает ID рабочего процесса сеанса.
     * 
     * @return ID рабочего процесса сеанса.
     */
    public UUID getProcessID() {
        return this.sessionInfo.getWorkingProcessId();
    }
    
    /**
     * Возвращает ID сеанса.
     * 
     * @return ID сеанса.
     */
    public UUID getSessionID() {
        return this.sessionInfo.getSid();
    }
    
    /**
     * Возвращает ID соединения.
     * 
     * @return ID соединения.
     */
    public UUID getConnectionID() {
        return this.sessionInfo.getConnectionId();
    }
    
    /**
     * Возвращает имя пользователя.
     * 
     * @return Имя пользователя.
     */
    public String getUserName() {
        return this.sessionInfo.getUserName();
    }
    
    /**
     * Возвращает идентификатор приложения.
     * 
     * @return Идентификатор приложения.
     */
    public String getApplicationName() {
        return this.sessionInfo.getAppId();
    }
    
    /**
     * Возвращает код вызываемого сервиса.
     * 
     * @return Код вызываемого сервиса, для сессии воркера любого приложения.
     */
    public String getCurrentServiceName() {
        return this.sessionInfo.getCurrentServiceName();
    }
    
    /**
     * Возвращает количество вызовов воркера всего.
     * 
     * @return Количество вызовов воркера всего.
     */
    public int getCallCountTotal() {
        return this.sessionInfo.getCallsAll();
    }
    
    /**
     * Возвращает количество вызовов воркера за последние 5 минут.
     * 
     * @return Количество вызовов воркера за последние 5 минут.
     */
    public long getCallCountLast5Min() {
        return this.sessionInfo.getCallsLast5Min();
    }
    
    /**
     * Возвращает имя хоста клиента.
     * 
     * @return Имя хоста клиента.
     */
    public String getHostName() {
        return this.sessionInfo.getHost();
    }
    
    /**
     * Возвращает локаль сеанса.
     * 
     * @return Локаль сеанса.
     */
    public String getLocale() {
        return this.sessionInfo.getLocale();
    }
    
    /**
     * Возвращает номер сеанса.
     * 
     * @return Номер сеанса.
     */
    public int getSessionNumber() {
        // This is the numeric session number, distinct from the UUID returned by getSessionID.
        return this.sessionInfo.getSessionId();
    }
    
    /**
     * Возвращает идентификатор сеанса СУБД, ожидания которого блокируют сеанс воркера.
     * 
     * @return идентификатор сеанса СУБД, ожидания которого блокируют сеанс воркера.
     */
    public int getDBMSBlockSessionID() {
        return this.sessionInfo.getBlockedByDbms();
    }
    
    /**
     * Возвращает идентификатор сеанса, управляемые блокировки которого блокируют сеанс воркера.
     * 
     * @return Идентификатор сеанса, управляемые блокировки которого блокируют сеанс воркера.
     */
    public int getManagedLockSessionNumber() {
        // Holds the session number of the blocking session, the same kind of value as
        // getSessionNumber.
        return this.sessionInfo.getBlockedByLs();
    }
    
    /**
     * Объем данных, записанных в сеансе воркера за все время существования сеанса (байты).
     * 
     * @return объем данных, записанных в сеансе воркера за все время существования сеанса (байты).
     */
    public long getWriteDataSizeTotal() {
        return this.sessionInfo.getWriteBytesTotal();
    }
    
    /**
     * Объем данных, записанных в сеансе воркера за последние 5 минут (байты).
     * 
     * @return объем данных, записанных в сеансе воркера за последние 5 минут (байты).
     */
    public long getWriteDataSizeLast5Min() {
        return this.sessionInfo.getWriteBytesLast5Min();
    }
    
    /**
     * Объем данных, записанных в текущем вызове сеанса воркера (байты).
     * 
     * @return объем данных, записанных в текущем вызове сеанса воркера (байты).
     */
    public long getWriteDataSizeCurrent() {
        return this.sessionInfo.getWriteBytesCurrent();
    }
    
    /**
     * Возвращает трафик между воркером и клиентами за время существования сеанса (байты).
     * 
     * @return Трафик между воркером и клиентами за время существования сеанса (байты).
     */
    public long getClientSentReceivedDataSize() {
        return this.sessionInfo.getBytesAll();
    }
    
    /**
     * Возвращает трафик между воркером и клиентами за последние 5 минут (байты).
     * 
     * @return Трафик между воркером и клиентами за последние 5 минут (байты).
     */
    public long getClientSentReceivedDataSizeLast5Min() {
        return this.sessionInfo.getBytesLast5Min();
    }
    
    /**
     * Возвращает трафик между воркером и СУБД за время существования сеанса (байты).
     * 
     * @return Трафик между воркером и СУБД за время существования сеанса (байты).
     */
    public long getDBMSSentReceivedDataSizeTotal() {
        return this.sessionInfo.getDbmsBytesAll();
    }
    
    /**
     * Возвращает трафик между воркером и СУБД за последние 5 минут (байты).
     * 
     * @return Трафик между воркером и СУБД за последние 5 минут (байты).
     */
    public long getDBMSSentReceivedDataSizeLast5Min() {
        return this.sessionInfo.getDbmsBytesLast5Min();
    }
    
    /**
     * Объем данных, прочитанных в сеансе воркера за все время существования сеанса (байты).
     * 
     * @return объем данных, прочитанных в сеансе воркера за все время существования сеанса (байты).
     */
    public long getReadDataSizeTotal() {
        return this.sessionInfo.getReadBytesTotal();
    }
    
    /**
     * Объем данных, прочитанных в сеансе воркера за последние 5 минут (байты).
     * 
     * @return объем данных, прочитанных в сеансе воркера за последние 5 минут (байты).
     */
    public long getReadDataSizeLast5Min() {
        return this.sessionInfo.getReadBytesLast5Min();
    }
    
    /**
     * Объем данных, прочитанных в текущем вызове воркера (байты).
     * 
     * @return объем данных, прочитанных в текущем вызове воркера (байты).
     */
    public long getReadDataSizeCurrent() {
        return this.sessionInfo.getReadBytesCurrent();
    }
    
    /**
     * Использование памяти воркером клиентского сеанса за все время сеанса (байты).
     * 
     * @return использование памяти воркером клиентского сеанса за все время сеанса (байты).
     */
    public long getMemoryUsageTotal() {
        return this.sessionInfo.getMemoryTotal();
    }
    
    /**
     * Использование памяти воркером за последние 5 минут.
     * 
     * @return использование памяти воркером за последние 5 минут.
     */
    public long getMemoryUsageLast5Min() {
        return this.sessionInfo.getMemoryLast5Min();
    }
    
    /**
     * Использование памяти воркером в текущем вызове клиентского сеанса (байты).
     * 
     * @return использование памяти воркером в текущем вызове клиентского сеанса (байты).
     */
    public long getMemoryUsageCurrent() {
        return this.sessionInfo.getMemoryCurrent();
    }
    
    /**
     * Суммарное процессорное время вызовов воркера в клиентском сеансе (миллисекунды).
     * 
     * @return суммарное процессорное время вызовов воркера в клиентском сеансе (миллисекунды).
     */
    public long getCPUTimeTotal() {
        return this.sessionInfo.getCpuTimeAll();
    }
    
    /**
     * Возвращает процессорное время вызовов воркера в клиентском сеансе за последние 5 минут.
     * 
     * @return процессорное время вызовов воркера в клиентском сеансе за последние 5 минут.
     */
    public long getCPUTimeLast5Min() {
        return this.sessionInfo.getCpuTimeLast5Min();
    }
    
    /**
     * Процессорное время в текущем вызове воркера в клиентском сеансе (миллисекунды).
     * 
     * @return процессорное время в текущем вызове воркера в клиентском сеансе (миллисекунды).
     */
    public long getCPUTimeCurrent() {
        return this.sessionInfo.getCpuTimeCurrent();
    }
    
    /**
     * Возвращает строку для выполнения соединения с базой данных для сеанса воркера.
     * 
     * @return Строка для выполнения соединения с базой данных.
     */
    public String getDBMSConnection() {
        return this.sessionInfo.getDbProcInfo();
    }
    
    /**
     * Возвращает признак сеанса гибернации.
     * 
     * @return {@code true} - сессия является сеансом гибернации, или {@code false}.
     */
    public boolean getHibernateSession() {
        return this.sessionInfo.getHibernate();
    }
    
    /**
     * Возвращает строку данных разделителей сеанса.
     * 
     * @return строка данных разделителей сеанса.
     */
    public String getDataSeparation() {
        return this.sessionInfo.getDataSeparation();
    }
    
    /**
     * Осуществляет завершение текущего вызова воркера данной клиентской сессии с указанием причины.
     * 
     * @param errMessage
     *            Текст сообщения, которое будет показано пользователю, текущий вызов сервера которого был
     *            завершен, не {@code null}.
     */
    public void interruptCurrentCall(final String errMessage) {
        // The call is addressed by cluster id and session UUID, so the session must still exist on
        // the server.
        this.connection.interruptCurrentServerCall(this.clusterId, getSessionID(), errMessage);
    }
    
    /**
     * Осуществляет корректное завершение сессии клиента.
     * 
     * @param errMessage
     *            Текст сообщения, которое будет показано пользователю, сессия которого была завершена; если
     *            пуст, сессия завершается без сообщения.
     */
    public void terminateSession(final String errMessage) {
        // Null or empty text selects the overload without a message, so the user sees no text
        // instead of an empty one.
        if (Strings.isNullOrEmpty(errMessage)) {
            this.connection.terminateSession(this.clusterId, getSessionID());
        } else {
            this.connection.terminateSession(this.clusterId, getSessionID(), errMessage);
        }
    }
}
