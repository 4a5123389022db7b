/*
 * Runs the JSON, XML, ZIP and binary-data scripts through ScriptRunner and compares each script's
 * whole standard output after checking that it exited with 0. A "file::Method" name selects the
 * method to run. Some scripts receive an argument: an XSD or XSLT text, or the temporary directory
 * for ZIP files.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JSON, XML, ZIP and DataReader/DataWriter libraries run as scripts.
 */
class DataScriptsTest {

    /**
     * JUnit gives each test method its own fresh directory and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * The exit code is checked first, so a failing script is reported with its full result rather
     * than as an output mismatch.
     */
    private static void check(String expected, ScriptRunner.Result result) {
        assertEquals(0, result.exitCode, result.toString());
        assertEquals(expected, result.lines(), result.toString());
    }

    @Test
    void jsonIsWrittenAndReadBack() {
        // The first part is the pretty-printed JSON with two-space indents and " : " separators.
        // The last line lists the reader's tokens as Kind=value pairs in reading order.
        check("{\n  \"name\" : \"Ann\",\n  \"items\" : [\n    1.5,\n    {\n      \"ok\" : true,\n      \"none\" : null\n    }\n  ]\n}\n"
                + "ObjectStart={;PropertyName=name;String=Ann;PropertyName=items;ArrayStart=[;Number=1.5;ObjectStart={;"
                + "PropertyName=ok;Boolean=true;PropertyName=none;Null=null;ObjectEnd=};ArrayEnd=];ObjectEnd=};\n",
                ScriptRunner.run(script("data/json.sbsl")));
    }

    @Test
    void jsonSerializationKeepsStructureAndDate() {
        // The date is written without fractional seconds and read back with milliseconds shown.
        check("{\n  \"when\" : \"2024-03-05T10:20:30\",\n  \"list\" : [\n    1,\n    \"два\",\n    true\n  ]\n}\n"
                + "{when: 2024-03-05T10:20:30.000, list: [1, два, true]}\n"
                + "2024-03-05T10:20:30.000\n",
                ScriptRunner.run(script("data/json.sbsl::Serialize")));
    }

    @Test
    void malformedJsonGivesPosition() {
        check("Ошибка разбора JSON в позиции 2:6\n", ScriptRunner.run(script("data/json.sbsl::Malformed")));
    }

    @Test
    void rangeWithUnreadableBoundIsRefused() {
        check("[1..3]\nrefused\n", ScriptRunner.run(script("data/json.sbsl::RangeBound")));
    }

    /**
     * The schema allows a catalog of item elements, each with text content and a required int
     * attribute id.
     */
    private static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
            + "<xs:element name=\"catalog\"><xs:complexType><xs:sequence>"
            + "<xs:element name=\"item\" maxOccurs=\"unbounded\"><xs:complexType><xs:simpleContent>"
            + "<xs:extension base=\"xs:string\"><xs:attribute name=\"id\" type=\"xs:int\" use=\"required\"/>"
            + "</xs:extension></xs:simpleContent></xs:complexType></xs:element>"
            + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

    /**
     * The stylesheet prints "id:text;" for each item of the catalog as plain text.
     */
    private static final String XSLT = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"text\"/>"
            + "<xsl:template match=\"/catalog\"><xsl:for-each select=\"item\"><xsl:value-of select=\"@id\"/>:"
            + "<xsl:value-of select=\".\"/>;</xsl:for-each></xsl:template></xsl:stylesheet>";

    @Test
    void xmlIsWrittenAndReadNodeByNode() {
        check("<?xml version='1.0' encoding='UTF-8'?>\n<catalog>\n  <item id=\"1\">Pen</item>\n  <item id=\"2\">Book</item>\n</catalog>\n"
                + "StartElement:catalog:;StartElement:item:;Text::Pen;EndElement:item:;"
                + "StartElement:item:;Text::Book;EndElement:item:;EndElement:catalog:;\n",
                ScriptRunner.run(script("data/xml.sbsl")));
    }

    @Test
    void xpathSelectsNodes() {
        check("item=Book|2\nitem 1\nitem 2\n", ScriptRunner.run(script("data/xml.sbsl::Search")));
    }

    @Test
    void xmlSearchParametersReaderPathAndWrappedBase64() {
        check("1 2\nc 2\n000102030405\n", ScriptRunner.run(script("data/xml.sbsl::Details")));
    }

    @Test
    void xmlIsValidatedAgainstSchema() {
        // The two middle lines are the schema validator's cvc messages, each prefixed by a
        // position: one for an item lacking id, one for an unexpected element thing.
        check("0\n1:16 cvc-complex-type.4: Attribute 'id' must appear on element 'item'.\n"
                + "1:34 cvc-complex-type.2.4.a: Invalid content was found starting with element 'thing'. One of '{item}' is expected.\n"
                + "first 1:16\n",
                ScriptRunner.run(script("data/xml.sbsl::Validate"), XSD));
    }

    @Test
    void xsltIsApplied() {
        check("1:Pen;2:Book;\n", ScriptRunner.run(script("data/xml.sbsl::Transform"), XSLT));
    }

    @Test
    void zipIsWrittenListedAndExtracted() {
        // Entry names include one in a subfolder, and contents are Cyrillic, so path handling and
        // text encoding both show up in the output.
        check("a.txt true true первый\ndocs/b.txt true true второй\na.txt|txt|12b\nb.txt|txt|12b\nвторой\n",
                ScriptRunner.run(script("data/zip.sbsl"), dir.toString()));
    }

    @Test
    void folderIsExtractedWithoutSiblingOfSimilarName() {
        check("true false\n", ScriptRunner.run(script("data/zip.sbsl::Folder"), dir.toString()));
    }

    @Test
    void parallelWriterCompressesEachEntryAtItsLevel() {
        check("fast.txt max.txt true\n", ScriptRunner.run(script("data/zip.sbsl::Levels"), dir.toString()));
    }

    @Test
    void storedEntryOfAesArchiveIsNotCompressed() {
        check("s.txt false\n", ScriptRunner.run(script("data/zip.sbsl::Stored"), dir.toString()));
    }

    @Test
    void dataIsWrittenAndReadInByteOrderAndEncoding() {
        // One of the numbers, -5000000000, lies outside the int range.
        check("-2 70000 -5000000000 255\nпривет\ntrue 0 6b мир\n3\nend\ntrue\n", ScriptRunner.run(script("data/binary.sbsl")));
    }

    @Test
    void linesAtChunkEndAndRepeatedSplitterAndMarkBeforeReadData() {
        check("a||b\n8191 120 yz\nfeff61620078000a\n", ScriptRunner.run(script("data/binary.sbsl::Edges")));
    }

    @Test
    void unicodeTextFollowsByteOrderAndReadsBackWithoutMark() {
        // Each hex line is the bytes written for one Unicode byte order. It is followed by the
        // text read back, which must come out the same every time.
        check("fffe2f043c0430040a001a043e0442040a00\nЯма|Кот\nfeff042f043c0430000a041a043e0442000a\nЯма|Кот\n"
                        + "fffe00002f0400003c040000300400000a0000001a0400003e040000420400000a000000\nЯма|Кот\n"
                        + "0000feff0000042f0000043c000004300000000a0000041a0000043e000004420000000a\nЯма|Кот\n",
                ScriptRunner.run(script("data/binary.sbsl::Unicode")));
    }
}
