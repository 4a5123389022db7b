/*
 * Immutable value of the JsonProperty annotation: target name, raw flag and aliases.
 * JsonPropertyG5Type.createValue builds it from a three-element array in that order, and it is
 * read either by parameter Term through getParamValue or through the typed getters.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.vals.G5Annotation;

public final class G5JsonPropertyAnnotation extends G5Annotation {

    private final String name;
    private final boolean isValueRaw;
    /**
     * Kept as a plain Object; the type's params declare it as a readable set of strings that
     * defaults to an empty set.
     */
    private final Object aliases;

    public G5JsonPropertyAnnotation(String name, boolean isValueRaw, Object aliases) {
        this.name = name;
        this.isValueRaw = isValueRaw;
        this.aliases = aliases;
    }

    @Override
    public G5AnnotationType getG5Type() {
        return JsonPropertyG5Type.INSTANCE;
    }

    public Object getParamValue(final String paramName) {
        if (JsonPropertyG5Type.NAME_PARAM.hasValue(paramName)) {
            return this.name;
        } else if (JsonPropertyG5Type.RAW_PARAM.hasValue(paramName)) {
            return this.isValueRaw;
        } else  if (JsonPropertyG5Type.ALIASES_PARAM.hasValue(paramName)) {
            return this.aliases;
        }
        // Names matching no parameter Term throw, carrying the name.
        throw new IllegalArgumentException(paramName);
    }

    public String getName() {
        return this.name;
    }

    public boolean isValueRaw() {
        return this.isValueRaw;
    }

    public Object getAliases() {
        return this.aliases;
    }

}
