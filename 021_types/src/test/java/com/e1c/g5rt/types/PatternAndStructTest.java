/*
 * Tests two parts of the type library: script regular expressions and structure values built from
 * a field layout. The first test runs G5Pattern through several cases: replace with a count, a
 * case-insensitive option, a construction error with its position, and a bad group reference in
 * the replacement. It then checks that the optimizer drops a repeated alternative. The second test
 * defines a small structure type from a layout and builds a value through the builder. It then
 * triggers each kind of field error in turn.
 */
package com.e1c.g5rt.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.pattern.G5RegexOptimizer;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldIsAlreadyInitializedException;
import com.e1c.g5rt.types.struct.exceptions.FieldIsNotInitializedException;
import com.e1c.g5rt.types.struct.exceptions.FieldIsReadOnlyException;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.types.struct.exceptions.IncompatibleValueTypeException;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.StructureLayoutEx;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class PatternAndStructTest {

    @Test
    void patternTranslationReplaceAndErrors() {
        G5Pattern pattern = new G5Pattern("([0-9]+)-([0-9]+)");
        // A count of 0 replaces every match, so $2-$1 swaps the groups in both "10-20" and "3-4".
        assertEquals("20-10 and 4-3", pattern.replace("10-20 and 3-4", "$2-$1", 0));
        // A count of 1 stops after the first match, so "3-4" is left as it was.
        assertEquals("20-10 and 3-4", pattern.replace("10-20 and 3-4", "$2-$1", 1));
        assertTrue(new G5Pattern("abc", "i").contains("xABCx"));
        // Without the "i" option, case matters and "abc" does not match "ABC".
        assertFalse(new G5Pattern("abc").contains("xABCx"));
        IllegalRegularExpressionG5Exception e =
            assertThrows(IllegalRegularExpressionG5Exception.class, () -> new G5Pattern("(a"));
        // The unclosed group makes construction throw, and the exception reports start position 1
        // for it.
        assertEquals(1, e.getStartPositionConstructionWithException());
        // The pattern has only two groups, so "$5" fails when replace is called, with the same
        // exception type as a bad pattern.
        assertThrows(IllegalRegularExpressionG5Exception.class, () -> pattern.replace("1-2", "$5", 0));
        // a repeated alternative goes, one holding a capturing group stays
        assertEquals("(?:a|b)|x|(x)|(x)", G5RegexOptimizer.optimizeByDeleteRedundantOrOperations("(?:a|b|a)|x|x|(x)|(x)"));
    }

    /** A structure type with a writable number field and a read-only string field. */
    private static final class PointType extends G5SimpleType implements IG5StructuralType.SelfLayoutEx {
        /**
         * The third argument of addField marks the field read-only: "X" passes false and can be
         * set later, "Name" passes true and rejects setFieldValue. The "Name" term has a second
         * name, "Имя", and the test sets the field by one name and reads it by the other.
         */
        private final IStructureLayoutEx layout = StructureLayoutEx.builder(this)
            .addField(Term.term("X"), NumberG5Type.INSTANCE, false)
            .addField(Term.term("Name", "Имя"), StringG5Type.INSTANCE, true)
            .build();

        @Override
        public IStructureLayoutEx getLayout() {
            // The same layout is returned on every call; it is built once per PointType, with the
            // type itself as its owner.
            return layout;
        }

        @Override
        public QNames getQNames() {
            return QNames.create("Test", "Point");
        }

        @Override
        public String getUniqueId() {
            // The id joins the two parts of the qualified name with "::".
            return "Test::Point";
        }
    }

    @Test
    void structFieldErrors() {
        PointType type = new PointType();
        // The read-only field can still be set in the builder, here through its second name "Имя".
        G5Structure point = G5Structure.builder(type).setField("X", BigDecimal.ONE).setField("Имя", "p").build();
        assertEquals("p", point.getFieldValue("Name"));
        // A type accepts a value built from itself.
        assertTrue(type.canValueBeAssigned(point));
        point.setFieldValue("X", BigDecimal.TEN);
        assertEquals(BigDecimal.TEN, point.getFieldValue("X"));

        assertThrows(FieldIsReadOnlyException.class, () -> point.setFieldValue("Name", "q"));
        // A string is refused by the number field.
        assertThrows(IncompatibleValueTypeException.class, () -> point.setFieldValue("X", "ten"));
        assertThrows(FieldNotFoundException.class, () -> point.getFieldValue("Y"));
        // Setting the same field twice throws at the second setField, before build is reached.
        assertThrows(FieldIsAlreadyInitializedException.class,
            () -> G5Structure.builder(type).setField("X", BigDecimal.ONE).setField("X", BigDecimal.ONE));
        // build throws because "Name", a field of the layout, was never set.
        assertThrows(FieldIsNotInitializedException.class,
            () -> G5Structure.builder(type).setField("X", BigDecimal.ONE).build());
    }
}
