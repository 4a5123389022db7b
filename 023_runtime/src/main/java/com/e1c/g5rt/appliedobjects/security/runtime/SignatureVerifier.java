package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.SignatureVerifierG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Verifier;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Объект проверки подписи сообщений.
 */
public final class SignatureVerifier implements IG5TypeHolder {

    private final CryptoProvider provider;

    private final IPkcs7Verifier verifier;

    public SignatureVerifier(CryptoProvider provider, ByteString signature) {
        this.provider = G5Preconditions.checkArgumentNotNull(provider, "provider must be not null");
        // The signature is parsed once by the provider's verifier; later calls reuse it for the
        // data, the certificates and the signing time.
        this.verifier = provider.createPkcs7Verifier(signature);
    }

    @Override
    public IG5Type getG5Type() {
        return SignatureVerifierG5Type.INSTANCE;
    }

    /**
     * Проверяет подпись данных из асинхронного потока.
     *
     * @param data Данные подписанного потока.
     * @return true если подпись успешно проверена. иначе false.
     */
    public boolean verify(InputStream data) {
        return verifier.verify(data);
    }

    /**
     * Возвращает сертификаты подписавшего.
     *
     * @return Сертификаты подписавшего.
     */
    @Nonnull
    public List<DigitalCertificate> getCertificates() {
        return verifier.getCertificates();
    }

    /**
     * Реализация местных криптографических механизмов
     * @return свойство Provider
     */
    @Nonnull
    public CryptoProvider getProvider() {
        return provider;
    }

    /**
     * Время подписи
     * @return свойство SignatureInstant
     */
    @Nullable
    public Instant getSignatureInstant() {
        // Comes from the parsed signature and may be null when it carries no signing time.
        return verifier.getSignatureInstant();
    }
}
