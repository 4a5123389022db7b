package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.EcsClient;
import com.e1c.g5rt.appliedobjects.ecs.client.EcsKeyStoreParams;
import com.e1c.g5rt.appliedobjects.ecs.client.IEcsContextAccessor;
import com.e1c.g5rt.appliedobjects.ecs.client.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.client.apidata.AppParams;
import com.e1c.g5rt.appliedobjects.ecs.client.apidata.IbKeys;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcaApiUnionException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiUriException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiVersionException;
import com.e1c.g5rt.appliedobjects.ecs.client.protodata.ApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.client.protodata.EcsUserDto;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestMessageAttachment;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestRecoveryData;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseRecoveryHint;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AccessFileResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AllocateFileResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AuthenticateResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AwaitConversationNotificationResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationLinksResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationsResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetExternalSystemDescriptionResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationMessageTemplatesResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUnreadConversationsResponse;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseApplication;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseConversationInfo;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseConversationMessage;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseIntegrationInfo;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseUserCredential;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationSystemG5Type;
import com.e1c.g5rt.appliedobjects.ecs.crypto.Crypto;
import com.e1c.g5rt.appliedobjects.ecs.crypto.util.RSAUtil;
import com.e1c.g5rt.appliedobjects.ecs.runtime.exceptions.EcsStorageException;
import com.e1c.g5rt.appliedobjects.ecs.runtime.internal.AttachmentStorageHelper;
import com.e1c.g5rt.appliedobjects.ecs.runtime.internal.EcsConnectionStrings;
import com.e1c.g5rt.appliedobjects.ecs.runtime.util.ImageResizer;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.SystemCertificateStore;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.crypto.SslContextParameters;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import java8.util.Lists;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * Facade over EcsClient for one session. Authentication state and server data (API version,
 * application id, features, user id) live in fields set by authenticate() and cleared by
 * disconnect(). Methods that need them check the authenticated flag first. The client is created
 * on first use and reused until close().
 */
public class Ecs implements IG5TypeHolder, AutoCloseable, IEcsContextAccessor {

    private EcsClient client;

    private boolean authenticated;

    private UUID ecsUserId;

    private int versionApi = 24;

    private UUID currentApplicationId;

    private String serverVersion;

    private EcsFeatures features;

    @Nullable
    private final ScheduledExecutorService externalSchedulerExecutorService;

    private final IProcessingImageProvider processingImageProvider;

    private String subscriberCredential;

    private static final int IMAGE_SIZE_LIMIT = 32_768;

    /**
     * Создать объект работы с сервисом с2з.
     *
     * @param processingImageProvider провайдер обработки изображений
     */
    public Ecs(IProcessingImageProvider processingImageProvider) {
        this(null, processingImageProvider);
    }

    /**
     * Создать объект работы с сервисом с2з.
     * <p>
     * Внешний {@link ScheduledExecutorService} передаётся клиенту с2з.
     * </p>
     *
     * @param externalSchedulerExecutorService внешний {@link ScheduledExecutorService}
     * @param processingImageProvider          провайдер обработки изображений
     */
    public Ecs(@Nullable ScheduledExecutorService externalSchedulerExecutorService, IProcessingImageProvider processingImageProvider) {
        this.externalSchedulerExecutorService = externalSchedulerExecutorService;
        this.processingImageProvider = processingImageProvider;
    }

    @Override
    public @Nonnull
    IG5Type getG5Type() {
        return CollaborationSystemG5Type.INSTANCE;
    }

    @Override
    public void close() {
        // Uses the field rather than getClient() so that closing a never-used object does not
        // create a client just to close it.
        if (client != null) {
            getClient().close();
        }
    }

//region Connection and authentication

    /**
     * Получить данные для аутентификации в системе c2z.
     *
     * @param sessionId         уникальный идентификатор сессии подключения к системе с2z
     * @param ecsIbKeys         ключи по которым будет производиться аутентификация
     * @param ibLoginId         идентификатор пользователя текущей информационной базы по которому будет осуществлена аутентификация
     * @param ibLoginName       имя пользователя для входа в с2з
     * @param ibLoginFullName   полное имя пользователя для входа в с2з
     * @param ecsAppParams      параметры приложения студии
     * @param isPrivileged      указывает является ли вход в систему привилегированным
     * @return данные для аутентификации
     */
    public static String getAuthenticationData(UUID sessionId, EcsAppKeys ecsIbKeys, UUID ibLoginId,
                                               String ibLoginName, String ibLoginFullName, EcsAppParams ecsAppParams,
                                               boolean isPrivileged) {
        return EcsClient.getEncryptedAuthenticationData(
                sessionId,
                new IbKeys(ecsIbKeys.getPublicKey(), ecsIbKeys.getPrivateKey()),
                ibLoginId, ibLoginName, ibLoginFullName,
                isPrivileged,
                new AppParams(ecsAppParams.getApplicationId(), ecsAppParams.getEcsPublicKey()));
    }

    /**
     * Получить параметры для восстановления соединения с системой c2z.
     *
     * @param encryptedHint   данные для восстановления, полученные от c2z
     * @param appPrivateKey   приватный ключ приложения
     * @param ecsPublicKey    публичный ключ системы c2z
     * @return параметры для восстановления соединения или {@code null}, если данные не удалось расшифровать
     */
    @Nullable
    public static EcsRecoveryHintData getRecoveryHintData(String encryptedHint, ByteString appPrivateKey, ByteString ecsPublicKey) {
        // Both keys arrive as Base64 text stored in ByteString. They are decoded into raw key
        // bytes before RSA key objects are built.
        PrivateKey privateKey = RSAUtil.bytesToPrivateKey(Base64.getDecoder().decode(appPrivateKey.toByteArray()));
        PublicKey publicKey = RSAUtil.bytesToPublicKey(Base64.getDecoder().decode(ecsPublicKey.toByteArray()));

        ResponseRecoveryHint hintData;
        // Any runtime failure while decrypting, such as a wrong key or corrupted data, is mapped
        // to a null result instead of an exception, as the contract states. Key decoding above is
        // outside this try, so bad key data still throws.
        try {
            hintData = Crypto.decrypt(privateKey, publicKey, encryptedHint, ResponseRecoveryHint.class);
        } catch (final RuntimeException exception) {
            return null;
        }

        // The server may leave the context list out. An empty list is substituted so callers never
        // receive null.
        final List<String> data = hintData.getData() == null
                ? Collections.emptyList()
                : hintData.getData();

        return new EcsRecoveryHintData(data, hintData.getCurrentTime(), hintData.getCookie());
    }

    /**
     *  Получить зашифрованный объект данных для восстановления соединения с системой c2z с новыми контекстами.
     *
     * @param recoveryHintData данные для восстановления, полученные от c2z при прошлом подключении
     * @param contexts список контекстов c2z
     * @param appPrivateKey приватный ключ приложения
     * @param ecsPublicKey публичный ключ системы c2z
     * @return зашифрованные данные для передачи на сервис c2z
     */
    public static String getEncryptedRecoveryHintDataWithNewContexts(EcsRecoveryHintData recoveryHintData,
                                                              List<String> contexts, ByteString appPrivateKey, ByteString ecsPublicKey) {
        PrivateKey privateKey = RSAUtil.bytesToPrivateKey(Base64.getDecoder().decode(appPrivateKey.toByteArray()));
        PublicKey publicKey = RSAUtil.bytesToPublicKey(Base64.getDecoder().decode(ecsPublicKey.toByteArray()));

        // The new request's time is the server time from the previous hint plus 60 seconds. For
        // example, if the hint time is 12:00:00, the request carries 12:01:00. The cookie is
        // passed back unchanged.
        RequestRecoveryData recoveryData = new RequestRecoveryData(contexts,
                Instant.ofEpochMilli(recoveryHintData.getCurrentTime().getTime()).plusSeconds(60),
                recoveryHintData.getCookie());

        return Crypto.encrypt(recoveryData, publicKey, privateKey);
    }

