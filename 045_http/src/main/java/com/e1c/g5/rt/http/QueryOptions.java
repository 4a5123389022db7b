package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Список параметров запроса/тела запроса/фрагмента запроса.
 */
public class QueryOptions implements IQueryOptions {
    /**
     * Both & and ; separate parameters, so a literal ; in an unencoded value splits it.
     */
    private static final Pattern SPLITTER = Pattern.compile("[&;]");
    /**
     * Shared instance returned for null or empty input; callers must not add to it through a cast.
     */
    private static final IQueryOptions EMPTY = new QueryOptions();

    private final Map<String, List<String>> parameters = new HashMap<>();
    /**
     * Keeps every entry in insertion order across names, used for size and serialization;
     * parameters groups values by name.
     */
    private final List<QueryOptionEntry> parametersIndex = new ArrayList<>();

    /**
     * Список параметров, который не содержит ни одного значения.
     */
    public static IQueryOptions empty() {
        return EMPTY;
    }

    /**
     * Разбирает закодированную строку параметров запроса. Алгоритм разбора:
     * <ul>
     * <li> Производится выделение списка параметров в формате {@code имя_параметра=значение_параметра} или просто {@code имя_параметра}. </li>
     * <li> В вышеописанном списке производится поиск символов {@code &} и {@code ;} для
     * разделения соответствующих параметров друг от друга. </li>
     * <li> {@code имя_параметра} может повторяться в выделенном списке параметров указанное
     * в строке количество раз. </li>
     * <li> Выделенные в п.2 имена параметров и их значения раскодируются. </li>
     * <li> В результирующей коллекции ключ - раскодированное {@code имя_параметра},
     * значение - раскодированное {@code значение_параметра}. </li>
     * <li> Значение всегда будет содержать полезную нагрызку, если строка не пуста,
     * т.к. одиночные ключи (или в терминах п.1 параметры без указанных значений)
     * будут содержать в значении пустые строки. </li>
     * </ul>
     */
    public static IQueryOptions parseEncodedString(@Nullable String encodedOptions) {
        return parseString(encodedOptions, true);
    }

    /**
     * Разбирает строку параметров запроса. Алгоритм разбора:
     * <ul>
     * <li> Производится выделение списка параметров в формате {@code имя_параметра=значение_параметра}. </li>
     * <li> В вышеописанном списке производится поиск символов {@code &} и {@code ;} для
     * разделения соответствующих параметров друг от друга. </li>
     * <li> {@code имя_параметра} может повторяться в выделенном списке Параметров указанное
     * в строке количество раз. </li>
     * <li> Если указан флаг необходимости декодирования, то выделенные в п.2 имена
     * и их значения раскодируются. </li>
     * <li> В результирующей коллекции ключ - {@code имя_параметра},
     * значение - {@code значение_параметра}. </li>
     * <li> Значение всегда будет содержать полезную нагрызку, если строка не пуста,
     * т.к. одиночные ключи (или в терминах п.1 параметры без указанных значений)
     * будут содержать в значении пустые строки. </li>
     * </ul>
     *
     * @param options строка вида {@code a=5&b=6} и подобные).
     * @param decode  данные в строке options содержат URL-encode значения, их надо раскодировать
     */
    public static IQueryOptions parseString(@Nullable String options, boolean decode) {
        if (options == null || options.isEmpty()) {
            return EMPTY;
        }


        // Разбор строки
        if (options.startsWith("?") || options.startsWith("#")) {
            // Only one leading ? or # is stripped, so "??a=1" yields a parameter named "?a".
            options = options.substring(1);
        }

        String[] fragments = SPLITTER.split(options);
        // split drops trailing empty strings, so input like "&&" gives no fragments.
        if (fragments.length == 0) {
            return EMPTY;
        }

        QueryOptions result = new QueryOptions();
        for (String rawFragment : fragments) {
            // Splits on the first = only, so "a=b=c" gives name a and value "b=c".
            int equalsIndex = rawFragment.indexOf('=');
            if (equalsIndex == -1) {
                if (rawFragment.isEmpty()) {
                    continue;
                }
                String fragment = decode ? Converter.urlDecode(rawFragment) : rawFragment;
                // A bare key gets an empty string, not null, so it serializes back as "a=" rather
                // than "a".
                result.add(fragment, "");
                continue;
            }

            // An empty name such as from "=5" reaches add and fails its non-empty check.
            String rawName = rawFragment.substring(0, equalsIndex);
            String rawValue = rawFragment.substring(equalsIndex + 1);

            String name = decode ? Converter.urlDecode(rawName) : rawName;
            String value = decode ? Converter.urlDecode(rawValue) : rawValue;

            result.add(name, value);
        }

        return result;
    }

