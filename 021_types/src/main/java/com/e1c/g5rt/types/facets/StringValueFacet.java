package com.e1c.g5rt.types.facets;

import com.e1c.g5rt.types.utils.IMessageList;
import com.google.common.base.Preconditions;

import java8.util.Objects;

/**
 * Applies the length limit to string values; a maxLength of 0 means no limit, so apply returns
 * every string unchanged.
 */
public final class StringValueFacet implements IValueFacet<String> {

    /**
     * Максимально допустимая/сохраняемая длина строки.
     */
    public static final int MAX_STORABLE_STRING_LENGTH = 1000;

    public final int maxLength;
    public final LimitsControl lengthControl;

    /**
     * Создание нового экземпляра.
     * @param maxLength максимальная длина
     * @param lengthControl действие при попытке записи превышающей лимит строки
     */
    public StringValueFacet(int maxLength, LimitsControl lengthControl) {
        // Zero is allowed and disables the check; a negative limit is rejected at construction.
        Preconditions.checkArgument(maxLength >= 0);
        this.maxLength = maxLength;
        this.lengthControl = lengthControl;
    }

    @Override
    public boolean isCompatible(Object value) {
        return value instanceof String;
    }

    @Override
    public String apply(String value) {
        // Example: with maxLength 5 the string "abcdefg" exceeds the limit and is handled by
        // lengthControl, while "abcde" passes through unchanged.
        if (maxLength != 0 && value.length() > maxLength) {
            switch (lengthControl) {
                case CORRECT:
                    // Сократим длину строки. При введении оптимизации на урезание строки путем взятия
                    // корректной (в юникоде) подстроки, надо помнить, что мы можем попасть внутрь
                    // суррогатной пары символов. В этом случае и всю пару необходимо включить в
                    // строку (и получить длиннее, чем задано)
                    return value.substring(0, maxLength);
                case RAISE_ERROR:
                    throw new FacetViolationsException(IMessageList.Messages.too_long_string_facet_violation(maxLength));
                default:
                    // Reached only for a lengthControl value other than CORRECT or RAISE_ERROR,
                    // including null, which Objects.toString renders as "null".
                    throw new IllegalArgumentException(Objects.toString(lengthControl));
            }
        } else {
            return value;
        }
    }
}
