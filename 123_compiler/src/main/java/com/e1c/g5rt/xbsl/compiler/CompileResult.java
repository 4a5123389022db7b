/*
 * Holds the outcome of compiling a module: either a module image with its position table, or
 * syntax errors and diagnostics. The public constructor makes a successful result with empty error
 * collections, and the two factories make failed results whose module and table are null.
 * Accessors check the state: getModule and getTable throw IllegalStateException when there are
 * errors, while getDiagnostics and getSyntaxErrors throw when there are none, so callers test
 * hasErrors first.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.api.CompilationException;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.language.parser.SyntaxError;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public final class CompileResult
{
    private final ModuleImage module;
    private final PositionTable table;
    private final List<SyntaxError> syntaxErrors;
    private final Collection<Diagnostic> errors;

    public CompileResult(ModuleImage module, PositionTable table)
    {
        this.module = module;
        this.table = table;
        this.syntaxErrors = Collections.emptyList();
        this.errors = Collections.emptyList();
    }

    /**
     * Passing empty collections here gives a result with hasErrors false whose getModule returns
     * null.
     */
    private CompileResult(List<SyntaxError> syntaxErrors, Collection<Diagnostic> errors)
    {
        this.errors = errors;
        this.syntaxErrors = syntaxErrors;
        this.module = null;
        this.table = null;
    }

    public static CompileResult syntaxErrors(List<SyntaxError> syntaxErrors)
    {
        return new CompileResult(syntaxErrors, Collections.emptyList());
    }

    public static CompileResult diagnostics(Collection<Diagnostic> diagnostics)
    {
        return new CompileResult(Collections.emptyList(), diagnostics);
    }

    /**
     * Never returns normally: it always throws the CompilationException it builds. Syntax errors
     * take priority and only the first is reported; otherwise each diagnostic becomes "line:
     * message" and they are joined with newlines, e.g. "12: Unknown name\n15: Type mismatch". On a
     * result without errors, getSyntaxErrors throws IllegalStateException first.
     */
    CompilationException toCompileException()
    {
        if (!getSyntaxErrors().isEmpty())
        {
            throw new CompilationException(getSyntaxErrors().get(0).toString());
        }

        var message = StreamSupport.stream(getDiagnostics())
                .map(diagnostic -> diagnostic.getLineNumber() + ": " + diagnostic.getMessage())
                .collect(Collectors.joining("\n"));
        throw new CompilationException(message);
    }

    /**
     * The message comes from the first diagnostic when there are no syntax errors, else from the
     * first syntax error; hasErrors guarantees the chosen collection has an element.
     */
    public ModuleImage getModule()
    {
        if (hasErrors())
        {
            throw new IllegalStateException(syntaxErrors.isEmpty()
                    ? errors.iterator().next().toString()
                    : syntaxErrors.get(0).toString());
        }
        return module;
    }

    /**
     * Unlike getModule, the exception lists every message, syntax errors first and then
     * diagnostics, joined with the platform line separator.
     */
    public PositionTable getTable()
    {
        if (hasErrors())
        {
            Stream<String> diagnosticsStrings = StreamSupport.stream(getDiagnostics()).map(Diagnostic::toString);
            Stream<String> syntaxErrorsStrings = StreamSupport.stream(getSyntaxErrors()).map(SyntaxError::toString);
            String allMessages = RefStreams.concat(syntaxErrorsStrings, diagnosticsStrings).collect(Collectors.joining(
                    System.lineSeparator()));
            throw new IllegalStateException(allMessages);
        }
        return table;
    }

    public boolean hasErrors()
    {
        return !syntaxErrors.isEmpty() || !errors.isEmpty();
    }

    /**
     * Throws on a successful result, so this is only for callers that have seen hasErrors return
     * true.
     */
    public Collection<Diagnostic> getDiagnostics()
    {
        if (!hasErrors())
        {
            throw new IllegalStateException();
        }
        return errors;
    }

    /**
     * Same guard as getDiagnostics; on a failed result that has only diagnostics this returns an
     * empty list.
     */
    public List<SyntaxError> getSyntaxErrors()
    {
        if (!hasErrors())
        {
            throw new IllegalStateException();
        }
        return syntaxErrors;
    }
}
