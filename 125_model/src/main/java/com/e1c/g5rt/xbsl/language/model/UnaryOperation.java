package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Unary Operation</b></em>',
 * and utility methods for working with them.
 * Operation of a unary expression.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUnaryOperation()
 * @model
 * @generated
 */
public enum UnaryOperation implements Enumerator {
    /**
     * The '<em><b>MINUS</b></em>' literal object.
     *
     * @see #MINUS_VALUE
     * @generated
     * @ordered
     */
    MINUS(0, "MINUS", "MINUS"),

    /**
     * The '<em><b>PLUS</b></em>' literal object.
     *
     * @see #PLUS_VALUE
     * @generated
     * @ordered
     */
    PLUS(1, "PLUS", "PLUS"),

    /**
     * The '<em><b>NOT</b></em>' literal object.
     *
     * @see #NOT_VALUE
     * @generated
     * @ordered
     */
    NOT(2, "NOT", "NOT");

    /**
     * The '<em><b>MINUS</b></em>' literal value.
     *
     * @see #MINUS
     * @model
     * @generated
     * @ordered
     */
    public static final int MINUS_VALUE = 0;

    /**
     * The '<em><b>PLUS</b></em>' literal value.
     *
     * @see #PLUS
     * @model
     * @generated
     * @ordered
     */
    public static final int PLUS_VALUE = 1;

    /**
     * The '<em><b>NOT</b></em>' literal value.
     *
     * @see #NOT
     * @model
     * @generated
     * @ordered
     */
    public static final int NOT_VALUE = 2;

    /**
     * An array of all the '<em><b>Unary Operation</b></em>' enumerators.
     *
     * @generated
     */
    private static final UnaryOperation[] VALUES_ARRAY =
        new UnaryOperation[] {
            MINUS,
            PLUS,
            NOT,
        };

    /**
     * A public read-only list of all the '<em><b>Unary Operation</b></em>' enumerators.
     *
     * @generated
     */
    public static final List<UnaryOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Unary Operation</b></em>' literal with the specified literal value.
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static UnaryOperation get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            UnaryOperation result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Unary Operation</b></em>' literal with the specified name.
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static UnaryOperation getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            UnaryOperation result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Unary Operation</b></em>' literal with the specified integer value.
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static UnaryOperation get(int value) {
        switch (value) {
            case MINUS_VALUE:
                return MINUS;
            case PLUS_VALUE:
                return PLUS;
            case NOT_VALUE:
                return NOT;
        }
        return null;
    }

    /**
     * @generated
     */
    private final int value;

    /**
     * @generated
     */
    private final String name;

    /**
     * @generated
     */
    private final String literal;

    /**
     * Only this class can construct instances.
     *
     * @generated
     */
    UnaryOperation(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * @generated
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * @generated
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @generated
     */
    @Override
    public String getLiteral() {
        return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     *
     * @generated
     */
    @Override
    public String toString() {
        return literal;
    }

} //UnaryOperation
