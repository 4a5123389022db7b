/*
 * Defines an order over runtime values so that sets and map entries can be sorted
 * deterministically before hashing or presentation. Values are ranked first by a fixed weight per
 * type, and only values of the same weight are compared by content. Collections and key/value
 * pairs compare by their text presentation, which itself sorts nested sets and maps through this
 * comparator, so the two classes recurse into each other.
 */
package com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.runtime.IMessageList;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public final class DataComparing {

    private DataComparing() {
    }

    /**
     * Different types never compare by content: a String (weight 100) against a BigDecimal (103)
     * gives -1 whatever their values, and every collection or pair sorts before every scalar.
     */
    public static int compare(Object value1, Object value2) {
        int typeWeight1 = getWeightTypeByValue(value1);
        int typeWeight2 = getWeightTypeByValue(value2);
        if (typeWeight1 == typeWeight2) {
            return compareValuesWithEqualType(value1, value2);
        }
        return typeWeight1 > typeWeight2
                ? 1
                : -1;
    }

    private static int compareValuesWithEqualType(Object value1, Object value2) {
        // Collections and pairs are compared as strings, e.g. arrays [1] and [2] become "[N#1]"
        // and "[N#2]" and order lexicographically; G5KeyAndValue and Map.Entry share a weight, so
        // mixed pairs are still compared by this text.
        if (value1 instanceof G5ReadableSet
                || value1 instanceof G5ReadableMap
                || value1 instanceof G5KeyAndValue
                || value1 instanceof Map.Entry
                || value1 instanceof G5ReadableArray) {
            String presentValue1 = DataPresentation.getPresentationValue(value1);
            String presentValue2 = DataPresentation.getPresentationValue(value2);
            return presentValue1.compareTo(presentValue2);
        }
        // Among the remaining weights each one belongs to a single value type, so the unchecked
        // cast hands value2 to a compareTo of the same type.
        if (value1 instanceof Comparable) {
            Comparable<Object> c1 = (Comparable<Object>) value1;
            return c1.compareTo(value2);
        }
        // ZoneId is not Comparable, so zones are ordered by their id string.
        if (value1 instanceof ZoneId) {
            return ((ZoneId) value1).getId().compareTo(((ZoneId) value2).getId());
        }
        return 0;
    }

    private static int getWeightTypeByValue(Object value) {
        if (value instanceof G5ReadableSet) {
            return 1;
        }
        if (value instanceof G5ReadableArray) {
            return 2;
        }
        if (value instanceof G5ReadableMap) {
            return 3;
        }
        if (value instanceof G5KeyAndValue || value instanceof Map.Entry) {
            return 4;
        }
        if (value instanceof String) {
            return 100;
        }
        if (value == UndefinedG5Type.UndefinedValue.INSTANCE) {
            return 101;
        }
        if (value instanceof Boolean) {
            return 102;
        }
        if (value instanceof BigDecimal) {
            return 103;
        }
        if (value instanceof LocalDate) {
            return 104;
        }
        if (value instanceof LocalDateTime) {
            return 105;
        }
        if (value instanceof LocalTime) {
            return 106;
        }
        if (value instanceof Instant) {
            return 107;
        }
        if (value instanceof Duration) {
            return 108;
        }
        if (value instanceof ZoneId) {
            return 109;
        }
        if (value instanceof UUID) {
            return 110;
        }
        if (value instanceof ByteString) {
            return 111;
        }
        // Any other type, including null, is rejected with the hashing error naming the type, so a
        // sort over unsupported elements fails at the first comparison.
        String type = value == null ? "null" : DataHashingHelper.getTypeNameByData(value);
        String errorMessage = IMessageList.MESSAGES.type__0__is_not_supported_hashing(type);
        throw new DataHashingException(errorMessage);
    }
}
