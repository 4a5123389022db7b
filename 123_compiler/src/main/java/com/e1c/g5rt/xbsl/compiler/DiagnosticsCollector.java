/*
 * Sorts diagnostics into error and warning lists and drops any that equal one already added under
 * Diagnostic.equals. Every error add is counted, duplicates included.
 */
package com.e1c.g5rt.xbsl.compiler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiagnosticsCollector extends IDiagnosticsCollector {

  private int addErrorCallCount = 0;
  private final Set<Diagnostic> deduplicator = new HashSet<>();
  private final List<Diagnostic> errors = new ArrayList<>();
  private final List<Diagnostic> warnings = new ArrayList<>();

  public DiagnosticsCollector(ValidationOptions options) {
    super(options);
  }

  @Override
  protected void add(Diagnostic diagn) {
    if (diagn.getKind() == Diagnostic.DiagnosticKind.ERROR) {
      // The count goes up before deduplication, so a repeated error raises it but is stored only
      // once.
      addErrorCallCount++;
    }
    if (!deduplicator.add(diagn)) {
      return;
    }
    if (diagn.getKind() == Diagnostic.DiagnosticKind.ERROR) {
      errors.add(diagn);
    } else {
      warnings.add(diagn);
    }
  }

  @Override
  protected int addErrorCallCount() {
    return addErrorCallCount;
  }

  @Override
  protected void incrAddErrorCallCount() {
    // Raises the count without storing any diagnostic.
    addErrorCallCount++;
  }

  @Override
  public List<Diagnostic> getErrors() {
    return this.errors;
  }

  @Override
  public List<Diagnostic> getWarnings() {
    return this.warnings;
  }
}
