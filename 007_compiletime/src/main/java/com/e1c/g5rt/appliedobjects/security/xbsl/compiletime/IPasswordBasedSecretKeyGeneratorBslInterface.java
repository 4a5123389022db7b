package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс для генератора секретных ключей на основе пароля в 1С:Предприятии.
 *
 * @param <TGenerator> BSL-тип {@code ГенераторСекретногоКлючаПоПаролю}
 * @param <TSecretKey> BSL-тип {@code СекретныйКлюч}
 */
public interface IPasswordBasedSecretKeyGeneratorBslInterface<TGenerator, TSecretKey> {

    /**
     * Генерирует секретный ключ по паролю и соли.
     *
     * @param $this генератор ключа
     * @param password пароль
     * @param salt соль
     * @return {@code СекретныйКлюч} сгенерированный SecretKey
     */
    TSecretKey generateSecretKey(TGenerator $this, String password, Object salt);

    /**
     * Возвращает алгоритм генератора ключа, не может равняться код:Неопределено.
     *
     * @param $this генератор ключа
     * @return {@code Строка} алгоритм ключа
     */
    String getAlgorithm(TGenerator $this);

    /**
     * Возвращает длину ключа.
     *
     * @param $this генератор ключа
     * @return {@code Неопределено|Число} длина ключа в байтах
     */
    Object getSize(TGenerator $this);

    /**
     * Возвращает строковое представление объекта.
     *
     * @param $this генератор ключа
     * @param bslProcess
     * @return {@code Строка} строковое представление объекта
     */
    String toString(TGenerator $this, IBslProcess bslProcess);

    /**
     * Инициализирует генератор секретного ключа.
     *
     * @param algorithm алгоритм ключа шифрования, не может равняться код:Неопределено
     * @param size длина ключа в байтах
     * @return {@code ГенераторСекретногоКлючаПоПаролю} новый генератор ключа на основе пароля
     */
    TGenerator constructor(Object algorithm, Object size);

    /**
     * Генерирует секретный ключ.
     *
     * @return {@code СекретныйКлюч} сгенерированный SecretKey
     */
    TSecretKey generateSecretKey(String password, Object salt);

}
