/*
 * Checks that looking up each X500 attribute constant by its own id returns that same instance,
 * and names the constant when one does not.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class X500AttributeG5EnumTest {

    @Test
    void everyAttributeIsFoundByItsId() {
        for (X500AttributeG5Enum attribute : X500AttributeG5Enum.values()) {
            assertSame(attribute, X500AttributeG5Type.INSTANCE.getById(attribute.id()), attribute.name());
        }
    }
}
