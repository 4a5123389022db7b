package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Annotation</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.Annotation#getParams <em>Params</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAnnotation()
 * @model
 * @generated
 */
public interface Annotation extends IFullNamedElement, Reference, Expression {
    /**
     * Returns the value of the '<em><b>Params</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Params</em>' containment reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Params</em>' containment reference.
     * @see #setParams(ParamsContainer)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAnnotation_Params()
     * @model containment="true"
     * @generated
     */
    ParamsContainer getParams();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.Annotation#getParams <em>Params</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Params</em>' containment reference.
     * @see #getParams()
     * @generated
     */
    void setParams(ParamsContainer value);

    G5Annotation getInstance();

    /**
     * Returns a string representation of the object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return a string representation of the object.
     * @generated
     */
    @Override
    String toString();

} // Annotation
