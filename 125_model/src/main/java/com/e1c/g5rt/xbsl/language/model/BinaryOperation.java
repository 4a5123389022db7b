package com.e1c.g5rt.xbsl.language.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Binary Operation</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBinaryOperation()
 * @model
 * @generated
 */
public enum BinaryOperation implements Enumerator {
    /**
     * The '<em><b>OR</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #OR_VALUE
     * @generated
     * @ordered
     */
    OR(0, "OR", "OR"),

    /**
     * The '<em><b>AND</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #AND_VALUE
     * @generated
     * @ordered
     */
    AND(0, "AND", "AND"),

    /**
     * The '<em><b>LT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #LT_VALUE
     * @generated
     * @ordered
     */
    LT(0, "LT", "LT"),

    /**
     * The '<em><b>LE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #LE_VALUE
     * @generated
     * @ordered
     */
    LE(0, "LE", "LE"),

    /**
     * The '<em><b>EQ</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #EQ_VALUE
     * @generated
     * @ordered
     */
    EQ(0, "EQ", "EQ"),

    /**
     * The '<em><b>GE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #GE_VALUE
     * @generated
     * @ordered
     */
    GE(0, "GE", "GE"),

    /**
     * The '<em><b>GT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #GT_VALUE
     * @generated
     * @ordered
     */
    GT(0, "GT", "GT"),

    /**
     * The '<em><b>NE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #NE_VALUE
     * @generated
     * @ordered
     */
    NE(0, "NE", "NE"),

    /**
     * The '<em><b>PLUS</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #PLUS_VALUE
     * @generated
     * @ordered
     */
    PLUS(0, "PLUS", "PLUS"),

    /**
     * The '<em><b>MINUS</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #MINUS_VALUE
     * @generated
     * @ordered
     */
    MINUS(0, "MINUS", "MINUS"),

    /**
     * The '<em><b>MULTIPLY</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #MULTIPLY_VALUE
     * @generated
     * @ordered
     */
    MULTIPLY(0, "MULTIPLY", "MULTIPLY"),

    /**
     * The '<em><b>POW</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #POW_VALUE
     * @generated
     * @ordered
     */
    POW(0, "POW", "POW"),

    /**
     * The '<em><b>DIVIDE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #DIVIDE_VALUE
     * @generated
     * @ordered
     */
    DIVIDE(0, "DIVIDE", "DIVIDE"),

    /**
     * The '<em><b>MODULO</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #MODULO_VALUE
     * @generated
     * @ordered
     */
    MODULO(0, "MODULO", "MODULO");
    /**
     * The '<em><b>OR</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>OR</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #OR
     * @model
     * @generated
     * @ordered
     */
    public static final int OR_VALUE = 0;
    /**
     * The '<em><b>AND</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>AND</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #AND
     * @model
     * @generated
     * @ordered
     */
    public static final int AND_VALUE = 0;
    /**
     * The '<em><b>LT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>LT</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #LT
     * @model
     * @generated
     * @ordered
     */
    public static final int LT_VALUE = 0;
    /**
     * The '<em><b>LE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>LE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #LE
     * @model
     * @generated
     * @ordered
     */
    public static final int LE_VALUE = 0;
    /**
     * The '<em><b>EQ</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>EQ</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #EQ
     * @model
     * @generated
     * @ordered
     */
    public static final int EQ_VALUE = 0;
    /**
     * The '<em><b>GE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>GE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #GE
     * @model
     * @generated
     * @ordered
     */
    public static final int GE_VALUE = 0;
    /**
     * The '<em><b>GT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>GT</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #GT
     * @model
     * @generated
     * @ordered
     */
    public static final int GT_VALUE = 0;
    /**
     * The '<em><b>NE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>NE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #NE
     * @model
     * @generated
     * @ordered
     */
    public static final int NE_VALUE = 0;
    /**
     * The '<em><b>PLUS</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PLUS</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #PLUS
     * @model
     * @generated
     * @ordered
     */
    public static final int PLUS_VALUE = 0;
    /**
     * The '<em><b>MINUS</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MINUS</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #MINUS
     * @model
     * @generated
     * @ordered
     */
    public static final int MINUS_VALUE = 0;
    /**
     * The '<em><b>MULTIPLY</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MULTIPLY</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #MULTIPLY
     * @model
     * @generated
     * @ordered
     */
    public static final int MULTIPLY_VALUE = 0;
    /**
     * The '<em><b>POW</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>POW</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #POW
     * @model
     * @generated
     * @ordered
     */
    public static final int POW_VALUE = 0;
    /**
     * The '<em><b>DIVIDE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>DIVIDE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #DIVIDE
     * @model
     * @generated
     * @ordered
     */
    public static final int DIVIDE_VALUE = 0;
    /**
     * The '<em><b>MODULO</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MODULO</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @see #MODULO
     * @model
     * @generated
     * @ordered
     */
    public static final int MODULO_VALUE = 0;

    /**
     * An array of all the '<em><b>Binary Operation</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    private static final BinaryOperation[] VALUES_ARRAY =
        new BinaryOperation[] {
            OR,
            AND,
            LT,
            LE,
            EQ,
            GE,
            GT,
            NE,
            PLUS,
            MINUS,
            MULTIPLY,
            POW,
            DIVIDE,
            MODULO,
        };

    /**
     * A public read-only list of all the '<em><b>Binary Operation</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public static final List<BinaryOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Returns the '<em><b>Binary Operation</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static BinaryOperation get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            BinaryOperation result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Binary Operation</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static BinaryOperation getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            BinaryOperation result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Binary Operation</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static BinaryOperation get(int value) {
        switch (value) {
            case OR_VALUE:
                return OR;
        }
        return null;
    }

    BinaryOperation(int value, String name, String literal) {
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

} //BinaryOperation
