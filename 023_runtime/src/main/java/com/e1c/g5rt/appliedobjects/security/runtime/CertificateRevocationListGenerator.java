package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.ICertificateRevocationListGenerator;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Генератор отзыва сертификатов
 */
public final class CertificateRevocationListGenerator
    implements IG5TypeHolder
{
    private final ICertificateRevocationListGenerator generator;

    /**
     * Создание генератора CRL
     *
     * @param provider
     *            Провайдер, должен быть не {@code null}
     * @param issuer
     *            Издатель, должен быть не {@code null}
     * @param validFrom
     *            Дата начала действия, должен быть не {@code null}
     */
    public CertificateRevocationListGenerator(CryptoProvider provider, String issuer, Instant validFrom)
    {
        G5Preconditions.checkArgumentNotNull(provider, "provider must be not null");
        G5Preconditions.checkArgumentNotNull(issuer, "issuer must be not null");
        G5Preconditions.checkArgumentNotNull(validFrom, "validFrom must be not null");

        // The generator comes from the provider, so the provider decides the CRL format and which
        // signature algorithms are accepted.
        generator = provider.certificateRevocationListGenerator(issuer, validFrom);
    }

    @Override
    public IG5Type getG5Type()
    {
        return CertificateRevocationListGeneratorG5Type.INSTANCE;
    }

    /**
     * Получить издателя
     *
     * @return издатель
     */
    public String getIssuer()
    {
        return generator.getIssuer();
    }

    /**
     * Получить дата начала действия
     *
     * @return дата начала действия
     */
    public Instant getValidFrom()
    {
        return generator.getValidFrom();
    }

    /**
     * Получить дата, когда будет издан следующий CRL
     *
     * @return дата
     */
    @Nullable
    public Instant getNextUpdate()
    {
        return generator.getNextUpdate();
    }

    /**
     * Установить дата, когда будет издан следующий CRL
     *
     * @param value
     *            дата
     */
    public void setNextUpdate(@Nullable Instant value)
    {
        // Null is allowed and leaves the next-update date unset.
        generator.setNextUpdate(value);
    }

    /**
     * Получить добавленные отозванные сертификаты
     *
     * @return отозванные сертификаты
     */
    public List<RevokedCertificate> getRevokedCertificates()
    {
        // Whether this list is a live view or a copy depends on the provider generator.
        return generator.getRevokedCertificates();
    }

    /**
     * Добавить отзыв сертификата
     *
     * @param serialNumber
     *            Серийный номер сертификата, должен быть не {@code null}
     * @param revocationDate
     *            Дата отзыва, должен быть не {@code null}
     * @param revocationReason
     *            Причина отзыва, должен быть не {@code null}
     * @return отзыв сертификата
     */
    public RevokedCertificate addRevokedCertificate(ByteString serialNumber, Instant revocationDate,
        CertificateRevocationReasonG5Enum revocationReason)
    {
        G5Preconditions.checkArgumentNotNull(serialNumber, "serialNumber must be not null");
        G5Preconditions.checkArgumentNotNull(revocationDate, "revocationDate must be not null");
        G5Preconditions.checkArgumentNotNull(revocationReason, "revocationReason must be not null");
        // Each entry is kept by the generator; this method does no duplicate check.
        return generator.addRevokedCertificate(serialNumber, revocationDate, revocationReason);
    }

    /**
     * Создает CertificateRevocationList.
     *
     * @param key
     *            Ключ, должен быть не {@code null}. Приватный ключ, подписывающий CRL.
     * @param hashAlgorithm
     *            Хеширующий алгоритм, должен быть не {@code null}. Распространенными алгоритмами являются SHA256 и
     *            SHA1.
     * @return CRL
     */
    public CertificateRevocationList createCertificateRevocationList(G5PrivateKey key, String hashAlgorithm)
    {
        G5Preconditions.checkArgumentNotNull(key, "key must be not null");
        G5Preconditions.checkArgumentNotNull(hashAlgorithm, "hashAlgorithm must be not null");
        // The CRL is signed at this point with the given key; the generator's stored fields are
        // read at this moment.
        return generator.createCertificateRevocationList(key, hashAlgorithm);
    }
}
