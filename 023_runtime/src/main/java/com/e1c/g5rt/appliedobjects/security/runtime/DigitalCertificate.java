package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

public final class DigitalCertificate implements IG5TypeHolder {

	/**
	 * Получить отпечаток сертификата
	 *
	 * @return Отпечаток сертификата в виде {@link ByteString}
	 */
	public ByteString getFingerprint() {
		// Certificates whose signature algorithm OID lies under the GOST arc get a GOST R
		// 34.11-2012 256-bit fingerprint; all others get SHA-1.
		HashAlgorithmG5Enum algorithm = isGost() ? 
				HashAlgorithmG5Enum.GOST3411_2012_256 :
				HashAlgorithmG5Enum.SHA1;
		return getFingerprint(algorithm);
	}
	
	/**
	 * Проверка, должен ли быть отпечаток шифроваться ГОСТ алгоритмом
	 * 
	 * @return True - должен шифрооваться, иначе false
	 */
	public boolean isGost() {
		String sigAlgOID = certificate.getSigAlgOID();
		// A null OID counts as non-GOST, so such certificates fall back to SHA-1.
		return sigAlgOID != null && sigAlgOID.startsWith("1.2.643.");
	}

	/**
	 * Получить отпечаток сертификата
	 *
	 * @param algorithm Алгоритм хеширования
	 * @return Отпечаток сертификата в виде {@link ByteString}
	 */
	public ByteString getFingerprint(HashAlgorithmG5Enum algorithm) {
		try {
			MessageDigest digest = getMessageDigest(algorithm, null);

			return ByteString.wrap(
				digest.digest(
					certificate.getEncoded()
				)
			);

		} catch (CertificateEncodingException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_encode_error(e.getMessage()), e);
		}
	}

	/**
	 * Получить отпечаток сертификата
	 *
	 * @param algorithm Алгоритм хеширования
	 * @param provider Провайдер
	 * @return Отпечаток сертификата в виде {@link ByteString}
	 */
	public ByteString getFingerprint(HashAlgorithmG5Enum algorithm, CryptoProvider provider) {
		try {
			MessageDigest digest = getMessageDigest(algorithm, provider);

			return ByteString.wrap(
			digest.digest(
							certificate.getEncoded()
					)
			);

		} catch (CertificateEncodingException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_encode_error(e.getMessage()), e);
		}
	}

	private static MessageDigest getMessageDigest(HashAlgorithmG5Enum algorithm, CryptoProvider provider) {
		try {
			// Only for GOST hashes with no caller-given provider is a provider searched for,
			// because the default JCA lookup may not offer these digests.
			if ((algorithm == HashAlgorithmG5Enum.GOST3411_2012_256 ||
					algorithm == HashAlgorithmG5Enum.GOST3411_2012_512 )
					&& provider == null) {
				// для ГОСТ явно берём первого доступного провайдера из списка
				List<String> providerNameList = Arrays.asList("JCSP", "JCP", "BC");
				// The first provider that resolves wins; later names are not tried once provider
				// is set, so list order is the preference order.
				for (String providerName : providerNameList) {
					if (provider == null) {
						provider = CryptoManager.getInstance().getProvider(providerName, false);

					}
				}

			}

			if (provider == null) {
				// When no GOST provider was found, or the hash is not GOST, the digest comes from
				// the default JCA provider lookup by its standard name.
				return MessageDigest.getInstance(algorithm.getNameForDigest());
			} else {
				return MessageDigest.getInstance(provider.getDigestAlgorithmName(algorithm), provider.getProvider());
			}

		} catch (NoSuchAlgorithmException | IllegalArgumentException ex) {
			// An unknown name and a provider that rejects the algorithm both surface as one
			// CryptoException naming the digest algorithm.
			String msg = IMessageList.Messages.algorithm__0__is_not_found_for_security_provider(algorithm.getNameForDigest());
			throw new CryptoException(msg, ex);
		}
	}

	/**
	 * Создает цепочку цифровых сертификатов из потока
	 *
	 * @param stream Поток с сертификатом
	 * @return Цепочка цифровых сертификатов
	 * @throws CryptoException при невозможности создания цепочки из потока
	 */
	@SuppressWarnings("unchecked")
	public static DigitalCertificate fromStream(InputStream stream) {
		try {
			CertificateFactory fact = CertificateFactory.getInstance("X.509");

			// The factory reads every certificate in the stream, so a PEM bundle or a PKCS#7 file
			// yields several candidates for chaining.
			Collection<Certificate> certificateCollectinon =
				(Collection<Certificate>) fact.generateCertificates(stream);
			DigitalCertificate result = createChain(
				StreamSupport.stream(certificateCollectinon), false
			);
			// An empty stream gives an empty set of chains, which is reported as missing
			// certificates rather than returned as null.
			if (result == null) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.certificates_not_found());
			}
			return result;

		} catch (CertificateException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_read_error(e.getMessage()), e);
		}
	}

	/**
	 * Строит цепочку по предоставленным сертификатам. В случае когда представленные
	 * сертификаты формируют несколько цепочек вернет одну из них. Если цепочки не
	 * может быть построена по предоставленным сертификатам, возвращает null
	 *
	 * @param certificates Предоставленные сертификаты
	 * @param checkSign Проверять ли подпись издателя
	 * @return Построенная цепочка сертификатов. null в случае если цепочка не может
	 *         быть построена по заданным сертификатам
	 */
	@Nullable
	public static DigitalCertificate createChain(Stream<Certificate> certificates, boolean checkSign) {
		// Returns the first element of an unordered set, so with several chains which one comes
		// back is not fixed.
		for (DigitalCertificate certificate : createChains(certificates, checkSign)) {
			return certificate;
		}
		return null;
	}

	/**
	 * Находит все цепочки сертификатов используя предоставленные сертификаты
	 *
	 * @param sourceCertificates Предоставленные сертификаты
	 * @param checkSign Проверять ли подпись издателя
	 * @return Множество построенных цепочек
	 */
	@Nonnull
	public static Set<DigitalCertificate> createChains(
		Stream<Certificate> sourceCertificates, boolean checkSign) {
		// Every source must be an X509Certificate or the cast throws ClassCastException; equal
		// certificates may collapse in the set.
		Set<DigitalCertificate> result = sourceCertificates
			.map(source -> new DigitalCertificate((X509Certificate) source, null))
			.collect(Collectors.toSet());

		Map<X500Principal, DigitalCertificate> bySubject = new HashMap<>();

		// Certificates sharing a subject name overwrite each other here, so only the last one seen
		// per subject can act as an issuer.
		for (DigitalCertificate certificate : result)
			bySubject.put(certificate.getCertificate().getSubjectX500Principal(), certificate);

		for (DigitalCertificate certificate : bySubject.values()) {
			DigitalCertificate issuerCertificate =
				bySubject.get(certificate.getCertificate().getIssuerX500Principal());
			// The identity check keeps a self-signed certificate from becoming its own issuer and
			// looping in getCertificateChain.
			if (issuerCertificate != null && issuerCertificate != certificate) {
				try {
					if (!checkSign || certificate.checkSignature(issuerCertificate, null))
						certificate.issuerCertificate = issuerCertificate;
				} catch (Exception e) {
					// failed to check signature. Ignore
					LOGGER.debug("Chain creation error", e);
				}

				// The issuer leaves the result even when the signature check failed, so it is
				// never reported as a chain head of its own.
				result.remove(issuerCertificate);
			}
		}
		return result;
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(DigitalCertificate.class);

	private final X509Certificate certificate;
	private final G5PublicKey    publicKey;

	private DigitalCertificate issuerCertificate;

	public DigitalCertificate(X509Certificate certificate, @Nullable DigitalCertificate issuerCertificate) {
		this.certificate        = certificate;
		this.issuerCertificate  = issuerCertificate;
		// The public key wrapper is built once here and reused by getPublicKey and toString.
		this.publicKey          = new G5PublicKey(certificate.getPublicKey());
	}

	@Override
	public IG5Type getG5Type() {
		return DigitalCertificateG5Type.INSTANCE;
	}

	/**
	 * Проверяет период действия сертификата
	 *
	 * @param instant Указанное время или null, если надо использовать текущее
	 *                время сервера
	 * @return True если сертификат действителен, иначе false
	 */
	public boolean checkValidity(@Nullable Instant instant) {
		// Only expiry and not-yet-valid map to false; other runtime errors from the check still
		// propagate.
		try {
			// если время не задано, проверяем по системным часам
			if (instant == null)
				certificate.checkValidity();
			else
				certificate.checkValidity(new Date(instant.toEpochMilli()));
			return true;

		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return false;
		}
	}

	/**
	 * Проверяет, является ли подпись этого сертификата действительной,
	 * используя открытый ключ сертификата издателя
	 *
	 * @param issuerCertificate Сертификат издателя
	 * @param provider Провайдер или null
	 * @return True подпись корректна, иначе false
	 * @throws CryptoException при невозможности проверить подпись
	 */
	public boolean checkSignature(DigitalCertificate issuerCertificate, @Nullable CryptoProvider provider) {
		try {
			// Without a provider, verify uses whichever installed provider supports the signature
			// algorithm.
			if (provider == null)
				certificate.verify(issuerCertificate.certificate.getPublicKey());
			else
				certificate.verify(issuerCertificate.certificate.getPublicKey(), provider.getProvider());
			return true;

		} catch (SignatureException e) {
			// A bad signature is a normal false result, while a missing algorithm, provider or
			// unusable key is an error.
			return false;

		} catch (CertificateException | NoSuchAlgorithmException |
				 NoSuchProviderException | InvalidKeyException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Строит цепочку сертификатов.
	 *
	 * @param issuerCertificate Сертификат издателя.
	 * @param provider Провайдер
	 * @return Цепочка сертификатов.
	 * @throws IllegalArgumentG5Exception если данный сертификат самоподписан или
	 *                                    его подпись не соответствует открытому
	 *                                    ключу сертификата издателя
	 */
	public DigitalCertificate makeChain(DigitalCertificate issuerCertificate, @Nullable CryptoProvider provider) {
		// Self-signed certificates are refused because linking them to another issuer would
		// contradict their own issuer name.
		if (this.certificate.getIssuerX500Principal()
				.equals(this.certificate.getSubjectX500Principal()))
			throw new IllegalArgumentG5Exception(IMessageList.Messages.chain_for_self_signed_certificate_error());

		if (!checkSignature(issuerCertificate, provider))
			throw new IllegalArgumentG5Exception(IMessageList.Messages.certificate_signature_not_match_issuer_certificate_public_key());

		// A new object is returned and this one is left unchanged, so existing chains stay intact.
		return new DigitalCertificate(certificate, issuerCertificate);
	}

	/**
	 * Разрывает цепочку сертификата, оставляя только этот сертификат без
	 * сертификата издателя. Важно: представленный на вход сертификат остаётся
	 * без изменений.
	 *
	 * @return копия представленного сертификата без сертификата издателя
	 */
	public DigitalCertificate breakChain() {
		// Without an issuer this object is already unchained and is returned as is.
		return issuerCertificate == null ? this
				   : new DigitalCertificate(certificate, null);
	}

	/**
	 * Сериализует этот объект представляя его как {@link ByteString}
	 * Он может быть десериализован с помощью {@link java.security.cert.CertificateFactory}
	 * стандартной реализации Java.
	 *
	 * @return Массив байтов, представляющий данный сертификат
	 */
	@Nonnull
	public ByteString serialize() {
		try {
			return ByteString.wrap(certificate.getEncoded());
		} catch (CertificateEncodingException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_encode_error(e.getMessage()), e);
		}
	}

	/**
	 * Записывает закодированный сертификат в поток
	 *
	 * @param stream Поток для записи сертификата
	 */
	public void writeTo(OutputStream stream) {
		try {
			stream.write(certificate.getEncoded());
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		} catch (CertificateEncodingException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_encode_error(e.getMessage()), e);
		}
	}

	@Override
	public String toString() {
		return IMessageList.Messages.certificate_info(publicKey.getAlgorithm(), getSubject(),
				getIssuer(), getValidTo().toString());
	}

	public int getVersion() {
		return certificate.getVersion();
	}

	@Nonnull
	public ByteString getSerialNumber() {
		// BigInteger two's-complement bytes keep a leading zero byte when the top bit is set, e.g.
		// serial 128 becomes 00 80.
		return ByteString.wrap(certificate.getSerialNumber().toByteArray());
	}

	@Nonnull
	public String getIssuer() {
		return getNameByX500Principal(certificate.getIssuerX500Principal());
	}

	/**
	 * Получить все атрибуты построения издателя сертификата
	 *
	 * @return Все атрибуты издателя сертификата
	 */
	@Nonnull
	public Map<Object, String> getIssuerAttributes() {
		return getFullX500AttributeMap(certificate.getIssuerX500Principal());
	}

	@Nonnull
	public String getSubject() {
		return getNameByX500Principal(certificate.getSubjectX500Principal());
	}

	/**
	 * Получить все атрибуты построения держателя сертификата
	 *
	 * @return Все атрибуты держателя сертификата
	 */
	@Nonnull
	public Map<Object, String> getSubjectAttributes() {
		return getFullX500AttributeMap(certificate.getSubjectX500Principal());
	}

	@Nonnull
	public Instant getValidFrom() {
		return Instant.ofEpochMilli(certificate.getNotBefore().getTime());
	}

	@Nonnull
	public Instant getValidTo() {
		return Instant.ofEpochMilli(certificate.getNotAfter().getTime());
	}

	@Nonnull
	public G5PublicKey getPublicKey() {
		return publicKey;
	}

	@Nullable
	public DigitalCertificate getIssuerCertificate() {
		return issuerCertificate;
	}

	public List<DigitalCertificate> getCertificateChain() {
		List<DigitalCertificate> result = new ArrayList<>();

		// Walks issuer links until null; a cycle of issuer links would never end.
		for (DigitalCertificate cert = this; cert != null; cert = cert.getIssuerCertificate()) {
			result.add(cert);
		}

		return result;
	}

	/**
	 * @exclude
	 */
	@Nonnull
	public X509Certificate getCertificate() {
		return certificate; }

	private static String getNameByX500Principal(X500Principal x500Principal) {
		StringBuilder result = new StringBuilder();

		try {
			// The RFC 1779 form is parsed into ordered attributes and printed again with readable
			// keywords.
			Map<Object, String> properties = getX500AttributeMap(x500Principal.getName(X500Principal.RFC1779));
			// Any value containing one of these characters is wrapped in double quotes as a whole
			// instead of escaping characters one by one.
			String escapees = ",+=\n<>#;\\\"";

			for (Map.Entry<Object, String> entry : properties.entrySet()) {
				result.append(result.length() > 0 ? "," : "");
				// для отображение оставляет только известные значения, все остальное показываем в OID
				result.append(
					(entry.getKey() instanceof X500AttributeG5Enum ? 
						((X500AttributeG5Enum)entry.getKey()).getKeyword() :
						entry.getKey()
					)
				);
				// значения со спецсимволами обрамляем в кавычки
				result.append("=");
				boolean needsQuotes = false;
				for (char ch : entry.getValue().toCharArray()) {
					if (escapees.indexOf(ch) >= 0) {
						needsQuotes = true;
						break;
					}
				}
				if (needsQuotes) {
					result.append("\"").append(entry.getValue()).append("\"");
				}
				else {
					result.append(entry.getValue());
				}
			}

		} catch (CryptoException e) {
			// если не удалось распарсить LDAP, то для отображение используем оригинальное имя
			LOGGER.debug("Error LDAP parsing and transform attribute name");
			// On a parse failure the principal's default RFC 2253 name is shown.
			return x500Principal.getName();
		}

		return result.toString();
	}

	private static Map<Object, String> getFullX500AttributeMap(X500Principal x500Principal) {
		Map<Object, String> result = getX500AttributeMap(x500Principal.getName(X500Principal.RFC1779));
		// Every known attribute is present in the result, with an empty string when the
		// certificate lacks it; present values are never overwritten.
		for (X500AttributeG5Enum attr : X500AttributeG5Enum.getValues())
			result.putIfAbsent(attr, "");
		return result;
	}

	private static Map<Object, String> getX500AttributeMap(String valueX500Name) {
		LdapName ldapName;
		try {
			ldapName = new LdapName(valueX500Name);
		} catch (InvalidNameException e) {
			throw new CryptoException(IMessageList.Messages.x509_certificate_read_error(e.getMessage()), e);
		}

		// в LinkedHashMap данные сохранятся именно в том порядке, в котором мы их записываем
		Map<Object, String> result = new LinkedHashMap<>(ldapName.size());
		// LdapName keeps RDNs from right to left, so walking backwards restores the order in which
		// the name is written.
		for (int i = ldapName.getRdns().size() - 1; i >= 0; i--) {
			Rdn rdn = ldapName.getRdns().get(i);

			String rdnType = rdn.getType().trim();
			X500AttributeG5Enum attribute;

			attribute = X500AttributeG5Enum.fromKeyword(rdnType);
			if (attribute == null) {
				// Unknown keyword types of the form OID.x.y.z are retried as bare OIDs; types
				// still unknown are stored under the stripped OID string.
				rdnType = rdnType.replace("OID.", "");
				attribute = X500AttributeG5Enum.fromOid(rdnType);
			}
			Object rdnValue = rdn.getValue();

			String value;
			if (rdnValue instanceof String)
				value = (String) rdnValue;

			else if (rdnValue instanceof byte[]) {
				ByteString bytes = ByteString.wrap((byte[]) rdnValue);
				// иногда там лежит DER-значение с тегом 18 и длиной,
				// в таком случае отрезаем тег и длину
				if (bytes.byteAt(0) == 18) {
					// длина в длинной форме: младшие 7 бит задают
					// число дополнительных байт длины
					int skipBytes = 2;
					// DER long-form length: a length byte above 127 means its low 7 bits count the
					// extra length bytes, e.g. 0x81 skips 2+1=3 bytes.
					if ((bytes.byteAt(1) & 0xFF) > 127) {
						skipBytes += bytes.byteAt(1) & 127;
					}
					value = bytes.substring(skipBytes).toStringUtf8();
				}
				else {
					// Other binary values are shown in escaped form, i.e. as a hex string starting
					// with #.
					value = Rdn.escapeValue(rdnValue);
				}
			}
			else {
				value = Rdn.escapeValue(rdnValue);
			}

			result.put(
				// известные поля мы запишем в type без OID
				attribute == null ? rdnType : attribute,
				value
			);
		}

		return result;
	}
}
