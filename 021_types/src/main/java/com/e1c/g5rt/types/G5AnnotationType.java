/*
 * Defines the abstract base for annotation types and the descriptors they use. Subclasses supply
 * how values are built and where an annotation may be placed, and may override the defaults for
 * retention, inheritance, repetition, a positional first parameter, placement on overrides, and
 * the parameter list. Lookups by parameter name go through params(). Annotation types are always
 * final and never abstract. Their base types always include the annotation root set, plus whatever
 * getBaseTypesInt adds. The nested enum names the possible targets in two languages and groups
 * them into preset sets, and G5AnnotationParam describes one parameter with its name, its allowed
 * types and an optional default.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import java8.util.stream.StreamSupport;

public abstract class G5AnnotationType extends G5SimpleType {
    public abstract G5Annotation createValue(Object... values);

    public abstract Set<G5AnnotationTarget> getTargets();

    public G5RetentionPolicy retentionPolicy() {
        return G5RetentionPolicy.RUNTIME;
    }

    public boolean isInherited() {
        return true;
    }

    public boolean isRepeatable() {
        return false;
    }

    public boolean isFirstParamPositional() {
        return false;
    }

    public boolean canBeOnOverride() {
        return true;
    }

    public List<G5AnnotationParam> params() {
        return Collections.emptyList();
    }

    @Nullable
    public final G5AnnotationParam findParam(String name) {
        // Scans params() in order and returns the first parameter whose bilingual name matches, so
        // with duplicate names the earlier one wins. It returns null when nothing matches, which
        // is always the case while params() keeps its empty default.
        return StreamSupport.stream(params()).filter(param -> param.name.hasValue(name))
                .findFirst()
                .orElse(null);
    }

    @Override
    public final boolean isFinal() {
        return true;
    }

    @Override
    public final boolean isAbstract() {
        return false;
    }

    @Override
    public final Set<? extends IG5Type> getBaseTypes() {
        // When a subclass adds no base types, the root set is returned as it is and no union is
        // built; otherwise the additions are merged with the root set.
        Set<? extends IG5Type> additional = getBaseTypesInt();
        if (additional.isEmpty()) {
            return AnnotationG5Type.typeSet();
        }
        return AnnotationG5Type.typeSet().union(additional);
    }

    /**
     * Hook for subclasses to add further annotation base types. The final getBaseTypes always
     * merges them with the annotation root set.
     */
    protected Set<? extends G5AnnotationType> getBaseTypesInt() {
        return Collections.emptySet();
    }

    public enum G5RetentionPolicy {
        SOURCE,
        RUNTIME
    }

    public enum G5AnnotationTarget {
        TYPE(Term.term("Type", "Тип")),
        METHOD(Term.term("Method", "Метод")),
        STATIC_METHOD(Term.term("Static method", "Статический метод")),
        CTOR(
                Term.term("Constructor", "Конструктор")),
        FIELD(Term.term("Property", "Свойство")),
        CONST(Term.term("Constant", "Константа")),
        PARAM(Term.term("Parameter", "Параметр")),
        ;

        /**
         * ImmutableSet keeps insertion order, so ALL lists the targets in declaration order.
         * TOP_LEVEL leaves out CTOR, FIELD and PARAM.
         */
        public static final Set<G5AnnotationTarget> ALL = ImmutableSet.copyOf(values());
        public static final Set<G5AnnotationTarget> TOP_LEVEL = ImmutableSet.of(TYPE,
                                                                                CONST,
                                                                                METHOD,
                                                                                STATIC_METHOD);
        public static final Set<G5AnnotationTarget> EXECUTABLE_TARGETS = ImmutableSet.of(METHOD,
                                                                                         STATIC_METHOD,
                                                                                         CTOR);
        public static final Set<G5AnnotationTarget> METHS = ImmutableSet.of(METHOD,
                                                                            STATIC_METHOD);

        private final Term name;

        G5AnnotationTarget(Term name) {
            this.name = name;
        }

        public Term getName() {
            return name;
        }
    }

    public static final class G5AnnotationParam {
        public final Term name;
        public final G5TypeSet type;
        @Nullable
        public final Object defaultValue;

        public G5AnnotationParam(Term name, G5TypeSet type, @Nullable Object defaultValue) {
            // An empty type set is rejected with IllegalArgumentException; a null set fails
            // earlier, on the isEmpty call.
            Preconditions.checkArgument(!type.isEmpty());

            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
        }

        public G5AnnotationParam(Term name, G5TypeSet type) {
            this(name, type, null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            G5AnnotationParam that = (G5AnnotationParam) o;
            // defaultValue may be null, so it is compared with Objects.equals, while name and type
            // are non-null by the constructor's use of them.
            return name.equals(that.name)
                   && type.equals(that.type)
                   && Objects.equals(defaultValue, that.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type, defaultValue);
        }
    }
}
