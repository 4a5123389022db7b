package com.e1c.g5.rt.http;

import com.e1c.g5.rt.http.internal.ConcatenatedUnmodifiableList;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Класс для работы с запросами в сетевой топологии.
 * <p>
 * Рассмотрим следующую аналогию:
 * </p>
 * <pre>
 * Сетевая топология
 *          &lt;--    Файловая структура
 * ------------|---------------------
 * ns          |          disk
 * node        |          folder
 * ns:node     |          path
 *        endpoint          file
 * ns:node/endpoint         fullpath
 * </pre>
 * <p>
 * Класс ResourcePath реализует идею пути, который отсчитывается начиная с endpoint.
 * Таким образом ResourcePath позволяет решать задачи навигации в различных
 * сетевых и файловых структурах - дерево, плоская структура данных и т.д.
 * При конструировании ResourcePath возможно представление в следующих
 * иерархических формах:
 * </p>
 * <pre>
 *          folder/path/file        - путь относительно endpoint (файла)
 *          /folder/path/file       - путь относительно диска
 * </pre>
 */
public final class ResourcePath implements Serializable {
    private static final long serialVersionUID = -1L;
    private static final ResourcePath EMPTY = new ResourcePath(Collections.emptyList());

    private final List<String> segments;

    /**
     * Парсинг пути.
     */
    public static ResourcePath parse(String path) {
        HttpCommonsPreconditions.checkArgumentNotNull(path, "path must not be null.");
        // Empty input and input of only slashes both yield the shared empty path.
        if (path.isEmpty()) {
            return EMPTY;
        }

        String[] segments = path.split("/");
        if (segments.length == 0) {
            return EMPTY;
        }

        List<String> resultSegments = new ArrayList<>(segments.length);
        for (String segment : segments) {
            // Empty segments from repeated or edge slashes and "." are dropped, so "/a//b/"
            // becomes [a, b].
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }

            // ".." removes the last kept segment; at the root it is ignored, so "../a" becomes
            // [a].
            if (segment.equals("..")) {
                // Удаление последней записи в resourcePath
                if (!resultSegments.isEmpty()) {
                    resultSegments.remove(resultSegments.size() - 1);
                }
                continue;
            }

            resultSegments.add(segment);
        }

