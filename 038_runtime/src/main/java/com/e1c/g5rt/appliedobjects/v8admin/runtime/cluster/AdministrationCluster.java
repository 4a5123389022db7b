package com.e1c.g5rt.appliedobjects.v8admin.runtime.cluster;

import com._1c.v8.ibis.admin.IAgentAdminConnection;
import com._1c.v8.ibis.admin.IClusterInfo;
import com._1c.v8.ibis.admin.IInfoBaseConnectionShort;
import com._1c.v8.ibis.admin.IInfoBaseInfoShort;
import com._1c.v8.ibis.admin.IRegUserInfo;
import com._1c.v8.ibis.admin.ISessionInfo;
import com._1c.v8.ibis.admin.IWorkingServerInfo;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.Utils;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.AdministrationAdministrator;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.ClusterAdmin;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.clustermanager.AdministrationClusterManager;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.connection.AdministrationConnection;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBase;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBaseDescription;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.lock.AdministrationObjectLock;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.session.AdministrationSession;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workprocess.AdministrationWorkProcess;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workserver.AdministrationWorkServer;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Класс {@code AdministrationCluster} является представлением в runtime кластера. То, с чем работает
 * администратор сервера, когда он подключается к серверу предприятия.
 *
 * @see V8ClusterG5Type
 */
public final class AdministrationCluster implements IG5TypeHolder {

    /**
     * Shared with every child wrapper this class creates, so they all use the same agent session.
     */
    private final IAgentAdminConnection connection;
    /**
     * Not final, because write() replaces it with the state read back from the server after
     * registration.
     */
    private IClusterInfo clusterInfo;

    /**
     * Both arguments must be non-null; setters change only the local info until write() is called.
     */
    public AdministrationCluster(final IClusterInfo clusterInfo, final IAgentAdminConnection connection) {
        this.clusterInfo = G5Preconditions.checkArgumentNotNull(clusterInfo);
        this.connection = G5Preconditions.checkArgumentNotNull(connection);
    }

    /**
     * The G5 type describing clusters, returned for every instance.
     */
    @Override
    public IG5Type getG5Type() {
        return V8ClusterG5Type.INSTANCE;
    }

    /**
     * Таймаут завершения процессов.
     * <p>
     * Стандартное время ожидания, которое будет создано при завершении процессов. После того, как это значение времени
     * истечет, процессы завершаются принудительно.
     *
     * @return {@link Integer}
     */
    public int getForceTerminationTime() {
        // The value comes from the expiration timeout of the cluster info.
        return clusterInfo.getExpirationTimeout();
    }

    /**
     * Таймаут завершения процессов.
     * <p>
     * Стандартное время ожидания, которое будет создано при завершении процессов. После того, как это значение времени
     * истечет, процессы завершаются принудительно.
     *
     * @param param {@link Integer}
     */
    public void setForceTerminationTime(final int param) {
        clusterInfo.setExpirationTimeout(param);
    }

    /**
     * Завершать процесс, вызывающий проблемы.
     * <p>
     * Если это значение является истиной, то используется механизм расследования сбоя и завершение процесса, который
     * вызывает проблемы
     *
     * @return {@link Boolean}
     */
    public boolean getTerminateProblemProcess() {
        // The value comes from the kill-problem-processes flag of the cluster info.
        return clusterInfo.isClusterRecyclingKillProblemProcesses();
    }

    /**
     * Завершать процесс, вызывающий проблемы.
     * <p>
     * Если это значение является истиной, то используется механизм расследования сбоя и завершение процесса, который
     * вызывает проблемы
     *
     * @param param {@link Boolean}
     */
    public void setTerminateProblemProcess(final boolean param) {
        // Stores the value in the kill-problem-processes flag, so the getter reads back what was set.
        clusterInfo.setClusterRecyclingKillProblemProcesses(param);
    }

    /**
     * Период перезапуска процессов.
     * <p>
     * Заданный здесь период в секундах используется, чтобы вычислить, когда надо перезапустить процесс.
     *
     * @return {@link Integer}
     */
    public int getProcessRestartPeriod() {
        // The value comes from the lifetime limit of the cluster info.
        return clusterInfo.getLifeTimeLimit();
    }

    /**
     * Период перезапуска процессов.
     * <p>
     * Заданный здесь период в секундах используется, чтобы вычислить, когда надо перезапустить процесс.
     *
     * @param param {@link Integer}
     */
    public void setProcessRestartPeriod(final int param) {
        clusterInfo.setLifeTimeLimit(param);
    }

    /**
     * ID кластера.
     *
     * @return {@link UUID}
     */
    public UUID getClusterID() {
        // The id comes from the cached info; a new cluster has no server-assigned id until write()
        // has run.
        return clusterInfo.getClusterId();
    }

