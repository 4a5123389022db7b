/*
 * Parses source text with the standalone Xtext injector. Each public entry point picks a grammar
 * rule (module, expression or loop-body statements) and calls the private parse. That method loads
 * the text into a new in-memory resource, collects the parser's syntax errors and then the
 * additional validator's errors. A Module root keeps those errors; every call returns the root
 * together with the errors. The injector and grammar access are created once, on first use,
 * through Holder.
 */
package com.e1c.g5rt.xbsl.language.parser;

import com.e1c.g5rt.xbsl.language.BslStandaloneSetup;
import com.e1c.g5rt.xbsl.language.model.BatchStatements;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.e1c.g5rt.xbsl.language.validation.IAdditionalBslValidator;
import com.google.inject.Injector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.parser.IParseResult;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;

/**
 * Parses texts of the language: a module, an expression or a batch of statements. A text gives
 * either its tree or its syntax errors, those of the parser and those of the syntax validators.
 */
public final class BslParserHelper {

    private static final String URI_PREFIX = "memory:/";
    private static final String FILE_NAME = "module.sbsl";

    private BslParserHelper() {
    }

    /**
     * The injector is made on first use, as the language setup is costly.
     */
    private static final class Holder {
        /**
         * The JVM initializes Holder once, on first access and thread-safely; GRAMMAR is declared
         * after INJECTOR because it is obtained from it.
         */
        static final Injector INJECTOR = BslStandaloneSetup.doSetup();
        static final BslGrammarAccess GRAMMAR = INJECTOR.getInstance(BslGrammarAccess.class);
    }

    public static ParsingResult<Module> parse(String code) {
        return parse(code, Holder.GRAMMAR.getModuleRule());
    }

    public static ParsingResult<Module> parse(InputStream inputStream) {
        try {
            // The whole stream is read and decoded as UTF-8; it is left open.
            return parse(new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ParsingResult<Expression> parseExpression(String code) {
        return parse(code, Holder.GRAMMAR.getExpressionRule());
    }

    /**
     * A batch is a sequence of statements, as in the body of a loop.
     */
    public static ParsingResult<BatchStatements> parseBatch(String code) {
        return parse(code, Holder.GRAMMAR.getLoopBodyStatementsRule());
    }

    @SuppressWarnings("unchecked")
    private static <T extends EObject> ParsingResult<T> parse(String code, ParserRule entryRule) {
        Injector injector = Holder.INJECTOR;
        // A new resource set and resource on each call, so parses share no loaded state; every
        // parse uses the same memory URI.
        XtextResourceSet resourceSet = injector.getInstance(XtextResourceSet.class);
        XtextResource resource = injector.getInstance(XtextResource.class);
        resource.setURI(URI.createURI(URI_PREFIX + FILE_NAME));
        resourceSet.getResources().add(resource);
        // The entry point must be set before load, or parsing starts from the grammar's default
        // rule instead of the chosen one.
        resource.setEntryPoint(entryRule);
        try {
            // The bytes and the encoding option both use UTF-8, so non-ASCII text decodes as
            // written.
            resource.load(new ByteArrayInputStream(code.getBytes(StandardCharsets.UTF_8)),
                    Collections.singletonMap(XtextResource.OPTION_ENCODING, StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        IParseResult parseResult = resource.getParseResult();
        EObject root = parseResult.getRootASTElement();

        List<SyntaxError> errors = new ArrayList<>();
        for (INode node : parseResult.getSyntaxErrors()) {
            errors.add(BslSyntaxError.ofParserNode(node, node.getSyntaxErrorMessage().getMessage()));
        }
        // The root is null when nothing could be parsed; the validator is then skipped. Its flag
        // tells it whether the parser already reported errors.
        if (root != null) {
            IAdditionalBslValidator validator = injector.getInstance(IAdditionalBslValidator.class);
            errors.addAll(validator.validate(root, !errors.isEmpty()));
        }
        // Only a Module root stores the errors; expression and batch results carry them only in
        // the ParsingResult.
        if (root instanceof Module) {
            ((Module) root).getSyntaxErrors().addAll(errors);
        }
        // The cast is unchecked: the entry rule decides the root's type, so each caller's T must
        // match the rule it passes.
        return new ParsingResult<>((T) root, errors);
    }
}
