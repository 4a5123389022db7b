/*
 * Builds detached CMS SignedData messages (PKCS#7) with the CryptoPro JCP provider, and can add a
 * signature time-stamp token obtained over HTTP. The constructor fixes one Signature, already
 * initialised with the private key, and one MessageDigest, together with their OIDs. sign encodes
 * the certificate chain and builds a single SignerInfo whose signature covers four signed
 * attributes, then wraps everything in a ContentInfo. The time-stamp path hashes the raw signature
 * value, posts a request and stores the returned token as the only unsigned attribute; the static
 * addTimestamp reuses that path on an already encoded message. Every call reuses the Signature and
 * MessageDigest instance state, so calls on one instance must not overlap.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcp;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.errors.HttpErrorException;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.api.IContentProducer;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.runtime.SignatureTimeStampRequestException;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.bytes.ByteString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import ru.CryptoPro.JCP.ASN.CertificateExtensions.GeneralName;
import ru.CryptoPro.JCP.ASN.CertificateExtensions.GeneralNames;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.CMSVersion;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.CertificateChoices;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.CertificateSet;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.ContentInfo;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.DigestAlgorithmIdentifier;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.DigestAlgorithmIdentifiers;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.EncapsulatedContentInfo;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.IssuerAndSerialNumber;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignatureAlgorithmIdentifier;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignatureValue;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignedAttributes;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignedData;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignerIdentifier;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignerInfo;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.SignerInfos;
import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.UnsignedAttributes;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.ALL_PKIX1Explicit88Values;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Attribute;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Attribute_values;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.CertHash;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Certificate;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.CertificateSerialNumber;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.ESSCertIDv2;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.IssuerSerial;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Name;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.SigningCertificateV2;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88._SeqOfESSCertIDv2;
import ru.CryptoPro.JCP.ASN.PKIXTSP.MessageImprint;
import ru.CryptoPro.JCP.ASN.PKIXTSP.TimeStampReq;
import ru.CryptoPro.JCP.ASN.PKIXTSP.TimeStampReq_version;
import ru.CryptoPro.JCP.ASN.PKIXTSP.TimeStampResp;
import ru.CryptoPro.JCP.ASN.PKIXTSP.TimeStampToken;
import ru.CryptoPro.JCP.params.OID;
import ru.CryptoPro.JCP.tools.AlgorithmTools;

/**
 * Формирование PKCS#7-подписи (сообщения CMS) с использованием JCP
 */
public final class JcpPkcs7Signer implements IPkcs7Signer {

    /**
     * The signer's certificate. When a message is built, its issuer chain is followed through
     * getIssuerCertificate.
     */
    private final DigitalCertificate certificate;
    /**
     * Initialised for signing once, in the constructor. Each sign() call feeds it the encoded
     * signed attributes, and signature.sign() returns it to that initialised state, so one
     * instance can sign repeatedly but not concurrently.
     */
    private final Signature signature;
    /**
     * Shared by the data hash, the certificate hash and the time-stamp imprint. The digest helper
     * resets it first, and MessageDigest.digest resets it afterwards, so each use starts from a
     * clean state.
     */
    private final MessageDigest digest;
    /**
     * This OID is written into every DigestAlgorithmIdentifier the instance emits, including the
     * one inside the signing-certificate attribute.
     */
    private final OID hashAlgorithmOid;
    private final OID signatureOid;

    /**
     * Chunk size in bytes used while hashing the input stream. It bounds the buffer held in
     * memory, not the size of the data.
     */
    static final int STREAM_BUFFER_LENGTH = 1024;

    private static final Logger LOGGER = LoggerFactory.getLogger(JcpPkcs7Signer.class);

