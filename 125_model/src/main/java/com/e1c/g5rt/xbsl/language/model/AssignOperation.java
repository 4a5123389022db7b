package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Assign Operation</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAssignOperation()
 * @model
 * @generated
 */
public enum AssignOperation implements Enumerator {
    /**
     * The '<em><b>ASSIGN</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_VALUE
     * @generated
     * @ordered
     */
    ASSIGN(0, "ASSIGN", "ASSIGN"),

    /**
     * The '<em><b>ASSIGN PLUS</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_PLUS_VALUE
     * @generated
     * @ordered
     */
    ASSIGN_PLUS(1, "ASSIGN_PLUS", "ASSIGN_PLUS"),

    /**
     * The '<em><b>ASSIGN MINUS</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_MINUS_VALUE
     * @generated
     * @ordered
     */
    ASSIGN_MINUS(2, "ASSIGN_MINUS", "ASSIGN_MINUS"),

    /**
     * The '<em><b>ASSIGN MUL</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_MUL_VALUE
     * @generated
     * @ordered
     */
    ASSIGN_MUL(3, "ASSIGN_MUL", "ASSIGN_MUL"),

    /**
     * The '<em><b>ASSIGN DIV</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_DIV_VALUE
     * @generated
     * @ordered
     */
    ASSIGN_DIV(4, "ASSIGN_DIV", "ASSIGN_DIV");
    /**
     * The '<em><b>ASSIGN</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>ASSIGN</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN
     * @model
     * @generated
     * @ordered
     */
    public static final int ASSIGN_VALUE = 0;
    /**
     * The '<em><b>ASSIGN PLUS</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>ASSIGN PLUS</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_PLUS
     * @model
     * @generated
     * @ordered
     */
    public static final int ASSIGN_PLUS_VALUE = 1;
    /**
     * The '<em><b>ASSIGN MINUS</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>ASSIGN MINUS</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_MINUS
     * @model
     * @generated
     * @ordered
     */
    public static final int ASSIGN_MINUS_VALUE = 2;
    /**
     * The '<em><b>ASSIGN MUL</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>ASSIGN MUL</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_MUL
     * @model
     * @generated
     * @ordered
     */
    public static final int ASSIGN_MUL_VALUE = 3;
    /**
     * The '<em><b>ASSIGN DIV</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>ASSIGN DIV</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #ASSIGN_DIV
     * @model
     * @generated
     * @ordered
     */
    public static final int ASSIGN_DIV_VALUE = 4;

    /**
     * An array of all the '<em><b>Assign Operation</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    private static final AssignOperation[] VALUES_ARRAY =
        new AssignOperation[] {
            ASSIGN,
            ASSIGN_PLUS,
            ASSIGN_MINUS,
            ASSIGN_MUL,
            ASSIGN_DIV,
        };

    /**
     * A public read-only list of all the '<em><b>Assign Operation</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public static final List<AssignOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Returns the '<em><b>Assign Operation</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static AssignOperation get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AssignOperation result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Assign Operation</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static AssignOperation getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AssignOperation result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Assign Operation</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static AssignOperation get(int value) {
        switch (value) {
            case ASSIGN_VALUE:
                return ASSIGN;
            case ASSIGN_PLUS_VALUE:
                return ASSIGN_PLUS;
            case ASSIGN_MINUS_VALUE:
                return ASSIGN_MINUS;
            case ASSIGN_MUL_VALUE:
                return ASSIGN_MUL;
            case ASSIGN_DIV_VALUE:
                return ASSIGN_DIV;
        }
        return null;
    }

    AssignOperation(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the integer value of the enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the integer value.
     * @generated
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns the name of the enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the name.
     * @generated
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the literal value.
     * @generated
     */
    public String getLiteral() {
        return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the literal value.
     * @generated
     */
    @Override
    public String toString() {
        return literal;
    }

} //AssignOperation
