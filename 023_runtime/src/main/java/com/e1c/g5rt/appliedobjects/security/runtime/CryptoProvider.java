package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.ICertificateRevocationListGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IDigitalCertificateGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Verifier;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Signature;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

/**
 * Wraps one java.security.Provider. Subclasses found through ServiceLoader override the factory
 * methods. The base versions either throw CryptoException or return standard JCA algorithm names.
 */
public class CryptoProvider implements IG5TypeHolder {
	private static final Logger LOGGER = LoggerFactory.getLogger(CryptoProvider.class);

	public static final String BC_PROVIDER_NAME = "BC";
	public static final String CRYPTO_PRO_JCP_PROVIDER_NAME = "JCP";
	public static final String CRYPTO_PRO_JCSP_PROVIDER_NAME = "JCSP";

	@Nonnull
	public static CryptoProvider getInstance(Provider provider) {
		ServiceLoader<CryptoProvider> serviceLoader = ServiceLoader.load(CryptoProvider.class);
		for (CryptoProvider cp : serviceLoader) {
			if (cp.attach(provider)) {
				LOGGER.info("Provider {} attached to {}", provider.getName(), cp.getClass().getName());
				return cp;
			} else {
				LOGGER.debug("CryptoProvider {} is not valid for {}", cp.getClass().getName(), provider.getName());
			}
		}
		LOGGER.debug("Special CryptoProvider not found for {}, using default.", provider.getName());
		return new CryptoProvider(provider);
	}

	private Provider provider;

	/**
	 * Leaves the instance unattached so that getInstance can offer a provider to instances that
	 * ServiceLoader creates.
	 */
	protected CryptoProvider() {
	}

	protected CryptoProvider(Provider provider) {
		// The base attach always returns true, so this throws only when a subclass override
		// rejects the provider.
		if (!this.attach(provider)) {
			throw new IllegalStateException();
		}
	}

	@Override
	public final IG5Type getG5Type() {
		return CryptoProviderG5Type.INSTANCE;
	}

	@Override
	public String toString() {
		return provider == null ? "not initialized" : provider.getName();
	}

	@Nonnull
	public final Provider getProvider() {
		return provider;
	}

	/**
	 * Имя Java-провайдера, к которому присоединён этот крипто-провайдер
	 */
	@Nullable
	protected String getProviderName() {
		return provider == null ? null : provider.getName();
	}

	/**
	 * One-shot: a second call throws IllegalStateException. Returning false tells getInstance to
	 * try the next candidate.
	 */
	protected boolean attach(Provider provider) {
		if (this.provider != null) {
			throw new IllegalStateException();
		}
		this.provider = provider;
		return true;
	}

	/**
	 * Создает объект цифрового сертификата для указанных параметров
	 *
	 * @param algorithmProvider    провайдер
	 * @param asymmetricKeyGenName имя алгоритма генерации ключей и подписи в формате [хэш-алгоритм]With[шифрующий
	 *                             алгоритм]
	 * @param hashAlgorithm        хэш-алгоритм
	 * @return созданный объект
	 */
	@Nonnull
	public IDigitalCertificateGenerator createCertificateGenerator(
			CryptoProvider algorithmProvider,
			String asymmetricKeyGenName,
			@Nullable String hashAlgorithm) {
		// The base class cannot generate certificates. Like the other factories here, it needs an
		// attached provider to build the error message.
		throw new com.e1c.g5rt.appliedobjects.security.runtime.CryptoException(
				IMessageList.Messages.certificate_generation_not_supported_for_crypto_provider(provider.getName()),
				null);
	}

	/**
	 * Create a PKCS7 signer for the given certificate and private key.
	 *
	 * @param certificate certificate to be used for signing.
	 * @param privateKey  the associated private key.
	 * @param algorithm   the algorithm to use.
	 * @return a PKCS7 signer.
	 */
	@Nonnull
	public IPkcs7Signer createPkcs7Signer(
			DigitalCertificate certificate, G5PrivateKey privateKey, @Nullable String algorithm) {
		throw new com.e1c.g5rt.appliedobjects.security.runtime.CryptoException(
				IMessageList.Messages.pkcs7_generation_not_supported_for_crypto_provider(provider.getName()), null);
	}

	/**
	 * Create a PKCS7 signature verifier.
	 *
	 * @param signature data with signature.
	 * @return a PKCS7 signature verifier.
	 */
	@Nonnull
	public IPkcs7Verifier createPkcs7Verifier(ByteString signature) {
		throw new com.e1c.g5rt.appliedobjects.security.runtime.CryptoException(
				IMessageList.Messages.pkcs7_verification_not_supported_for_crypto_provider(provider.getName()), null);
	}