    @Override
    @Nullable
    public String get(@Nullable String name) {
        HttpCommonsPreconditions.checkArgument(
                name != null && !name.isEmpty(),
                "Name should not be null or empty."
        );

        List<String> result = parameters.get(name);

        if (result == null || result.isEmpty()) {
            return null;
        }

        return result.get(0);
    }

    @Override
    public List<String> getAll(String name) {
        HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");

        List<String> result = parameters.get(name);

        if (result == null) {
            // Returns a fresh copy so callers cannot change stored values.
            return new ArrayList<>(0);
        }

        return new ArrayList<>(result);
    }

    @Override
    public List<QueryOptionEntry> entries() {
        return Collections.unmodifiableList(parametersIndex);
    }

    @Override
    public boolean contains(String name) {
        HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");

        return parameters.containsKey(name);
    }

    @Override
    public Set<String> names() {
        return Collections.unmodifiableSet(parameters.keySet());
    }

    @Override
    public int size() {
        return parametersIndex.size();
    }

    @Override
    public boolean isEmpty() {
        // Checks the name map; both maps are only ever filled together, so this matches size() ==
        // 0.
        return parameters.isEmpty();
    }

    @Override
    public String toParametersString() {
        if (parametersIndex.isEmpty()) {
            return "";
        }

        return StreamSupport.stream(parametersIndex)
                .map(QueryOptions::entryToString)
                .collect(Collectors.joining("&", "?", ""));
    }

    @Override
    public String toParametersEncodedString() {
        return toEncodedStringInternal("?");
    }

    @Override
    public String toFragmentEncodedString() {
        return toEncodedStringInternal("#");
    }

    @Override
    public String toBodyEncodedString() {
        return toEncodedStringInternal("");
    }

    /**
     * Добавить опцию в список параметров.
     *
     * @param name  имя параметра
     * @param value значение параметра
     */
    public QueryOptions add(String name, @Nullable String value) {
        HttpCommonsPreconditions.checkArgument(
                name != null && !name.isEmpty(),
                "Name should not be null or empty."
        );

        List<String> values = parameters.get(name);
        if (values == null) {
            values = new ArrayList<>(1);

            parameters.put(name, values);
        }

        // Null values are allowed and serialize as a bare name without =.
        values.add(value);

        parametersIndex.add(new QueryOptionEntry(name, value));

        return this;
    }

    /**
     * Добавляет все значения для параметра в список параметров.
     *
     * @param name   имя параметра
     * @param values значение параметра
     */
    public QueryOptions add(String name, @Nullable Iterable<String> values) {
        HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");

        List<String> valuesList = parameters.get(name);
        if (valuesList == null) {
            valuesList = new ArrayList<>();
            parameters.put(name, valuesList);
        }

        // A null iterable throws NullPointerException here despite the annotation, after the name
        // has already been registered with an empty list.
        for (String value : values) {
            valuesList.add(value);
            parametersIndex.add(new QueryOptionEntry(name, value));
        }

        return this;
    }

    /**
     * Добавляет все значения из переданных параметров.
     *
     * @param options список параметров
     */
    public QueryOptions add(IQueryOptions options) {
        HttpCommonsPreconditions.checkArgument(options != null, "Options should not be null.");

        Set<String> names = options.names();
        // Values are appended name by name, so the global entry order follows names() order, not
        // the source's entry order.
        for (String name : names) {
            List<String> values = options.getAll(name);
            add(name, values);
        }

        return this;
    }

    @Override
    public String toString() {
        return toParametersString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryOptions that = (QueryOptions) o;

        // Compares per-name value lists only; two objects with the same values but different
        // interleaving of names are equal.
        return parameters.equals(that.parameters);
    }

    @Override
    public int hashCode() {
        return parameters.hashCode();
    }

    private String encodeEntry(QueryOptionEntry entry) {
        String name = Converter.urlEncode(entry.getName());
        if (entry.getValue() == null) {
            return name;
        }

        String value = Converter.urlEncode(entry.getValue());
        return name + "=" + value;
    }

    private static String entryToString(QueryOptionEntry entry) {
        String name = entry.getName();
        if (entry.getValue() == null) {
            return name;
        }

        String value = entry.getValue();
        return name + "=" + value;
    }

    private String toEncodedStringInternal(String prefix) {
        if (parametersIndex.isEmpty()) {
            return "";
        }

        return StreamSupport.stream(parametersIndex)
                .map(this::encodeEntry)
                .collect(Collectors.joining("&", prefix, ""));
    }
}
