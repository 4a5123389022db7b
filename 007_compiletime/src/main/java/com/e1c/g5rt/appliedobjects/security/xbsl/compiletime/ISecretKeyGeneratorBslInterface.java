package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс для генератора секретных ключей в 1С:Предприятии.
 *
 * @param <TGenerator> BSL-тип {@code ГенераторСекретногоКлюча}
 * @param <TSecretKey> BSL-тип {@code СекретныйКлюч}
 */
public interface ISecretKeyGeneratorBslInterface<TGenerator, TSecretKey> {

    /**
     * Генерирует секретный ключ.
     *
     * @return {@code СекретныйКлюч} сгенерированный SecretKey
     */
    TSecretKey generateSecretKey();

    /**
     * Генерирует секретный ключ.
     *
     * @param $this генератор ключа
     * @return {@code СекретныйКлюч} сгенерированный SecretKey
     */
    TSecretKey generateSecretKey(TGenerator $this);

    /**
     * Возвращает строковое представление объекта.
     *
     * @param $this генератор ключа
     * @param bslProcess
     * @return {@code Строка} строковое представление объекта
     */
    String toString(TGenerator $this, IBslProcess bslProcess);

    /**
     * Возвращает алгоритм генератора ключа, не может равняться {@code Неопределено}.
     *
     * @param $this генератор ключа
     * @return {@code Строка} алгоритм ключа
     */
    String getAlgorithm(TGenerator $this);

    /**
     * Возвращает криптопровайдер.
     *
     * @param $this генератор ключа
     * @return {@code Неопределено|Строка|КриптопровайдерГОСТР3411} криптопровайдер
     * для выработки хеш-функции
     */
    Object getCryptoProvider(TGenerator $this);

    /**
     * Возвращает длину ключа.
     *
     * @param $this генератор ключа
     * @return {@code Неопределено|Число} длина ключа в байтах
     */
    Object getSize(TGenerator $this);

    /**
     * Инициализирует генератор секретного ключа.
     *
     * @param algorithm алгоритм ключа шифрования, не может равняться {@code Неопределено}
     * @param cryptoProvider криптопровайдер для выработки хеш-функции
     * @param size длина ключа в байтах
     * @return {@code ГенераторСекретногоКлюча} новый генератор ключа
     */
    TGenerator constructor(Object algorithm, Object cryptoProvider, Object size);

}
