/*
 * Defines the contract behind the XML validator. getInstance creates the validator object, and
 * both checks take the XML source, a schema source and the running process.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IXmlValidatorBslInterface<
        TXmlValidator
        , TErrorArray
        , TSource>
{
    TXmlValidator getInstance();

    void validateUntilFirstError(TXmlValidator thisRef,
            TSource xml, TSource xsd,
            IBslProcess bslProcess);

    TErrorArray validate(TXmlValidator thisRef,
            TSource xml, TSource xsd,
            IBslProcess bslProcess);
}
