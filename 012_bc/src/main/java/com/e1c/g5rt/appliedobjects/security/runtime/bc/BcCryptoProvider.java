/*
 * Plugs BouncyCastle into the platform's CryptoProvider service, adding GOST support on top of the
 * base class. attach accepts only the provider named "BC" and adds aliases so that the platform's
 * underscore-style algorithm names resolve to BouncyCastle's own names. The name-mapping overrides
 * handle the GOST cases and pass every other value to the base class. The factory methods hand out
 * BouncyCastle-based generators, signers and verifiers, passing this provider along where they
 * need algorithm lookups.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.bc;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.AsymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.runtime.ITimestampProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.ICertificateRevocationListGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IDigitalCertificateGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Verifier;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.auto.service.AutoService;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.spec.ECGenParameterSpec;

import org.threeten.bp.Instant;

/**
 * Криптопровайдер на основе BouncyCastle с поддержкой алгоритмов ГОСТ.
 */
@AutoService(CryptoProvider.class)
public final class BcCryptoProvider extends CryptoProvider {
	
	/**
	 * Returns false for any provider other than BouncyCastle, so nothing is registered on it.
	 */
	@Override
	protected boolean attach(Provider provider) {
		
		// Each put adds an "Alg.Alias" entry, so a request such as MessageDigest
		// "GOST3411_2012_256" resolves to BouncyCastle's "GOST3411-2012-256". Both 2012 key-pair
		// and key-factory sizes point to the same ECGOST3410-2012 algorithm.
		if (provider.getName().equals("BC")) {
			provider.put("Alg.Alias.MessageDigest.GOST3411_2012_256", "GOST3411-2012-256");
			provider.put("Alg.Alias.MessageDigest.GOST3411_2012_512", "GOST3411-2012-512");
			provider.put("Alg.Alias.Signature.GOST3411withGOST3410EL", "GOST3411WITHECGOST3410");
			provider.put("Alg.Alias.Signature.GOST3411_2012_256withGOST3410_2012_256", "GOST3411-2012-256WITHECGOST3410-2012-256");
			provider.put("Alg.Alias.Signature.GOST3411_2012_512withGOST3410_2012_512", "GOST3411-2012-512WITHECGOST3410-2012-512");
			provider.put("Alg.Alias.KeyPairGenerator.GOST3410EL", "ECGOST3410");
			provider.put("Alg.Alias.KeyPairGenerator.GOST3410_2012_256", "ECGOST3410-2012");
			provider.put("Alg.Alias.KeyPairGenerator.GOST3410_2012_512", "ECGOST3410-2012");
			provider.put("Alg.Alias.KeyFactory.GOST3410EL", "ECGOST3410");
			provider.put("Alg.Alias.KeyFactory.GOST3410_2012_256", "ECGOST3410-2012");
			provider.put("Alg.Alias.KeyFactory.GOST3410_2012_512", "ECGOST3410-2012");
			provider.put("Alg.Alias.KeyFactory.GOST3410DH_2012_256", "ECGOST3410-2012");
			provider.put("Alg.Alias.KeyFactory.GOST3410DH_2012_512", "ECGOST3410-2012");
			// The base attach runs only after the aliases are in place, so it sees the extended
			// provider.
			return super.attach(provider);
		}
		
		return false;
	}
	
	@Override
	public IDigitalCertificateGenerator createCertificateGenerator(
			CryptoProvider algorithmProvider, String signAlgorithm, 
			@Nullable String signHashAlgorithm) 
	{
		return new BcDigitalCertificateGenerator(algorithmProvider, signAlgorithm, signHashAlgorithm);
	}
	
