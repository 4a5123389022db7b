/*
 * Annotation value for JsonIgnoreProperty; it carries no parameters, so its type hands out one
 * shared instance of it.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.vals.G5Annotation;

public final class G5JsonIgnorePropertyAnnotation extends G5Annotation {

    @Override
    public G5AnnotationType getG5Type() {
        return JsonIgnorePropertyG5Type.INSTANCE;
    }

    public Object getParamValue(final String paramName) {
        // No parameters exist, so any lookup by name throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return JsonIgnorePropertyG5Type.INSTANCE.toString();
    }

}
