package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.StructureLayout;

/**
 * Попытка изменить поле структуры, доступное только для чтения, после создания значения.
 */
public class FieldIsReadOnlyException extends RuntimeException {
    private static final long serialVersionUID = -1957702286125843051L;

    public FieldIsReadOnlyException(IStructureLayoutSpec.Field field) {
        // The name is formatted as in the other field errors, through StructureLayout.
        super("Field " + StructureLayout.formatFieldName(field) + " is read only");
    }
}