    /**
     * Получить список доступных контекстов.
     *
     * @param contexts список контекстов
     * @return пустой список
     */
    @Override
    public List<String> getAccessibleContexts(List<String> contexts) {
        // This accessor always reports no accessible contexts, whatever list it is given.
        return Collections.emptyList();
    }

    /**
     * Подключиться к c2z.
     *
     * @param connectionString    строка подключения к c2z
     * @param checkCertificate    признак, что надо проверять сертификат при подключении
     * @param keyStoreFile        файл, с сертификатом подключения к c2z
     * @param keyStorePassword    пароль для файла сертификата
     * @param sslKeyPassword      пароль для ключа ssl
     * @param timeout             время ожидания, c
     * @exception EcsApiUriException указана строка подключения с некорректным форматом uri.
     */
    public void connect(String connectionString, boolean checkCertificate, String keyStoreFile,
                        String keyStorePassword, String sslKeyPassword, long timeout) {

        String canonicalConnectionString;
        try {
            // The connection string is normalized for API version 24. A malformed URI is reported
            // as EcsApiUriException with a user-facing message instead of the checked
            // URISyntaxException.
            canonicalConnectionString = EcsConnectionStrings.getCanonicalConnectionString(connectionString, 24);
        } catch (URISyntaxException exception) {
            throw new EcsApiUriException(IMessageList.Messages.invalid_connection_string_for_collaboration_server());
        }

        EcsKeyStoreParams ecsKeyPair;
        // An explicit key-store file takes priority. Otherwise the system certificate store is
        // used, and certificate checking is turned off when checkCertificate is false (note the
        // negation).
        if (G5Strings.isNotNullOrEmpty(keyStoreFile)) {
            ecsKeyPair = EcsKeyStoreParams.fromFile(keyStoreFile, keyStorePassword, sslKeyPassword, checkCertificate);
        } else {
            ecsKeyPair = EcsKeyStoreParams.fromSslParameters(new SslContextParameters(SystemCertificateStore.INSTANCE.getKeyStore(),
                    !checkCertificate));
        }

        getClient().connect(canonicalConnectionString, ecsKeyPair, timeout);
    }

    /**
     * Подключиться к c2z.
     *
     * @param connectionString    строка подключения к c2z
     * @param checkCertificate    признак, что надо проверять сертификат при подключении
     * @param timeout             время ожидания, c
     * @exception EcsApiUriException указана строка подключения с некорректным форматом uri.
     */
    public void connect(String connectionString, boolean checkCertificate, long timeout) {
        // The negation maps "check the certificate" onto the parameter's opposite meaning.
        connect(connectionString, new SslContextParameters(SystemCertificateStore.INSTANCE.getKeyStore(), !checkCertificate), timeout);
    }

    /**
     * Подключиться к c2z.
     *
     * @param connectionString     строка подключения к c2z
     * @param sslContextParameters параметры подключения
     * @param timeout              время ожидания, с
     */
    public void connect(String connectionString, SslContextParameters sslContextParameters, long timeout) {
        String canonicalConnectionString;
        try {
            canonicalConnectionString = EcsConnectionStrings.getCanonicalConnectionString(connectionString, 24);
        } catch (URISyntaxException exception) {
            throw new EcsApiUriException(IMessageList.Messages.invalid_connection_string_for_collaboration_server());
        }

        getClient().connect(canonicalConnectionString, EcsKeyStoreParams.fromSslParameters(sslContextParameters), timeout);
    }

    /**
     * Проверить, подключён ли к c2z.
     *
     * @return {@code Boolean} true - подключён, иначе false
     */
    public boolean isConnected() {
        return getClient().isConnected();
    }

    /**
     * Отключиться от c2z.
     */
    public void disconnect() {
        // Nothing to do if no client was ever created. Checking the field avoids creating one
        // here.
        if (client == null) {
            return;
        }

        // Session data is cleared before the client disconnects, so it is gone even if disconnect
        // throws. The authenticated flag is reset too, so the authenticated checks reject calls
        // afterwards.
        clearConnectionData();

        getClient().disconnect();
    }

    /**
     * Создать приложение в системе c2z.
     *
     * @param ecsIbKeys ключи приложения
     * @param ibLoginId идентификатор пользователя текущей информационной базы по которому будет осуществлена аутентификация
     * @param ibLoginName имя для входа в с2з
     * @param ibLoginFullName полное имя пользователя для входа в с2з
     * @param regCode код регистрации
     * @param regEmail почта регистрации
     * @param applicationTitle заголовок создаваемого приложения
     * @param timeout время ожидания, с
     * @return параметры созданного приложения
     */
    public EcsAppParams createApplication(EcsAppKeys ecsIbKeys, UUID ibLoginId, String ibLoginName, String ibLoginFullName, String regCode, String regEmail, String applicationTitle,
                                          long timeout) {
        IbKeys ibKeys = new IbKeys(ecsIbKeys.getPublicKey(), ecsIbKeys.getPrivateKey());
        // Passing null asks for a new application rather than an update. The application has to be
        // enabled for the given infobase user before its parameters are returned to the caller.
        AppParams appParams = getClient().createOrUpdateApplication(null, ibKeys, regCode, regEmail, applicationTitle, timeout);

        getClient().enableApplication(ibKeys, ibLoginId, ibLoginName, ibLoginFullName, appParams, timeout);

        return new EcsAppParams(appParams.getApplicationId(), appParams.getEcsPublicKey());
    }

    /**
     * Выполнить аутентификацию в системе c2z.
     *
     * @param ecsIbKeys ключи приложения
     * @param ibLoginId идентификатор пользователя текущей информационной базы по которому будет осуществлена аутентификация
     * @param ibLoginName имя для входа в с2з
     * @param ibLoginFullName полное имя пользователя для входа в с2з
     * @param ecsAppParams параметры приложения
     * @param isPrivileged признак является ли вход привилегированным
     * @param timeout время ожидания, с
     * @return идентификатор текущего пользователя с2з.
     */
    public UUID authenticate(EcsAppKeys ecsIbKeys, UUID ibLoginId, String ibLoginName, String ibLoginFullName, EcsAppParams ecsAppParams, boolean isPrivileged, long timeout) {
        // Reset state before the two-phase handshake. If either phase throws, the object is left
        // unauthenticated and every checked method rejects calls. Note that the previous session's
        // id, features and other fields stay in place until overwritten.
        authenticated = false;
        versionApi = 24;

        IbKeys ibKeys = new IbKeys(ecsIbKeys.getPublicKey(), ecsIbKeys.getPrivateKey());
        AppParams appParams = new AppParams(ecsAppParams.getApplicationId(), ecsAppParams.getEcsPublicKey());

        getClient().authenticatePhase1(ibKeys, appParams, timeout);
        AuthenticateResponse.Information information = getClient().authenticatePhase2(ibLoginId, ibLoginName, ibLoginFullName,
                isPrivileged, appParams, timeout);
        // Set only after phase 2 returns, so a half-completed handshake never counts as
        // authenticated.
        authenticated = true;

        AuthenticateResponse.ServerFeatures serverFeatures = information.getFeatures();
        // Replaces the default of 24 with the version the server actually reports. All
        // checkAvailability* gates compare against this value.
        versionApi = information.getVersion();
        currentApplicationId = information.getApplicationId();
        serverVersion = information.getServerVersion();
        subscriberCredential = information.getSubscriberCredential();
        ecsUserId = information.getEcsLoginid();
        // features is non-null only after a successful authenticate(). attachmentsSupported()
        // relies on the authenticated check to avoid dereferencing null here.
        features = new EcsFeatures(
                serverFeatures.isVideoEnabled(), serverFeatures.getConferenceMemberLimit(), serverFeatures.isStorageEnabled());

        return information.getEcsLoginid();
    }

//endregion

//region Methods for external integration

