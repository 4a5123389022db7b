package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;

/**
 * <p>
 * A representation of the model object '<em><b>Variable Declaration</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getName
 * <em>Name</em>}</li>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getTypes
 * <em>Types</em>}</li>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getProperty
 * <em>Property</em>}</li>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getScope
 * <em>Scope</em>}</li>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getKind
 * <em>Kind</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration()
 * @model
 * @generated
 */
public interface VariableDeclaration extends Declaration {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <p> If the meaning of
	 * the '<em>Name</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getName
	 * <em>Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Types</b></em>' containment reference. <p> If
	 * the meaning of the '<em>Types</em>' containment reference isn't clear, there
	 * really should be more of a description here... </p> <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Types</em>' containment reference.
	 * @see #setTypes(CompoundTypeName)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration_Types()
	 * @model containment="true"
	 * @generated
	 */
	CompoundTypeName getTypes();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.VariableDeclaration#getTypes
	 * <em>Types</em>}' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Types</em>' containment reference.
	 * @see #getTypes()
	 * @generated
	 */
	void setTypes(CompoundTypeName value);

	/**
	 * Returns the value of the '<em><b>Property</b></em>' reference. <p> If the meaning
	 * of the '<em>Property</em>' reference isn't clear, there really should be more of
	 * a description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Property</em>' reference.
	 * @see #setProperty(ICompileTimeMetaProperty)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration_Property()
	 * @model
	 * @generated
	 */
	ICompileTimeMetaProperty getProperty();

	/**
	 * Sets the value of the '{@link VariableDeclaration#getProperty
	 * <em>Property</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 *
	 * @param value the new value of the '<em>Property</em>' reference.
	 * @see #getProperty()
	 * @generated
	 */
	void setProperty(ICompileTimeMetaProperty value);

	TypeInfo getBindedType();

	void setBindedType(TypeInfo bindedType);

	Object getInitValue();

	void setInitValue(Object value);

	TypeInfo getTypeInfo();

	/**
	 * Returns the value of the '<em><b>Kind</b></em>' attribute. The literals are from
	 * the enumeration {@link com.e1c.g5rt.xbsl.language.model.DeclarationKind}. <p> If
	 * the meaning of the '<em>Kind</em>' attribute isn't clear, there really should be
	 * more of a description here... </p> <!-- begin-user-doc --> <!-- end-user-doc
	 * --> <p>
	 *
	 * @return the value of the '<em>Kind</em>' attribute.
	 * @see com.e1c.g5rt.xbsl.language.model.DeclarationKind
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration_Kind()
	 * @model
	 * @generated
	 */
	DeclarationKind getKind();

	Expression getInitializer();

	boolean isWriteable();

	/**
	 * Returns the value of the '<em><b>Scope</b></em>' modelAttribute. The literals are
	 * from the enumeration {@link com.e1c.g5rt.types.utils.VisibilityScope}. <p> If the
	 * meaning of the '<em>Scope</em>' modelAttribute isn't clear, there really should
	 * be more of a description here... </p> <!-- begin-user-doc --> <!-- end-user-doc
	 * --> <p>
	 *
	 * @return the value of the '<em>Scope</em>' modelAttribute.
	 * @see com.e1c.g5rt.types.utils.VisibilityScope
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getVariableDeclaration_Scope()
	 * @model
	 * @generated
	 */
	@Override
	VisibilityScope getScope();

	@Override
	String toString();
} // VariableDeclaration