        return new ResourcePath(resultSegments);
    }

    /**
     * The list is stored as given; callers must pass a list nobody mutates later.
     */
    private ResourcePath(List<String> immutableSegments) {
        this.segments = immutableSegments;
    }

    /**
     * Возвращает новый объект ResourcePath, который содержит уже URL-декодированные сегменты.
     */
    public ResourcePath urlDecode() {
        ArrayList<String> result = new ArrayList<>(segments.size());
        for (String segment : segments) {
            result.add(Converter.urlDecode(segment));
        }

        return new ResourcePath(result);
    }

    /**
     * Возвращает новый объект ResourcePath, который содержит уже URL-кодированные сегменты.
     */
    public ResourcePath urlEncode() {
        ArrayList<String> result = new ArrayList<>(segments.size());
        for (String segment : segments) {
            result.add(Converter.urlEncode(segment));
        }

        return new ResourcePath(result);
    }

    /**
     * Список сегментов.
     */
    public List<String> segments() {
        return this.segments;
    }

    /**
     * Пропускает указанное количество сегментов с начала.
     */
    public ResourcePath skip(int count) {
        HttpCommonsPreconditions.checkArgument(count >= 0, "count must not be less then 0.");
        if (count >= segments.size()) {
            return EMPTY;
        }

        // subList is copied so the new path holds its own serializable list.
        return new ResourcePath(new ArrayList<>(segments.subList(count, segments.size())));
    }

    /**
     * Возвращает указанное количество сегментов с начала.
     */
    public ResourcePath take(int count) {
        HttpCommonsPreconditions.checkArgument(count >= 0, "count must not be less then 0.");
        if (count >= segments.size()) {
            // Returns this instance itself when nothing would be cut.
            return this;
        }

        return new ResourcePath(new ArrayList<>(segments.subList(0, count)));
    }

    public String get(int index) {
        if (index < 0 || index >= size()) {
            // checkArgument with false always throws; the message shows the valid range, e.g. 0
            // and 2 for three segments.
            HttpCommonsPreconditions.checkArgument(false,
                    "Wrong index value: " + index + " is not between 0 and " + (size() - 1) + " (both inclusive)"
            );
        }

        return segments.get(index);
    }

    /**
     * An empty path yields "" rather than an exception.
     */
    public String first() {
        if (!segments.isEmpty()) {
            return segments.get(0);
        }

        return "";
    }

    public String last() {
        if (!segments.isEmpty()) {
            return segments.get(segments.size() - 1);
        }

        return "";
    }

    /**
     * Проверяет, начинается ли этот путь с указанного пути.
     */
    public boolean startsWith(ResourcePath startPath) {
        if (startPath.segments.size() > this.segments.size()) {
            return false;
        }

        // The size check above guarantees next() never runs past this path's end.
        Iterator<String> pathIterator = this.segments.iterator();
        for (String startSegment : startPath.segments) {
            if (!startSegment.equals(pathIterator.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Добавляет все сегменты из заданного пути.
     */
    public ResourcePath append(ResourcePath child) {
        // Concatenation wraps both lists without copying; this relies on both being immutable.
        return new ResourcePath(
                new ConcatenatedUnmodifiableList<>(this.segments, child.segments)
        );
    }

    public ResourcePath append(String segment) {
        HttpCommonsPreconditions.checkIsNotNullOrEmpty(segment, "segment must not be null or empty.");
        List<String> newSegments = new ConcatenatedUnmodifiableList<>(
                this.segments,
                Collections.singletonList(segment)
        );

        return new ResourcePath(newSegments);
    }

    /**
     * Добавляет все сегменты из последовательности сегментов.
     */
    public ResourcePath append(List<String> segments) {
        List<String> newSegments = new ConcatenatedUnmodifiableList<>(
                this.segments,
                new ArrayList<>(segments) // For safe copying
        );

        return new ResourcePath(newSegments);
    }

    public int size() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /**
     * Проверяет, начинается ли указанный путь с сегментов этого пути без учёта регистра.
     *
     * @param path проверяемый путь
     * @return {@code true}, если все сегменты этого пути совпадают с начальными сегментами указанного.
     */
    public boolean matchWith(ResourcePath path) {
        // Unlike startsWith this is case-insensitive and the argument is the longer path: this
        // path is the prefix.
        List<String> resourceSegments = path.segments();
        if (resourceSegments.size() < segments.size()) {
            return false;
        }

        for (int i = 0; i < segments.size(); i++) {
            String urlSegment = segments.get(i);
            String resourcePathSegment = resourceSegments.get(i);

            if (!urlSegment.equalsIgnoreCase(resourcePathSegment)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return toAbsolutePathString();
    }

    /**
     * Возвращает строковое представление пути с указанием корневой папки.
     * Например, если текущий путь равен {@code folder/videos},
     * функция вернет строку: {@code /folder/videos}.
     */
    public String toAbsolutePathString() {
        // An empty path gives "/".
        return "/" + join(segments, "/");
    }

    /**
     * Возвращает строковое представление пути без указания корневой папки.
     * Например, если текущий путь равен {@code folder/videos},
     * функция вернет строку: {@code folder/videos}.
     */
    public String toRelativePathString() {
        return join(segments, "/");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResourcePath that = (ResourcePath) o;

        return segments.equals(that.segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    /**
     * Объединяет строковые фрагменты через разделитель.
     *
     * @param elements  строковые фрагменты, которые надо объединить.
     * @param delimiter разделитель объединения
     */
    private static String join(final List<String> elements, final CharSequence delimiter) {
        StringBuilder builder = new StringBuilder();

        boolean hasPrevious = false;
        for (String cs : elements) {
            if (hasPrevious) {
                builder.append(delimiter);
            }

            builder.append(cs);
            hasPrevious = true;
        }

        return builder.toString();
    }
}
