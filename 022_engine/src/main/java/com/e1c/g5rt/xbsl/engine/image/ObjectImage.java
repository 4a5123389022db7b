/*
 * Holds the description of one object type: the type and its type-level annotations, which the
 * base class keeps, plus an array of field descriptions and the constructor's annotations. Fields
 * are read by position: get the count from getFieldsCount, then call getField for each index. Each
 * ObjectFieldImage carries a name, a set of allowed types, readonly and required flags, an
 * optional initial value and its own annotations. Both constructors reject null for their required
 * arguments, and every field is final.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;

import java.io.Serializable;
import java.util.Set;

public final class ObjectImage<TType extends BslObjectType> extends TypeImage<TType> {

    public ObjectImage(TType type, ObjectFieldImage[] fields, Set<G5Annotation> annotations, Set<G5Annotation> ctorAnnotations) {
        // The base constructor stores the type and annotations, and it replaces an empty
        // annotation set with the shared empty set.
        super(type, annotations);
        G5Preconditions.checkArgumentNotNull(type);
        G5Preconditions.checkArgumentNotNull(fields);
        G5Preconditions.checkArgumentNotNull(ctorAnnotations);
        this.fields = fields;
        this.ctorAnnotations = ctorAnnotations;
    }

    public int getFieldsCount() {
        return this.fields.length;
    }

    /**
     * The index must lie in 0 to getFieldsCount() - 1; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public ObjectFieldImage getField(int i) {
        return this.fields[i];
    }

    public Set<G5Annotation> getCtorAnnotations() {
        return this.ctorAnnotations;
    }

    public static final class ObjectFieldImage implements Serializable {

        public ObjectFieldImage(Term name, G5TypeSet types, boolean isReadonly, boolean isRequired,
                @Nullable Object initValue, Set<G5Annotation> annotations) {
            G5Preconditions.checkArgumentNotNull(name);
            G5Preconditions.checkArgumentNotNull(types);
            G5Preconditions.checkArgumentNotNull(annotations);
            this.name = name;
            // The value stored is the result of G5TypeSet.typeSet(types), not the argument itself.
            this.types = G5TypeSet.typeSet(types);
            this.isReadonly = isReadonly;
            this.isRequired = isRequired;
            // initValue is not checked, so getInitValue returns null when no initial value was
            // given.
            this.initValue = initValue;
            this.annotations = annotations;
        }

        public Term getName() {
            return name;
        }

        public G5TypeSet getTypes() {
            return types;
        }

        public boolean isReadonly() {
            return isReadonly;
        }

        public boolean isRequired() {
            return isRequired;
        }

        @Nullable
        public Object getInitValue() {
            return initValue;
        }

        public Set<G5Annotation> getAnnotations() {
            return annotations;
        }

        private final Term name;
        private final G5TypeSet types;
        private final Object initValue;
        private final boolean isReadonly;
        private final boolean isRequired;
        private final Set<G5Annotation> annotations;

    }

    private final ObjectFieldImage[] fields;
    private final Set<G5Annotation> ctorAnnotations;

}