    /**
     * Получить шаблоны сообщений интеграции из c2z.
     *
     * @param integrationId идентификатор интеграции c2z
     * @param timeout       время ожидания, с
     * @return список шаблонов из c2z
     * @exception EcsApiVersionException версия с2з не поддерживает шаблоны сообщений.
     */
    public List<EcsMessageTemplate> getMessageTemplates(UUID integrationId, Duration timeout) {
        checkAvailabilityMessageTemplatesApi();

        List<GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate> templates = getClient().getMessageTemplates(integrationId, timeout.getSeconds());

        return StreamSupport.stream(templates)
                .map(t -> new EcsMessageTemplate(t))
                .toList();
    }

    /**
     * Получить шаблон сообщения интеграции из c2z.
     *
     * @param messageTemplateId идентификатор шаблона c2z
     * @param timeout           время ожидания, с
     * @return шаблон из c2z
     * @exception EcsApiVersionException версия с2з не поддерживает шаблоны сообщений.
     */
    @Nullable
    public EcsMessageTemplate getMessageTemplate(UUID messageTemplateId, long timeout) {
        checkAvailabilityMessageTemplatesApi();

        return new EcsMessageTemplate(getClient().getMessageTemplate(messageTemplateId, timeout));
    }

    /**
     * Установить представления шаблона в c2z.
     *
     * @param messageTemplateId    идентификатор шаблона c2z
     * @param templatePresentation представление шаблона
     * @param parametersPresentationsList список представлений параметров
     * @param timeout              время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает шаблоны сообщений.
     */
    public void setMessageTemplatePresentations(UUID messageTemplateId, String templatePresentation,
                                                List<String> parametersPresentationsList, long timeout) {
        checkAvailabilityMessageTemplatesApi();

        getClient().updateIntegrationMessageTemplateDescription(messageTemplateId, templatePresentation,
                parametersPresentationsList, timeout);
    }

    /**
     * Получить дату и время окончания возможности ответа на сообщения разговора.
     *
     * @param conversationId ecsId разговора, из которого получать информацию
     * @param timeout        время ожидания, с
     * @return время окончания возможности ответа или {@code null}, если оно не задано.
     */
    public Instant getAnswerAvailabilityEndTime(UUID conversationId, long timeout) {
        return dateToInstant(getClient().getConversationCareWindow(conversationId, timeout));
    }

    /**
     * Преобразовать дату в Instant.
     *
     * @param date исходная дата
     * @return дата, преобразованная в Instant
     */
    private static Instant dateToInstant(Date date) {
        return date != null
                ? Instant.ofEpochMilli(date.getTime())
                : null;
    }

    /**
     * Получить список разновидностей внешней системы из c2z.
     *
     * @param timeout время ожидания, с
     * @return список разновидностей внешней системы из c2z
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     */
    public List<String> getExternalSystemKinds(long timeout) {
        checkAvailabilityIntegrationApi();

        return getClient().getExternalSystemKinds(timeout);
    }

    /**
     * Получить параметры разновидности внешней системы.
     *
     * @param kind    строка, описывающая разновидность внешней системы
     * @param timeout время ожидания, с
     * @return описание разновидности внешней системы
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     */
    @Nullable
    public EcsExternalSystemDescription getExternalSystemDescription(String kind, long timeout) {
        checkAvailabilityIntegrationApi();

        GetExternalSystemDescriptionResponse.Information information = getClient().getExternalSystemDescription(kind, timeout);

        List<EcsExternalSystemParameterDescription> paramDescriptions = StreamSupport.stream(information.getParams())
                .map(item -> new EcsExternalSystemParameterDescription(item.getKey(), item.getRequired()))
                .collect(Collectors.toList());

        return new EcsExternalSystemDescription(kind, paramDescriptions);
    }

    /**
     * Создать новую интеграцию.
     *
     * @param title                      наименование интеграции
     * @param kind                       строка, описывающая разновидность внешней системы
     * @param externalSystemParameters тип параметров внешней системы
     * @param key                        ключ сопоставления
     * @param participants               список участников
     * @param isAvailable                признак доступности
     * @param timeout                    время ожидания, с
     * @return UUID идентификатор новой интеграции
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     */
    public UUID createIntegration(String title, String kind, Map<String, String> externalSystemParameters, String key,
                                  List<UUID> participants, boolean isAvailable, long timeout) {
        checkAvailabilityIntegrationApi();

        return getClient().createIntegration(title, kind, externalSystemParameters, key, participants, isAvailable,
                timeout);
    }

    /**
     * Отредактировать интеграцию внешней системы
     *
     * @param integrationId UUID интеграции, которую надо изменить
     * @param title наименование интеграции
     * @param externalSystemParameters параметры необходимые для работы внешней системы, такие как ключи доступа
     * @param key ключ сопоставления разговоров с внешней системой
     * @param participants список UUID участников интеграции
     * @param isAvailable доступность интеграции
     * @param timeout  время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     */
    public void editIntegration(UUID integrationId, String title, Map<String, String> externalSystemParameters, String key,
                                List<UUID> participants, Boolean isAvailable, long timeout) {
        checkAvailabilityIntegrationApi();

        getClient().updateIntegration(integrationId, title, externalSystemParameters, key, participants, isAvailable,
                timeout);
    }

    /**
     * Получить информацию об интеграции по идентификатору.
     *
     * @param id идентификатор интеграции
     * @param timeout время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     * @return интеграция.
     */
    @Nullable
    public EcsIntegration getIntegrationById(UUID id, long timeout) {
        checkAvailabilityIntegrationApi();

        return new EcsIntegration(getClient().getIntegrationById(id, timeout));
    }

    /**
     * Получить информацию об интеграции по ключу.
     *
     * @param key ключ интеграции
     * @param timeout время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     * @return интеграция. Если не найдена интеграция по ключу, то возвращается {@code null}
     */
    @Nullable
    public EcsIntegration getIntegrationByKey(String key, long timeout) {
        checkAvailabilityIntegrationApi();

        List<ResponseIntegrationInfo> integrations = getClient().getIntegrationsByKey(key, timeout);

        return integrations.isEmpty() ? null : new EcsIntegration(integrations.get(0));
    }

    /**
     * Получить массив интеграций.
     * @param limit кол-во интеграций, которые надо получить
     * @param timeout время ожидания, с
     * @return интеграции.
     * @exception EcsApiVersionException версия с2з не поддерживает интеграции с внешними системами.
     */
    public List<EcsIntegration> getAllIntegrations(long limit, Duration timeout) {
        checkAvailabilityIntegrationApi();

        List<ResponseIntegrationInfo> integrations = getClient().getAllIntegrations((int) limit, timeout.getSeconds());

        return StreamSupport.stream(integrations)
                .map(item -> new EcsIntegration(item))
                .toList();
    }

    /**
     * Создать разговор с интеграцией.
     *
     * @param title       заголовок разговора
     * @param integrationId  идентификатор интеграции
     * @param integrationChatId идентификатор чата интеграции
     * @param members  массив участников разговора
     * @param key       ключ разговора
     * @param isAvailable признак доступности
     * @param timeout   время ожидания, с
     * @return идентификатор созданного разговора
     * @exception EcsApiVersionException указан чат интеграции, а версия с2з не поддерживает шаблоны сообщений
     */
    public UUID createConversation(String title, UUID integrationId, String integrationChatId, List<UUID> members, String key,
                                   boolean isAvailable, long timeout) {
        if (integrationChatId != null) {
            checkAvailabilityMessageTemplatesApi();
        }


        return getClient().createConversation(title, integrationId, integrationChatId, members, key, Collections.emptyList(), isAvailable, false, timeout);
    }

    /**
     * Создать приватный разговор.
     *
     * @param members  массив участников разговора
     * @param timeout   время ожидания, с
     * @return идентификатор созданного разговора
     */
    public UUID createPrivateConversation(List<UUID> members, long timeout) {

        // A private conversation has no title, integration or key. It is always visible, and it is
        // flagged as private by the second boolean.
        return getClient().createConversation(null, null, null, members, null, Collections.emptyList(), true, true, timeout);

    }