	/**
	 * Создает генератор списков отзыва сертификатов
	 *
	 * @param issuer     issuer
	 * @param validFrom  validFrom
	 * @return созданный объект
	 */
	@Nonnull
	public ICertificateRevocationListGenerator certificateRevocationListGenerator(
			String issuer,
			Instant validFrom) {
		throw new com.e1c.g5rt.appliedobjects.security.runtime.CryptoException(
				IMessageList.Messages.crl_generation_not_supported_for_crypto_provider(provider.getName()), null);
	}

	/**
	 * Возвращает имя в ключевой паре для алгоритма шифрования {@link AsymmetricCryptoAlgorithmG5Enum}
	 *
	 * @param cryptoAlgorithm алгоритм шифрования
	 * @return наименование алгоритма в ключевой паре
	 */
	public String getNameForKeyPair(AsymmetricCryptoAlgorithmG5Enum cryptoAlgorithm) {
		// There is no default branch, so any other constant falls through to the throw below. A
		// null argument throws NullPointerException from the switch itself.
		switch (cryptoAlgorithm) {
			case RSA:
				return "RSA";
			case DSA:
				return "DSA";
			case ECDSA:
				return "ECDSA";
		}
		throw new IllegalArgumentG5Exception(IMessageList.Messages
				.algorithm_is_not_supported_by_crypto_provider(cryptoAlgorithm.presentation(), provider.getName()));
	}

	/**
	 * Возвращает имя алгоритма дайджеста в зависимости от используемого провайдера и хэш алгоритма хэша
	 *
	 * @param hashAlgorithm {@link HashAlgorithmG5Enum}
	 * @return наименоваине алгоритма, пригодное для Digest
	 */
	public String getDigestAlgorithmName(HashAlgorithmG5Enum hashAlgorithm) {
		// These are JCA digest names. Note the forms "SHA1" without a hyphen and "SHA-256" with
		// one.
		switch (hashAlgorithm) {
			case MD5:
				return "MD5";
			case SHA1:
				return "SHA1";
			case SHA2_256:
				return "SHA-256";
			case SHA2_512:
				return "SHA-512";
			default:
				throw new IllegalArgumentG5Exception(IMessageList.Messages
						.algorithm_is_not_supported_by_crypto_provider(hashAlgorithm.presentation(),
								provider.getName()));
		}
	}

	/**
	 * Identity mapping; subclasses may translate names for their provider.
	 */
	public String getAlgorithmAlias(String algorithm) {
		return algorithm;
	}

	/**
	 * Возвращает имя MAC алгоритма хэширования в зависимости от используемого провайдера и хэш алгоритма хэша
	 *
	 * @param hashAlgorithm {@link HashAlgorithmG5Enum}
	 * @return наименоваине алгоритма, пригодное для {@link javax.crypto.Mac}
	 */
	public String getHmacAlgorithmName(HashAlgorithmG5Enum hashAlgorithm) {
		switch (hashAlgorithm) {
			case MD5:
				return "HmacMD5";
			case SHA1:
				return "HmacSHA1";
			case SHA2_256:
				return "HmacSHA256";
			case SHA2_512:
				return "HmacSHA512";
			default:
				throw new IllegalArgumentG5Exception(IMessageList.Messages
						.algorithm_is_not_supported_by_crypto_provider(hashAlgorithm.presentation(),
								provider.getName()));
		}
	}

	/**
	 * Вызывает метод initialize для указанного KeyPairGenerator в зависимости от используемого провайдера и алгоритма
	 *
	 * @param keyPairGenerator {@link KeyPairGenerator}
	 */
	public void initializeKeyPairGenerator(KeyPairGenerator keyPairGenerator) {
		// Nothing to do
	}

	/**
	 * Returns "SHA256" whatever algorithm name is passed.
	 */
	public String getDefaultSignatureHashAlgorithm(String algorithmName) {
		return "SHA256";
	}

	@Nullable
	public String getAlgorithmIdentifier(Signature signature) {
		// Null means no identifier is known for this signature.
		return null;
	}

	public G5KeyStore getKeyStore(String storeType) {
		throw new UnsupportedOperationException();
	}

	public void setHttpRequestSystemProperties() {

	}

	public ByteString replaceCertificate(ByteString data, DigitalCertificate digitalCertificate) {
		// Certificate replacement and timestamps are available only from overriding subclasses.
		throw new IllegalStateException("Use BC provider for certificate replace");
	}

	public ITimestampProvider getTimestampProvider() {
		throw new IllegalStateException("Use BC timestamp provider for setting timestamp");
	}

}