	@Override
	public IPkcs7Signer createPkcs7Signer(DigitalCertificate certificate, G5PrivateKey privateKey,
			String hashAlgorithm) 
	{
		// These checks come first because privateKey.getKey() below would otherwise fail with a
		// bare NullPointerException.
		G5Preconditions.checkArgumentNotNull(certificate, "certificate must be not null");
		G5Preconditions.checkArgumentNotNull(privateKey, "privateKey must be not null");

		// Passes this provider, so the signer resolves algorithms through the same aliases.
		return new BcPkcs7Signer(this, certificate, privateKey.getKey(), hashAlgorithm);
	}

	@Override
	public IPkcs7Verifier createPkcs7Verifier(ByteString signature) {
		return new BcPkcs7Verifier(this, signature);
	}
	
	@Override
	public ICertificateRevocationListGenerator certificateRevocationListGenerator(String issuer, Instant validFrom) {
		return new BcCertificateRevocationListGenerator(issuer, validFrom);
	}

	@Override
	public String getNameForKeyPair(AsymmetricCryptoAlgorithmG5Enum cryptoAlgorithm) {
		// Maps the three GOST key algorithms to BouncyCastle key-pair generator names. Any other
		// algorithm falls back to the base class.
		switch (cryptoAlgorithm) {
		case GOST3410_94:
			return "GOST-3410-94";
		case GOST3410_2001:
			return "ECGOST3410";
		case GOST3410_2012:
			return "ECGOST3410-2012";
		default:
			return super.getNameForKeyPair(cryptoAlgorithm);
		}
	}

	@Override
	public String getDigestAlgorithmName(HashAlgorithmG5Enum hashAlgorithm) {
		// Only the two 2012 hash sizes are handled here; every other hash, including older GOST
		// hashes, uses the base mapping.
		switch (hashAlgorithm) {
		case GOST3411_2012_256:
			return "GOST3411-2012-256";
		case GOST3411_2012_512:
			return "GOST3411-2012-512";
		default:
			return super.getDigestAlgorithmName(hashAlgorithm);
		}
	}

	@Override
	public String getHmacAlgorithmName(HashAlgorithmG5Enum hashAlgorithm) {
		switch (hashAlgorithm) {
		case GOST3411_2012_256:
			return "HMACGOST3411-2012-256";
		case GOST3411_2012_512:
			return "HMACGOST3411-2012-512";
		default:
			return super.getHmacAlgorithmName(hashAlgorithm);
		}
	}

	@Override
	public void initializeKeyPairGenerator(KeyPairGenerator keyPairGenerator) {
		// The prefix match is case-insensitive and covers both "ECGOST3410" and "ECGOST3410-2012".
		// Any other algorithm is not initialized by this method.
		if (keyPairGenerator.getAlgorithm().toUpperCase().startsWith("ECGOST3410")) {
			try {
				// Every matching generator gets the same named 256-bit parameter set, so 2012 keys
				// made here are 256-bit even when the 512-bit alias was requested.
				keyPairGenerator.initialize(new ECGenParameterSpec("Tc26-Gost-3410-12-256-paramSetA"));
			} catch (InvalidAlgorithmParameterException e) {
				throw new CryptoException(IMessageList.Messages.key_create_error(e.getMessage()), e);
			}
		}
	}
	
	@Override
	public String getDefaultSignatureHashAlgorithm(String signatureAlgorithm) {
		// Any name containing "GOST" in any case qualifies. For example,
		// "GOST3411_2012_256withGOST3410_2012_256" also yields "GOST3411", not a 2012 hash.
		if (signatureAlgorithm.toUpperCase().contains("GOST")) {
			return "GOST3411";
		}
		return super.getDefaultSignatureHashAlgorithm(signatureAlgorithm);
	}
	
	@Override
	public ITimestampProvider getTimestampProvider() {
		// Returns a shared instance rather than a new one per call.
		return BcTimestampProvider.getInstance();
	}

	@Override
	public ByteString replaceCertificate(ByteString signature, DigitalCertificate certificate) {
		// Delegates to BcUtils, passing this provider for algorithm lookups.
		return BcUtils.replaceCertificate(signature, certificate, this);
	}

}