    /**
     * Получить участников приватного диалога.
     *
     * @param ecsUserId1       ид пользователя с2з
     * @param ecsUserId2       ид пользователя с2з
     * @return участников приватного диалога.
     * @exception EcsApiAuthenticationException текущий пользователь не аутентифицирован
     */
    public List<UUID> getPrivateConversationMembers(UUID ecsUserId1, @Nullable UUID ecsUserId2) {
        // Reads the id from the client rather than the cached field, so this works from the
        // client's own session state.
        UUID currentEcsLoginId = getClient().getCurrentEcsLoginId();
        if (currentEcsLoginId == null) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.user_must_be_authenticated());
        }

        List<UUID> members;
        // Two distinct users form the pair directly. The current user is not added.
        if (ecsUserId2 != null && !ecsUserId2.equals(ecsUserId1)) {
            members = Lists.of(ecsUserId1, ecsUserId2);
        } else {
            // If only one user is given, or the same user twice, and it is the current user, the
            // result is empty. Otherwise the current user is paired with that user.
            if (ecsUserId1.equals(currentEcsLoginId)) {
                members = Lists.of();
            } else {
                members = Lists.of(ecsUserId1, currentEcsLoginId);
            }
        }

        return members;
    }

    /**
     * Обновить разговор.
     *
     * @param conversation     обновляемый разговор
     * @param title        название обновлённого разговора
     * @param members  массив UUID участников разговора
     * @param timeout      время ожидания, с
     */
    public void updateConversation(EcsConversation conversation, String title, List<UUID> members, long timeout) {
        getClient().updateConversation(conversation.getConversationId(), title, members, conversation.getKey(), Collections.emptyList(),
                conversation.getIsVisible(), timeout);
    }

    /**
     * Получить информацию по разговору.
     *
     * @param ecsId      UUID разговора, из которого получить информацию
     * @param timeout  время ожидания, с
     * @return разговор.
     */
    @Nullable
    public EcsConversation getConversationById(UUID ecsId, long timeout) {
        return new EcsConversation(getClient().getConversation(ecsId, timeout));
    }

    /**
     * Получить информацию по разговору.
     *
     * @param key      ключ разговора, из которого получить информацию
     * @param timeout  время ожидания, с
     * @return разговор или {@code null}, если разговор не найден.
     */
    @Nullable
    public EcsConversation getConversationByKey(String key, long timeout) {
        List<ResponseConversationInfo> conversations = getClient().getConversations(key, timeout);

        return conversations.isEmpty() ? null : new EcsConversation(conversations.get(0));
    }

    /**
     * Получить информацию по разговорам.
     *
     * @param ecsIds      массив UUID разговоров, из которых получить информацию
     * @param timeout  время ожидания, с
     * @return массив разговоров.
     */
    public List<EcsConversation> getConversationsByIds(List<UUID> ecsIds, long timeout) {
        List<ResponseConversationInfo> conversations = getClient().getConversationsByIds(ecsIds, timeout);

        return StreamSupport.stream(conversations)
                .map(item -> new EcsConversation(item))
                .collect(Collectors.toList());
    }

    /**
     * Получить идентификаторы непрочитанных разговоров.
     *
     * @param isAvailable признак видимости разговоров
     * @param limit        максимальное количество разговоров
     * @param timeout      время ожидания, с
     * @return список uuid разговоров.
     */
    public List<UUID> getUnreadConversations(@Nullable Boolean isAvailable, long limit, long timeout) {
        List<GetUnreadConversationsResponse.Information.UnreadConversation> conversations = getClient().getUnreadConversations(isAvailable, (int) limit, timeout);

        return StreamSupport.stream(conversations)
                .map(item -> item.getConversationId())
                .collect(Collectors.toList());
    }

    /**
     * Получить непрочитанные сообщения разговора.
     *
     * @param ecsId      UUID разговора, из которого получить информацию
     * @param limit        максимальное количество сообщений
     * @param timeout      время ожидания, с
     * @return список непрочитанных сообщений.
     */
    public List<EcsMessage> getUnreadConversationMessages(UUID ecsId, long limit, long timeout) {
        List<ResponseConversationMessage> messages = getClient().getUnreadConversationMessages(ecsId, (int) limit,
                timeout);

        return StreamSupport.stream(messages)
                .map(item -> new EcsMessage(item))
                .collect(Collectors.toList());
    }

    /**
     * Получить сообщения разговора.
     *
     * @param ecsId           uuid разговора, из которого получить информацию
     * @param limit             максимальное количество сообщений
     * @param fromMessageUuid идентификатор сообщения, с которого следует получать записи
     * @param timeout           время ожидания, с
     * @return список сообщений разговора.
     */
    public List<EcsMessage> getConversationMessages(UUID ecsId, long limit, @Nullable UUID fromMessageUuid, long timeout) {
        List<ResponseConversationMessage> messages = getClient().getConversationMessages(ecsId, (int) limit, fromMessageUuid,
                timeout);

        return StreamSupport.stream(messages)
                .map(item -> new EcsMessage(item))
                .collect(Collectors.toList());
    }

    /**
     * Получить сообщение разговора по идентификатору.
     *
     * @param messageId uuid сообщения, которое нужно получить
     * @param timeout           время ожидания, с
     * @return полученное сообщение.
     */
    public EcsMessage getConversationMessagesById(UUID messageId, long timeout) {
        ResponseConversationMessage message = getClient().getConversationMessage(messageId, timeout);

        return new EcsMessage(message);
    }

    /**
     * Обновить сообщение разговора.
     * <p>
     * Для аргументов со значением {@code Undefined} в запрос передаётся {@code null}.
     * </p>
     *
     * @param messageId uuid сообщения, которое нужно обновить
     * @param recipients массив UUID получателей сообщения или UUID одного получателя
     * @param text     текст сообщения
     * @param data     строка произвольных данных
     * @param dataType описание внутреннего представления произвольных данных
     * @param attachments массив вложений сообщения
     * @param timeout           время ожидания, с
     */
    public void updateConversationMessage(UUID messageId, Object recipients, Object text,
                                          Object data, Object dataType, Object attachments, long timeout) {

        // Undefined means "leave unchanged" and is sent as null. Any other value must be the
        // expected type, or the cast throws ClassCastException. Recipients may be a single UUID or
        // an array.
        List<UUID> updateMessageRecipients = recipients == UndefinedG5Type.UndefinedValue.INSTANCE
                ? null
                : extractRecipients(recipients);

        String updateMessageText = text == UndefinedG5Type.UndefinedValue.INSTANCE ? null : (String) text;
        String updateMessageData = data == UndefinedG5Type.UndefinedValue.INSTANCE ? null : (String) data;
        String updateMessageDataType = dataType == UndefinedG5Type.UndefinedValue.INSTANCE ? null : (String) dataType;
        List<RequestMessageAttachment> updateMessageAttachments = attachments == UndefinedG5Type.UndefinedValue.INSTANCE
                ? null
                : StreamSupport.stream(extractAttachments(attachments))
                          .map(a -> new RequestMessageAttachment(a.getName(), a.getId()))
                          .toList();

        getClient().updateConversationMessage(messageId, updateMessageRecipients, updateMessageText, updateMessageData,
                updateMessageDataType, updateMessageAttachments, timeout);
    }

    /**
     * Удалить сообщение разговора.
     *
     * @param messageId uuid сообщения, которое требуется удалить
     * @param timeout        время ожидания, с
     */
    public void deleteConversationMessage(UUID messageId, long timeout) {
        // до версии API 4 удаление выполняется обновлением сообщения
        if (versionApi < 4) {
            getClient().updateConversationMessageForDelete(messageId, timeout);
        } else {
            getClient().eraseConversationMessage(messageId, timeout);
        }
    }

    /**
     * Создать сообщение по шаблону внутри указанного разговора с указанными получателями.
     *
     * @param ecsId                  идентификатор разговора, в который следует отправлять сообщение
     * @param recipients               массив получателей сообщения
     * @param templateUuid идентификатор шаблона сообщения, по которому будет создано сообщение
     * @param templateParameters  значения параметров, которые определены в шаблоне и будут заполнены в сообщении
     * @param timeout            время ожидания, с
     * @return UUID созданного сообщения.
     */
    public UUID createTemplateMessage(UUID ecsId, List<UUID> recipients, UUID templateUuid,
                                      List<String> templateParameters, long timeout) {

        return getClient().createConversationMessage(ecsId, recipients, null, null, null, null, templateUuid,
                templateParameters, timeout);
    }

    /**
     * Создать обычное сообщение внутри указанного разговора с указанными получателями.
     *
     * @param targetConversationId UUID разговора, в который следует отправлять сообщение
     * @param recipients массив UUID получателей сообщения
     * @param text               текст сообщения
     * @param data               данные сообщения
     * @param dataType           представление внутреннее произвольных данных
     * @param attachments          массив вложений, присоединяемых к сообщению
     * @param timeout            время ожидания, с
     * @return UUID созданного сообщения.
     */
    public UUID createMessage(UUID targetConversationId, List<UUID> recipients, String text, String data,
                              String dataType, List<EcsAttachment> attachments, long timeout) {

        List<RequestMessageAttachment> messageAttachments = StreamSupport.stream(attachments)
                .map(a -> new RequestMessageAttachment(a.getName(), a.getId()))
                .toList();

        return getClient().createConversationMessage(targetConversationId, recipients, text, data, dataType,
                messageAttachments, null, null, timeout);
    }

    /**
     * Отметить последнее прочитанное сообщение.
     *
     * @param conversationId      UUID разговора, в котором необходимо изменить номер прочитанного сообщения
     * @param lastReadMessageUuid идентификатор сообщения
     * @param timeout           время ожидания, с
     */
    public void setLastReadMessageId(UUID conversationId, UUID lastReadMessageUuid, long timeout) {
        getClient().setLastReadMessageId(conversationId, lastReadMessageUuid, timeout);
    }

    /**
     * Ожидать поступление новых сообщений.
     *
     * @param awaitNotificationTimeout период ожидания уведомления, с
     * @param requestTimeout           время ожидания, с
     * @param limit              ограничение количества разговоров и сообщений каждого разговора
     * @return полученные сообщения.
     */
    public List<EcsMessage> awaitNewMessages(long awaitNotificationTimeout, long requestTimeout, long limit) {
        // Fast path: return unread messages that are already waiting, without subscribing. The
        // same limit caps both the number of conversations and the messages fetched per
        // conversation. So up to limit*limit messages can come back, e.g. 10*10 = 100.
        List<UUID> unreadConversationIds = getUnreadConversations(null, limit, requestTimeout);
        if (!unreadConversationIds.isEmpty()) {
            List<EcsMessage> messages = new ArrayList<>();
            for (UUID id : unreadConversationIds) {
                messages.addAll(getUnreadConversationMessages(id, limit, requestTimeout));
            }
            // Unread conversations can exist with no unread messages left. In that case, fall
            // through to waiting for a notification instead of returning an empty list.
            if (!messages.isEmpty()) {
                return messages;
            }
        }

        // The subscription is always removed, even when waiting times out or throws. This keeps
        // server-side notification subscriptions from piling up across calls.
        try {
            subscribeToConversationNotifications(requestTimeout);
            return awaitConversationNotifications(limit, awaitNotificationTimeout);
        } finally {
            unsubscribeFromConversationNotifications(requestTimeout);
        }
    }

    /**
     * Запросить код активации в c2z.
     *
     * @param identifier идентификатор, для которого следует выдать код активации
     * @param timeout  время ожидания, с
     */
    public boolean getActivationCode(String identifier, long timeout) {
        return getClient().getActivationCode(identifier, timeout);
    }

    /**
     * Получить список пользователей с2з по полученным идентификаторам.
     *
     * @param userIds
     *            массив идентификаторов пользователей, необходимо получить аккаунты для указанных
     *            идентификаторов пользователей
     * @param timeout
     *            время ожидания, с
     * @return список пользователей
     */
    public List<EcsUser> getUsersByIds(List<UUID> userIds, long timeout) {
        List<EcsUserDto> responseUsers = getClient().getUsersByIds(userIds, timeout);

        return StreamSupport.stream(responseUsers)
                .map(EcsUser::new)
                .collect(Collectors.toList());
    }

    /**
     * Получить запись соответствия пользователя с2з и пользователя информационной базы
     *
     * @param userId    идентификатор пользователя информационной базы
     * @param timeout время ожидания, с
     * @return запись соответствия
     */
    public EcsUserCredential getUserCredentialByUserId(UUID userId, long timeout) {
        ResponseUserCredential userCredential = getClient().getUserCredentialByUserId(userId, timeout);

        return new EcsUserCredential(
                userCredential.getId(), userCredential.getUserId(), userCredential.getLogin(), userCredential.getApplicationId());
    }

    /**
     * Получить запись соответствия пользователя с2з и пользователя информационной базы
     *
     * @param login    логин с2з для пользователя информационной базы
     * @param timeout время ожидания, с
     * @return запись соответствия
     */
    public EcsUserCredential getUserCredentialByLogin(String login, long timeout) {
        ResponseUserCredential userCredential = getClient().getUserCredentialByLogin(login, timeout);

        return new EcsUserCredential(
                userCredential.getId(), userCredential.getUserId(), userCredential.getLogin(), userCredential.getApplicationId());
    }


