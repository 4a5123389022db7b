package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс для открытого ключа асимметричного шифрования в 1С:Предприятии.
 *
 * @param <TKey> BSL-тип {@code ОткрытыйКлюч}
 */
public interface IPublicKeyBslInterface<TKey> {

    /**
     * Конструктор объекта
     * @return {@code ОткрытыйКлюч} созданный открытый ключ
     * асимметричного шифрования
     */
    TKey constructor(Object algorithm, Object data, Object encryption);

    /**
     * Представление объекта в кодировке Base64.
     *
     * @param $this {@code ОткрытыйКлюч} открытый ключ
     * @return {@code Строка} открытый ключ в виде строки Base64
     */
    String toString(TKey $this);

    /**
     * Двоичные данные ключа.
     *
     * @param $this {@code ОткрытыйКлюч} открытый ключ
     * @return {@code ДвоичныеДанные} двоичные данные ключа
     */
    ByteString getData(TKey $this);

    /**
     * Название алгоритма асимметричного шифрования.
     *
     * @param $this {@code ОткрытыйКлюч} открытый ключ.
     * @return {@code Строка} имя алгоритма шифрования
     */
    String getAlgorithm(TKey $this);

}
