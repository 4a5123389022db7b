/*
 * Lists the supported hash algorithms as the items of HashAlgorithmG5Type. Each item carries a
 * fixed UUID, a name term in English and Russian, and three algorithm names: one for digests, one
 * for signatures and a default one for HMAC. Presentation text comes from the localized messages
 * in IEnumMessageList, and valueOfNameForSignature maps a signature algorithm name back to its
 * item.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum HashAlgorithmG5Enum implements IG5PresentableEnumItem {
	MD5("Md5", "Md5", UUID.fromString("5945d7a9-65f2-4804-9bd1-f90e7430618c"), "MD5", "MD5", "HmacMD5"), 
	SHA1("Sha1", "Sha1", UUID.fromString("f0366426-67a2-4aad-ad8e-ada4ebb1a426"), "SHA", "SHA", "HmacSHA1"),
	SHA2_256("Sha256", "Sha256", UUID.fromString("e776955a-74a8-4540-836d-5d739a8f3555"), "SHA-256", "SHA256", "HmacSHA256"), 
	SHA2_512("Sha512", "Sha512", UUID.fromString("961f8014-0b90-419e-a8ce-57be8a9a7cc1"), "SHA-512", "SHA512", "HmacSHA512"),
	GOST3411_2012_256("Gost3411_2012_256", "Гост3411_2012_256", UUID.fromString("74d78733-8f70-4e18-8d56-e397f0a44161"), "GOST3411-2012-256", "GOST3411-2012-256", "HMACGOST3411-2012-256"),
	GOST3411_2012_512("Gost3411_2012_512", "Гост3411_2012_512", UUID.fromString("96b83278-1744-c7c8-d290-3e18b5cc3f58"), "GOST3411-2012-512", "GOST3411-2012-512", "HMACGOST3411-2012-512");

	/**
	 * An immutable copy of values(), built once and shared by getValues and by the lookup below.
	 */
	private static final List<HashAlgorithmG5Enum> VALUES = ImmutableList.copyOf(values());

	private final Term term;
	private final UUID uuid;
	private final String nameForDigest;
	private final String nameForSignature;
	private final String defaultNameForHmac;
	
	@Nullable
	public static HashAlgorithmG5Enum valueOfNameForSignature(String nameForSignature) {
		return VALUES.stream().filter(a -> a.nameForSignature.compareToIgnoreCase(nameForSignature) == 0).findFirst().orElse(null);
	}

	private HashAlgorithmG5Enum(String enName, String ruName, UUID uuid, String nameForDigest, String nameForSignature, String defaultNameForHmac) {
		this.term = Term.term(enName, ruName);
		this.uuid = uuid;
		this.nameForDigest = nameForDigest;
		this.nameForSignature = nameForSignature;
		this.defaultNameForHmac = defaultNameForHmac;
	}
	
	public String presentation() {
		// Delegates to the switch in IEnumMessageList, so any new constant needs a matching case
		// there, or this method throws.
		return IEnumMessageList.presentationOf(this);
	}

	@Override
	public UUID id() {
		return uuid;
	}

	@Nonnull
	@Override
	public G5EnumType getG5Type() {
		return HashAlgorithmG5Type.INSTANCE;
	}

	@Override
	public Term getNameTerm() {
		return term;
	}
	
	static public List<HashAlgorithmG5Enum> getValues() {
		return VALUES; 
	}

	public String getNameForDigest() {
		return nameForDigest;
	}

	public String getNameForSignature() {
		return nameForSignature;
	}

	public String getDefaultNameForHmac() {
		return defaultNameForHmac;
	}
}
