/*
 * Block guarded by a settable predicate expression; if and elsif parts each hold one.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Conditional extends Block {
    Expression getPredicate();

    void setPredicate(Expression value);

    String toString();
}
