package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.CertificateGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IDigitalCertificateGenerator;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;

import org.threeten.bp.Instant;

public final class DigitalCertificateGenerator implements IG5TypeHolder {

	DigitalCertificateGenerator(
		CryptoProvider provider,
		String algorithmName,
		@Nullable String hashAlgorithm
	) {
		G5Preconditions.checkArgumentNotNull(provider, "provider must be not null");
		G5Preconditions.checkArgumentNotNull(algorithmName, "algorithmName must be not null");
		// Generation is handed to the Bouncy Castle backend, whichever provider is passed for
		// keys; a null hashAlgorithm is passed on as is.
		this.generator =
			CryptoManager.getInstance()
				.getBouncyCastle()
							 .createCertificateGenerator(
				provider, algorithmName, hashAlgorithm
			);
	}

	@Override
	public IG5Type getG5Type() {
		return CertificateGeneratorG5Type.INSTANCE;
	}

	/**
	 * Создаёт новый сертификат на основании данных, находящихся в генераторе
	 *
	 * @return Новый сертификат
	 */
	@Nonnull
	public DigitalCertificate createCertificate() {
		return generator.createCertificate();
	}

	/**
	 * Задаёт значение одного из атрибутов владельца сертификата
	 *
	 * @param attribute Имя поля
	 * @param value     Значение поля
	 */
	public void setSubjectAttribute(String attribute, String value) {
		generator.setSubjectAttribute(attribute, value);
	}

	@Override
	public String toString() {
		// Delegates to the generator's current state, so it fails if the backend cannot yet return
		// a public key or validity end.
		return IMessageList.Messages.certificate_info(
			getPublicKey().getAlgorithm(), 
			getSubject(), 
			getIssuer(), 
			getValidTo().toString()
		);
	}

	@Nonnull
	public ByteString getSerialNumber() {
		return generator.getSerialNumber();
	}

	public void setSerialNumber(ByteString serialNumber) {
		generator.setSerialNumber(serialNumber);
	}

	@Nonnull
	public String getIssuer() {
		// Without an issuer certificate the generator produces a self-signed certificate, so the
		// issuer shown is the subject itself.
		DigitalCertificate certificate = generator.getIssuerCertificate();
		return certificate == null ?
					   getSubject()
					   : certificate.getSubject();
	}

	@Nonnull
	public String getSubject() {
		return generator.getSubject();
	}

	/**
	 * Задаёт владельца сертификата.
	 *
	 * @param subject Владелец
	 */
	public void setSubject(String subject) {
		generator.setSubject(subject);
	}

	@Nonnull
	public Instant getValidFrom() {
		return generator.getValidFrom();
	}

	public void setValidFrom(Instant instant) {
		generator.setValidFrom(instant);
	}

	@Nonnull
	public Instant getValidTo() {
		return generator.getValidTo();
	}

	public void setValidTo(Instant instant) {
		generator.setValidTo(instant);
	}

	@Nonnull
	public G5PublicKey getPublicKey() {
		return generator.getPublicKey();
	}

	@Nonnull
	public G5PrivateKey getPrivateKey() {
		return generator.getPrivateKey();
	}

	@Nonnull
	public G5PrivateKey getCertificateSignaturePrivateKey() {
		return generator.getCertificateSignaturePrivateKey();
	}

	/**
	 * Возвращает сертификат издателя (сертификат, в котором записана
	 * информация об издателе).
	 *
	 * @return Сертификат издателя
	 * @see #setCertificateSignaturePrivateKey(G5PrivateKey, DigitalCertificate)
	 */
	@Nullable
	public DigitalCertificate getIssuerCertificate() {
		return generator.getIssuerCertificate();
	}

	/**
	 * Задаёт ключ для подписи сертификата. Используется утилитным методом {@link #createCertificate()}
	 *
	 * @param privateKey        Закрытый ключ подписи
	 * @param issuerCertificate Издающий сертификат
	 */
	public void setCertificateSignaturePrivateKey(G5PrivateKey privateKey, DigitalCertificate issuerCertificate) {
		// The key and issuer certificate are set together so the signature and the issuer name in
		// the new certificate stay consistent.
		generator.setCertificateSignaturePrivateKey(privateKey, issuerCertificate);
	}

	/**
	 * Возвращает алгоритм хеширования выпускаемого сертификата
	 *
	 * @return Алгоритм хеширования выпускаемого сертификата
	 */
	@Nonnull
	public String getCertificateSignatureHashAlgorithm() {
		return generator.getCertificateSignatureHashAlgorithm();
	}

	/**
	 * Задаёт алгоритм хеширования выпускаемого сертификата
	 *
	 * @param signatureHashAlgorithm имя Алгоритма хеширования выпускаемого сертефиката
	 */
	public void setCertificateSignatureHashAlgorithm(String signatureHashAlgorithm) {
		generator.setCertificateSignatureHashAlgorithm(signatureHashAlgorithm);
	}

	/**
	 * Добавляет в структуру выпускаемого сертфиката URL, по которому можно получить список
	 * отзыва сертификатов и проверить, не отозван ли текуший сертификат.
	 *
	 * @param url URL для проверки отзыва
	 */
	public void addCertificateRevocationListEndpoint(String url) {
		generator.addCertificateRevocationListEndpoint(url);
	}

	@Nullable
	public String getIssuerCertificateUrl() {
		return generator.getIssuerCertificateUrl();
	}

	public void setIssuerCertificateUrl(@Nullable String value) {
		generator.setIssuerCertificateUrl(value);
	}

	@Nonnull
	public List<String> getCertificateRevocationListEndpoints() {
		return generator.getCertificateRevocationListEndpoints();
	}

	@Nullable
	public String getOcspUrl() {
		return generator.getOcspUrl();
	}

	public void setOcspUrl(@Nullable String value) {
		generator.setOcspUrl(value);
	}

	private final IDigitalCertificateGenerator generator;

}
