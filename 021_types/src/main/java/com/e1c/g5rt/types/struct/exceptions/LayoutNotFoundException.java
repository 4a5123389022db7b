package com.e1c.g5rt.types.struct.exceptions;

import com.e1c.g5rt.types.struct.IG5StructuralType;

/**
 * Для структурного типа не зарегистрировано описание полей (layout).
 */
public class LayoutNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 2916744201876905510L;

    public LayoutNotFoundException(IG5StructuralType type) {
        // The type is shown through its toString().
        super("Layout not found for type " + type);
    }
}
