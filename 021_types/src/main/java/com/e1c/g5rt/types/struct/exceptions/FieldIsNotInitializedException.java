package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.StructureLayout;

/**
 * Поле структуры не задано при создании значения и не имеет начального значения.
 */
public class FieldIsNotInitializedException extends RuntimeException {
    private static final long serialVersionUID = 3725092211638651620L;

    public FieldIsNotInitializedException(IStructureLayoutSpec.Field field) {
        // Also raised for a field that has no initial value to fall back on.
        super("Field " + StructureLayout.formatFieldName(field) + " is not initialized");
    }
}
