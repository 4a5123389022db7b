package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlReader;
import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlReaderOptions;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class G5XmlReaderXPathExpressionTest {

    @Test
    void parsesStepsAndPredicates() {
        List<Step> steps = new G5XmlReaderXPathExpression(
                "//a/p:b[@x >= 2 and contains(@n, 'z')][@id='5']", Map.of("p", "urn:p")).getXPathSteps();
        // The leading // becomes a separate step with no name, so //a/p:b yields three steps.
        assertEquals(3, steps.size());
        assertEquals(PathEnum.ABR_PATH, steps.get(0).getPath());
        assertNull(steps.get(0).getQName());
        assertEquals("a", steps.get(1).getQName().getLocalPart());
        assertEquals(PathEnum.PATH_SEP, steps.get(2).getPath());
        assertEquals("urn:p", steps.get(2).getQName().getNamespaceURI());
        List<Predicate> predicates = steps.get(2).getPredicates();
        // Two bracket groups give three predicates because the "and" splits the first group in
        // two.
        assertEquals(3, predicates.size());
        assertEquals(OperatorEnum.MORE_EQUALS, predicates.get(0).getOperator());
        // Compared values are kept as strings, not numbers.
        assertEquals("2", predicates.get(0).getValue());
        assertEquals(FunctionEnum.CONTAINS, predicates.get(1).getFunction());
        assertEquals("n", predicates.get(1).getQName().getLocalPart());
        assertEquals(OperatorEnum.EQUALS, predicates.get(2).getOperator());
        assertEquals("5", predicates.get(2).getValue());
    }

    @Test
    void rejectsSyntaxErrorsAndUnmappedPrefixes() {
        // An unclosed predicate, an "or" of two paths, and a prefix with no namespace mapping must
        // each fail at construction.
        assertThrows(IllegalFormatG5Exception.class,
                () -> new G5XmlReaderXPathExpression("/a/b[", Collections.emptyMap()));
        assertThrows(IllegalFormatG5Exception.class,
                () -> new G5XmlReaderXPathExpression("/a or /b", Collections.emptyMap()));
        assertThrows(IllegalFormatG5Exception.class,
                () -> new G5XmlReaderXPathExpression("/q:a", Collections.emptyMap()));
    }

    @Test
    void readerStopsOnMatchingElements() {
        // Item 9 sits under other, so /r/item never reaches it; item 1 fails id >= 2 and item 3
        // lacks n, which leaves only 2.
        String xml = "<r><item id='1' n='x'/><other><item id='9'/></other><item id='2' n='yz'/><item id='3'/></r>";
        G5XmlReader reader = new G5XmlReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                G5XmlReaderOptions.createDefault(), null);
        G5XmlReaderXPathExpression expression =
                new G5XmlReaderXPathExpression("/r/item[@id >= 2][@n]", Collections.emptyMap());
        List<String> found = new ArrayList<>();
        while (reader.nextByXPathExpression(expression)) {
            found.add(reader.getAttributeValue("id"));
        }
        assertEquals(List.of("2"), found);
    }
}
