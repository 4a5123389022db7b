package com.e1c.g5rt.appliedobjects.security.runtime;

import static com.e1c.g5rt.appliedobjects.security.runtime.IMessageList.Messages;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.threeten.bp.Instant;

/**
 * Представляет список отозванных сертификатов.
 *
 */
public final class CertificateRevocationList
    implements IG5TypeHolder
{
    private final X509CRL crl;

    @Override
    public IG5Type getG5Type()
    {
        return CertificateRevocationListG5Type.INSTANCE;
    }

    /**
     *
     * @param stream
     *            должно быть не {@code null}
     * @throws CryptoException
     *             если при загрузке сертификата произошла ошибка
     */
    public CertificateRevocationList(InputStream stream)
    {
        G5Preconditions.checkArgumentNotNull(stream, "stream must be not null");
        try
        {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Reads one CRL from the stream; the stream is not closed here.
            crl = (X509CRL) cf.generateCRL(stream);
        }
        catch (CRLException | CertificateException e)
        {
            throw new CryptoException(Messages.crl_read_error(e.getMessage()), e);
        }
    }

    /**
     *
     * @return издатель сертификата
     */
    @Nonnull
    public String getIssuer()
    {
        // The name comes back in the default X.500 string form.
        return crl.getIssuerX500Principal().getName();
    }

    /**
     *
     * @return дата начала действия сертификата
     */
    @Nonnull
    public Instant getValidFrom()
    {
        // Converts the java.util.Date to a threetenbp Instant with millisecond precision.
        return Instant.ofEpochMilli(crl.getThisUpdate().getTime());
    }

    /**
     *
     * @return Дата, когда следующий CRL будет издан. Если в CRL дата обновления не была указана, вернет {@code null}
     */
    @Nullable
    public Instant getNextUpdate()
    {
        Date result = crl.getNextUpdate();
        return result == null ? null : Instant.ofEpochMilli(result.getTime());
    }

    /**
     * Проверяет подпись списка отозванных сертификатов.
     *
     * @param issuerCertificate
     *            должно быть не {@code null}
     * @return проверка завершилась удачно.
     * @throws CryptoException
     *             Ошибка при проверке подписи
     */
    public boolean verifySignature(DigitalCertificate issuerCertificate)
    {
        G5Preconditions.checkArgumentNotNull(issuerCertificate, "issuerCertificate must be not null");
        try
        {
            crl.verify(issuerCertificate.getPublicKey()
                .getKey());
            return true;
        }
        catch (InvalidKeyException | SignatureException e)
        {
            // A wrong key or a bad signature returns false; only structural or provider failures
            // raise CryptoException.
            return false;
        }
        catch (CRLException | NoSuchAlgorithmException | NoSuchProviderException e)
        {
            throw new CryptoException(Messages.crl_signature_verify_error(e.getMessage()), e);
        }
    }

    /**
     * Получить коллекцию отозванных сертификатов
     *
     * @return Если в CRL отозвные сертификаты не указаны, вернет пустой список
     */
    @Nonnull
    public List<RevokedCertificate> getRevokedCertificates()
    {
        Set<? extends X509CRLEntry> revokedCertificates = crl.getRevokedCertificates();
        // The JCA API returns null, not an empty set, when the CRL has no entries.
        if (revokedCertificates == null)
            return Collections.emptyList();
        // A new list on each call, so callers may change it without touching the CRL.
        List<RevokedCertificate> result = new ArrayList<>(revokedCertificates.size());
        for (X509CRLEntry crlEntry : revokedCertificates)
        {
            result.add(new RevokedCertificate(crlEntry));
        }
        return result;
    }

    /**
     * Проверяет содержится ли сертификат среди отозванных. В параметре необходимо передать сертификат, находящийся в
     * цепочки сертификатов от текущего.
     *
     * @param certificate
     *            Цепочка сертификатов, чей сертификат необходимо проверить
     * @return Если сертификат не является отозванным вернет {@code null}
     */
    @Nullable
    public RevokedCertificate getRevokedCertificate(DigitalCertificate certificate)
    {
        if (certificate == null)
            return null;
        // Matches on the certificate itself, so the issuer of the certificate is also taken into
        // account, not only its serial number.
        X509CRLEntry result = crl.getRevokedCertificate(certificate.getCertificate());
        return result == null ? null : new RevokedCertificate(result);
    }

    /**
     * Проверяет содержит ли список серийный номер сертификата.
     *
     * @param serialNumber
     *            Серийный номер проверяемого сертификата.
     * @return Если сертификат не является отозванным вернет {@code null}
     */
    @Nullable
    public RevokedCertificate getRevokedCertificate(ByteString serialNumber)
    {
        if (serialNumber == null)
            return null;
        // BigInteger reads the bytes as signed two's complement, so a leading bit of 1 gives a
        // negative serial that will not match; a leading zero byte must be kept.
        X509CRLEntry result = crl.getRevokedCertificate(new BigInteger(serialNumber.toByteArray()));
        return result == null ? null : new RevokedCertificate(result);
    }

    /**
     * Получить двоичное представление списка.
     *
     * @return массив байтов, соответствующие двоичное представление списка
     * @throws CryptoException
     *             при ошибки сериализации
     */
    public ByteString serialize()
    {
        try
        {
            // The encoded form comes back as DER.
            return ByteString.wrap(crl.getEncoded());
        }
        catch (CRLException e)
        {
            throw new CryptoException(Messages.crl_serialization_error(e.getMessage()), e);
        }
    }

    /**
     * Получить двоичное представление текущего списка и записать в OutputStream.
     *
     * @param stream
     *            Поток, в который будет записано двоичное представление списка
     * @throws CryptoException
     *             при ошибки сериализации
     * @throws G5InputOutputException
     *             при ошибки записи
     */
    public void writeTo(OutputStream stream)
    {
        G5Preconditions.checkArgumentNotNull(stream, "stream must be not null");
        try
        {
            byte[] bytes = crl.getEncoded();
            // The stream is neither flushed nor closed here.
            stream.write(bytes);
        }
        catch (CRLException e)
        {
            throw new CryptoException(Messages.crl_serialization_error(e.getMessage()), e);
        }
        catch (IOException e)
        {
            throw new G5InputOutputException(e);
        }
    }
}