//endregion

//region Methods for attachments

    /**
     * Получить содержимое вложения в виде потока данных для чтения.
     *
     * @param ecsAttachment  исходное вложение
     * @param timeout  время ожидания, с
     * @param proxy Прокси-сервер
     * @return поток данных со содержимым вложения для чтения
     * @exception EcsStorageException Ошибка загрузки вложения из хранилища
     */
    public G5ReadableStream getAttachmentAsReadableStream(EcsAttachment ecsAttachment, @Nullable InternetProxy proxy, Duration timeout) {
        checkAvailabilityAttachments();

        // The client first returns a download URL for the attachment. Failures fetching that URL
        // surface as EcsStorageException without the original cause.
        AccessFileResponse response = getClient().accessFile(ecsAttachment.getId(), ecsAttachment.getName(), timeout.getSeconds());
        AccessFileResponse.Information information = response.getInformation();

        G5ReadableStream result;
        try {
            result = AttachmentStorageHelper.downloadAttachmentAsStream(information.getUrl(), proxy, timeout.getSeconds());
        } catch (IOException exception) {
            throw new EcsStorageException(IMessageList.Messages.error_downloading_attachment_from_collaboration_server_storage());
        }

        return result;
    }

    /**
     * Получить содержимое вложения в виде массива байт.
     *
     * @param ecsAttachment  исходное вложение
     * @param timeout  время ожидания, с
     * @param proxy Прокси-сервер
     * @return массив байт содержимого вложения
     * @exception EcsStorageException Ошибка загрузки вложения из хранилища
     */
    public ByteString getAttachmentAsBytes(EcsAttachment ecsAttachment,  @Nullable InternetProxy proxy, Duration timeout) {
        checkAvailabilityAttachments();

        AccessFileResponse response = getClient().accessFile(ecsAttachment.getId(), ecsAttachment.getName(), timeout.getSeconds());
        AccessFileResponse.Information information = response.getInformation();

        ByteString result;
        try {
            result = AttachmentStorageHelper.downloadAttachment(information.getUrl(), proxy, timeout.getSeconds());
        } catch (IOException exception) {
            throw new EcsStorageException(IMessageList.Messages.error_downloading_attachment_from_collaboration_server_storage());
        }

        return result;
    }

    /**
     * Загрузить вложение.
     *
     * @param fileBytes файл для загрузки
     * @param name наименование файла
     * @param type MIME-тип файла
     * @param proxy Прокси-сервер
     * @param timeout время ожидания, с
     * @exception G5InputOutputException Ошибка во время работы с потоком
     * @return вложение.
     */
    public EcsAttachment uploadAttachment(ByteString fileBytes, String name, Object type, @Nullable InternetProxy proxy, Duration timeout) {
        checkAvailabilityAttachments();

        // Undefined type falls back to the generic binary MIME type. Any other value must be a
        // String.
        String contentType = type == UndefinedG5Type.UndefinedValue.INSTANCE ? "application/octet-stream" : (String) type;
        long fileSize = fileBytes.size();

        AllocateFileResponse response = getClient().allocateNewFile(contentType, fileSize, timeout.getSeconds());
        AllocateFileResponse.Information information = response.getInformation();

        File attachmentFile;
        // The bytes are first written to a temporary file, because posting to storage takes a
        // File. The size comes from the byte count, not from the file.
        try (G5ReadableStream attachmentStream = G5ReadableStream.wrap(fileBytes.newInput())) {
            attachmentFile = getAttachmentFileByStream(attachmentStream);
        }
        // Storage is reserved first. The post uses the URL and form parameters returned by that
        // reservation, and the attachment id also comes from that reservation.
        try {
            AttachmentStorageHelper.postAttachment(information.getUrl(), information.getPostParams(), attachmentFile, proxy, timeout.getSeconds());
        } finally {
            attachmentFile.delete();
        }

        return new EcsAttachment(information.getAttachmentId(), name, fileSize, contentType, false);
    }

    /**
     * Загрузить вложение.
     *
     * @param fileStream поток файла для загрузки
     * @param name наименование файла
     * @param type MIME-тип файла
     * @param proxy Прокси-сервер
     * @param timeout время ожидания, с
     * @exception G5InputOutputException Ошибка во время работы с потоком
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return вложение.
     */
    public EcsAttachment uploadAttachment(G5ReadableStream fileStream, String name, Object type, @Nullable InternetProxy proxy, Duration timeout) {
        checkAvailabilityAttachments();

        String contentType = type == UndefinedG5Type.UndefinedValue.INSTANCE ? "application/octet-stream" : (String) type;
        // The stream is copied to a temporary file before reserving storage, since the declared
        // size is only known once it has been fully read.
        File attachmentFile = getAttachmentFileByStream(fileStream);
        long fileSize = attachmentFile.length();

        try {
            AllocateFileResponse response = getClient().allocateNewFile(contentType, fileSize, timeout.getSeconds());
            AllocateFileResponse.Information information = response.getInformation();

            AttachmentStorageHelper.postAttachment(information.getUrl(), information.getPostParams(), attachmentFile, proxy, timeout.getSeconds());

            return new EcsAttachment(information.getAttachmentId(),  name, fileSize, contentType, false);
        } finally {
            attachmentFile.delete();
        }
    }

    /**
     * Загрузить вложение.
     *
     * @param file файл для загрузки
     * @param type MIME-тип файла; если не указан, определяется по файлу
     * @param proxy Прокси-сервер
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return вложение.
     */
    public EcsAttachment uploadAttachment(@Nonnull G5File file, String type, @Nullable InternetProxy proxy, Duration timeout) {
        checkAvailabilityAttachments();

        // Only null triggers type detection from the file. An empty string is passed through as it
        // is.
        String contentType = type == null ? getContentType(file.getFilePath()) : type;
        long fileSize = file.getSize();

        AllocateFileResponse response = getClient().allocateNewFile(contentType, fileSize, timeout.getSeconds());
        AllocateFileResponse.Information information = response.getInformation();

        AttachmentStorageHelper.postAttachment(information.getUrl(), information.getPostParams(), file.getFilePath().toFile(), proxy, timeout.getSeconds());

        return new EcsAttachment(information.getAttachmentId(), file.getName(), fileSize, contentType, false);
    }

