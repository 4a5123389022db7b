/*
 * Unchecked exception reporting that a structure field was set twice while a value was being
 * built.
 */
package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.StructureLayout;

/**
 * Поле структуры задано повторно при построении значения.
 */
public class FieldIsAlreadyInitializedException extends RuntimeException {
    private static final long serialVersionUID = -4216190893301587113L;

    public FieldIsAlreadyInitializedException(IStructureLayoutSpec.Field field) {
        // The field is named through StructureLayout.formatFieldName.
        super("Field " + StructureLayout.formatFieldName(field) + " is already initialized");
    }
}
