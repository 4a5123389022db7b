/*
 * Counting for loop with settable initializer, bound and step expressions plus a downTo flag.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ForToStatement extends ForStatement {
    Expression getInitializer();

    void setInitializer(Expression value);

    Expression getBound();

    void setBound(Expression value);

    Expression getStep();

    void setStep(Expression value);

    boolean isDownTo();

    void setDownTo(boolean value);

    String toString();
}
