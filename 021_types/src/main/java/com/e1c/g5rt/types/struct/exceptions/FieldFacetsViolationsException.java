/*
 * Gathers facet-violation messages for structure fields and reports them together as one unchecked
 * exception. The exception holds a read-only view of a map from field to its messages. It rebuilds
 * the message text from that map on every getMessage call. The nested Builder collects violations
 * one at a time, groups them by field in the order each field was first reported, and then freezes
 * them into an immutable map before creating the exception.
 */
package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.layout.IStructureLayout.Field;
import com.e1c.g5rt.types.struct.layout.StructureLayout;
import com.e1c.g5rt.types.utils.IMessageList;
import com.e1c.g5rt.utils.common.G5Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java8.util.Maps;

public class FieldFacetsViolationsException extends RuntimeException {
    public final Map<Field, List<String>> violations;

    /**
     * Produces one localized facet_violation message for each violation. Each message uses the
     * field's formatted name and the violation text with its first letter lowered. All messages
     * are joined with ", " no matter which field they belong to. For example, field A with two
     * violations and field B with one give three messages in one string. An empty map gives an
     * empty string.
     */
    public static String getMessageByViolations(Map<Field, List<String>> violations) {
        var b = new StringBuilder();
        for (var e : violations.entrySet()) {
            var field = e.getKey();
            var fieldName = StructureLayout.formatFieldName(field);
            var fieldViolations = e.getValue();
            for (var error : fieldViolations) {
                if (b.length() > 0) {
                    b.append(", ");
                }
                String message = IMessageList.Messages.facet_violation(fieldName, G5Strings.uncapitalize(error));
                b.append(message);
            }
        }
        return b.toString();
    }

    public FieldFacetsViolationsException(Field field, String violation) {
        this(field, Collections.singletonList(violation));
    }

    public FieldFacetsViolationsException(Field field, List<String> violations) {
        this(Maps.of(field, violations));
    }

    /**
     * Wraps the given map in an unmodifiable view, so the exception cannot change it, but the
     * caller's map is not copied.
     */
    public FieldFacetsViolationsException(Map<Field, List<String>> violations) {
        this.violations = Collections.unmodifiableMap(violations);
    }

    @Override
    public String getMessage() {
        return getMessageByViolations(this.violations);
    }



    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Insertion-ordered, so the built map and the message list fields in the order they were
         * first reported.
         */
        private final Map<Field, ImmutableList.Builder<String>> violations = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder add(Map<Field, List<String>> violations) {
            for (var e : violations.entrySet()) {
                Field field = e.getKey();
                List<String> fieldViolations = e.getValue();
                for (String violation : fieldViolations) {
                    this.add(field, violation);
                }
            }
            return this;
        }

        public Builder add(Field field, List<String> violations) {
            for (String violation : violations) {
                this.add(field, violation);
            }
            return this;
        }

        /**
         * Creates the field's list builder the first time the field is seen, then appends.
         * Repeated violations for the same field are all kept.
         */
        public Builder add(Field field, String violation) {
            ImmutableList.Builder<String> violationsForField = Maps.computeIfAbsent(this.violations, field,
                    key -> ImmutableList.builder());
            violationsForField.add(violation);
            return this;
        }

        public boolean isEmpty() {
            return this.violations.isEmpty();
        }

        /**
         * An empty builder still yields an exception, with no violations and an empty message, so
         * callers check isEmpty first.
         */
        public FieldFacetsViolationsException build() {
            ImmutableMap.Builder<Field, List<String>> violations = ImmutableMap.builder();
            for (var e : this.violations.entrySet()) {
                violations.put(e.getKey(), e.getValue().build());
            }
            return new FieldFacetsViolationsException(violations.build());
        }
    }
}
