package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;

/**
 * <p>
 * A representation of the model object '<em><b>Variable Access</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableAccess#getVariable
 * <em>Variable</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableAccess()
 * @model
 * @generated
 */
public interface VariableAccess extends Expression, Access, Reference {
	/**
	 * Returns the value of the '<em><b>Variable</b></em>' reference. <p> If the meaning
	 * of the '<em>Variable</em>' reference isn't clear, there really should be more of
	 * a description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Variable</em>' reference.
	 * @see #setVariable(ICompileTimeMetaProperty)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableAccess_Variable()
	 * @model
	 * @generated
	 */
	ICompileTimeMetaProperty getVariable();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.VariableAccess#getVariable
	 * <em>Variable</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 *
	 * @param value the new value of the '<em>Variable</em>' reference.
	 * @see #getVariable()
	 * @generated
	 */
	void setVariable(ICompileTimeMetaProperty value);

	boolean isSingletonAccess();

	void setSingletonAccess(boolean singletonAccess);

	IPName getVarName();

} // VariableAccess