    /**
     * Имя кластера.
     *
     * @return {@link String}
     */
    public String getName() {
        return clusterInfo.getName();
    }

    /**
     * Имя кластера.
     *
     * @param param {@link String}
     */
    public void setName(final String param) {
        clusterInfo.setName(param);
    }

    /**
     * Имя сервера
     *
     * @return {@link String}
     */
    public String getHostName() {
        return clusterInfo.getHostName();
    }

    /**
     * Имя сервера
     *
     * @param param {@link String}
     */
    public void setHostName(final String param) {
        clusterInfo.setHostName(param);
    }

    /**
     * Порт сервера.
     * <p>
     * Номер порта кластера, который используется серверам при "регистрации" в кластере.
     *
     * @return {@link Integer}
     */
    public int getMainPort() {
        return clusterInfo.getMainPort();
    }

    /**
     * Порт сервера.
     * <p>
     * Номер порта кластера, который используется серверам при "регистрации" в кластере.
     *
     * @param param {@link Integer}
     */
    public void setMainPort(final int param) {
        clusterInfo.setMainPort(param);
    }

    /**
     * Режим баланса.
     * <p>
     * Способ распределения процессов по серверам.
     *
     * @return {@link V8ProcessChoicePriorityG5Enum}
     */
    public V8ProcessChoicePriorityG5Enum getLoadBalancingMode() {
        // Turns the numeric mode into the G5 enum through its code lookup.
        return V8ProcessChoicePriorityG5Enum.getByCode(clusterInfo.getLoadBalancingMode());
    }

    /**
     * Режим баланса.
     * <p>
     * Способ распределения процессов по серверам.
     *
     * @param param {@link V8ProcessChoicePriorityG5Enum}
     */
    public void setLoadBalancingMode(final V8ProcessChoicePriorityG5Enum param) {
        // Dereferences param, so a null value throws.
        clusterInfo.setLoadBalancingMode(param.getCode());
    }

    /**
     * Уровень безопасности соединений с сервером.
     *
     * @return {@link V8ConnectionSecurityLevelG5Enum}
     */
    public V8ConnectionSecurityLevelG5Enum getConnectionSecurityLevel() {
        // Turns the numeric security level into the G5 enum through its code lookup.
        return V8ConnectionSecurityLevelG5Enum.getByCode(clusterInfo.getSecurityLevel());
    }

    /**
     * Уровень безопасности соединений с сервером.
     *
     * @param param {@link V8ConnectionSecurityLevelG5Enum}
     */
    public void setConnectionSecurityLevel(final V8ConnectionSecurityLevelG5Enum param) {
        // Dereferences param, so a null value throws.
        clusterInfo.setSecurityLevel(param.getCode());
    }

    /**
     * Снимать дамп при завершении по памяти.
     *
     * @return {@link Boolean}
     */
    public boolean getWriteDumpWhileTerminatingByMemory() {
        return clusterInfo.isClusterRecyclingKillByMemoryWithDump();
    }

    /**
     * Снимать дамп при завершении по памяти.
     *
     * @param param {@link Boolean}
     */
    public void setWriteDumpWhileTerminatingByMemory(final boolean param) {
        clusterInfo.setClusterRecyclingKillByMemoryWithDump(param);
    }

    /**
     * Администраторы кластера.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationAdministrator> getClusterAdministrators() {
        // The id is captured once, so all of the returned wrappers point at the same cluster.
        final UUID clusterId = clusterInfo.getClusterId();
        // Each call asks the server for a fresh list; an empty result gives an empty array, not
        // null.
        final List<AdministrationAdministrator> administrators = StreamSupport.stream(connection.getClusterAdmins(clusterId))
                .map((IRegUserInfo item) -> new ClusterAdmin(item, connection, clusterId))
                .collect(Collectors.toList());

        // The array is typed with the administrator G5 type.
        return G5ReadableArray.wrapItems(V8AdministratorG5Type.INSTANCE, administrators);
    }

    /**
     * Блокировки объектов.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationObjectLock> getObjectLocks() {
        // Lock wrappers take only the info object, so they have no connection to act through.
        final List<AdministrationObjectLock> objectLocks = StreamSupport.stream(connection.getLocks(clusterInfo.getClusterId()))
                .map(AdministrationObjectLock::new)
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8LockG5Type.INSTANCE, objectLocks);
    }

    /**
     * Менеджеры кластера.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationClusterManager> getClusterManagers() {
        // Manager wrappers take only the info object, so they have no connection to act through.
        final List<AdministrationClusterManager> clusterManagers = StreamSupport.stream(connection.getClusterManagers(clusterInfo.getClusterId()))
                .map(AdministrationClusterManager::new)
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8ClusterManagerG5Type.INSTANCE, clusterManagers);
    }

    /**
     * Информационные базы.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationInfoBaseDescription> getInfoBases() {
        // The id is captured once for the connection call and for every wrapper built.
        final UUID clusterId = clusterInfo.getClusterId();
        // Short infobase records are wrapped together with the connection and cluster id so each
        // wrapper can do follow-up calls.
        final List<AdministrationInfoBaseDescription> infoBases = StreamSupport.stream(connection.getInfoBasesShort(clusterId))
                .map((IInfoBaseInfoShort item) -> new AdministrationInfoBaseDescription(item, connection, clusterId))
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8InfobaseDescriptionG5Type.INSTANCE, infoBases);
    }

    /**
     * Возвращает описание информационной базы
     * <p>
     * Описание информационной базы по её идентификатору.
     *
     * @param infobaseUUID {@link UUID}
     * @return {@link AdministrationInfoBaseDescription}
     */
    public AdministrationInfoBaseDescription getInfoBase(final UUID infobaseUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(infobaseUUID);

        // Looks up one short infobase record in this cluster by its id.
        return new AdministrationInfoBaseDescription(connection.getInfoBaseShortInfo(clusterInfo.getClusterId(), infobaseUUID), connection, clusterInfo.getClusterId());
    }

