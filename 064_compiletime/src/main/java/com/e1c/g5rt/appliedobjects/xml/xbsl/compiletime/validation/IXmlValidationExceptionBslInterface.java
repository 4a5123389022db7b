/*
 * Supplies the line and column numbers of an XML validation exception as boxed Integers.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

public interface IXmlValidationExceptionBslInterface<
        TException>
{
    Integer getXmlLineNumber(TException thisRef);

    Integer getXmlColumnNumber(TException thisRef);
}
