package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Set;

/**
 * Заголовки http-запроса или ответа, доступные для чтения. Имена заголовков сравниваются без учёта
 * регистра.
 */
public interface IHttpHeaders extends Iterable<HttpHeaderEntry> {
    /**
     * Первое значение заголовка или {@code null}, если заголовка нет.
     */
    @Nullable
    String get(String name);

    /**
     * Все значения заголовка в порядке добавления; пустой список, если заголовка нет.
     */
    List<String> getAll(String name);

    /**
     * Все заголовки.
     */
    List<HttpHeaderEntry> entries();

    /**
     * Name matching ignores case, as for get and getAll. Note that size counts values, so one name
     * with two values adds 2.
     */
    boolean contains(String name);

    /**
     * Имена заголовков в том виде, в котором они были добавлены.
     */
    Set<String> names();

    /**
     * Разобранное значение заголовка Content-Type или {@code null}, если его нет.
     */
    @Nullable
    ContentType contentType();

    /**
     * Количество значений всех заголовков.
     */
    int size();
}
