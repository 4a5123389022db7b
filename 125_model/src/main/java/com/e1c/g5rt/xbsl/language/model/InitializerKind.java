package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Initializer Kind</b></em>',
 * and utility methods for working with them.
 * Kind of collection a collection initializer builds.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getInitializerKind()
 * @model
 * @generated
 */
public enum InitializerKind implements Enumerator {
    /**
     * The '<em><b>ARRAY</b></em>' literal object.
     *
     * @see #ARRAY_VALUE
     * @generated
     * @ordered
     */
    ARRAY(0, "ARRAY", "ARRAY"),

    /**
     * The '<em><b>SET</b></em>' literal object.
     *
     * @see #SET_VALUE
     * @generated
     * @ordered
     */
    SET(1, "SET", "SET"),

    /**
     * The '<em><b>MAP</b></em>' literal object.
     *
     * @see #MAP_VALUE
     * @generated
     * @ordered
     */
    MAP(2, "MAP", "MAP");

    /**
     * The '<em><b>ARRAY</b></em>' literal value.
     *
     * @see #ARRAY
     * @model
     * @generated
     * @ordered
     */
    public static final int ARRAY_VALUE = 0;

    /**
     * The '<em><b>SET</b></em>' literal value.
     *
     * @see #SET
     * @model
     * @generated
     * @ordered
     */
    public static final int SET_VALUE = 1;

    /**
     * The '<em><b>MAP</b></em>' literal value.
     *
     * @see #MAP
     * @model
     * @generated
     * @ordered
     */
    public static final int MAP_VALUE = 2;

    /**
     * An array of all the '<em><b>Initializer Kind</b></em>' enumerators.
     *
     * @generated
     */
    private static final InitializerKind[] VALUES_ARRAY =
        new InitializerKind[] {
            ARRAY,
            SET,
            MAP,
        };

    /**
     * A public read-only list of all the '<em><b>Initializer Kind</b></em>' enumerators.
     *
     * @generated
     */
    public static final List<InitializerKind> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Initializer Kind</b></em>' literal with the specified literal value.
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static InitializerKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            InitializerKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Initializer Kind</b></em>' literal with the specified name.
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static InitializerKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            InitializerKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Initializer Kind</b></em>' literal with the specified integer value.
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static InitializerKind get(int value) {
        switch (value) {
            case ARRAY_VALUE:
                return ARRAY;
            case SET_VALUE:
                return SET;
            case MAP_VALUE:
                return MAP;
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
    InitializerKind(int value, String name, String literal) {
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

} //InitializerKind
