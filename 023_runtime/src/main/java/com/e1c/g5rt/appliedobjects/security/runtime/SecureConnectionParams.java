package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.crypto.SslContextParameters;

/**
 * Параметры защищенного соединения
 */
public final class SecureConnectionParams implements IG5TypeHolder {
    private final CertificateStore certificateStore;
    private final G5KeyStore keyStore;
    private final String keyStorePassword;

    /**
     * False by default: certificates are checked unless a caller sets the flag explicitly.
     */
    private boolean withoutCertificateCheck = false;

    /**
     * Создает параметры защищенного соединения.
     * @param certificateStore хранилище сертификатов
     */
    public SecureConnectionParams(CertificateStore certificateStore) {
        // Without a key store the password becomes empty, so this form suits connections that need
        // no client certificate.
        this(certificateStore, null, null);
    }

    /**
     * Создает параметры защищенного соединения.
     * @param certificateStore хранилище сертификатов
     * @param keyStore хранилище ключей
     * @param keyStorePassword пароль хранилища ключей
     */
    public SecureConnectionParams(CertificateStore certificateStore, @Nullable G5KeyStore keyStore, String keyStorePassword) {
        this.certificateStore = certificateStore;
        this.keyStore = keyStore;
        // A null password is stored as an empty string, so getKeyStorePassword and
        // toSslContextParameters never pass on null.
        this.keyStorePassword = keyStorePassword == null? "" : keyStorePassword;
    }

    @Override
    public IG5Type getG5Type() {
        return SecureConnectionParametersG5Type.INSTANCE;
    }

    /**
     * Флаг разрешения использования недоверенных или самоподписанных сертификатов.
     * @return признак, указывающий, разрешено ли игнорировать недоверенные сертификаты.
     */
    public boolean getWithoutCertificateCheck() {
        return this.withoutCertificateCheck;
    }

    /**
     * Значение флага разрешения использования недоверенных или самоподписанных сертификатов.
     * @param withoutCheck признак, указывающий, разрешено ли игнорировать недоверенные сертификаты.
     */
    public void setWithoutCertificateCheck(boolean withoutCheck) {
        this.withoutCertificateCheck = withoutCheck;
    }

    /**
     * Хранилище сертификатов субъектов.
     * @return хранилище сертификатов субъектов.
     */
    public CertificateStore getCertificateStore() {
        return this.certificateStore;
    }

    /**
     * Хранилище ключей клиента.
     * @return хранилище серверных сертификатов и закрытых ключей для соединений, могущих использовать клиентские сертификаты.
     */
    @Nullable
    public G5KeyStore getKeyStore() {
        return this.keyStore;
    }

    /**
     * Пароль хранилища ключей.
     * @return пароль хранилища ключей.
     */
    public String getKeyStorePassword() {
        return this.keyStorePassword;
    }

    /**
     * Only the trust store and the flag are always passed; the client key store goes in as null
     * when it was not given, and the password is passed even then.
     */
    public SslContextParameters toSslContextParameters() {
        return new SslContextParameters(
            certificateStore.getKeyStore(),
            withoutCertificateCheck,
            getKeyStore() == null ? null : getKeyStore().getKeyStore(),
            keyStorePassword);
    }
}
