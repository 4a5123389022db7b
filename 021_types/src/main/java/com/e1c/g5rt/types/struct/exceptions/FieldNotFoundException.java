package com.e1c.g5rt.types.struct.exceptions;

/**
 * В структуре нет поля с заданным именем. Имя передается так, как его искали: одно имя или
 * "en/ru" для двуязычного имени.
 */
public class FieldNotFoundException extends RuntimeException {
    private static final long serialVersionUID = -6081417398129342876L;

    public FieldNotFoundException(String fieldName) {
        // The name is shown exactly as passed, since there is no field to format.
        super("Field " + fieldName + " not found");
    }
}
