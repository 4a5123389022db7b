/*
 * Static helpers for index arguments. getIndex turns a script number or a skipped argument into an
 * int, and checkIndexes validates a start/end range against a length, raising index-out-of-bounds
 * errors.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.math.BigDecimal;

public final class IndexUtils {

    private IndexUtils() {
    }

    /**
     * Получение индекса из параметра.
     * Может принимать либо целое число, либо значение {@link Skipped}.
     *
     * @param defaultIndex  Значение по умолчанию.
     * @param index         Входное значение.
     * @return              Полученное значение.
     */
    public static int getIndex(int defaultIndex, Object index) {
        try {
            // A skipped argument yields defaultIndex. Otherwise the value must be a BigDecimal
            // holding an exact int: 2.5 or 3000000000 raise ArithmeticException, which becomes an
            // argument error.
            return index == Skipped.INSTANCE ? defaultIndex : ((BigDecimal) index).intValueExact();
        } catch (ArithmeticException ae) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.string_invalid_index__0(index), ae);
        }
    }

    static void checkIndexes(final int startIndex, final int endIndex, final int length) {
        if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            throw new IndexOutOfBoundsG5Exception(IMessageList.Messages.string_wrong_bounds__0__1(startIndex, endIndex), new IndexOutOfBoundsException());
        }
        // A range may end at length. For example, start 5 and end 5 on length 5 pass, while end 6
        // fails and reports length - 1 (here 4) as the last valid index.
        int bound = length - startIndex;
        if (bound < 0) {
            throw new IndexOutOfBoundsG5Exception(startIndex, length - 1);
        }
        bound = length - endIndex;
        if (bound < 0) {
            throw new IndexOutOfBoundsG5Exception(endIndex, length - 1);
        }
    }

}
