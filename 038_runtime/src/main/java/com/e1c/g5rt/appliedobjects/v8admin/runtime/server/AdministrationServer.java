package com.e1c.g5rt.appliedobjects.v8admin.runtime.server;

import com._1c.v8.ibis.admin.IAgentAdminConnection;
import com._1c.v8.ibis.admin.client.AgentAdminConnectorFactory;
import com._1c.v8.ibis.admin.client.IAgentAdminConnector;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.server.V8ServerAdministrationG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.Utils;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.AdministrationAdministrator;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.ServerAdmin;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.cluster.AdministrationCluster;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Duration;

/**
 * Сервер администрирования.
 * 
 * Содержит ссылки для работы с Администрированием.
 */
public final class AdministrationServer implements IG5Closeable {
    
    /**
     * Таймаут в секундах на обработку события коннектора на закрытие для проверки на таймаут.
     */
    private static final int TIMEOUT_FOR_CLOSE_CONNECTIONS_IN_SECONDS = 5;
    
    /**
     * Connector is created once per server object and shut down only by the Closer.
     */
    private final IAgentAdminConnector connector;
    private final Closer closer;
    /**
     * Stays null until connect() is called; every method that uses the connection needs connect()
     * first.
     */
    private IAgentAdminConnection connection;
    
    /**
     * Конструктор.
     * 
     * @param executorService
     *            Сервис многопоточности.
     * @param connectionTimeout
     *            таймаут соединения.
     */
    public AdministrationServer(final ExecutorService executorService, final Duration connectionTimeout) {
        final AgentAdminConnectorFactory connectorFactory = new AgentAdminConnectorFactory();
        // The connection timeout is handed to the connector in milliseconds, so a 30-second
        // Duration becomes 30000.
        this.connector = connectorFactory.createConnector(connectionTimeout.toMillis());
        // The Closer shares this connector, so closing it shuts down the connector used for all
        // connections made here.
        this.closer = new Closer(executorService, this.connector);
    }
    
    /**
     * Устанавливает соединение с сервером администрирования кластера серверов 1С.
     * 
     * @param agentAddress
     *            Адреса на котором агент принимает соединения.
     * @param agentPort
     *            Порт, к которому подключается клиент, с которым сценарий соединяется с агентом.
     */
    public void connect(final String agentAddress, final int agentPort) {
        G5Preconditions.checkIsNotNullOrEmpty(agentAddress);
        // A later connect() replaces the stored connection; objects already handed out keep the
        // earlier connection.
        this.connection = this.connector.connect(agentAddress, agentPort);
    }
    
    @Override
    public IG5Type getG5Type() {
        return V8ServerAdministrationG5Type.INSTANCE;
    }
    
    /**
     * Возвращает массив администраторов сервера, которые имеют доступ к объектам управления кластером.
     * 
     * @return Массив всех администраторов {@link AdministrationAdministrator IAdministrationAdministrator}.
     */
    public IG5ReadableArray<AdministrationAdministrator> getAdministrators() {
        // Each admin wraps the same connection, so it stops working once the server is closed.
        return G5ReadableArray.wrapItems(V8AdministratorG5Type.INSTANCE, StreamSupport.stream(
                this.connection.getAgentAdmins()).map(item -> {
                    return new ServerAdmin(item, this.connection);
                }).collect(Collectors.toList()));
    }
    
    /**
     * Выполняет аутентификацию на сервере 1С.
     * 
     * @param userName
     *            Имя администратора сервера.
     * @param password
     *            Пароль аутентифицируемого администратора сервера.
     */
    public void authenticate(final String userName, final String password) {
        // Both name and password must be non-null; an empty password still passes this check.
        G5Preconditions.checkArgumentsNotNull(userName, password);
        this.connection.authenticateAgent(userName, password);
    }
    
    /**
     * Возвращает массив кластеров серверов 1С.
     * 
     * @return Массив всех кластеров {@link AdministrationCluster IAdministrationCluster}.
     */
    public IG5ReadableArray<AdministrationCluster> getClusters() {
        // Clusters wrap the shared connection as well, so they depend on this server staying open.
        return G5ReadableArray.wrapItems(V8ClusterG5Type.INSTANCE, StreamSupport.stream(this.connection
                .getClusters()).map(item -> {
                    return new AdministrationCluster(item, this.connection);
                }).collect(Collectors.toList()));
    }
    
    /**
     * Возвращает кластер серверов 1С по UUID.
     * 
     * @param clusterUUID
     *            UUID кластера.
     * @return {@link AdministrationCluster IAdministrationCluster}.
     */
    public AdministrationCluster getCluster(final UUID clusterUUID) {
        G5Preconditions.checkArgumentNotNull(clusterUUID);
        // Passing the connection lets the cluster object issue further admin calls without
        // reconnecting.
        return new AdministrationCluster(this.connection.getClusterInfo(clusterUUID), this.connection);
    }
    
    /**
     * Создает нового администратора сервера.
     * 
     * @return {@link AdministrationAdministrator IAdministrationAdministrator}.
     */
    public AdministrationAdministrator createAdministrator() {
        // The new admin exists only locally until it is saved through the connection.
        return new ServerAdmin(Utils.createNewAdmin(), this.connection);
    }
    
    /**
     * Создает новый кластер серверов 1С.
     * 
     * @return {@link AdministrationCluster IAdministrationCluster}.
     */
    public AdministrationCluster createCluster() {
        // As with admins, the new cluster is local data bound to the current connection.
        return new AdministrationCluster(Utils.createNewCluster(), this.connection);
    }
    
    @Override
    public IG5Closer getCloser() {
        return this.closer;
    }
    
    /**
     * Closer для закрытия {@link AdministrationServer}.
     */
    private static final class Closer implements IG5Closer {
        
        final ExecutorService executorService;
        final IAgentAdminConnector connector;

        /**
         * Set before shutdown starts, so a second close() returns at once even if the first
         * shutdown is still running.
         */
        boolean closed = false;
        
        /**
         * Конструктор.
         * 
         * @param connector
         *            соединение c сервером администрирования кластера серверов 1С, не {@code null}.
         * @param executorService
         *            сервис для обработки события закрытия коннектора, не {@code null}.
         */
        public Closer(final ExecutorService executorService, final IAgentAdminConnector connector) {
            this.executorService = executorService;
            this.connector = connector;
        }
        
        @Override
        public boolean isClosed() {
            return this.closed;
        }
        
        /**
         * Осуществляет закрытие {@link Closer закрывателя}.
         */
        @Override
        public void close() {
            if (this.closed) {
                return;
            }
            this.closed = true;
            // Shutdown runs on the executor so that close() waits at most the timeout instead of
            // blocking on the connector.
            final Future<?> future = this.executorService.submit((Runnable) this.connector::shutdown);
            try {
                // Waits up to 5 seconds; after that close() returns while the shutdown task may
                // still be running.
                future.get(TIMEOUT_FOR_CLOSE_CONNECTIONS_IN_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                // Ошибки и таймаут закрытия коннектора игнорируются.
            }
        }
    }
}
