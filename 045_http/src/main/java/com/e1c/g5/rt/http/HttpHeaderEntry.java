package com.e1c.g5.rt.http;

/**
 * Заголовок http: имя и одно значение.
 */
public final class HttpHeaderEntry {
    private final String name;
    private final String value;

    public HttpHeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives the header line form "name: value" with no line terminator.
        return name + ": " + value;
    }
}
