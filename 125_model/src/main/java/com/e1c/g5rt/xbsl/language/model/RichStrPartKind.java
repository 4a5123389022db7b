package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Rich Str Part Kind</b></em>',
 * and utility methods for working with them.
 * Kind of a part of a rich string: plain text, or an interpolated value printed as a string or by its presentation.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getRichStrPartKind()
 * @model
 * @generated
 */
public enum RichStrPartKind implements Enumerator {
    /**
     * The '<em><b>STRING</b></em>' literal object.
     *
     * @see #STRING_VALUE
     * @generated
     * @ordered
     */
    STRING(0, "STRING", "STRING"),

    /**
     * The '<em><b>INTER STR</b></em>' literal object.
     *
     * @see #INTER_STR_VALUE
     * @generated
     * @ordered
     */
    INTER_STR(1, "INTER_STR", "INTER_STR"),

    /**
     * The '<em><b>INTER PRES</b></em>' literal object.
     *
     * @see #INTER_PRES_VALUE
     * @generated
     * @ordered
     */
    INTER_PRES(2, "INTER_PRES", "INTER_PRES");

    /**
     * The '<em><b>STRING</b></em>' literal value.
     *
     * @see #STRING
     * @model
     * @generated
     * @ordered
     */
    public static final int STRING_VALUE = 0;

    /**
     * The '<em><b>INTER STR</b></em>' literal value.
     *
     * @see #INTER_STR
     * @model
     * @generated
     * @ordered
     */
    public static final int INTER_STR_VALUE = 1;

    /**
     * The '<em><b>INTER PRES</b></em>' literal value.
     *
     * @see #INTER_PRES
     * @model
     * @generated
     * @ordered
     */
    public static final int INTER_PRES_VALUE = 2;

    /**
     * An array of all the '<em><b>Rich Str Part Kind</b></em>' enumerators.
     *
     * @generated
     */
    private static final RichStrPartKind[] VALUES_ARRAY =
        new RichStrPartKind[] {
            STRING,
            INTER_STR,
            INTER_PRES,
        };

    /**
     * A public read-only list of all the '<em><b>Rich Str Part Kind</b></em>' enumerators.
     *
     * @generated
     */
    public static final List<RichStrPartKind> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Rich Str Part Kind</b></em>' literal with the specified literal value.
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static RichStrPartKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            RichStrPartKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Rich Str Part Kind</b></em>' literal with the specified name.
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static RichStrPartKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            RichStrPartKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Rich Str Part Kind</b></em>' literal with the specified integer value.
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static RichStrPartKind get(int value) {
        switch (value) {
            case STRING_VALUE:
                return STRING;
            case INTER_STR_VALUE:
                return INTER_STR;
            case INTER_PRES_VALUE:
                return INTER_PRES;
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
    RichStrPartKind(int value, String name, String literal) {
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

} //RichStrPartKind
