package com.e1c.g5rt.types.facets;

import java.util.Collections;
import java.util.List;

/**
 * Значение нарушает ограничения (фасеты). Содержит текст каждого нарушения.
 */
public class FacetViolationsException extends RuntimeException {
    /**
     * Fixed serial version for Java serialisation of this exception.
     */
    private static final long serialVersionUID = -1450283417212398470L;

    public final List<String> violations;

    public FacetViolationsException(String violation) {
        // A single violation becomes a one-item list.
        this(Collections.singletonList(violation));
    }

    /**
     * The list is wrapped, not copied, so it must not be changed after construction.
     */
    public FacetViolationsException(List<String> violations) {
        // The message is the violations joined by a comma and a space; ["too long", "empty"] gives
        // "too long, empty".
        super(String.join(", ", violations));
        this.violations = Collections.unmodifiableList(violations);
    }
}
