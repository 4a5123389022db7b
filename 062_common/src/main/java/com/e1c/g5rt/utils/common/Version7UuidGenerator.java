package com.e1c.g5rt.utils.common;

import com.github.f4b6a3.uuid.util.internal.ByteUtil;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.LongSupplier;

/**
 * Генератор uuid версии 7.
 * <p>
 * Состояние генератора защищено блокировкой, поэтому им можно пользоваться из разных потоков.
 */
public final class Version7UuidGenerator {

    /** Singleton-инстанс. */
    public static final Version7UuidGenerator INSTANCE = new Version7UuidGenerator();

    /** Версия. */
    public static final long VERSION = 7L;

    /** Биты версии по-нужному сдвигу. */
    private static final long VERSION_MASK = VERSION << 12;

    /** Старшие 64 бита последнего значения. */
    private long msb = 0L;

    /** Младшие 64 бита последнего значения. */
    private long lsb = 0L;

    /** Лок для многопоточного вызова. */
    private final ReentrantLock lock = new ReentrantLock();

    /** Поставщик времени в millis. */
    private final LongSupplier timeFunction = System::currentTimeMillis;

    /** Приватный конструктор Singleton-а. */
    private Version7UuidGenerator() {
    }

    /** @return время последнего значения в millis. */
    private long time() {
        // The top 48 bits of msb hold the millisecond timestamp.
        return msb >>> 16;
    }

    /**
     * Сгенерировать UUIDv7 с использованием генератора случайных чисел.
     * <p>
     * Если текущее время не больше времени последнего значения и отстаёт от него менее чем на 10 секунд,
     * последнее значение инкрементируется, иначе значение формируется заново.
     *
     * @param random генератор случайных чисел.
     *
     * @return сгенерированный UUIDv7.
     */
    public UUID create(Random random) {
        lock.lock();

        final UUID uuid;

        try {
            final long lastTime = this.time();
            final long time = this.timeFunction.getAsLong();

            // A clock up to 10 s behind, or unchanged, keeps the last time and advances the
            // counter, so ids never go backwards within that window.
            if (time > lastTime - 10_000L && time <= lastTime) {
                this.increment(random);
            } else {
                // A clock more than 10 s back resets from it, and ids may then sort before earlier
                // ones.
                this.reset(time, random);
            }

            // The state is copied under the lock so the value returned belongs to this call only.
            uuid = new UUID(this.msb, this.lsb);
        } finally {
            lock.unlock();
        }

        return toUuid(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    /**
     * Заполнить UUID битами версии и битами варианта.
     *
     * @param msb старшие значения битов
     * @param lsb младшие значения битов
     *
     * @return uuid
     */
    private static UUID toUuid(long msb, long lsb) {
        // 0xf000 clears bits 12–15 of msb and VERSION_MASK writes 7 there; the top 2 lsb bits
        // become 10.
        msb = (msb & ~0xf000L) | VERSION_MASK;
        lsb = (lsb & 0x3fff_ffff_ffff_ffffL) | 0x8000_0000_0000_0000L;
        return new UUID(msb, lsb);
    }

    /**
     * Инкрементировать счётчик в младших битах и обновить их случайную часть.
     *
     * @param random генератор случайных чисел.
     */
    private void increment(Random random) {
        // The low 48 bits are cleared for new random data; the 14 bits above them serve as the
        // counter.
        this.lsb &= ~0xffff_ffff_ffffL;
        // Setting the top two bits first makes a counter overflow carry out of the word, leaving
        // lsb zero.
        this.lsb = (this.lsb | 0xc000_0000_0000_0000L) + 0x1_0000_0000_0000L;

        if (this.lsb == 0L) {
            // Setting the version nibble to all ones makes the +1 carry into the timestamp, so the
            // time advances one millisecond.
            this.msb = (this.msb | 0xF000L) + 1L;
        }

        final byte[] randomBytes = new byte[6];
        random.nextBytes(randomBytes);
        // Six random bytes fill exactly the 48 cleared bits.
        this.lsb |= ByteUtil.toNumber(randomBytes);
    }

    /**
     * Сформировать значение заново из времени и случайных байтов.
     *
     * @param time   время.
     * @param random генератор случайных чисел.
     */
    private void reset(long time, Random random) {
        final byte[] randomBytes = new byte[10];
        random.nextBytes(randomBytes);
        // 48 bits of time plus 16 random bits; the version overwrites 4 of them in toUuid.
        this.msb = (time << 16) | ByteUtil.toNumber(randomBytes, 0, 2);
        this.lsb = ByteUtil.toNumber(randomBytes, 2, 10);
    }
}
