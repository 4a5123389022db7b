package com.e1c.g5rt.appliedobjects.security.runtime;

import static com.e1c.g5rt.appliedobjects.security.runtime.IMessageList.Messages;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CryptographyG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;

import java.security.Provider;
import java.security.Security;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

/**
 * Диспетчер криптографических провайдеров
 *
 */
public final class CryptoManager
    implements IG5TypeHolder
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CryptoManager.class);

    private static CryptoManager instance;

    /**
     * Created lazily under the class lock, so provider registration runs once per class loader.
     */
    public static synchronized CryptoManager getInstance()
    {
        if (instance == null)
        {
            instance = new CryptoManager();
        }
        return instance;
    }

    private final Map<String, CryptoProvider> providers = new HashMap<>();

    @Override
    public IG5Type getG5Type()
    {
        return CryptographyG5Type.INSTANCE;
    }

    private CryptoManager()
    {
        init();
    }

    /**
     * Возвращает объект крипто-провайдера.
     *
     * @param name
     *            Наименование провайдера
     * @param throwOnNotFound
     *            Необходимо ли генерировать {@link CryptoException}, если провайдер не найден.
     * @return Возвращает объект, инкапсулирующий экземпляр Java security провайдера с полученным именем
     * @throws CryptoException
     *             Ошибка при получении провайдера
     * @throws IllegalArgumentG5Exception
     *             {@code name} не должно быть {@code null}
     */
    @Nullable
    public CryptoProvider getProvider(String name, boolean throwOnNotFound)
    {
        if (G5Strings.isNullOrBlank(name))
        {
            throw new IllegalArgumentG5Exception(Messages.parameter_crypto_provider_must_be_not_blank());
        }
        synchronized (providers)
        {
            CryptoProvider result = providers.get(name);
            // containsKey separates a cached null from a name never looked up before.
            if (result == null && !providers.containsKey(name))
            {
                Provider provider = Security.getProvider(name);
                // An unknown name is cached as null, so later lookups skip Security.getProvider; a
                // provider added to Security after that first miss is never seen here.
                if (provider != null)
                {
                    result = CryptoProvider.getInstance(provider);
                }
                providers.put(name, result);
            }
            if (result == null && throwOnNotFound)
            {
                String providerName = name;
                // Only the message text is mapped to a readable product name; the cache key stays
                // the name as given.
                switch (name.toUpperCase())
                {
                case "JCSP":
                    providerName = "\u041a\u0440\u0438\u043f\u0442\u043e\u041f\u0440\u043e Java CSP";
                    break;
                case "BC":
                    providerName = "Bouncy Castle";
                    break;
                case "JCP":
                    providerName = "\u041a\u0440\u0438\u043f\u0442\u043e\u041f\u0440\u043e JCP";
                    break;
                default:
                    break;
                }
                throw new CryptoException(Messages.crypto_provider_not_found(providerName), null);
            }
            return result;
        }
    }

    /**
     * Возвращает провайдер BouncyCastle
     *
     * @return крипто-провайдер BouncyCastle
     * @throws CryptoException
     *             если BouncyCastle не установлен
     */
    @Nonnull
    public CryptoProvider getBouncyCastle()
    {
        return getProvider("BC", true);
    }

    /**
     * Возвращает провайдер КриптоПро JCP
     *
     * @return крипто-провайдер КриптоПро JCP
     * @throws CryptoException
     *             если КриптоПро JCP не установлен
     */
    @Nonnull
    public CryptoProvider getCryptoPro()
    {
        return getProvider("JCP", true);
    }

    /**
     * Возвращает провайдер КриптоПро JCSP
     *
     * @return крипто-провайдер базирующийся на КриптоПро JCSP
     * @throws CryptoException
     *             если КриптоПро JCSP не установлен
     */
    @Nonnull
    public CryptoProvider getCryptoProJcsp()
    {
        return getProvider("JCSP", true);
    }

    /**
     * Создаёт новый генератор с параметрами по умолчанию
     *
     * @param algorithmName
     *            имя алгоритма криптографического ключа - RSA/ECDSA, см. {@link SecurityAlgorithms}
     * @param hashAlgorithm
     *            имя алгоритма подписи, хеширования, Null - подставляется установка по умолчанию - ({@link
     *            SecurityAlgorithms#SHA256_WITH_RSA} или {@link SecurityAlgorithms#SHA256_WITH_ECDSA})
     * @param cryptoProvider
     *            если {@code null} будет использоваться провайдер по умолчанию базирующийся на BouncyCastle
     * @return генератор
     */
    public DigitalCertificateGenerator createGenerator(
        String algorithmName,
        @Nullable String hashAlgorithm,
        @Nullable CryptoProvider cryptoProvider)
    {
        return new DigitalCertificateGenerator(
            cryptoProvider == null ? getBouncyCastle()
                : cryptoProvider,
            algorithmName,
            hashAlgorithm);
    }

    /**
     * Создает генератор криптографических ключей. В частности используется для генерации пары открытого-закрытого
     * криптографических ключей
     *
     * @param algorithmName
     *            имя алгоритма который будет использоваться для создания ключевой пары.
     * @param cryptoProvider
     *            крипто-провайдер
     * @param keySize
     *            размер ключа. Если Null то значение по умолчанию
     * @throws CryptoException
     *             ошибка создания генератора
     * @return генератор
     */
    public G5KeyPairGenerator getKeyPairGenerator(
        String algorithmName,
        CryptoProvider cryptoProvider,
        @Nullable Integer keySize)
    {
        return new G5KeyPairGenerator(algorithmName, cryptoProvider, keySize);
    }

    /**
     * Создает генератор криптографических ключей. В частности используется для генерации секретного криптографического
     * ключа
     *
     * @param algorithmName
     *            имя алгоритма который будет использоваться для создания ключа.
     * @param cryptoProvider
     *            крипто-провайдер
     * @param keySize
     *            размер ключа. Если Null то значение по умолчанию
     * @throws CryptoException
     *             ошибка создания генератора
     * @return генератор
     */
    public G5SecretKeyGenerator getSecretKeyGenerator(
        String algorithmName,
        CryptoProvider cryptoProvider,
        @Nullable Integer keySize)
    {
        return new G5SecretKeyGenerator(algorithmName, cryptoProvider, keySize);
    }

    /**
     * Создает генератор криптографических ключей на основе пароля.
     *
     * @param algorithmName
     *            имя алгоритма который будет использоваться для создания ключа.
     * @param keySize
     *            размер ключа. Если Null то значение по умолчанию
     * @throws CryptoException
     *             ошибка создания генератора
     * @return генератор
     */
    public G5PBSecretKeyGenerator getPasswordBasedSecretKeyGenerator(String algorithmName, @Nullable Integer keySize)
    {
        return new G5PBSecretKeyGenerator(algorithmName, keySize);
    }

    /**
     * Создает генератор списка отзыва сертификатов.
     *
     * @param issuer
     *            Издатель, должен быть не {@code null}
     * @param validFrom
     *            Дата начала действия, должен быть не {@code null}
     * @return Генератор отзыва сертификатов
     */
    public CertificateRevocationListGenerator createCrlGenerator(String issuer, Instant validFrom)
    {
        return new CertificateRevocationListGenerator(getBouncyCastle(), issuer, validFrom);
    }

    private void init()
    {
        try
        {
            Provider[] loadedProviders = Security.getProviders();
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("Current security provider list: " + String.join(", ", J8Arrays.stream(loadedProviders)
                    .map(Provider::getName)
                    .collect(Collectors.toList())));
            }
            // Zero means BC is not registered; otherwise this is its 1-based position, as
            // Security.insertProviderAt expects.
            int bcProviderPosition = 0;
            for (int i = 0; i < loadedProviders.length && bcProviderPosition == 0; i++)
            {
                if (loadedProviders[i].getName()
                    .equals("BC"))
                {
                    // Breaking on the loop condition keeps the first BC match.
                    bcProviderPosition = i + 1; // positions start from 1
                }
            }

            List<Provider> newProviders = new ArrayList<>();
            ServiceLoader<Provider> providerLoader = ServiceLoader.load(Provider.class, CryptoManager.class
                .getClassLoader());

            for (Provider provider : providerLoader)
            {
                // Providers already registered under the same name are skipped, so loading twice
                // adds nothing.
                if (Security.getProvider(provider.getName()) == null)
                {
                    newProviders.add(provider);
                }
            }

            // КриптоПро провайдеры упорядочиваются по приоритету, остальные - по имени
            newProviders.sort((x, y) ->
            {
                // Two CryptoPro providers are ordered by priority first, JCP before JCSP; ties and
                // all other providers fall back to comparing names.
                int result = 0;
                if (isCryptoPro(x) && isCryptoPro(y))
                {
                    result = Integer.compare(getCryptoProPriority(x), getCryptoProPriority(y));
                }
                if (result == 0)
                {
                    result = x.getName()
                        .compareTo(y.getName());
                }
                return result;
            });

            // add providers
            for (Provider provider : newProviders)
            {
                String providerName = provider.getName();
                try
                {
                    // Each CryptoPro provider goes in just ahead of BC, and the counter moves BC's
                    // recorded position one step further each time; with no BC they are simply
                    // appended.
                    if (bcProviderPosition > 0 && isCryptoPro(provider))
                    {
                        // КриптоПро провайдеры вставляются перед BouncyCastle
                        Security.insertProviderAt(provider, bcProviderPosition++);
                    }
                    else
                    {
                        int index = Security.addProvider(provider);
                        // If BC itself is loaded here, later CryptoPro providers in this loop are
                        // inserted ahead of it.
                        if (bcProviderPosition == 0 && provider.getName().equals("BC"))
                            bcProviderPosition = index;
                    }
                    LOGGER.info(MessageFormat.format("Crypto provider {0} loaded", providerName));
                }
                catch (Exception e)
                {
                    LOGGER.warn(MessageFormat.format("Crypto provider {0} load error", providerName), e);
                }
            }

            // g5 providers
            attachProviders();

            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("New security provider list: " + String.join(", ", J8Arrays.stream(Security.getProviders())
                    .map(Provider::getName)
                    .collect(Collectors.toList())));
            }
        }
        catch (Exception e) // suppress all errors while crypto providers loading
        {
            LOGGER.warn("Crypto providers load error", e);
        }
    }

    private void attachProviders()
    {
        // Reads the list only after the additions above, so attach sees the newly loaded
        // providers.
        Provider[] providers = Security.getProviders();

        ServiceLoader<CryptoProvider> g5ProviderLoader = ServiceLoader.load(CryptoProvider.class);
        for (CryptoProvider cryptoProvider : g5ProviderLoader)
        {
            // Runs from the end of the list, so the last matching provider is the one attached;
            // each CryptoProvider attaches to at most one Java provider.
            for (int i = providers.length - 1; i >= 0; i--)
            {
                if (cryptoProvider.attach(providers[i]))
                {
                    LOGGER.info("Provider {} attached to {}", providers[i].getName(), cryptoProvider.getClass()
                        .getName());
                    // Written into the cache before any lookup, so getProvider returns this
                    // wrapper instead of building a new one.
                    this.providers.put(providers[i].getName(), cryptoProvider);
                    break;
                }
            }
        }
    }

    /**
     * Matches on the class name, not the provider name, so any provider class with "cryptopro" in
     * its name counts.
     */
    private boolean isCryptoPro(Provider provider)
    {
        return provider.getClass()
            .getName()
            .toLowerCase()
            .contains("cryptopro");
    }

    private int getCryptoProPriority(Provider provider)
    {
        switch (provider.getName())
        {
        case "JCP":
            return 0;
        case "JCSP":
            return 1;
        default:
            // Unknown CryptoPro providers sort after JCP and JCSP.
            return Integer.MAX_VALUE;
        }
    }
}
