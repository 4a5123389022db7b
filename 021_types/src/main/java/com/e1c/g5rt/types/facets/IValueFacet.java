package com.e1c.g5rt.types.facets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Ограничение (фасет) значения поля: проверяет значение и при необходимости приводит его к
 * допустимому (например, обрезает строку до максимальной длины).
 */
public interface IValueFacet<T> {

    /**
     * Whether the facet applies to values like this one; other values pass through untouched.
     */
    boolean isCompatible(Object value);

    /**
     * Returns the value, corrected if the facet corrects it.
     *
     * @throws FacetViolationsException if the value breaks the facet
     */
    T apply(T value);

    /**
     * Applies every compatible facet in order, each to the result of the previous one. All facets
     * are tried; the violations of all of them are thrown together.
     *
     * @throws FacetViolationsException with every violation found
     */
    @SuppressWarnings("unchecked")
    static Object applyFacets(Object value, Collection<IValueFacet<?>> facets) {
        // Stays null until the first violation, so no list is built when every facet passes.
        List<String> violations = null;
        Object result = value;
        for (IValueFacet<?> facet : facets) {
            // Compatibility is tested on the current result, so a facet that changed the value
            // decides whether the next one applies.
            if (!facet.isCompatible(result)) {
                continue;
            }
            try {
                // Unchecked cast; only the isCompatible test above stands behind passing result to
                // apply.
                result = ((IValueFacet<Object>) facet).apply(result);
            } catch (FacetViolationsException e) {
                if (violations == null) {
                    violations = new ArrayList<>(e.violations.size());
                }
                violations.addAll(e.violations);
            }
        }
        if (violations != null) {
            throw new FacetViolationsException(violations);
        }
        // With no facets, or none compatible, the input comes back unchanged.
        return result;
    }
}
