package com.e1c.g5rt.appliedobjects.security.runtime;

import static com.e1c.g5rt.appliedobjects.security.runtime.IMessageList.Messages;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateStoreG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.ProviderException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import java8.util.J8Arrays;
import java8.util.function.Predicate;

/**
 * Представляет список, содержащий набор объектов {@link DigitalCertificate}
 *
 */
public abstract class CertificateStore
    implements IG5TypeHolder
{
    /**
     * Возвращает класс JCA KeyStore
     *
     * @return хранилище ключей
     */
    public abstract KeyStore getKeyStore();

    @Override
    public IG5Type getG5Type()
    {
        return CertificateStoreG5Type.INSTANCE;
    }

    /**
     * Возвращает список имен сертификатов в хранилище
     *
     * @return список имен сертификатов
     * @throws CryptoException
     *             при ошибке получения списка имен сертификатов
     */
    @Nonnull
    public List<String> getAliases()
    {
        try
        {
            List<String> result = new ArrayList<>();
            Enumeration<String> aliases = getKeyStore().aliases();
            while (aliases.hasMoreElements())
            {
                result.add(aliases.nextElement());
            }
            return result;
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Возвращает список всех сертификатов, содержащихся в хранилище
     *
     * @return список сертификатов
     * @throws CryptoException
     *             при ошибке получения списка сертификатов
     */
    @Nonnull
    public List<DigitalCertificate> getCertificates()
    {
        return getCertificates(null);
    }

    /**
     * Поиск сертификата по имени (псевдониму)
     *
     * @param alias
     *            псевдоним сертификата
     * @return найденный сертификат, может возвращать {@code null}
     * @throws CryptoException
     *             при ошибке поиска
     */
    @Nullable
    public DigitalCertificate findCertificate(String alias)
    {
        if (alias == null)
            return null;
        try
        {
            Certificate[] certificates = getKeyStore().getCertificateChain(alias);
            if (certificates == null && getKeyStore().isCertificateEntry(alias))
                certificates = new Certificate[] { getKeyStore().getCertificate(alias) };
            if (certificates != null && certificates.length > 0)
            {
                // Trusted-certificate entries have no chain and are returned as a single
                // certificate.
                return DigitalCertificate.createChain(J8Arrays.stream(certificates),
                    checkSignatureForCertificateChain());
            }
            else
                return null;
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Поиск сертификата по серийному номеру
     *
     * @param serialNumber
     *            серийный номер
     * @return Список найденных сертификатов
     * @throws CryptoException
     *             при ошибке поиска
     */
    public List<DigitalCertificate> findBySerialNumber(ByteString serialNumber)
    {
        // An empty serial is treated as no search and returns nothing.
        if (serialNumber == null || serialNumber.isEmpty())
            return Collections.emptyList();
        // Compares signed two's-complement bytes from BigInteger, so the search value must use the
        // same encoding, leading zero byte included.
        return getCertificates(c -> ByteString.wrap(c.getSerialNumber()
            .toByteArray()).equals(serialNumber));
    }

    /**
     * Поиск по полному вхождению любого поля {@link DigitalCertificate#getSubject()} сертификата
     *
     * @param subject
     *            поисковая сроке
     * @return Список найденных сертификатов
     * @throws CryptoException
     *             при ошибке поиска
     */
    public List<DigitalCertificate> findBySubject(String subject)
    {
        if (G5Strings.isNullOrBlank(subject))
            return Collections.emptyList();
        // Plain substring match on the whole subject string; it is case-sensitive and can match
        // across field boundaries.
        return getCertificates(c -> c.getSubject()
            .contains(subject));
    }

    /**
     * Добавляет сертификат цепочки с заданным именем (псевдонимом) в хранилище
     *
     * @param alias
     *            псевдоним добавляемого сертификата должно быть не {@code null}
     * @param certificate
     *            сертификат, должен быть не {@code null}
     * @throws CryptoException
     *             при ошибке вставки
     */
    public void setCertificate(String alias, DigitalCertificate certificate)
    {
        G5Preconditions.checkArgumentNotNull(alias, "alias must be not null");
        G5Preconditions.checkArgumentNotNull(certificate, "certificate must be not null");
        try
        {
            KeyStore keyStore = getKeyStore();
            // Stores a trusted-certificate entry holding a single certificate and overwrites an
            // existing entry with the same alias.
            keyStore.setCertificateEntry(alias, certificate.getCertificate());
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Проверяет содержится ли в хранилище сертификат с заданным псевдонимом
     *
     * @param alias
     *            псевдоним проверяемого сертификата
     * @return {@code true} - найден, псевдоним в хранилище, иначе {@code false}
     * @throws CryptoException
     *             при ошибке проверки
     */
    public boolean contains(String alias)
    {
        try
        {
            // A null alias returns false without touching the store.
            return alias != null && getKeyStore().containsAlias(alias);
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Удаляет из хранилища запись соответствующую заданному псевдониму
     *
     * @param alias
     *            елемент хранилища для удаления
     * @throws CryptoException
     *             Возникает при ошибки доступа
     */
    public void delete(String alias)
    {
        G5Preconditions.checkArgumentNotNull(alias, "alias must be not null");
        try
        {
            getKeyStore().deleteEntry(alias);
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Возвращает количество элементов в хранилище
     *
     * @return количество элементов
     * @throws CryptoException
     *             при ошибке получения количества элементов
     */
    public int getSize()
    {
        try
        {
            return getKeyStore().size();
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

    /**
     * Указывает необходимость проведения проверки цепочки сертификатов.
     *
     * @return Если {@code true}, в хранилище будет проверяться цепочка сертификатов. По умолчанию равно {@code false}
     */
    protected boolean checkSignatureForCertificateChain()
    {
        // Subclasses override this to have each chain's signatures checked when it is built.
        return false;
    }

    /**
     * Получить все сертификаты с условием
     *
     * @param filter
     *            Условие, если {@code null} - возвращаются все сертификаты
     * @return возвращает полученные сертификаты
     * @throws CryptoException
     *             При ошибке получения сертификатов
     */
    private List<DigitalCertificate> getCertificates(@Nullable Predicate<DigitalCertificate> filter)
    {
        try
        {
            List<DigitalCertificate> result = new ArrayList<>();
            Enumeration<String> aliases = getKeyStore().aliases();
            while (aliases.hasMoreElements())
            {
                // Entries with no certificate, such as secret-key entries, are skipped, so the result
                // can hold fewer items than getSize reports.
                String alias = aliases.nextElement();
                Certificate[] chain = getKeyStore().getCertificateChain(alias);
                if (chain == null && getKeyStore().isCertificateEntry(alias))
                    chain = new Certificate[] { getKeyStore().getCertificate(alias) };
                if (chain != null && chain.length != 0)
                {
                    DigitalCertificate certificate =
                        DigitalCertificate.createChain(J8Arrays.stream(chain), checkSignatureForCertificateChain());
                    // A null from createChain means the chain was rejected and is left out without
                    // an error.
                    if ((certificate != null) && ((filter == null) || filter.test(certificate)))
                    {
                        result.add(certificate);
                    }
                }
            }
            return result;
        }
        catch (KeyStoreException | ProviderException e)
        {
            throw new CryptoException(Messages.key_store_request_error(e.getMessage()), e);
        }
    }

}
