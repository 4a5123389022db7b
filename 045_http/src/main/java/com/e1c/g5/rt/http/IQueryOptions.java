package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Set;

/**
 * Параметры запроса/тела запроса/фрагмента запроса, доступные для чтения.
 */
public interface IQueryOptions {
    /**
     * Первое значение параметра или {@code null}, если параметра нет.
     */
    @Nullable
    String get(String name);

    /**
     * Все значения параметра; пустой список, если параметра нет.
     */
    List<String> getAll(String name);

    /**
     * Все параметры в порядке добавления.
     */
    List<QueryOptionEntry> entries();

    boolean contains(String name);

    /**
     * Each name appears once however many values it has, so a=1&a=2 gives one name but a size of
     * 2.
     */
    Set<String> names();

    /**
     * Количество значений всех параметров.
     */
    int size();

    /**
     * An empty instance makes toParametersString return an empty string, with no leading '?'.
     */
    boolean isEmpty();

    /**
     * Строка параметров без кодирования, например {@code ?a=1&b=2}; пустая строка, если
     * параметров нет.
     */
    String toParametersString();

    /**
     * URL-кодированная строка параметров запроса, начинающаяся с {@code ?}.
     */
    String toParametersEncodedString();

    /**
     * URL-кодированная строка фрагмента, начинающаяся с {@code #}.
     */
    String toFragmentEncodedString();

    /**
     * URL-кодированная строка для тела запроса (application/x-www-form-urlencoded), без префикса.
     */
    String toBodyEncodedString();
}
