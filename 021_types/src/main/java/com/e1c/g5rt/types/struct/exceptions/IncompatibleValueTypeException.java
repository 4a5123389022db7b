/*
 * Unchecked exception reporting that a value fits none of a structure field's types.
 */
package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.StructureLayout;

/**
 * Значение не подходит ни к одному из типов поля структуры.
 */
public class IncompatibleValueTypeException extends RuntimeException {
    private static final long serialVersionUID = 8466010385116339272L;

    public IncompatibleValueTypeException(IStructureLayoutSpec.Field field, Object value) {
        // String concatenation calls the value's toString, and a null value prints as "null".
        super("Value '" + value + "' is incompatible with the type of field " + StructureLayout.formatFieldName(field));
    }
}
