package com.e1c.g5rt.exceptions.model;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Генератор ИД ошибки для исключений.
 */
public final class ExceptionErrorId {

    /**
     * Дата Эпохи Ошибки (начало отсчета номеров ошибок).
     */
    private static final long ERROR_ID_EPOCH = LocalDateTime.of(2020, 12, 1, 0, 0).toEpochSecond(ZoneOffset.UTC);

    /**
     * Сгенерировать ИД ошибки на основе текущего времени.
     */
    public static String generateErrorId() {
        return getErrorId(Instant.now());
    }

    /**
     * Получить ИД ошибки за произвольный момент времени
     */
    public static String getErrorId(Instant time) {

        Duration duration = Duration.ofSeconds(time.getEpochSecond() - ERROR_ID_EPOCH, time.getNano());

        // Целые дни
        long firstPart = duration.toDays();

        // Остаток дня в десятых долях секунды, выводится в 16-ричном виде
        duration = duration.minusDays(firstPart);
        // Remainder of the day in tenths of a second, at most 863999, which fits in five hex
        // digits (D2EFF).
        long secondPart = duration.getSeconds() * 10L + (duration.getNano() / 100_000_000);

        // Example: 3 days and 1.5 s after the epoch gives "0003.0000F". Times before the epoch
        // give negative parts.
        return String.format("%04d.%05X", firstPart, secondPart);
    }

    /** Утилитный класс */
    private ExceptionErrorId() {
    }

}
