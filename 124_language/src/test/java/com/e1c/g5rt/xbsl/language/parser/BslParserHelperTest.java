/*
 * Parses source text through BslParserHelper and checks the model tree that comes back. Module
 * text in Russian and in English keywords is parsed with statements, structures, enums, lambdas,
 * string interpolation and collection literals. Single expressions and batches of loose statements
 * use their own entry points. The last test parses broken text and checks the line and the code of
 * the first error.
 */
package com.e1c.g5rt.xbsl.language.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.xbsl.language.model.BatchStatements;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BslParserHelperTest {

    /**
     * The lines are joined with "\n" because statements are separated by line ends; two statements
     * on one line are an error (see the last test). The assertion fails the test with the text of
     * all errors, so callers only get a module from an error-free parse.
     */
    private static Module parse(String... lines) {
        ParsingResult<Module> result = BslParserHelper.parse(String.join("\n", lines));
        assertFalse(result.hasErrors(), () -> result.getErrors().toString());
        return result.getNode();
    }

    @Test
    void russianModuleWithStatements() {
        // The first line is a directive: the lexer makes "!" its name and the rest of the line,
        // after the skipped space, one content token, which is what the first two assertions
        // check.
        Module module = parse(
                "#!/usr/bin/env executor",
                "метод Скрипт()",
                "    пер а = 1",
                "    если а == 1 и а < 2",
                "        а = 2",
                "    иначе если а > 5",
                "        а = 3",
                "    иначе",
                "        а += 1",
                "    ;",
                "    пока а < 10",
                "        а += 1",
                "    ;",
                "    для й = 1 по 10 шаг 2",
                "        прервать",
                "    ;",
                "    для Эл из [1, 2]",
                "        продолжить",
                "    ;",
                "    попытка",
                "        выбросить новый Исключение(\"x\")",
                "    поймать е: Исключение",
                "        а = 0",
                "    ;",
                ";");
        assertEquals("!", module.getDirectives().get(0).getName());
        assertEquals("/usr/bin/env executor", module.getDirectives().get(0).getContent());
        Method method = module.getMethods().get(0);
        assertEquals("Скрипт", method.getName());
        List<?> st = method.getStatements();
        // The six statements are the declaration, if, while, for-to, for-each and try; "иначе
        // если" is an else-if part of the same if, not a new statement.
        assertEquals(6, st.size());
        assertInstanceOf(DeclareVariableStatement.class, st.get(0));

        IfStatement ifSt = (IfStatement) st.get(1);
        // The predicate root is the "и" (AND) node, so the comparisons on either side of it bind
        // tighter.
        BinaryExpression and = (BinaryExpression) ifSt.getIfPart().getConditional().getPredicate();
        assertEquals(BinaryOperation.AND, and.getOperation());
        assertEquals(1, ifSt.getElsIfParts().size());
        assertEquals(1, ifSt.getElsePart().getStatements().size());

        assertEquals(1, ((WhileStatement) st.get(2)).getBodyStatements().getStatements().size());
        ForToStatement forTo = (ForToStatement) st.get(3);
        assertEquals("й", forTo.getVariableDeclaration().getName());
        // A step is present here because the loop header has "шаг 2".
        assertTrue(forTo.getStep() != null);
        CollectionInitializer array = (CollectionInitializer) ((ForEachStatement) st.get(4)).getCollection();
        assertEquals(InitializerKind.ARRAY, array.getKind());
        assertEquals(2, array.getParams().size());

        TryStatement trySt = (TryStatement) st.get(5);
        // The throw statement is stored as a ThrowExpression in the try section.
        assertInstanceOf(ThrowExpression.class, trySt.getTrySection().getStatements().get(0));
        assertEquals("е", trySt.getCatchSections().get(0).getVariable().getName());
        TypeName type = (TypeName) trySt.getCatchSections().get(0).getVariable().getTypes().getTypeNames().get(0);
        assertEquals("Исключение", type.getName());
    }

    @Test
    void englishModuleWithTypesLambdasAndLiterals() {
        // The same kinds of constructs in English keywords, plus a structure, an enum and a string
        // with interpolations.
        Module module = parse(
                "structure Point",
                "    val X: Number",
                "    var Y: Number = 0",
                ";",
                "enum Color",
                "    Red,",
                "    Green",
                ";",
                "method Main()",
                "    val f = (x) -> x * 2",
                "    val g = method(x: Number) ->",
                "        return x + 1",
                "    ;",
                "    val s = \"Sum %a is ${a + 1}\"",
                "    val m = {\"a\": 1}",
                ";");
        BslStructure point = (BslStructure) module.getObjects().get(0);
        assertEquals(Arrays.asList("X", "Y"), Arrays.asList(point.getFields().get(0).getName(),
                point.getFields().get(1).getName()));
        // X is declared with val, so only it is read-only; Y uses var.
        assertTrue(point.getFields().get(0).isReadonly());
        BslEnum color = module.getEnums().get(0);
        assertEquals(2, color.getItems().size());

        List<?> st = module.getMethods().get(0).getStatements();
        Lambda shortLambda = (Lambda) ((DeclareVariableStatement) st.get(0)).getInitializer();
        assertEquals("x", shortLambda.getParameters().get(0).getName());
        Lambda fullLambda = (Lambda) ((DeclareVariableStatement) st.get(1)).getInitializer();
        assertEquals(1, fullLambda.getStatements().size());

        RichString str = (RichString) ((DeclareVariableStatement) st.get(2)).getInitializer();
        // For "Sum %a is ${a + 1}" the lexer yields "Sum ", the mark "%", the name a, " is ", the
        // mark "$" and the braced code, then the closing quote comes with no text before it, which
        // leaves null as the last literal.
        assertEquals(Arrays.asList("Sum ", "%", " is ", "$", null), str.getLiterals());
        // The expressions follow the marks in order: the bare name a first, then the braced a + 1.
        assertEquals("a", ((StaticVariableAccess) str.getExpressions().get(0)).getName());
        assertInstanceOf(BinaryExpression.class, str.getExpressions().get(1));

        CollectionInitializer map = (CollectionInitializer) ((DeclareVariableStatement) st.get(3)).getInitializer();
        // The one pair "a": 1 gives two params, the key and the value.
        assertEquals(InitializerKind.MAP, map.getKind());
        assertEquals(2, map.getParams().size());
    }

    @Test
    void expressionAndBatch() {
        Expression expr = BslParserHelper.parseExpression("1 + 2 * 3").getNode();
        // The root is PLUS because "*" binds tighter, so 2 * 3 is its right operand.
        assertEquals(BinaryOperation.PLUS, ((BinaryExpression) expr).getOperation());
        // A hex digit 'd' is no duration unit.
        ParsingResult<Expression> hex = BslParserHelper.parseExpression("0x1d");
        assertFalse(hex.hasErrors(), () -> hex.getErrors().toString());
        // 0x1d is 1 * 16 + 13 = 29.
        assertEquals(BigDecimal.valueOf(29), hex.getNode().getValue());
        // A batch is statements with no enclosing method; here two, one per line.
        BatchStatements batch = BslParserHelper.parseBatch("var a = 1\na = a + 1").getNode();
        assertEquals(2, batch.getStatements().size());
    }

    @Test
    void syntaxErrorsComeWithTheirLines() {
        ParsingResult<Module> broken = BslParserHelper.parse("method M()\n    var a = 1\n    a = )\n;");
        assertTrue(broken.hasErrors());
        BslSyntaxError error = (BslSyntaxError) broken.getErrors().get(0);
        // Lines start at 1, and the stray ")" stands on the third line.
        assertEquals(3, error.getLine());

        ParsingResult<Module> upper = BslParserHelper.parse("method M()\n    If 1 == 1\n    ;\n;");
        // An upper-case keyword "If" is reported with its own error code.
        assertEquals(BslSyntaxErrorCode.UPPERCASE_KW_CODE.getCode(), upper.getErrors().get(0).getCode());
        ParsingResult<Module> sameLine = BslParserHelper.parse("метод М()\n    пер а = 1 пер б = 2\n;");
        assertEquals(BslSyntaxErrorCode.EXPECTED_NL_CODE.getCode(), sameLine.getErrors().get(0).getCode());
        assertEquals(2, sameLine.getErrors().get(0).getLine());
    }
}
