/*
 * Reports compilation diagnostics as two collections, errors and warnings; getDiagnostics combines
 * them, and EMPTY answers an empty list for each.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.utils.common.collections.G5Collections;

import java.util.Collection;
import java.util.Collections;

public interface IDiagnostics {

    IDiagnostics EMPTY = new IDiagnostics() {
        @Override public Collection<Diagnostic> getErrors() { return Collections.emptyList(); }
        @Override public Collection<Diagnostic> getWarnings() { return Collections.emptyList(); }
    };

    Collection<Diagnostic> getErrors();

    Collection<Diagnostic> getWarnings();

    /**
     * Both getters are called again on every call; nothing is cached here.
     */
    default Collection<Diagnostic> getDiagnostics() {
        return G5Collections.concat(getErrors(), getWarnings());
    }

}