//endregion

//region Methods for applications

    /**
     * Проверить, поддерживается ли хранение вложений по используемой интеграции с c2z.
     *
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return Признак того, подключено ли хранилище вложений.
     */
    public boolean attachmentsSupported(long timeout) {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        return features.isStorageEnabled();
    }

    /**
     * Получить версию API c2z, поддерживаемого текущим приложением.
     *
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return версия API.
     */
    public int getVersionApi() {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        return versionApi;
    }

    /**
     * Получить идентификатор текущего приложения c2z.
     *
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return идентификатор текущего приложения c2z.
     */
    public UUID getCurrentApplicationId() {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        return currentApplicationId;
    }

    /**
     * Получить приложение по идентификатору
     *
     * @param applicationId  UUID приложения, из которого надо получить информацию
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @exception EcsApiVersionException Версия api сервиса с2з не поддерживает получение списка приложений
     * @return EcsApplication приложение c2z.
     */
    @Nullable
    public EcsApplication getApplicationById(UUID applicationId, Duration timeout) {
        checkAvailabilityApplicationsApi();

        GetApplicationResponse response = getClient().getApplication(applicationId, timeout.getSeconds());

        ResponseApplication information = response.getInformation();

        return new EcsApplication(information.getId(), information.getTitle());
    }

    /**
     * Получить текущее приложение c2z.
     *
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @exception EcsApiVersionException Версия api сервиса с2з не поддерживает методы доступа к списку приложений
     * @return EcsApplication текущее приложение c2z.
     */
    public EcsApplication getCurrentApplication(Duration timeout) {
        checkAvailabilityApplicationsApi();

        // Throws EcsApiAuthenticationException if not authenticated. The version check above
        // already covers that case.
        UUID applicationId = getCurrentApplicationId();

        return getApplicationById(applicationId, timeout);
    }

    /**
     * Получить доступные приложения c2z.
     *
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @exception EcsApiVersionException Версия api сервиса с2з не поддерживает получение списка приложений
     * @return массив EcsApplication Доступные приложения c2z.
     */
    public List<EcsApplication> getSubscriberApplications(Duration timeout) {
        checkAvailabilityApplicationsApi();

        GetApplicationsResponse response = getClient().getApplications(timeout.getSeconds());

        return StreamSupport.stream(response.getInformation().getApplications())
                .map(a -> new EcsApplication(a.getId(), a.getTitle()))
                .toList();
    }

    /**
     * Получить версию сервиса с2з.
     *
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return версия сервиса с2з.
     */
    public String getServerVersion(Duration timeout) {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        return serverVersion;
    }

    /**
     * Получить адрес электронной почты подписчика.
     *
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @exception EcsApiAccessDeniedException Адрес электронной почты подписчика недоступен
     * @return адрес электронной почты подписчика.
     */
    public String getSubscriberEmail(Duration timeout) {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        // An empty value means the subscriber email is not available.
        if (subscriberCredential.isEmpty()) {
            throw new EcsApiAccessDeniedException(IMessageList.Messages.access_denied_subscriber_email_error());
        }

        return subscriberCredential;
    }

    /**
     * Объединить приложения.
     *
     * @param applicationsUnion   объект объединения
     * @param timeout время ожидания, с
     * @exception  EcaApiUnionException одно из приложений не найдено
     */
    public void uniteApplications(EcsApplicationsUnion applicationsUnion, Duration timeout) {
        // The matching mode is sent by enum constant name, so renaming a constant changes what is
        // sent over the wire.
        final ApplicationsUnion union = new ApplicationsUnion(applicationsUnion.getApplicationId(), applicationsUnion.getPairApplicationId(),
                applicationsUnion.getUserMatchingMode().name(), applicationsUnion.isMatchConversationContexts());
        try {
            getClient().uniteApplications(union, timeout.getSeconds());
        } catch (EcsApiObjectNotFoundException e) {
            throw new EcaApiUnionException(IMessageList.Messages.one_of_collaboration_applications_not_found());
        }
    }

    /**
     * Получить все объединения приложений.
     *
     * @param timeout время ожидания, с
     * @return список объединений приложений
     */
    public List<EcsApplicationsUnion> getUnionsApplications(Duration timeout) {
        final GetApplicationLinksResponse response = getClient().getUnionsApplications(timeout.getSeconds());

        return StreamSupport.stream(response.getInformation().getUnions())
                .map(EcsApplicationsUnion::new).toList();
    }

    /**
     * Отменить объединение приложений.
     *
     * @param applicationId        UUID приложения
     * @param pairApplicationId    UUID парного приложения
     * @param timeout время ожидания, с
     * @exception EcaApiUnionException одно из приложений не найдено
     */
    public void cancelUnionApplications(UUID applicationId, UUID pairApplicationId, Duration timeout) {
        try {
            getClient().cancelUnionApplications(applicationId, pairApplicationId, timeout.getSeconds());
        } catch (EcsApiObjectNotFoundException e) {
            throw new EcaApiUnionException(IMessageList.Messages.one_of_collaboration_applications_not_found());
        }
    }

