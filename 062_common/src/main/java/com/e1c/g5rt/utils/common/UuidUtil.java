package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nonnull;
import com.github.f4b6a3.uuid.UuidCreator;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Утилитарный класс, предназначенный для создания UUID-ов.
 */
public final class UuidUtil {

    /**
     * Создаёт новый {@link UUID} версии 4 с использованием стандартного
     * генератора {@link ThreadLocalRandom#current()}.
     *
     * <p>Биты версии и варианта устанавливаются в соответствии со спецификацией RFC 4122,
     * остальные заполняются случайными данными.</p>
     *
     * @return новый случайный {@link UUID}, не равный {@code null}
     */
    @Nonnull
    public static UUID createRandomUUID() {
        // ThreadLocalRandom is not a cryptographic source, so these ids are unique but
        // predictable.
        return createRandomUUID(ThreadLocalRandom.current());
    }

    /**
     * Создаёт новый {@link UUID} версии 4 с использованием переданного источника случайности.
     *
     * <p>Версия 4 UUID генерируется путём установки соответствующего бита версии
     * и бита варианта согласно спецификации (RFC 4122). Остальные 122 бита UUID
     * заполняются случайными значениями из переданного {@link Random}-генератора.</p>
     *
     * @param random источник случайных чисел, не должен быть {@code null}
     * @return новый {@link UUID} версии 4, не равный {@code null}
     */
    @Nonnull
    public static UUID createRandomUUID(Random random) {
        // Sixteen random bytes fill all 128 bits before the version and variant bits are forced.
        byte[] randomBytes = new byte[16];
        random.nextBytes(randomBytes);
        // Установка версии UUID (уровень 4) в соответствующих битах
        randomBytes[6] &= 0x0F;  // Обнуляем 4 старших бита 6-го байта
        // Byte 6 holds the high nibble of time_hi_and_version; 0x40 sets it to 4, so a random 0xA7
        // becomes 0x47.
        randomBytes[6] |= 0x40;  // Устанавливаем версию 4 в старших битах 6-го байта

        // Установка варианта UUID в соответствующих битах (бит 6 и 7 должны быть 10)
        randomBytes[8] &= 0x3F;  // Обнуляем 2 старших бита 8-го байта
        // Byte 8's top bits become 10; 0xFF becomes 0xBF, 0x00 becomes 0x80.
        randomBytes[8] |= 0x80;  // Устанавливаем вариант RFC4122

        return Converter.bytesToUUID(randomBytes);
    }

    /**
     * Создаёт новый time-based {@link UUID} версии 1 (Gregorian time UUID).
     * <p>
     * Версия 1 генерирует идентификатор на основе текущего времени.
     * </p>
     *
     * @return time-based UUID версии 1, не равный {@code null}
     */
    @Nonnull
    public static UUID createTimeBasedUUID() {
        // Создаём type 1 UUID (time-based UUID), основанный на текущем времени
        return UuidCreator.getTimeBased();
    }

    /**
     * Создаёт новый name-based {@link UUID} версии 5 с использованием SHA-1 хеширования заданного имени.
     * <p>
     * Версия 5 генерирует UUID, используя SHA-1-хеш входной строки, что гарантирует одинаковый UUID
     * для одного и того же входного значения.
     * </p>
     *
     * @param name строка, для которой требуется сгенерировать UUID, не должна быть {@code null}
     * @return name-based UUID версии 5, не равный {@code null}
     */
    @Nonnull
    public static UUID createNameBasedSha1UUID(String name) {
        // Создаём type 5 UUID (name-based UUID), основанный на SHA-1 хеше переданной строки
        return UuidCreator.getNameBasedSha1(name);
    }

    /**
     * Создаёт новый time-ordered UUID version 7 с использованием заданного генератора случайных чисел.
     *
     * <p>UUID версии 7 основаны на таймстампе, что позволяет им быть упорядоченными по времени создания,
     * а также включает случайные байты для уникальности. Генерация осуществляется на основе переданного
     * {@link Random}-генератора, что обеспечивает контроль над случайностью.</p>
     *
     * @param random генератор псевдослучайных чисел, которого следует использовать
     *               для заполнения случайной части UUID, не должен быть {@code null}
     *
     * @return сгенерированный UUID версии 7, не равный {@code null}
     */
    @Nonnull
    public static UUID createTimeOrderedEpochUUID(Random random) {
        // Every call goes through one shared generator and its lock, so ids from all threads stay
        // in order.
        return Version7UuidGenerator.INSTANCE.create(random);
    }

    /**
     * Сгенерировать новый UUID v7 ("time ordered epoch") с использованием потокового (ThreadLocal) генератора случайных чисел.
     * Значения UUID v7 упорядочены по времени создания.
     *
     * @return сгенерированный UUID версии 7, не равный {@code null}
     */
    @Nonnull
    public static UUID createTimeOrderedEpochUUID() {
        return Version7UuidGenerator.INSTANCE.create(ThreadLocalRandom.current());
    }
}
