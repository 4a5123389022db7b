package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс для закрытого ключа асимметричного шифрования
 *
 * @param <TKey> BSL-тип {@code ЗакрытыйКлюч}
 */
public interface IPrivateKeyBslInterface<TKey> {

    /**
     * Конструктор объекта
     * @return {@code ЗакрытыйКлюч} созданный закрытый ключ асимметричного шифрования
     */
    TKey constructor(Object algorithm, Object data, Object encryption);

    /**
     * Возвращает двоичные данные ключа, не может равняться код:Неопределено
     * @param $this закрытый ключ
     * @return {@code ДвоичныеДанные} двоичные данные ключа
     */
    ByteString getData(TKey $this);

    /**
     * Преобразует объект в строку
     * @param $this закрытый ключ
     * @return {@code Строка} представление объекта в кодировке Base64
     */
    String toString(TKey $this);

    /**
     * Возвращает наименование алгоритма асимметричного шифрования
     *
     * @param $this {@code ЗакрытыйКлюч} закрытый ключ
     * @return {@code Строка} имя алгоритма шифрования
     */
    String getAlgorithm(TKey $this);
}
