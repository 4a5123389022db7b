package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.SignatureCalculatorG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.InputStream;

import org.threeten.bp.Instant;

/**
 * Объект расчета подписи сообщений.
 */
public class SignatureCalculator implements IG5TypeHolder {

    private final CryptoProvider provider;

    private final DigitalCertificate certificate;

    private final G5PrivateKey privateKey;

    /**
     * Хеш алгоритм.
     */
    @Nullable
    private final String hashAlgorithm;

    private final IPkcs7Signer generator;

    /**
     * Mutable and nullable; null means sign without a time stamp.
     */
    private IPkcs7Signer.TimestampServiceInfo timestampService;

    private Instant signatureInstant;

    /**
     * Создание объекта для расчета подписи.
     * @param provider Реализация местных криптографических механизмов
     * @param certificate Используемый сертификат подписи
     * @param privateKey Используемый приватный ключ подписи
     * @param hashAlgorithm Хеш-алгоритм (если null - алгоритм хеширования выбирается автоматически)
     */
    public SignatureCalculator(CryptoProvider provider,
                               DigitalCertificate certificate,
                               G5PrivateKey privateKey,
                               @Nullable String hashAlgorithm) {
        // Only the provider is checked for null; certificate, key and algorithm go as given to the
        // provider's signer factory.
        this.provider = G5Preconditions.checkArgumentNotNull(provider, "provider must be not null");
        this.certificate = certificate;
        this.privateKey = privateKey;
        this.hashAlgorithm = hashAlgorithm;
        // The signer is built once here from the certificate, key and hash algorithm, so these
        // fields are final; changing them would need a new calculator.
        this.generator = provider.createPkcs7Signer(certificate, privateKey, hashAlgorithm);
    }

    @Override
    public IG5Type getG5Type() {
        return SignatureCalculatorG5Type.INSTANCE;
    }

    /**
     * Установка TSP (time-stamp protocol) сервиса
     *
     * @param timestampService TSP-сервер
     */
    public void setTimestampService(@Nullable IPkcs7Signer.TimestampServiceInfo timestampService) {
        this.timestampService = timestampService;
    }

    /**
     * Подписывает данные из асинхронного потока, в результате которого
     * возвращает двоичные данные, содержащие контейнер PKCS#7/CMS.
     *
     * @param data Исходные данные для подписи, содержащиеся, например, в асинхронном потоке.
     * @return Подписанные данные в формате PKCS#7/CMS
     */
    @Nonnull
    public ByteString sign(InputStream data) {
        // The signature time and TSP service are read at each call, so setters called after
        // construction still affect the next signature; both may be null.
        return generator.sign(data, signatureInstant, timestampService);
    }

    /**
     * Реализация местных криптографических механизмов
     * @return свойство Provider
     */
    public CryptoProvider getProvider() {
        return provider;
    }

    /**
     * Используемый сертификат подписи
     * @return свойство Certificate
     */
    public DigitalCertificate getCertificate() {
        return certificate;
    }

    /**
     * Используемый приватный ключ подписи
     * @return свойство PrivateKey
     */
    @Nonnull
    public G5PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Имя хеш-функции (null по умолчанию)
     * @return свойство HashAlgorithm
     */
    @Nullable
    public String getHashAlgorithm() {
        return hashAlgorithm;
    }

    /**
     * TSP-сервер
     * @return свойство TimestampServiceAddress
     */
    @Nullable
    public String getTimestampService() {
        // Exposes only the URL of the TSP service, and null when none is set.
        return timestampService == null ? null : timestampService.getUrl();
    }

    /**
     * Время подписи
     * @return свойство SignatureInstant
     */
    @Nullable
    public Instant getSignatureInstant() {
        return signatureInstant;
    }

    /**
     * Установка времени подписи
     * @param value Дата подписи
     */
    public void setSignatureInstant(@Nullable Instant value) {
        signatureInstant = value;
    }
}