//endregion

//region Methods for users

    /**
     * Получить аккаунт с2з данного пользователя.
     *
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @exception IllegalStateException аутентифицированный пользователь не найден.
     * @return аккаунт с2з данного пользователя.
     */
    public EcsUser getCurrentUser(Duration timeout) {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        // Looks up the cached id. An empty result means the server no longer knows the
        // authenticated user.
        List<EcsUserDto> users = getClient().getUsersByIds(Lists.of(ecsUserId), timeout.getSeconds());
        if (users.isEmpty()) {
            throw new IllegalStateException("Authenticated user is not found");
        }
        return new EcsUser(users.get(0));
    }

    /**
     * Получить c2z-аккаунт по идентификатору.
     *
     * @param ecsUserId с2з-id пользователя
     * @param timeout время ожидания, с
     * @return EcsUser аккаунт c2z.
     */
    public EcsUser getUserByEcsId(UUID ecsUserId, Duration timeout) {
        EcsUserDto user = getClient().getUserByIdOrThrow(ecsUserId, timeout.getSeconds());
        return new EcsUser(user);
    }

    /**
     * Получить с2з-id текущего пользователя.
     *
     * @param timeout время ожидания, с
     * @exception EcsApiAuthenticationException Текущий пользователь не аутентифицирован в средстве коммуникаций
     * @return с2з-id текущего пользователя.
     */
    public UUID getCurrentUserEcsId(Duration timeout) {
        if (!this.authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        return ecsUserId;
    }

    /**
     * Получить с2з-id по id приложения для пользователя.
     *
     * @param applicationUserId id пользователя приложения
     * @param timeout время ожидания, с
     * @return с2з-id для приложения.
     */
    public UUID geUserEcsId(UUID applicationUserId, Duration timeout) {
        // Looks up the credential by login, using the application user id's string form as the
        // login.
        EcsUserCredential userCredential = getUserCredentialByLogin(applicationUserId.toString(), timeout.getSeconds());

        return userCredential.getUserId();
    }

    /**
     * Создать нового пользователя в c2z.
     *
     * @param applicationUserId идентификатор пользователя приложения
     * @param name        имя
     * @param fullName     полное имя
     * @param email      адрес электронной почты
     * @param phone       телефон
     * @param matchingKey параметр, по которому будет осуществляться поиск аккаунтов
     * @param image изображение пользователя в виде ByteString.
     *                    Если передано {@code Skipped} или пустое изображение, изображение не передаётся.
     *                    Слишком большое изображение уменьшается.
     * @param timeout время ожидания, с
     * @return UUID нового пользователя сервиса c2z.
     */
    public UUID createUser(UUID applicationUserId, String name,
                           String fullName, String email, String phone,
                           String matchingKey, Object image, Duration timeout) {

        // Skipped means "no image". An empty image is treated the same way, so it is never sent.
        // Any other value must be a ByteString.
        ByteString imageBytes = image == Skipped.INSTANCE ? null : (ByteString) image;
        if (imageBytes != null && imageBytes.size() == 0) {
            imageBytes = null;
        }

        imageBytes = resizeImageSizeIfNeeded(imageBytes);

        return getClient().createUser(applicationUserId, name, fullName, email, phone, matchingKey, imageBytes,
                timeout.getSeconds());
    }

    /**
     * Изменить данные пользователя в c2z.
     *
     * @param userId      идентификатор пользователя с2з
     * @param name        новое имя
     * @param fullName     новое полное имя
     * @param email      новый адрес электронной почты
     * @param phone       новый телефон
     * @param matchingKey новый ключ сопоставления
     * @param image новое изображение пользователя в виде ByteString.
     * @param isBlocked   признак блокировки пользователя
     * @param timeout время ожидания, с
     * @return Отредактированный аккаунт с2з пользователя.
     */
    public EcsUser editUser(UUID userId, String name, String fullName, String email, String phone,
                            String matchingKey, ByteString image, Boolean isBlocked, Duration timeout) {
        image = resizeImageSizeIfNeeded(image);

        EcsUserDto user = getClient().updateUser(userId, name, fullName, email, phone, matchingKey, image, isBlocked, timeout.getSeconds());

        return new EcsUser(user);
    }

    /**
     * Ищет пользователей c2z по фильтрам
     *
     * @param name        фильтр поиска по имени.
     * @param fullName    фильтр поиска по полному имени.
     * @param email       фильтр поиска по адресу электронной почты.
     * @param phone       фильтр поиска по номеру телефона.
     * @param matchingKey фильтр поиска по ключу сопоставления.
     * @param isBlocked   признак того, должен ли искомый пользователь быть заблокирован (true), либо наоборот, не должен быть заблокирован (false)
     * @param limit       лимит запрашиваемых объектов.
     * @param startUser     пользователь (EcsUser или UUID), с которого начинать поиск.
     * @param timeout время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает получение списка пользователей
     * @exception IllegalStateException тип startUser не поддерживается
     * @return массив найденных пользователей с2з.
     */
    public List<EcsUser> findUsers(String name, String fullName, String email, String phone,
                                   String matchingKey, Boolean isBlocked, int limit, Object startUser, Duration timeout) {
        checkAvailabilityUsersApi();

        UUID startUserId = null;
        // A null startUser means start from the beginning. Only EcsUser or UUID are accepted; any
        // other type throws.
        if (startUser != null) {
            if (startUser instanceof EcsUser) {
                startUserId = ((EcsUser) startUser).getId();
            } else if (startUser instanceof UUID) {
                startUserId = (UUID) startUser;
            } else {
                throw new IllegalStateException("`StartUser` type is not supported");
            }
        }

        List<EcsUserDto> users = getClient().findUsers(name, fullName, email, phone, matchingKey, isBlocked, limit,
                startUserId, timeout.getSeconds());

        return StreamSupport.stream(users)
                .map(EcsUser::new)
                .toList();
    }

//endregion

//region Methods for conversations

    /**
     * Найти разговоры
     *
     * @param conversationKind        вид разговора.
     * @param key                       ключ разговора, с2з.
     * @param isAvailable             признак доступности разговора.
     * @param updatedAt               момент изменения разговора
     * @param currentUserIsMember признак того, что текущий пользователь включен в разговор
     * @param includesMembers   пользователи, включённые в разговор
     * @param fromIntegrationId       идентификатор интеграции, в рамках которой создан разговор
     * @param integrationChatId       идентификатор чата с внешней системой, через который создан разговор
     * @param limit                     максимальное количество объектов, которое нужно получить.
     * @param timeout время ожидания, с
     * @return массив найденных разговоров
     */
    public List<EcsConversation> findConversations(CollaborationConversationKindG5Enum conversationKind,
                                                   String key, Boolean isAvailable, Instant updatedAt,
                                                   Boolean currentUserIsMember,
                                                   IG5ReadableArray<UUID> includesMembers,
                                                   UUID fromIntegrationId,
                                                   String integrationChatId,
                                                   int limit, Duration timeout) {

        // Only key, visibility, update time and limit are filtered on the server. The remaining
        // criteria are applied locally, so fewer than limit results may be returned.
        List<ResponseConversationInfo> conversations = getClient()
                .findConversations(key, isAvailable, updatedAt, limit, timeout.getSeconds());

        return StreamSupport.stream(conversations)
                .map(item -> new EcsConversation(item))
                .filter(ecsConversation -> filterConversations(
                        ecsConversation, conversationKind, currentUserIsMember, includesMembers, fromIntegrationId, integrationChatId
                ))
                .toList();
    }

    /**
     * Подписаться на обновления в разговоре.
     *
     * @param conversationId     с2з идентификатор разговора
     * @param timeout время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает текущую операцию
     */
    public void subscribeToConversation(UUID conversationId, Duration timeout) {
        checkAvailabilityWatchConversationApi();

        getClient().watchConversation(conversationId, timeout.getSeconds());
    }

    /**
     * Отключиться от обновлений в разговоре
     *
     * @param conversationId     с2з идентификатор разговора
     * @param timeout время ожидания, с
     * @exception EcsApiVersionException версия с2з не поддерживает текущую операцию
     */
    public void unsubscribeFromConversation(UUID conversationId, Duration timeout) {
        checkAvailabilityWatchConversationApi();

        getClient().unwatchConversation(conversationId, timeout.getSeconds());
    }

//endregion

//region Private methods

    private void subscribeToConversationNotifications(long timeout) {
        getClient().subscribeToConversationStatusNotifications(timeout);
    }

    private void unsubscribeFromConversationNotifications(long timeout) {
        getClient().unsubscribeFromConversationStatusNotifications(timeout);
    }

    /**
     * Waits for one notification, then reads unread messages only from the conversation it names.
     * The same timeout is used for both the wait and the follow-up request.
     */
    private List<EcsMessage> awaitConversationNotifications(long limit, long timeout) {
        AwaitConversationNotificationResponse.Information notification = getClient().awaitConversationNotifications(timeout);
        return getUnreadConversationMessages(notification.getConversationId(), limit, timeout);
    }

    /**
     * Lazily creates the client, passing the optional external scheduler and this object as the
     * context accessor. Code that only needs to know whether a client exists reads the field
     * directly, so it does not create one by accident.
     */
    protected EcsClient getClient() {
        if (client == null) {
            client = new EcsClient(externalSchedulerExecutorService, this);
        }

        return client;
    }

//endregion

//region Checks

    private void checkAvailabilityAttachments() {
        checkAvailability(5);
    }

    private void checkAvailabilityApplicationsApi() {
        checkAvailability(4);
    }

    private void checkAvailabilityUsersApi() {
        checkAvailability(6);
    }

    private void checkAvailabilityWatchConversationApi() {
        checkAvailability(6);
    }

    private void checkAvailabilityIntegrationApi() {
        checkAvailability(8);
    }

    private void checkAvailabilityMessageTemplatesApi() {
        checkAvailability(24);
    }

    /**
     * Central gate for versioned features. It first requires a successful authenticate(), then
     * versionApi >= targetVersion. Before authentication, versionApi holds its default of 24, so
     * the authenticated check is what stops calls made before the server has reported its real
     * version.
     */
    private void checkAvailability(int targetVersion) {
        if (!authenticated) {
            throw new EcsApiAuthenticationException(IMessageList.Messages.authentication_error());
        }

        // Example: if the server reported version 6, attachments (5), applications (4), users and
        // watch (6) pass. Integrations (8) and message templates (24) throw EcsApiVersionException
        // carrying both numbers.
        if (versionApi < targetVersion) {
            throw new EcsApiVersionException(IMessageList.Messages.operation_unsupported_current_version_api(versionApi, targetVersion));
        }
    }

    protected boolean filterConversations(EcsConversation conversation,
                                          CollaborationConversationKindG5Enum conversationKind,
                                          Boolean currentUserIsMember,
                                          IG5ReadableArray<UUID> includesMembers,
                                          UUID fromIntegrationId,
                                          String integrationChatId) {
        if (currentUserIsMember != null) {
            // Membership is checked against the cached current user id, which is null before
            // authentication or after disconnect.
            boolean currentUserInMembers = conversation.getMembers().contains(ecsUserId);
            if (currentUserIsMember && !currentUserInMembers ||
                !currentUserIsMember && currentUserInMembers) {
                return false;
            }
        }

        // Every listed member must be present. An empty array matches everything.
        if (includesMembers != null) {
            boolean membersInclude = true;
            for (UUID member : includesMembers) {
                if (!conversation.getMembers().contains(member)) {
                    membersInclude = false;
                    break;
                }
            }
            if (!membersInclude) {
                return false;
            }
        }

        if (fromIntegrationId != null) {
            UUID integrationId = conversation.getIntegrationId();
            // A conversation without an integration id does not match when this filter is set.
            if (!fromIntegrationId.equals(integrationId)) {
                return false;
            }
        }

        if (integrationChatId != null) {
            String externalConversationId = conversation.getExternalConversationId();
            // Same for the external conversation id when a chat filter is set.
            if (!integrationChatId.equals(externalConversationId)) {
                return false;
            }
        }

        // A null kind matches any conversation kind.
        return conversationKind == null || conversation.getConversationKind() == conversationKind;
    }

//endregion

    private static List<UUID> extractRecipients(Object object) {
        List<UUID> recipients;
        if (object instanceof UUID) {
            recipients = Lists.of((UUID) object);
        } else {
            // Unchecked cast. Any object that is neither a UUID nor an array of UUIDs fails here
            // at runtime.
            recipients = ((IG5ReadableArray<UUID>) object).asCollection();
        }

        return recipients;
    }

    private static List<EcsAttachment> extractAttachments(Object object) {
        return ((IG5ReadableArray<EcsAttachment>) object).asCollection();
    }

    /**
     * Detection errors and unknown types both fall back to application/octet-stream.
     */
    private static String getContentType(Path filePath) {
        String structure = null;
        try {
            structure = Files.probeContentType(filePath);
        } catch (IOException ignored) {
        }
        return structure == null ? "application/octet-stream" : structure;
    }

    private static File getAttachmentFileByStream(G5ReadableStream attachmentStream) {
        File attachmentFile;
        try {
            // Temp files are created here and deleted by the callers after posting.
            attachmentFile = Files.createTempFile("", ".tmp").toFile();
            // The output stream is closed before the file is returned, so its contents are flushed
            // and complete when posted.
            try (G5WritableStream fileWriterStream = G5WritableStream.wrap(new FileOutputStream(attachmentFile))) {
                fileWriterStream.copyFrom(attachmentStream);
            }
        } catch (IOException exception) {
            // I/O failures are wrapped into the runtime's G5InputOutputException.
            throw new G5InputOutputException(exception);
        }
        return attachmentFile;
    }

    /**
     * Images larger than 32,768 bytes are resized through the image provider, e.g. 40,000 bytes
     * triggers resizing and 32,768 does not. Null and small images pass through unchanged.
     */
    private ByteString resizeImageSizeIfNeeded(ByteString image) {
        if (image != null && image.size() > IMAGE_SIZE_LIMIT) {
            byte[] newImage = ImageResizer.resizeImage(image.asUnsafeByteArray(), processingImageProvider);
            return ByteString.wrap(newImage);
        }

        return image;
    }

    private void clearConnectionData() {
        authenticated = false;
        ecsUserId = null;
        currentApplicationId = null;
        features = null;
        serverVersion = null;
        subscriberCredential = null;
    }

    /**
     * The closer is built over the client, and getClient() will create one if none exists yet.
     */
    public IG5Closeable.IG5Closer createCloser() {
        return new IG5Closeable.SimpleG5Closer(new AutoCloseable[]{getClient()});
    }
}
