/*
 * Turns error and warning reports tied to syntax-tree nodes into Diagnostic objects and passes
 * each to the subclass through add. Errors are always recorded, while warnings are filtered by the
 * ValidationOptions given at construction, first by the ignore list and then by the warning
 * policy. The shorter overloads fill in DiagnosticCode.OTHER and a null text node before reaching
 * the full forms.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.google.common.base.Preconditions;

import org.eclipse.xtext.nodemodel.INode;

public abstract class IDiagnosticsCollector implements IDiagnostics {

    private final ValidationOptions options;

    public IDiagnosticsCollector(ValidationOptions options) {
        this.options = options;
    }

    public ValidationOptions getOptions() {
        return options;
    }

    public final void error(String message, AstNode astNode) {
        error(message, astNode, DiagnosticCode.OTHER);
    }

    public final void error(String message, AstNode astNode, IDiagnosticCode code) {
        error(message, astNode, null, code);
    }

    /**
     * The text node may be null, as the shorter overloads pass it, and goes unchanged to
     * Diagnostic.fromTextNode together with the kind.
     */
    public final void error(String message, AstNode astNode, INode textNode, IDiagnosticCode code) {
        add(diagnostic(message, astNode, textNode, code, Diagnostic.DiagnosticKind.ERROR));
    }

    public final void warning(String message, AstNode astNode) {
        warning(message, astNode, DiagnosticCode.OTHER);
    }

    public final void warning(String message, AstNode astNode, IDiagnosticCode code) {
        warning(message, astNode, null, code);
    }

    public final void warning(String message, AstNode astNode, INode textNode, IDiagnosticCode code) {
        // Only codes that are warnings by default, or OTHER itself, may be reported here; any
        // other code throws IllegalStateException before the options are consulted.
        Preconditions.checkState(code.isWarningByDefault() || code == DiagnosticCode.OTHER);
        // An ignored code is dropped whatever the warning policy is.
        if (options.ignoreWarnings.contains(code)) {
            return;
        }
        switch (options.warningPolicy) {
            case DEFAULT:
                add(diagnostic(message, astNode, textNode, code, Diagnostic.DiagnosticKind.WARNING));
                break;
            // AS_ERRORS keeps the code but records the diagnostic with kind ERROR; DISABLED
            // records nothing at all.
            case AS_ERRORS:
                add(diagnostic(message, astNode, textNode, code, Diagnostic.DiagnosticKind.ERROR));
                break;
            case DISABLED:
                break;
            default:
                throw new IllegalStateException();
        }
    }

    protected abstract void add(com.e1c.g5rt.xbsl.compiler.Diagnostic diagnostic);

    protected abstract int addErrorCallCount();

    protected abstract void incrAddErrorCallCount();

    private com.e1c.g5rt.xbsl.compiler.Diagnostic diagnostic(
            String message, AstNode astNode, INode textNode, IDiagnosticCode code, Diagnostic.DiagnosticKind kind) {
        return Diagnostic.fromTextNode(message, astNode, textNode, code, kind);
    }

}
