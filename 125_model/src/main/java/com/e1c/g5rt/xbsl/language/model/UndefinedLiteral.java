package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.base.UndefinedG5Type;

/**
 * <p>
 * A representation of the model object '<em><b>Undefined Literal</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.UndefinedLiteral#getValue
 * <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUndefinedLiteral()
 * @model
 * @generated
 */
public interface UndefinedLiteral extends Literal {
	@Override
	UndefinedG5Type.UndefinedValue getValue();

	UndefinedG5Type.UndefinedValue value();

	@Override
	String toString();

} // UndefinedLiteral
