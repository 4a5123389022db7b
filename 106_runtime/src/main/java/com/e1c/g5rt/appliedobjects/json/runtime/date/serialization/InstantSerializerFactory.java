/*
 * Maps each supported instant format to a serializer instance built once when the class loads.
 * `create` looks the format up in that map, so every call for one format returns the same shared
 * serializer, and a format with no entry yields null.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.date.serialization;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.date.IInstantSerializer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class InstantSerializerFactory {
    private static final Map<JsonInstantFormatG5Enum, IInstantSerializer> JSON_DATE_FORMAT_TO_INSTANT_SERIALIZER =
        ImmutableMap.of(
            JsonInstantFormatG5Enum.ISO, new IsoInstantSerializer(),
            JsonInstantFormatG5Enum.JAVASCRIPT, new JavaScriptInstantSerializer(),
            JsonInstantFormatG5Enum.MICROSOFT, new MicrosoftInstantSerializer()
        );

    public static IInstantSerializer create(JsonInstantFormatG5Enum instantFormat) {
        return JSON_DATE_FORMAT_TO_INSTANT_SERIALIZER.get(instantFormat);
    }
}
