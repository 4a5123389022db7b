package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс для секретного ключа в 1С:Предприятии.
 *
 * @param <TKey> BSL-тип {@code СекретныйКлюч}
 */
public interface ISecretKeyBslInterface<TKey> {

    /**
     * Конструктор объекта
     * @return {@code СекретныйКлюч} созданный секретный ключ
     */
    TKey constructor(Object algorithm, Object data, Object encryption);

    /**
     * Возвращает двоичные данные ключа, не может равняться код:Неопределено
     * @param $this секретный ключ
     * @return {@code ДвоичныеДанные} двоичные данные ключа
     */
    ByteString getData(TKey $this);

    /**
     * Преобразует объект в строку
     * @param $this секретный ключ
     * @return {@code Строка} представление объекта в кодировке Base64
     */
    String toString(TKey $this);

    /**
     * Возвращает наименование алгоритма симметричного шифрования
     *
     * @param $this секретный ключ
     * @return {@code Строка} имя алгоритма шифрования
     */
    String getAlgorithm(TKey $this);
}
