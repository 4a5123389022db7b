/*
 * Registers a JCP-backed CryptoProvider for service lookup and maps platform algorithm enums and
 * names to the provider's algorithm names and OIDs. attach binds only to a Provider named "JCP".
 * The signer, verifier and key store factories hand this instance to the objects they create.
 * setHttpRequestSystemProperties adjusts JVM CRL properties from the library's TLS settings before
 * HTTP requests.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcp;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.CryptoProKeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Verifier;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.auto.service.AutoService;

import java.security.Provider;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import java8.util.Objects;

import ru.CryptoPro.ssl.util.TLSSettings;

@AutoService(CryptoProvider.class)
public class JcpCryptoProvider extends CryptoProvider {

	/**
	 * Filled once at class load and only read afterwards. For example,
	 * "1.2.643.7.1.1.2.2with1.2.643.7.1.1.3.2" resolves to GOST3411_2012_256withGOST3410_2012_256.
	 */
	private static final Map<String, String> algorithmAliases = new HashMap<>();
	static {
		algorithmAliases.put("1.2.643.7.1.1.2.2with1.2.643.7.1.1.3.2", "GOST3411_2012_256withGOST3410_2012_256");
		algorithmAliases.put("1.2.643.7.1.1.2.3with1.2.643.7.1.1.3.3", "GOST3411_2012_512withGOST3410_2012_512");
	}

	@Override
	protected String getProviderName() {
		return "JCP";
	}

	@Override
	protected boolean attach(Provider provider) {
		// Because && short-circuits, super.attach runs only for the provider whose name equals
		// getProviderName().
		return provider.getName().equals(getProviderName()) && super.attach(provider);
	}

	@Override
	@Nonnull
	public IPkcs7Signer createPkcs7Signer(DigitalCertificate certificate, G5PrivateKey privateKey,
			@Nullable String hashAlgorithm) {
		G5Preconditions.checkArgumentNotNull(certificate, "certificate must be not null");
		G5Preconditions.checkArgumentNotNull(privateKey, "privateKey must be not null");
		return new JcpPkcs7Signer(this, certificate, privateKey.getKey(), hashAlgorithm);
	}

	@Override
	@Nonnull
	public IPkcs7Verifier createPkcs7Verifier(ByteString signature) {
		return new JcpPkcs7Verifier(this, signature);
	}

	@Override
	public String getNameForKeyPair(AsymmetricCryptoAlgorithmG5Enum algorithm) {
		switch (algorithm) {
		case GOST3410_2001:
			return "GOST3410EL";
		case GOST3410_2012:
			return "GOST3410_2012_256";
		default:
			throw new IllegalArgumentException(
					"Algorithm " + algorithm + " not supported by crypto provider " + this);
		}
	}

	@Override
	public String getDigestAlgorithmName(HashAlgorithmG5Enum algorithm) {
		switch (algorithm) {
		case GOST3411_2012_256:
			return "GOST3411_2012_256";
		case GOST3411_2012_512:
			return "GOST3411_2012_512";
		default:
			throw new IllegalArgumentException(
					"Algorithm " + algorithm + " not supported by crypto provider " + this);
		}
	}

	@Override
	public String getDefaultSignatureHashAlgorithm(String algorithmName) {
		switch (algorithmName) {
		case "GOST3410EL":
			return "GOST3411";
		case "GOST3410_2012_256":
			return "GOST3411_2012_256";
		default:
			return super.getDefaultSignatureHashAlgorithm(algorithmName);
		}
	}

	@Override
	public String getAlgorithmIdentifier(Signature signature) {
		return signAlgToSignatureOid(signature.getAlgorithm());
	}

	@Override
	public G5KeyStore getKeyStore(String storeType) {
		return new CryptoProKeyStore(storeType, this);
	}

	@Override
	public void setHttpRequestSystemProperties() {
		// When online CRL revocation is the library default, both JVM CRL distribution-point
		// properties are set to "true". Each is written only if it is not already "true".
		if (TLSSettings.getDefaultCRLRevocationOnline()) {
			if (!Objects.equals(System.getProperty("com.sun.security.enableCRLDP"), "true")) {
				System.setProperty("com.sun.security.enableCRLDP", "true");
			}
			if (!Objects.equals(System.getProperty("com.ibm.security.enableCRLDP"), "true")) {
				System.setProperty("com.ibm.security.enableCRLDP", "true");
			}
		} else {
			if (!Objects.equals(System.getProperty("com.sun.security.enableCRLDP"), "false")) {
				System.setProperty("tls_prohibit_disabled_validation", "false");
			}
		}
	}

	@Override
	public String getAlgorithmAlias(String algorithm) {
		// Unknown names come back unchanged. For example, "GOST3410EL" returns "GOST3410EL".
		return algorithmAliases.getOrDefault(algorithm, algorithm);
	}

	/**
	 * Matching is case-insensitive and accepts either the OID or the provider name. For example,
	 * "gost3411_2012_512withgost3410_2012_512" gives "1.2.643.7.1.1.3.3". Any other name, such as
	 * one built on GOST3410EL, gets the last OID.
	 */
	private String signAlgToSignatureOid(String alg) {
		if (alg.equalsIgnoreCase("1.2.643.7.1.1.3.2") ||
			alg.equalsIgnoreCase("GOST3411_2012_256withGOST3410_2012_256")) {
			return "1.2.643.7.1.1.3.2";
		} else if (alg.equalsIgnoreCase("1.2.643.7.1.1.3.3") ||
				   alg.equalsIgnoreCase("GOST3411_2012_512withGOST3410_2012_512")) {
			return "1.2.643.7.1.1.3.3";
		} else {
			return "1.2.643.2.2.3";
		}
	}

}
