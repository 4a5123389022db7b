package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Modifier</b></em>',
 * and utility methods for working with them.
 * Modifier keyword of a declaration.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getModifier()
 * @model
 * @generated
 */
public enum Modifier implements Enumerator {
    /**
     * The '<em><b>IMPLEMENTATION</b></em>' literal object.
     *
     * @see #IMPLEMENTATION_VALUE
     * @generated
     * @ordered
     */
    IMPLEMENTATION(0, "IMPLEMENTATION", "IMPLEMENTATION");

    /**
     * The '<em><b>IMPLEMENTATION</b></em>' literal value.
     *
     * @see #IMPLEMENTATION
     * @model
     * @generated
     * @ordered
     */
    public static final int IMPLEMENTATION_VALUE = 0;

    /**
     * An array of all the '<em><b>Modifier</b></em>' enumerators.
     *
     * @generated
     */
    private static final Modifier[] VALUES_ARRAY =
        new Modifier[] {
            IMPLEMENTATION,
        };

    /**
     * A public read-only list of all the '<em><b>Modifier</b></em>' enumerators.
     *
     * @generated
     */
    public static final List<Modifier> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Modifier</b></em>' literal with the specified literal value.
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static Modifier get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Modifier result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Modifier</b></em>' literal with the specified name.
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static Modifier getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Modifier result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Modifier</b></em>' literal with the specified integer value.
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static Modifier get(int value) {
        switch (value) {
            case IMPLEMENTATION_VALUE:
                return IMPLEMENTATION;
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
    Modifier(int value, String name, String literal) {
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

} //Modifier
