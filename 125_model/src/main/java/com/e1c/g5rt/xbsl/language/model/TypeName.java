package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.IG5Type;

/**
 * <p>
 * A representation of the model object '<em><b>Type Name</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.TypeName#getG5Type
 * <em>G5Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getTypeName()
 * @model
 * @generated
 */
public interface TypeName extends ITypeName, IFullNamedElement {
	/**
	 * Returns the value of the '<em><b>G5Type</b></em>' attribute. <p> If the meaning
	 * of the '<em>G5Type</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>G5Type</em>' attribute.
	 * @see #setG5Type(IG5Type)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getTypeName_G5Type()
	 * @model dataType="com.e1c.g5rt.xbsl.language.model.IG5Type"
	 * @generated
	 */
	@Override
	IG5Type getG5Type();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.TypeName#getG5Type <em>G5Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>G5Type</em>' attribute.
	 * @see #getG5Type()
	 * @generated
	 */
	void setG5Type(IG5Type value);

	@Override
	TypeName getRawType();

	@Override
	String toString();

} // TypeName
