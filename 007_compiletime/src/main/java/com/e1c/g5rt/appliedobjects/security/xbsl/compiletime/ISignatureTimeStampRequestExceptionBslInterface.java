package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс для ошибки запроса метки времени к службе штампов времени в 1С:Предприятии.
 *
 * @param <TException> BSL-тип {@code ИсключениеЗапросаШтампаВремени}
 */
public interface ISignatureTimeStampRequestExceptionBslInterface<TException> {

    /**
     * Тип ошибки.
     *
     * @param $this исключение запроса штампа времени
     * @return {@code КодВидаОшибкиЗапросаШтампаВремени} вид ошибки.
     */
    SignatureTimeStampRequestErrorKindG5Enum getErrorKind(TException $this);

    /**
     * Подпись без метки времени для повторной его выгрузки.
     *
     * @param $this исключение запроса штампа времени
     * @return {@code ДвоичныеДанные} подпись без метки времени
     */
    ByteString getSignWithoutTimeStamp(TException $this);
}
