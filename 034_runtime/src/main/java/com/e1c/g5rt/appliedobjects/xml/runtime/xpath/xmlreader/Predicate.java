/*
 * Holds one predicate condition of a step: the tested name plus either a comparison operator with
 * its literal value or a function with its argument. Each public constructor fills only one of
 * operator and function and leaves the other null. All fields are final, so a predicate cannot
 * change after it is created.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

import com.e1c.annotations.Nullable;

import javax.xml.namespace.QName;

/**
 * Xpath expression predicate data.
 *
 */
public class Predicate {

    private final QName qName;
    private final @Nullable OperatorEnum operator;
    private final @Nullable FunctionEnum function;
    private final String value;

    /**
     * Used for an existence test, which has no literal to compare, so the value is stored as an
     * empty string.
     */
    public Predicate(QName qName, FunctionEnum function) {
        this(qName, function, "");
    }

    public Predicate(QName qName, OperatorEnum operator, String value) {
        this(qName, operator, null, value);
    }

    public Predicate(QName qName, FunctionEnum function, String value) {
        this(qName, null, function, value);
    }

    /**
     * All public constructors funnel here; the caller decides which of operator and function stays
     * null.
     */
    private Predicate(QName qName, @Nullable OperatorEnum operator, @Nullable FunctionEnum function, String value) {
        this.qName = qName;
        this.operator = operator;
        this.function = function;
        this.value = value;
    }

    public QName getQName() {
        return qName;
    }

    public @Nullable OperatorEnum getOperator() {
        return operator;
    }

    public @Nullable FunctionEnum getFunction() {
        return function;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Predicate{" +
                "qName='" + qName + '\'' +
                ", operator='" + operator + '\'' +
                ", function='" + function + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
