package com.e1c.g5rt.appliedobjects.sql.runtime.namedparam;

import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.runtime.IMessageList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Текст запроса с именованными параметрами вида {@code &имя}, разобранный для JDBC.
 * <p>
 * Каждое вхождение {@code &имя} заменяется на {@code ?}; имена собираются в порядке вхождения, так что
 * имя, использованное дважды, занимает две позиции. Строки в одинарных кавычках, идентификаторы в двойных
 * кавычках и комментарии ({@code --} до конца строки и {@code /* ... *}{@code /}) переносятся без изменений.
 * Параметр без имени ({@code ?}) вне них не поддерживается.
 */
public final class ParsedSql {

    private static final char PARAMETER_PREFIX = '&';

    private final String jdbcSql;

    private final List<String> parameterNames;

    /**
     * @param sql текст запроса
     * @throws SqlException если в тексте есть параметр без имени
     */
    public ParsedSql(String sql) {
        StringBuilder result = new StringBuilder(sql.length());
        List<String> names = new ArrayList<>();
        int length = sql.length();
        int i = 0;
        while (i < length) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"') {
                int end = skipQuoted(sql, i, c);
                result.append(sql, i, end);
                i = end;
            } else if (c == '-' && i + 1 < length && sql.charAt(i + 1) == '-') {
                int end = sql.indexOf('\n', i);
                end = end == -1 ? length : end;
                result.append(sql, i, end);
                i = end;
            } else if (c == '/' && i + 1 < length && sql.charAt(i + 1) == '*') {
                int end = sql.indexOf("*/", i + 2);
                end = end == -1 ? length : end + 2;
                result.append(sql, i, end);
                i = end;
            } else if (c == '?') {
                throw new SqlException(IMessageList.Messages.jdbc_style_param());
            } else if (c == PARAMETER_PREFIX && i + 1 < length && isNameStart(sql.charAt(i + 1))) {
                int end = i + 2;
                while (end < length && isNamePart(sql.charAt(end))) {
                    end++;
                }
                names.add(sql.substring(i + 1, end));
                result.append('?');
                i = end;
            } else {
                result.append(c);
                i++;
            }
        }
        this.jdbcSql = result.toString();
        this.parameterNames = Collections.unmodifiableList(names);
    }

    /**
     * @return текст запроса для JDBC, параметры заменены на {@code ?}
     */
    public String getJdbcSql() {
        return jdbcSql;
    }

    /**
     * @return имена параметров в порядке их вхождения в текст
     */
    public List<String> getParameterNames() {
        return parameterNames;
    }

    /**
     * Returns the index after the closing quote; a doubled quote inside stands for the quote itself.
     */
    private static int skipQuoted(String sql, int start, char quote) {
        int i = start + 1;
        while (i < sql.length()) {
            if (sql.charAt(i) == quote) {
                if (i + 1 < sql.length() && sql.charAt(i + 1) == quote) {
                    i += 2;
                    continue;
                }
                return i + 1;
            }
            i++;
        }
        return sql.length();
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private static boolean isNamePart(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