    /**
     * Возвращает информацию о менеджере кластера.
     * <p>
     * Информация о менеджере кластера по его идентификатору.
     *
     * @param clusterManagerUUID {@link UUID}
     * @return {@link AdministrationClusterManager}
     */
    public AdministrationClusterManager getClusterManager(final UUID clusterManagerUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(clusterManagerUUID);

        // The returned wrapper is built from the info object alone.
        return new AdministrationClusterManager(connection.getClusterManagerInfo(clusterInfo.getClusterId(), clusterManagerUUID));
    }

    /**
     * Рабочие процессы.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationWorkProcess> getWorkProcesses() {
        // Work process wrappers take only the info object, so they have no connection to act
        // through.
        final List<AdministrationWorkProcess> workProcesses = StreamSupport.stream(connection.getWorkingProcesses(clusterInfo.getClusterId()))
                .map(AdministrationWorkProcess::new)
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8WorkProcessG5Type.INSTANCE, workProcesses);
    }

    /**
     * Возвращает рабочий процесс.
     * <p>
     * Рабочий процесс по идентификатору.
     *
     * @param workProcessUUID {@link UUID}
     * @return {@link AdministrationWorkProcess}
     */
    public AdministrationWorkProcess getWorkProcess(final UUID workProcessUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(workProcessUUID);
        // Looks up a single work process in this cluster by its id.
        return new AdministrationWorkProcess(connection.getWorkingProcessInfo(clusterInfo.getClusterId(), workProcessUUID));
    }

    /**
     * Рабочие серверы.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationWorkServer> getWorkServers() {
        // The id is captured once and shared by all of the server wrappers.
        final UUID clusterId = clusterInfo.getClusterId();
        // Each work server wrapper gets the connection and cluster id so that it can be written or
        // deleted later.
        final List<AdministrationWorkServer> workServers = StreamSupport.stream(connection.getWorkingServers(clusterId))
                .map((IWorkingServerInfo item) -> new AdministrationWorkServer(item, connection, clusterId))
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8WorkServerG5Type.INSTANCE, workServers);
    }

    /**
     * Возвращает рабочий сервер.
     * Описание рабочего сервера, на входе требуется идентификатор рабочего сервера.
     *
     * @param workServerUUID {@link UUID}
     * @return {@link AdministrationWorkServer}
     */
    public AdministrationWorkServer getWorkServer(final UUID workServerUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(workServerUUID);

        // The cluster id is read twice here; both reads come from the same cached info.
        return new AdministrationWorkServer(connection.getWorkingServerInfo(clusterInfo.getClusterId(), workServerUUID),
                connection, clusterInfo.getClusterId());
    }

    /**
     * Сеансы работы с информационной базой.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationSession> getSessions() {
        // The id is captured once and shared by all of the session wrappers.
        final UUID clusterId = clusterInfo.getClusterId();
        // Each session wrapper gets the connection and cluster id so that it can act on the
        // session later.
        final List<AdministrationSession> sessions = StreamSupport.stream(connection.getSessions(clusterId))
                .map((ISessionInfo item) -> new AdministrationSession(item, connection, clusterId))
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8SessionG5Type.INSTANCE, sessions);
    }

    /**
     * Возвращает описание сеанса работы с информационной базой
     * <p>
     * Описание сеанса работы с информационной базой.
     *
     * @param sessionUUID {@link UUID}
     * @return {@link AdministrationSession}
     */
    public AdministrationSession getSession(final UUID sessionUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(sessionUUID);

        final UUID clusterId = clusterInfo.getClusterId();
        return new AdministrationSession(connection.getSessionInfo(clusterId, sessionUUID), connection, clusterId);
    }

