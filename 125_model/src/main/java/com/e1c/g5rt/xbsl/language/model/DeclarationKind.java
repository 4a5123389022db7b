package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Declaration Kind</b></em>',
 * and utility methods for working with them.
 * Kind of a variable declaration: a changeable variable, a value set once, or a resource closed at the end of its block.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getDeclarationKind()
 * @model
 * @generated
 */
public enum DeclarationKind implements Enumerator {
    /**
     * The '<em><b>VAR</b></em>' literal object.
     *
     * @see #VAR_VALUE
     * @generated
     * @ordered
     */
    VAR(0, "VAR", "VAR"),

    /**
     * The '<em><b>VAL</b></em>' literal object.
     *
     * @see #VAL_VALUE
     * @generated
     * @ordered
     */
    VAL(1, "VAL", "VAL"),

    /**
     * The '<em><b>USE</b></em>' literal object.
     *
     * @see #USE_VALUE
     * @generated
     * @ordered
     */
    USE(2, "USE", "USE");

    /**
     * The '<em><b>VAR</b></em>' literal value.
     *
     * @see #VAR
     * @model
     * @generated
     * @ordered
     */
    public static final int VAR_VALUE = 0;

    /**
     * The '<em><b>VAL</b></em>' literal value.
     *
     * @see #VAL
     * @model
     * @generated
     * @ordered
     */
    public static final int VAL_VALUE = 1;

    /**
     * The '<em><b>USE</b></em>' literal value.
     *
     * @see #USE
     * @model
     * @generated
     * @ordered
     */
    public static final int USE_VALUE = 2;

    /**
     * An array of all the '<em><b>Declaration Kind</b></em>' enumerators.
     *
     * @generated
     */
    private static final DeclarationKind[] VALUES_ARRAY =
        new DeclarationKind[] {
            VAR,
            VAL,
            USE,
        };

    /**
     * A public read-only list of all the '<em><b>Declaration Kind</b></em>' enumerators.
     *
     * @generated
     */
    public static final List<DeclarationKind> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Declaration Kind</b></em>' literal with the specified literal value.
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static DeclarationKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DeclarationKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Declaration Kind</b></em>' literal with the specified name.
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static DeclarationKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DeclarationKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Declaration Kind</b></em>' literal with the specified integer value.
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static DeclarationKind get(int value) {
        switch (value) {
            case VAR_VALUE:
                return VAR;
            case VAL_VALUE:
                return VAL;
            case USE_VALUE:
                return USE;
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
    DeclarationKind(int value, String name, String literal) {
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

} //DeclarationKind
