package com.e1c.g5rt.appliedobjects.xml.runtime.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class G5XmlValidatorTest {

    /** XSD 1.1: the assertion needs the Schema 1.1 processor. */
    private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
            + "<xs:element name='range'><xs:complexType>"
            + "<xs:attribute name='min' type='xs:int' use='required'/>"
            + "<xs:attribute name='max' type='xs:int' use='required'/>"
            + "<xs:assert test='@min le @max'/>"
            + "</xs:complexType></xs:element></xs:schema>";

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void validDocumentHasNoErrors() {
        assertTrue(G5XmlValidator.validate(stream("<range min='1' max='2'/>"), stream(SCHEMA)).isEmpty());
    }

    @Test
    void schemaErrorsCarryTheirPosition() {
        List<G5XmlValidationError> errors =
                G5XmlValidator.validate(stream("<range\n min='x' max='2'/>"), stream(SCHEMA));
        assertEquals(2, errors.get(0).getLine());
        assertTrue(errors.get(0).getMessage().contains("'x'"), errors.get(0).getMessage());
        // min 3 above max 2 passes the int type checks and fails only the XSD 1.1 assertion,
        // reported under the cvc-assert code.
        List<G5XmlValidationError> assertion =
                G5XmlValidator.validate(stream("<range min='3' max='2'/>"), stream(SCHEMA));
        assertTrue(assertion.get(0).getMessage().contains("cvc-assert"), assertion.get(0).getMessage());
    }
}
