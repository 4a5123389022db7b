/*
 * Base for images of module types, pairing a type with the annotations declared on it.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslModuleType;

import java.util.Collections;
import java.util.Set;

public abstract class TypeImage<Type extends G5SimpleType & IBslModuleType> {
    public TypeImage(Type type, Set<G5Annotation> annotations) {
        this.type = type;
        // An empty set is swapped for Collections.emptySet(), so all images without annotations
        // share one instance. A null set throws NullPointerException here.
        this.annotations = annotations.isEmpty() ? Collections.emptySet() : annotations;
    }

    public Term getName() {
        // The cast throws ClassCastException if the type does not also implement IG5InnerTypeSpec.
        return ((IG5InnerTypeSpec)type).getOwnName();
    }

    public final Type getType() {
        return type;
    }

    public final Set<G5Annotation> getAnnotations() {
        return annotations;
    }

    private final Type type;
    private final Set<G5Annotation> annotations;
}
