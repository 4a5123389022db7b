/*
 * Builds a canonical text form of runtime values: scalars get a type tag such as "N#" or "B#",
 * sets and arrays are wrapped in braces or brackets with comma-joined items, and map entries
 * appear as key and value joined by "/:/". Sets and map entries are sorted with DataComparing
 * first, so equal contents give equal text whatever the iteration order. DataComparing uses this
 * text to order collections, and this class calls DataComparing back for its sorting.
 */
package com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;

import java.math.BigDecimal;
import org.threeten.bp.LocalTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public final class DataPresentation {

    /**
     * Разделитель для ключ/значения при вычислении хеша для объектов типа Map.
     */
    private static final String KEY_VALUE_SEPARATOR = "/:/";

    private DataPresentation() {
    }

    /**
     * Checks run in a fixed order, so a value is presented by the first branch it matches; maps
     * are recognised by the interface, sets and arrays by their classes.
     */
    public static String getPresentationValue(Object value) {
        if (value instanceof G5ReadableSet) {
            return getSetPresent((IG5ReadableCollection<?>) value);
        }

        if (value instanceof IG5ReadableMap) {
            return getMapPresent((IG5ReadableMap<?, ?>) value);
        }

        if (value instanceof G5ReadableArray) {
            return getArrayPresent((IG5ReadableCollection<?>) value);
        }

        if (value instanceof G5KeyAndValue) {
            G5KeyAndValue<?, ?> keyAndValue = (G5KeyAndValue<?, ?>) value;
            // A pair with key "a" and value 1 becomes "a/:/N#1".
            return getPresentationValue(keyAndValue.getKey()) + KEY_VALUE_SEPARATOR + getPresentationValue(keyAndValue.getValue());
        }

        if (value instanceof Map.Entry) {
            Map.Entry<?, ?> keyAndValue = (Map.Entry<?, ?>) value;
            return getPresentationValue(keyAndValue.getKey()) + KEY_VALUE_SEPARATOR + getPresentationValue(keyAndValue.getValue());
        }

        if (value instanceof String) {
            // Strings carry no type tag and are returned unchanged.
            return value.toString();
        }
        if (value instanceof BigDecimal) {
            return "N#" + value;
        }
        if (value == UndefinedG5Type.UndefinedValue.INSTANCE) {
            return "UD#undefined";
        }

        if (value instanceof Boolean) {
            String presentation = (Boolean) value ? "true" : "false";
            return "B#" + presentation;
        }
        if (value instanceof LocalDate) {
            LocalDate date = (LocalDate) value;
            // Fields are not zero-padded, so month 3 and day 5 print as "3" and "5", not "03" and
            // "05".
            String presentation = String.format("%d.%d.%d",
                    date.getYear(),
                    date.getMonth().getValue(),
                    date.getDayOfMonth());
            return "D#" + presentation;
        }

        if (value instanceof LocalDateTime) {
            LocalDateTime dateTime = (LocalDateTime) value;
            // A colon separates the date part from the time part, and nanoseconds are printed as a
            // full integer.
            String presentation = String.format("%d.%d.%d:%d.%d.%d.%d",
                    dateTime.getYear(),
                    dateTime.getMonth().getValue(),
                    dateTime.getDayOfMonth(),
                    dateTime.getHour(),
                    dateTime.getMinute(),
                    dateTime.getSecond(),
                    dateTime.getNano());
            return "DT#" + presentation;
        }
        if (value instanceof LocalTime) {
            LocalTime time = (LocalTime) value;
            String presentation = String.format("%d.%d.%d.%d",
                    time.getHour(),
                    time.getMinute(),
                    time.getSecond(),
                    time.getNano());
            return "T#" + presentation;
        }
        if (value instanceof Instant) {
            // Relies on the ISO-8601 form produced by Instant's toString.
            return "I#" + value;
        }
        if (value instanceof Duration) {
            Duration duration = (Duration) value;
            // toMillis drops sub-millisecond parts, so a duration of 1,500,000 ns gives "DN#1".
            String presentation = String.valueOf(duration.toMillis());
            return "DN#" + presentation;
        }
        if (value instanceof ZoneId) {
            ZoneId timeZone = (ZoneId) value;
            String presentation = timeZone.getId();
            return "TZ#" + presentation;
        }
        if (value instanceof UUID) {
            return "UUID#" + value;
        }
        if (value instanceof ByteString) {
            return "BT#" + ((ByteString) value).toHexString();
        }

        // Unrecognised values, including null, present as an empty string rather than failing.
        return "";
    }

    private static String getSetPresent(IG5ReadableCollection<?> value) {
        return getCollectionPresent(value, "{", "}");
    }

    private static String getMapPresent(IG5ReadableMap<?, ?> value) {
        return getCollectionPresent(value);
    }

    private static String getArrayPresent(IG5ReadableCollection<?> value) {
        return getCollectionPresent(value, "[", "]");
    }

    /**
     * Maps always use braces and their entries are sorted, so a map of b=2 and a=1 gives
     * "{a/:/N#1,b/:/N#2}".
     */
    private static String getCollectionPresent(IG5ReadableMap<?, ?> value) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        List<?> items = StreamSupport.stream(value.asMap().entrySet()).sorted(DataComparing::compare).toList();
        appendItems(items, builder);
        builder.append("}");
        return builder.toString();
    }

    private static String getCollectionPresent(
            IG5ReadableCollection<?> value,
            String bracketStart,
            String bracketEnd) {

        StringBuilder builder = new StringBuilder();
        builder.append(bracketStart);

        List<?> items;
        // Sets are sorted so their text does not depend on iteration order; arrays keep their
        // element order.
        if (value instanceof G5ReadableSet) {
            items = StreamSupport.stream(value.asCollection()).sorted(DataComparing::compare).toList();
        } else {
            items = StreamSupport.stream(value.asCollection()).toList();
        }

        appendItems(items, builder);
        builder.append(bracketEnd);
        return builder.toString();
    }

    private static void appendItems(List<?> items, StringBuilder builder) {
        // Items are joined by commas with nothing around them, so an empty collection gives only
        // its brackets, e.g. "[]".
        String stringItems = StreamSupport.stream(items).map(DataPresentation::getPresentationValue)
                .collect(Collectors.joining(","));
        builder.append(stringItems);
    }
}
