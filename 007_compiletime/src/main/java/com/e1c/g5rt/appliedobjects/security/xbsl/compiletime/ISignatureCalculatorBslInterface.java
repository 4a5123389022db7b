package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Instant;

/**
 * Интерфейс для калькулятора подписи в 1С:Предприятии.
 *
 * @param <TSignature> BSL-тип {@code РасчетПодписи}
 * @param <TProvider> BSL-тип {@code КриптопровайдерГОСТР3411}
 * @param <TCertificate> BSL-тип {@code СертификатКлючаШифрования}
 * @param <TPrivateKey> BSL-тип {@code ЗакрытыйКлюч}
 * @param <TProxy> BSL-тип {@code ПараметрыПроксиСервера}
 */
public interface ISignatureCalculatorBslInterface<TSignature, TProvider, TCertificate, TPrivateKey, TProxy> {

    /**
     * Конструктор объекта.
     *
     * @return {@code РасчетПодписи} новый вычислитель подписи на основе указанного закрытого ключа
     */
    TSignature constructor(Object cryptoProvider,
                           TCertificate certificate,
                           TPrivateKey key,
                           Object hashAlgorithm);

    /**
     * Задает настройки подключения к службе штампов времени.
     *
     * @param signature {@code РасчетПодписи} расчет подписи
     * @param address {@code Строка} адрес службы штампов времени
     * @param proxySettings {@code ПараметрыПроксиСервера} параметры прокси сервера для подключения к службе штампов времени
     */
    void setTimeStampService(TSignature signature, String address, TProxy proxySettings, IBslProcess bslProcess);

    /**
     * Криптопровайдер.
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code КриптопровайдерГОСТР3411}
     */
    TProvider getCryptoProvider(TSignature signature);

    /**
     * Сертификат ключа шифрования.
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code СертификатКлючаШифрования}
     */
    TCertificate getCertificate(TSignature signature);

    /**
     * Закрытый ключ.
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code ЗакрытыйКлюч}
     */
    TPrivateKey getPrivateKey(TSignature signature);

    /**
     * Алгоритм хэширования
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code Строка}
     */
    Object getHashAlgorithm(TSignature signature);

    /**
     * Адрес службы времени.
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code Строка}
     */
    String getTimeStampServiceAddress(TSignature signature);

    /**
     * Дата и время подписи.
     *
     * @param signature {@code РасчетПодписи}
     * @return {@code Момент}
     */
    Instant getSignatureInstant(TSignature signature);

    /**
     * Дата и время подписи.
     *
     * @param signature {@code РасчетПодписи}
     * @param value {@code Момент}
     */
    void setSignatureInstant(TSignature signature, Instant value);

    /**
     * Вычисляет подпись.
     *
     * @param $this {@code РасчетПодписи} расчет подписи
     * @param data {@code Строка|ДвоичныеДанные|Поток} данные для подписи
     * @return {@code ДвоичныеДанные} подпись
     */
    ByteString sign(TSignature $this, Object data);

    /**
     * Заменяет сертификат в подписи, без пересчета подписи.
     * 
     * Не запрашивает метку времени.
     *
     * @param signature полученная ранее подпись для замены сертификата
     * @param certificate новый сертификат
     * @return {@code ДвоичныеДанные} подпись с замененным сертификатом
     * и с удалениеи метки времени, если была
     */
    ByteString replaceCertificate(Object signature, TCertificate certificate);

    /**
     * Добавляет метку времени к подписи.
     *
     * @param signature полученная ранее подпись
     * @param tsaAddress адрес сервиса получения метки времени (TSA)
     * @param proxySettings {@code ПараметрыПроксиСервера}
     * @return {@code ДвоичныеДанные} подпись с меткой времени
     */
    ByteString addTimeStamp(Object signature, String tsaAddress, TProxy proxySettings, IBslProcess bslProcess);
}
