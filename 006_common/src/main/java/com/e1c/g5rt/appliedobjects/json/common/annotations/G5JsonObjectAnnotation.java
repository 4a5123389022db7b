/*
 * Immutable value of the JsonObject annotation, holding its three settings.
 * JsonObjectG5Type.createValue builds it from an array in the order skip-empty, type-write mode,
 * ignore-unknown. getParamValue looks a setting up by its parameter Term, while the typed getters
 * return the fields directly.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.vals.G5Annotation;

public final class G5JsonObjectAnnotation extends G5Annotation {

    private final boolean skipEmptyValues;
    private final JsonTypeWriteModeG5Enum typeWriteMode;
    private final boolean ignoreUnknown;

    public G5JsonObjectAnnotation(boolean skipEmptyValues, JsonTypeWriteModeG5Enum typeWriteMode, boolean ignoreUnknown) {
        this.skipEmptyValues = skipEmptyValues;
        this.typeWriteMode = typeWriteMode;
        this.ignoreUnknown = ignoreUnknown;
    }

    @Override
    public G5AnnotationType getG5Type() {
        return JsonObjectG5Type.INSTANCE;
    }

    /**
     * Checks paramName against each parameter Term in turn and returns the matching field,
     * booleans autoboxed; for example, a name matching IGNORE_UNKNOWN_PARAM returns ignoreUnknown.
     */
    public Object getParamValue(final String paramName) {
        if (JsonObjectG5Type.SKIP_EMPTY_PARAM.hasValue(paramName)) {
            return this.skipEmptyValues;
        } else if (JsonObjectG5Type.TYPE_WRITE_MODE_PARAM.hasValue(paramName)) {
            return this.typeWriteMode;
        } else if (JsonObjectG5Type.IGNORE_UNKNOWN_PARAM.hasValue(paramName)) {
            return this.ignoreUnknown;
        }
        // A name matching none of the three Terms is rejected, with the name as the message.
        throw new IllegalArgumentException(paramName);
    }


    public boolean isSkipEmptyValues() {
        return this.skipEmptyValues;
    }

    public JsonTypeWriteModeG5Enum getTypeWriteMode() {
        return this.typeWriteMode;
    }

    public boolean isIgnoreUnknown() {
        return this.ignoreUnknown;
    }

}