    /**
     * Every failure while resolving the algorithms or the key is reported as CryptoException. A
     * signer that is successfully constructed therefore holds a ready Signature, a MessageDigest
     * and two non-null OIDs.
     */
    public JcpPkcs7Signer(
            CryptoProvider provider,
            DigitalCertificate certificate,
            PrivateKey privateKey,
            @Nullable String hashAlgorithmName) {

        this.certificate = certificate;
        // Example: hash name "sha256" with an "RSA" key gives "SHA256withRSA". A null name, or any
        // name containing GOST3411, lets JCP pick the algorithm from the key instead, so a GOST
        // hash name is never joined to the key algorithm name.
        String signatureAlgoritmName = (hashAlgorithmName == null || hashAlgorithmName.contains("GOST3411"))
                ? AlgorithmTools.getSignatureAlgorithmByPrivateKey(privateKey)
                : hashAlgorithmName.toUpperCase() + "with" + privateKey.getAlgorithm().toUpperCase();
        if (hashAlgorithmName == null) {
            // When no hash name is given, it is cut from the signature name; for example,
            // "SHA256withRSA" gives "SHA256". The search runs on lowercased text, so "WITH" or
            // "With" also match. Precondition: the name contains "with", otherwise indexOf returns
            // -1 and substring throws.
            hashAlgorithmName = signatureAlgoritmName.substring(0, signatureAlgoritmName.toLowerCase().indexOf("with"));
        }

        try {
            // The algorithm is looked up in the caller's provider, not in the default provider
            // list.
            this.signature = Signature.getInstance(signatureAlgoritmName, provider.getProvider());
            // initSign binds the private key here, so an unusable key fails at construction with
            // signature_invalid_key rather than later in sign.
            signature.initSign(privateKey);
            // The OID is looked up under the name the Signature actually reports, which can differ
            // from the requested name. A null result means the algorithm cannot be written into
            // the SignerInfo.
            signatureOid = JcpUtils.nameToOid(signature.getProvider(), signature.getAlgorithm());
            if (signatureOid == null) {
                // This is thrown inside the try, but neither catch below matches it, so it
                // propagates unchanged.
                throw new CryptoException(
                        IMessageList.Messages.signature_algorithm_not_found(signatureAlgoritmName),
                        null);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(
                    IMessageList.Messages.signature_algorithm_not_found(signatureAlgoritmName),
                    e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(
                    IMessageList.Messages.signature_invalid_key(),
                    e);
        }
        try {
            // A name containing GOST3411 is used here exactly as the caller supplied it, while the
            // signature algorithm was taken from the key.
            this.digest = MessageDigest.getInstance(hashAlgorithmName, provider.getProvider());
            // The hash OID is resolved through the Signature's provider, which is the same
            // provider the digest was created from.
            hashAlgorithmOid = JcpUtils.nameToOid(signature.getProvider(), hashAlgorithmName);
            if (hashAlgorithmOid == null) {
                throw new CryptoException(
                        IMessageList.Messages.signature_algorithm_not_found(hashAlgorithmName),
                        null);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(
                    IMessageList.Messages.signature_algorithm_not_found(hashAlgorithmName),
                    e);
        }
    }

    /**
     * Добавление временной метки к существующей подписи
     *
     * @param signature                 подпись
     * @param timestampServiceInfo параметры сервера временных меток
     * @param cryptoProvider               провайдер криптографии
     * @return новая подпись, включающая в себя существующую
     */
    public static ByteString addTimestamp(ByteString signature, TimestampServiceInfo timestampServiceInfo, CryptoProvider cryptoProvider) {

        try {
            // The whole encoded message is held in memory and decoded from its first byte.
            Asn1BerDecodeBuffer asnDecodeBuf = new Asn1BerDecodeBuffer(signature.toByteArray());

            // Фиксация изначальной подписи
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.decode(asnDecodeBuf);

            // Only a SignedData ContentInfo is accepted. Anything else raises CryptoException,
            // which is outside the catch list below and so is not reported as a time-stamp error.
            if (!contentInfo.contentType.equals(new Asn1ObjectIdentifier(JcpUtils.OID_SIGNED.value))) {
                throw new CryptoException("does not match type");
            }

            // Only the first digest algorithm and the first SignerInfo are used; any further
            // signers get no time-stamp.
            DigestAlgorithmIdentifier hashAlgorithm = ((SignedData) contentInfo.content).digestAlgorithms.elements[0];
            SignerInfo signerInfo = ((SignedData) contentInfo.content).signerInfos.elements[0];
            // A fresh one-element set replaces any unsigned attributes the signer already carried.
            signerInfo.unsignedAttrs = new UnsignedAttributes(1);
            signerInfo.unsignedAttrs.elements[0] = new Attribute(JcpUtils.OID_SIGNATURE_TIMESTAMP_TOKEN.value, new Attribute_values(1));
            // This changes the digest algorithm object inside the decoded SignedData. The
            // re-encoded message therefore carries NULL parameters there, matching what sign()
            // writes.
            hashAlgorithm.parameters = new Asn1Null();
            // The algorithm identifier is mapped through JcpUtils, and the string form of the
            // result is used as the MessageDigest name with the given provider.
            String algorithmName = JcpUtils.hashAlgorithmIdentifierToOid(hashAlgorithm.algorithm).toString();
            MessageDigest messageDigest = MessageDigest.getInstance(algorithmName, cryptoProvider.getProvider());
            // The imprint is computed over the SignerInfo signature value, as in sign().
            TimeStampToken timestampToken = requestTimestampToken(signerInfo.signature.value, timestampServiceInfo, messageDigest, hashAlgorithm);
            ((Object[]) signerInfo.unsignedAttrs.elements[0].values.elements)[0] = timestampToken;

            Asn1BerEncodeBuffer asnEncodeBuf = new Asn1BerEncodeBuffer();
            // The whole ContentInfo is re-encoded, so the new message holds the signature value as
            // decoded plus the new token.
            contentInfo.encode(asnEncodeBuf, true);

            return ByteString.wrap(asnEncodeBuf.getMsgCopy());
        } catch (NoSuchAlgorithmException | IOException | Asn1Exception e) {
            // Decoding, digest-lookup and I/O failures are reported as INTERNAL_ERROR with the
            // input signature attached. Failures of the time-stamp request itself arrive already
            // shaped by requestTimestampToken.
            throw new SignatureTimeStampRequestException(
                    IMessageList.Messages.timestamp_service_request_error(e.getMessage()),
                    e,
                    signature,
                    SignatureTimeStampRequestErrorKindG5Enum.INTERNAL_ERROR
            );
        }
    }

    /**
     * Подписание данных
     *
     * @param data                 данные для подписи (например, бинарное представление документа)
     * @param signatureInstant   момент времени подписи; если не задан, берется текущий
     * @return массив байт с подписью в формате PKCS#7 (сообщение CMS)
     */
    @Override
    public ByteString sign(InputStream data, @Nullable Instant signatureInstant, @Nullable TimestampServiceInfo timestampServiceInfo) {
        try {
            // Заполнение SignedData для последующего преобразования
            SignedData cms = new SignedData();
            // CMS version 1 goes together with the issuer-and-serial signer identifier that
            // getSignerInfo writes.
            cms.version = new CMSVersion(1);
            cms.digestAlgorithms = new DigestAlgorithmIdentifiers(1);
            cms.digestAlgorithms.elements[0] = getDigestAlgorithmIdentifier();
            // eContent is null, so the data itself is not embedded. The message is detached, and
            // the data is bound only through the message-digest signed attribute.
            cms.encapContentInfo = new EncapsulatedContentInfo(new Asn1ObjectIdentifier(JcpUtils.OID_DATA.value), null);

            // Сохранение цепочки сертификатов в сообщение
            List<CertificateChoices> certificates = new ArrayList<>();
            DigitalCertificate source = this.certificate;
            // Walks from the signer certificate up through its issuers until getIssuerCertificate
            // returns null, so the signer comes first. A chain of signer, intermediate and root
            // gives three entries. Each certificate is re-decoded from its DER encoding into the
            // JCP ASN.1 type.
            while (source != null) {
                Certificate certificate = new Certificate();
                Asn1BerDecodeBuffer decodeBuffer = new Asn1BerDecodeBuffer(source.getCertificate().getEncoded());
                certificate.decode(decodeBuffer);
                CertificateChoices certificateChoices = new CertificateChoices();
                certificateChoices.set_certificate(certificate);
                certificates.add(certificateChoices);
                source = source.getIssuerCertificate();
            }
            cms.certificates = new CertificateSet(certificates.toArray(new CertificateChoices[0]));

            // Сохранение подписи
            SignerInfo signerInfo = getSignerInfo(data, signatureInstant == null ? Instant.now() : signatureInstant, timestampServiceInfo);
            cms.signerInfos = new SignerInfos(1);
            cms.signerInfos.elements[0] = signerInfo;

            // Формирование внешнего элемента, включающего полученное в себя
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.contentType = new Asn1ObjectIdentifier(JcpUtils.OID_SIGNED.value);
            contentInfo.content = cms;

            Asn1BerEncodeBuffer asnBuf = new Asn1BerEncodeBuffer();
            // The true flag asks for the type's own tag to be written, so the output is a complete
            // standalone ContentInfo.
            contentInfo.encode(asnBuf, true);

            return ByteString.wrap(asnBuf.getMsgCopy());
        } catch (CertificateEncodingException | IOException | Asn1Exception | SignatureException e) {
            throw new CryptoException(
                    IMessageList.Messages.signature_generation_error(e.getMessage()),
                    e);
        }
    }

    //Получение информации об алгоритме хэширования в формате ASN.1
    private DigestAlgorithmIdentifier getDigestAlgorithmIdentifier() {
        // Parameters are set to ASN.1 NULL rather than left absent. A new object is built on each
        // call, so the several places that embed an identifier never share one instance.
        DigestAlgorithmIdentifier result = new DigestAlgorithmIdentifier(hashAlgorithmOid.value);
        result.parameters = new Asn1Null();
        return result;
    }

    //Получение сведений об этом подписчике в формате ASN.1
    private SignerInfo getSignerInfo(InputStream data, Instant signatureInstant, TimestampServiceInfo timestampServiceInfo) throws Asn1Exception, IOException, SignatureException, CertificateEncodingException {
        X509Certificate x509Certificate =  certificate.getCertificate();
        //Информация об издателе
        Name issuer = new Name();
        // The issuer Name is decoded from the DER bytes of the certificate's issuer principal, so
        // it matches the certificate byte for byte. The same object is reused in the signer
        // identifier and in the ESS issuer-serial.
        issuer.decode(new Asn1BerDecodeBuffer(x509Certificate.getIssuerX500Principal().getEncoded()));

        //Серийный номер сертификата
        CertificateSerialNumber serialNumber = new CertificateSerialNumber(x509Certificate.getSerialNumber());

        //Сведения об подписчике
        SignerInfo signerInfo = new SignerInfo();
        //Версия
        signerInfo.version = new CMSVersion(1);
        //Идентификатор подписчика
        signerInfo.sid = new SignerIdentifier();
        // The signer is identified by issuer and serial number rather than by key identifier,
        // which is why both the SignerInfo and SignedData use version 1.
        signerInfo.sid.set_issuerAndSerialNumber(new IssuerAndSerialNumber(issuer, serialNumber));
        //Идентификатор алгоритма хэширования
        signerInfo.digestAlgorithm = getDigestAlgorithmIdentifier();
        //Идентификатор алгоритма подписи
        signerInfo.signatureAlgorithm = new SignatureAlgorithmIdentifier(signatureOid.value);
        // The signature algorithm also carries explicit NULL parameters, the same way the digest
        // identifiers do.
        signerInfo.signatureAlgorithm.parameters = new Asn1Null();

        //Подписываемые атрибуты: тип содержимого, время подписи, хэш данных, хэш сертификата
        signerInfo.signedAttrs = new SignedAttributes(4);
        //Сведения об типе подписываемого содержимого
        signerInfo.signedAttrs.elements[0] = new Attribute(JcpUtils.OID_CONTENT_TYPE_ATTR.value, new Attribute_values(1));
        ((Object[]) signerInfo.signedAttrs.elements[0].values.elements)[0] = new Asn1ObjectIdentifier(JcpUtils.OID_DATA.value);
        //Время подписи
        Asn1UTCTime utcTime = new Asn1UTCTime();
        // The instant is converted at offset UTC before it becomes a calendar, so the UTCTime
        // value does not depend on the JVM's default zone.
        utcTime.setTime(DateTimeUtils.toGregorianCalendar(ZonedDateTime.ofInstant(signatureInstant, ZoneOffset.UTC)));
        // Element 2 holds the data hash, which reads the input stream once. After this point the
        // stream is exhausted.
        signerInfo.signedAttrs.elements[1] = new Attribute(JcpUtils.OID_SIGN_TIME_ATTR.value, new Attribute_values(1));
        ((Object[]) signerInfo.signedAttrs.elements[1].values.elements)[0] = utcTime;
        //Хэш подписываемых данных
        signerInfo.signedAttrs.elements[2] = new Attribute(JcpUtils.OID_DIGEST_ATTR.value, new Attribute_values(1));
        ((Object[]) signerInfo.signedAttrs.elements[2].values.elements)[0] = new Asn1OctetString(digest(data));

        //Сертификат подписчика (signingCertificateV2)
        signerInfo.signedAttrs.elements[3] = new Attribute(new OID(ALL_PKIX1Explicit88Values.id_aa_signingCertificateV2).value, new Attribute_values(1));

        //Хэш сертификата в виде массива байт
        CertHash certHash = new CertHash(digest(new ByteArrayInputStream(certificate.getCertificate().getEncoded())));

        //Сведения об издателе
        GeneralName generalName = new GeneralName();
        // The signing-certificate attribute names the certificate by its hash plus issuer and
        // serial. That hash uses the same MessageDigest, and so the same algorithm OID, as the
        // data hash; the data hash is already stored in element 2 before the digest is reused.
        generalName.set_directoryName(issuer);

        //Сведения об издателе в формате ASN.1
        IssuerSerial issuerSerial = new IssuerSerial(new GeneralNames(new GeneralName[]{generalName}), serialNumber);

        //Идентификатор сертификата (хэш, издатель и серийный номер) в формате ASN.1
        ESSCertIDv2 essCertIDv2 = new ESSCertIDv2(getDigestAlgorithmIdentifier(), certHash, issuerSerial);

        //Последовательность идентификаторов сертификатов
        _SeqOfESSCertIDv2 essCertIDv2s = new _SeqOfESSCertIDv2(new ESSCertIDv2[]{essCertIDv2});

        //Значение атрибута сертификата подписчика
        ((Object[]) signerInfo.signedAttrs.elements[3].values.elements)[0] = new SigningCertificateV2(essCertIDv2s);
        //Кодирование подписываемых атрибутов
        Asn1BerEncodeBuffer encBufSignedAttr = new Asn1BerEncodeBuffer();
        // Only the encoded signed attributes are signed. The data reaches the signature solely
        // through the digest held in element 2, so all four elements must be filled before this
        // encode.
        signerInfo.signedAttrs.encode(encBufSignedAttr);
        //Вычисление подписи
        signature.update(encBufSignedAttr.getMsgCopy());
        // signature.sign() returns the value and resets the Signature for the next call.
        byte[] sign = signature.sign();

        // The time-stamp is requested over the fresh signature bytes before the SignerInfo is
        // finished. If the request fails, the exception leaves sign and no message is produced.
        if (timestampServiceInfo != null) {
            signerInfo.unsignedAttrs = new UnsignedAttributes(1);
            signerInfo.unsignedAttrs.elements[0] = new Attribute(JcpUtils.OID_SIGNATURE_TIMESTAMP_TOKEN.value, new Attribute_values(1));
            ((Object[]) signerInfo.unsignedAttrs.elements[0].values.elements)[0] = requestTimestampToken(sign, timestampServiceInfo, digest, getDigestAlgorithmIdentifier());
        }

        // The signature value is set last. It does not cover the unsigned attributes, so adding
        // the token earlier leaves it unchanged.
        signerInfo.signature = new SignatureValue(sign);
        return signerInfo;
    }

    //Хэширование данных
    private byte[] digest(InputStream data) throws IOException {
        // Resetting discards any partial state that an earlier interrupted read left in the shared
        // digest.
        digest.reset();
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        while (true) {
            // Reading stops only when read returns a negative count; a zero count simply loops
            // again. An empty stream yields the hash of empty input. The stream is not closed
            // here, so closing it stays with the caller.
            int bytesRead = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
            if (bytesRead < 0) {
                break;
            }
            digest.update(buffer, 0, bytesRead);
        }
        return digest.digest();
    }

    /**
     * Запрос штампа времени у сервера + проверка со стороны сервера
     *
     * @param signature                подпись, над которой формируется метка
     * @param timestampServiceInfo параметры службы штампов времени
     * @param messageDigest            алгоритм хэширования подписи
     * @param expectedDigestAlgorithm  ожидаемый используемый алгоритм дайджеста
     * @return токен в формате ASN.1
     * @throws SignatureTimeStampRequestException при некорректном штампе или при его отсутствии
     */
    private static TimeStampToken requestTimestampToken(
            byte[] signature, TimestampServiceInfo timestampServiceInfo,
            MessageDigest messageDigest,
            DigestAlgorithmIdentifier expectedDigestAlgorithm) {
        try {
            // Builds a version 1 request with the imprint of the hashed signature, no policy, no
            // nonce and no extensions. certReq is set to true, so the service is asked to include
            // its certificate. messageDigest.digest also resets the digest afterwards.
            TimeStampReq timeStampReq = new TimeStampReq(
                    new TimeStampReq_version(BigInteger.valueOf(1)),
                    new MessageImprint(expectedDigestAlgorithm, messageDigest.digest(signature)),
                    null,
                    null,
                    Asn1Boolean.TRUE_VALUE,
                    null);
            Asn1BerEncodeBuffer asnBuf = new Asn1BerEncodeBuffer();
            timeStampReq.encode(asnBuf, true);
            byte[] requestEncoded = asnBuf.getMsgCopy();

            // The HTTP client and the URL both come from the service info, and the request goes
            // out as a POST.
            IHttpRequest httpRequest = timestampServiceInfo.getHttpClient().createRequestPOST(
                    timestampServiceInfo.getUrl());
            // Query timestamp content-type: application/timestamp-query
            httpRequest.setHeaderContentType("application/timestamp-query");
            // Accept plain response
            httpRequest.addHeader("Accept", "text/plain");
            // Each getStream call returns a new stream over the same bytes, so the client can read
            // the body more than once. getSize reports the exact encoded length.
            httpRequest.setContent(new IContentProducer() {
                @Override
                public InputStream getStream() {
                    return new ByteArrayInputStream(requestEncoded);
                }

                @Override
                public Long getSize() {
                    return (long) requestEncoded.length;
                }
            });

            // The response is closed when this block ends, so the body must be decoded inside it.
            try (ICloseableHttpResponse httpResponse = httpRequest.execute()) {
                int statusCode = httpResponse.getStatusCode();

                // Only status 200 counts as success. For any other code the body text is logged
                // and REQUEST_ERROR is raised with the HTTP status and reason.
                if (statusCode != 200) {
                    LOGGER.info(IMessageList.Messages.timestamp_service_request_error(
                            httpResponse.readBodyAsString()));
                    throw new SignatureTimeStampRequestException(
                            new HttpErrorException(statusCode, httpResponse.getReason()).getMessage(),
                            ByteString.copyFrom(signature),
                            SignatureTimeStampRequestErrorKindG5Enum.REQUEST_ERROR
                    );
                }

                // The body is decoded directly as a BER TimeStampResp, whatever content type the
                // server declared.
                Asn1BerDecodeBuffer buffer = new Asn1BerDecodeBuffer(httpResponse.getBodyStream());

                TimeStampResp timeStampResp = new TimeStampResp();
                timeStampResp.decode(buffer);

                // 0 - granted, 1 - grantedWithMods
                if (timeStampResp.status.status.value != 0L
                        && timeStampResp.status.status.value != 1L) {
                    String failInfoStr = timeStampResp.status.failInfo == null
                            ? ""
                            : "PKIFailureInfo: 0x" + ByteString.wrap(timeStampResp.status.failInfo.value).toHexString();
                    throw new SignatureTimeStampRequestException(
                            IMessageList.Messages.timestamp_service_request_error(failInfoStr),
                            ByteString.copyFrom(signature),
                            SignatureTimeStampRequestErrorKindG5Enum.VALIDATION_ERROR
                    );
                }

                // The token is returned as decoded, and the caller places it into the single
                // unsigned attribute.
                return timeStampResp.timeStampToken;
            }
        } catch (CryptoException e) {
            // CryptoException instances pass through unchanged. Every other exception, including
            // I/O and decoding errors, is wrapped as INTERNAL_ERROR with a copy of the signature
            // bytes.
            throw e;
        } catch (Exception e) {
            // В случае любых других ошибок выбрасываем новый класс исключений SignatureTimeStampRequestException
            throw new SignatureTimeStampRequestException(
                    IMessageList.Messages.timestamp_service_request_error(e.getMessage()),
                    e,
                    ByteString.copyFrom(signature),
                    SignatureTimeStampRequestErrorKindG5Enum.INTERNAL_ERROR);
        }
    }

}
