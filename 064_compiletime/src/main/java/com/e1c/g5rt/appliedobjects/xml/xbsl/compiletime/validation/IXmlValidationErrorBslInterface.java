/*
 * Declares the accessors the runtime reads for a schema validation error: its message, column
 * number and line number.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

/** Ошибка валидации XML с помощью схемы. */
public interface IXmlValidationErrorBslInterface<
        TXmlValidationError>
{
    String getMessage(TXmlValidationError thisRef);

    Object getColumnNumber(TXmlValidationError thisRef);

    Object getLineNumber(TXmlValidationError thisRef);
}
