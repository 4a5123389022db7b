package com.e1c.g5rt.utils.common.time;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

/**
 * Источник текущего времени и часового пояса среды исполнения.
 */
public interface ITimeService {

    /**
     * @return текущий момент времени
     */
    Instant now();

    /**
     * @return часовой пояс среды исполнения
     */
    ZoneId timeZone();
}
