/*
 * Base for environment annotations, which take no parameters and are neither repeatable nor
 * inherited. Their retention is SOURCE unless a subclass overrides it, and their base types are
 * always just the annotation root set.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.vals.G5EnvAnnotation;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class G5EnvAnnotationType extends G5AnnotationType {
    @Override
    @Deprecated
    public final G5EnvAnnotation createValue(Object... values) {
        // Only an empty argument list is accepted, and it is delegated to the no-argument
        // createValue. Any argument at all throws IllegalStateException.
        if (values.length == 0) {
            return createValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public final List<G5AnnotationParam> params() {
        return Collections.emptyList();
    }

    public abstract G5EnvAnnotation createValue();

    @Override
    public final boolean isRepeatable() {
        return false;
    }

    @Override
    public final boolean isInherited() {
        return false;
    }

    @Override
    public G5RetentionPolicy retentionPolicy() {
        return G5RetentionPolicy.SOURCE;
    }

    @Override
    protected final Set<? extends G5AnnotationType> getBaseTypesInt() {
        return Collections.emptySet();
    }
}