    /**
     * Соединения с информационной базой.
     *
     * @return {@link IG5ReadableArray}
     */
    public IG5ReadableArray<AdministrationConnection> getConnections() {
        // The id is captured once and shared by all of the connection wrappers.
        final UUID clusterUUID = clusterInfo.getClusterId();
        // Uses the short connection records, wrapped together with the connection and cluster id.
        final List<AdministrationConnection> connections = StreamSupport.stream(connection.getConnectionsShort(clusterUUID))
                .map((IInfoBaseConnectionShort item) -> new AdministrationConnection(item, connection, clusterUUID))
                .collect(Collectors.toList());

        return G5ReadableArray.wrapItems(V8ConnectionG5Type.INSTANCE, connections);
    }

    /**
     * Возвращает описание соединения с информационной базой
     * <p>
     * Описание соединения (подключения) к информационной базе
     *
     * @param connectionUUID {@link UUID}
     * @return {@link AdministrationConnection}
     */
    public AdministrationConnection getConnection(final UUID connectionUUID) {
        // A null id fails here, before any server call is made.
        G5Preconditions.checkArgumentNotNull(connectionUUID);

        // Looks up one short connection record in this cluster by its id.
        return new AdministrationConnection(connection.getConnectionInfoShort(clusterInfo.getClusterId(), connectionUUID), connection, clusterInfo.getClusterId());
    }

    /**
     * Возвращает новый экземпляр в runtime объекта {@link AdministrationAdministrator}
     *
     * @return {@link AdministrationAdministrator}
     */
    public AdministrationAdministrator createClusterAdministrator() {
        // The result is a blank administrator bound to this cluster; nothing reaches the server
        // until its write() is called.
        return new ClusterAdmin(Utils.createNewAdmin(), connection, clusterInfo.getClusterId());
    }

    /**
     * Возвращает новый экземпляр в runtime объекта {@link AdministrationInfoBase}
     *
     * @return {@link AdministrationInfoBase}
     */
    public AdministrationInfoBase createInfoBase() {
        // The true flag is passed to mark the infobase as newly created; it is not registered
        // until it is written.
        return new AdministrationInfoBase(Utils.createNewInfoBase(), connection, clusterInfo.getClusterId(), true);
    }

    /**
     * Удаляет информационную базу по идентификатору
     * <p>
     * Удаление базы из кластера серверов.
     *
     * @param infoBaseId           {@link UUID} id информационной базы
     * @param infoBaseDeletionMode {@link V8InfobaseDeletionModeG5Enum}
     */
    public void deleteInfoBase(final UUID infoBaseId, final V8InfobaseDeletionModeG5Enum infoBaseDeletionMode) {
        // Both arguments are checked before anything is sent to the server.
        G5Preconditions.checkArgumentNotNull(infoBaseId);
        G5Preconditions.checkArgumentNotNull(infoBaseDeletionMode);

        // The deletion mode is sent as its numeric code.
        connection.dropInfoBase(clusterInfo.getClusterId(), infoBaseId, infoBaseDeletionMode.getCode());
    }

    /**
     * Возвращает новый экземпляр в runtime объекта {@link AdministrationWorkServer}
     *
     * @return {@link AdministrationWorkServer}
     */
    public AdministrationWorkServer createWorkServer() {
        // The result is a blank work server with an empty port range list, bound to this cluster.
        return new AdministrationWorkServer(Utils.createNewWorkingServer(), connection, clusterInfo.getClusterId());
    }

    /**
     * Выполняет аутентификацию
     * <p>
     * Установка имени аутентификации в кластере.
     *
     * @param userName {@link String}
     * @param password {@link String}
     */
    public void authenticate(final String userName, final String password) {
        // Both the user name and the password must be non-null.
        G5Preconditions.checkArgumentsNotNull(userName, password);

        // Authenticates this connection against the cluster with the given id.
        connection.authenticate(clusterInfo.getClusterId(), userName, password);
    }

    /**
     * Записывает кластер серверов
     * <p>
     * Запись настроек кластера, после которой сведения о кластере перечитываются.
     *
     * @return id записанного кластера {@link UUID}
     */
    public UUID write() {
        // The returned id is used for the reread, because a cluster that has just been created has
        // no id in its local info.
        final UUID clusterId = connection.regCluster(clusterInfo);
        // Rereads the info so that fields filled in by the server, such as the id, replace the
        // local state.
        clusterInfo = connection.getClusterInfo(clusterId);
        return clusterId;
    }

    /**
     * Удаляет кластер серверов
     */
    public void delete() {
        // Uses the cached id, so on a cluster that was never written this may have no
        // server-assigned id to send.
        connection.unregCluster(clusterInfo.getClusterId());
    }
}
