/*
 * Turns source text into a CompileResult in three steps: parse, bind, generate. The three public
 * entry points differ only in parse mode (whole module, single expression or batch of statements)
 * and in whether an eval context is passed, and all of them go through the private compile method.
 * Parse and binding errors stop the pipeline and come back as a result rather than an exception,
 * so code is generated only for an AST that parsed and bound without errors.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.engine.runtime.IEvalContext;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.parser.ParsingResult;

/**
 * Компилятор языка 1С.
 *
 */
public final class BslCompiler {

    private BslCompiler() {
    }

    /**
     * Скомпилировать строку с кодом модуля.
     *
     * @param code письходный код
     */
    public static CompileResult compile(String code, CompilationOptions compilationOptions) {
        // A whole module needs no eval context, so null is passed; the MODULE branch of compile
        // never reads it.
        return compile(code, compilationOptions, ParseMode.MODULE, null);
    }

    /**
     * Скомпилировать строку с кодом выражения.
     *
     * @param code        письходный код
     * @param evalContext eval-контекст, куда необходимо добавить информацию о
     *                    переменных
     */
    public static CompileResult compileExpression(String code, CompilationOptions compilationOptions,
                                                  IEvalContext evalContext) {
        return compile(code, compilationOptions, ParseMode.EXPRESSION, evalContext);
    }

    /**
     * Скомпилировать строку с кодом пакетного евалюэйта.
     *
     * @param code        письходный код
     * @param evalContext eval-контекст, куда необходимо добавить информацию о
     *                    переменных
     */
    public static CompileResult compileBatch(String code, CompilationOptions compilationOptions,
                                             IEvalContext evalContext) {
        return compile(code, compilationOptions, ParseMode.BATCH, evalContext);
    }

    /**
     * Chooses both the parser entry point and the binding call inside compile.
     */
    private enum ParseMode {
        MODULE,
        EXPRESSION,
        BATCH,
    }

    private static CompileResult compile(String code, CompilationOptions compilationOptions, ParseMode mode,
                                         IEvalContext evalContext) {
        ParsingResult<Module> parsingResult;
        // The expression and batch parsers wrap their input in a synthetic one-method Module, so
        // every branch yields the same ParsingResult<Module> for the shared steps below.
        switch (mode) {
            case MODULE:
                parsingResult = BslParser.parse(code);
                break;
            case EXPRESSION:
                parsingResult = BslParser.parseExpression(code);
                break;
            case BATCH:
                parsingResult = BslParser.parseBatch(code);
                break;
            default:
                // Reached only if ParseMode gains a constant that has no branch here.
                throw new IllegalArgumentException();
        }
        // Syntax errors return at this point, so the binder never sees a partial AST.
        if (parsingResult.hasErrors()) {
            return CompileResult.syntaxErrors(parsingResult.getErrors());
        }
        Module ast = parsingResult.getNode();
        // The binder and the generator below get the same ast instance, and generation runs only
        // after binding reported no errors.
        BslBinder binder = new BslBinder(ast, compilationOptions);
        @SuppressWarnings("IfMayBeConditional") IDiagnostics diagnostics;
        // Modules bind on their own; expression and batch fragments bind against the eval context,
        // which receives the variable information.
        if (mode == ParseMode.MODULE) {
            diagnostics = binder.bind();
        } else {
            diagnostics = binder.bindEval(evalContext);
        }

        // Only getErrors() is checked; if it is non-empty, those errors are returned instead of
        // generated code.
        if (!diagnostics.getErrors().isEmpty()) {
            return CompileResult.diagnostics(diagnostics.getErrors());
        }
        // The module name and alias come from the options, and the original source text is passed
        // to the generator as well.
        return new BslGenerator(ast, compilationOptions.moduleName, code, compilationOptions.alias).generate();
    }
}
