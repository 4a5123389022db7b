/*
 * Parses source text into a Module AST. Whole modules go straight to BslParserHelper. Expressions
 * and batches are parsed by their own helper entry points and then wrapped in a synthetic Module
 * with a single method named "#", so callers such as the compiler can treat every fragment as a
 * module. On parse errors the error result is recast to the Module type and no wrapping is done.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BatchStatements;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModelFactory;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.parser.BslParserHelper;
import com.e1c.g5rt.xbsl.language.parser.ParsingResult;

import java.io.InputStream;

/**
 * Парсер галактического языка 1С.
 *
 */
public final class BslParser {

    private BslParser() {
    }

    /**
     * Распарсить модуль.
     *
     * @param code письходный код
     */
    public static ParsingResult<Module> parse(String code) {
        return BslParserHelper.parse(code);
    }

    /**
     * Распарсить модуль.
     *
     * @param inputStream письходный код
     */
    public static ParsingResult<Module> parse(InputStream inputStream) {
        return BslParserHelper.parse(inputStream);
    }

    /**
     * Распарсить выражение.
     *
     * @param code письходный код
     */
    public static ParsingResult<Module> parseExpression(String code) {
        ParsingResult<Expression> parsingResult = BslParserHelper.parseExpression(code);
        if (parsingResult.hasErrors()) {
            return parsingResult.castErrorResult();
        }
        Module module = ModelFactory.eINSTANCE.createModule();
        Method method = ModelFactory.eINSTANCE.createMethod();
        // The method is marked as returning a value with an empty compound type name, and the
        // expression becomes the operand of its return statement.
        method.setHasReturnType(true);
        method.setReturnTypes(ModelFactory.eINSTANCE.createCompoundTypeName());
        ReturnStatement retStmt = ModelFactory.eINSTANCE.createReturnStatement();
        Expression expr = parsingResult.getNode();
        // The expression's position info is copied to each synthetic wrapper, so diagnostics
        // reported on a wrapper point at the fragment text.
        AstUtil.copyPositionInfo(expr, retStmt);
        AstUtil.copyPositionInfo(expr, method);
        AstUtil.copyPositionInfo(expr, module);
        retStmt.setExpression(expr);
        // Batch wrappers use the same name; callers take the first method of the module instead of
        // looking it up by name.
        method.setName("#");
        method.getStatements().add(retStmt);
        module.getMethods().add(method);
        return new ParsingResult<>(module);
    }

    /**
     * Распарсить батч.
     *
     * @param code письходный код
     */
    public static ParsingResult<Module> parseBatch(String code) {
        ParsingResult<BatchStatements> parsingResult = BslParserHelper.parseBatch(code);
        if (parsingResult.hasErrors()) {
            return parsingResult.castErrorResult();
        }
        Module module = ModelFactory.eINSTANCE.createModule();
        // Unlike expression mode, no return type is set and no return statement is added, so the
        // method only runs the statements.
        Method method = ModelFactory.eINSTANCE.createMethod();
        BatchStatements batch = parsingResult.getNode();
        AstUtil.copyPositionInfo(batch, method);
        AstUtil.copyPositionInfo(batch, module);
        method.setName("#");
        module.getMethods().add(method);
        // The statements of the batch node are added to the method; the batch node itself is not
        // placed in the module.
        method.getStatements().addAll(batch.getStatements());
        return new ParsingResult<>(module);
    }

}
