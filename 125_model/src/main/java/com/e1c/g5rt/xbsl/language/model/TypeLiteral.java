package com.e1c.g5rt.xbsl.language.model;

/**
 * <p>
 * A representation of the model object '<em><b>Type Literal</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.TypeLiteral#getType
 * <em>Type</em>}</li>
 * <li>{@link #getPrefix <em>Prefix</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getTypeLiteral()
 * @model
 * @generated
 */
public interface TypeLiteral extends IResolvableLiteral, Reference {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' reference. <p> If the meaning of
	 * the '<em>Type</em>' reference isn't clear, there really should be more of a
	 * description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Type</em>' reference.
	 * @see #setType(ITypeName)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getTypeLiteral_Type()
	 * @model
	 * @generated
	 */
	ITypeName getType();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.TypeLiteral#getType <em>Type</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Type</em>' reference.
	 * @see #getType()
	 * @generated
	 */
	void setType(ITypeName value);

	/**
	 * Returns the value of the '<em><b>Prefix</b></em>' attribute. <p> If the meaning
	 * of the '<em>Prefix</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Prefix</em>' attribute.
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getTypeLiteral_Prefix()
	 * @model
	 * @generated
	 */
	String getPrefix();

	@Override
	String toString();

} // TypeLiteral
