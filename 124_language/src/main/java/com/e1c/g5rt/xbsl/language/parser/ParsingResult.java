package com.e1c.g5rt.xbsl.language.parser;

import com.e1c.annotations.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * The outcome of a parse: the root node of the tree, or the syntax errors of the text.
 *
 * @param <T> type of the root node
 */
public final class ParsingResult<T> {

    @Nullable
    private final T node;
    private final List<SyntaxError> errors;

    public ParsingResult(T node) {
        this(node, Collections.emptyList());
    }

    public ParsingResult(@Nullable T node, List<SyntaxError> errors) {
        this.node = node;
        // The list is wrapped, not copied, so later changes to the given list show through.
        this.errors = Collections.unmodifiableList(errors);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * The root node; null only when the text could not be parsed at all.
     */
    @Nullable
    public T getNode() {
        return node;
    }

    public List<SyntaxError> getErrors() {
        return errors;
    }

    /**
     * Hands the errors of this result on as the result of another parse, which has no node.
     */
    public <R> ParsingResult<R> castErrorResult() {
        // An error-free result has nothing to hand on, so it is refused.
        if (!hasErrors()) {
            throw new IllegalStateException();
        }
        // The node is dropped, as it has the type of this parse and not of the other one.
        return new ParsingResult<>(null, errors);
    }
}
