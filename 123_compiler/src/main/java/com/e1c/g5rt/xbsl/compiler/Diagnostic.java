/*
 * Describes one compiler error or warning: its message, its code, the AST node it refers to, and
 * its source span as an offset, a length, and start and end line-column pairs. The fromAstNode,
 * error and warning factories all go through fromTextNode, which takes the span from an explicit
 * text node or else from the AST node's own node. fromPositionsInAstNode and fromPositions take
 * positions from the caller instead. Equality rests on code, kind, start, end and message, so two
 * diagnostics at the same place with the same text count as one.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.Lambda;

import java.util.Collection;
import java.util.stream.Collectors;

import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;

public final class Diagnostic {

  private final int length;
  private final int offset;

  private final LineAndColumn startLac;
  private final LineAndColumn endLac;

  private final String message;

  /**
   * Узел AST, к которому относится диагностика.
   */
  private final AstNode astNode;

  /**
   * Код диагностики.
   */
  private final IDiagnosticCode code;

  private final DiagnosticKind kind;

  public static Diagnostic fromAstNode(
      String message,
      AstNode astNode,
      IDiagnosticCode code,
      DiagnosticKind kind) {
    // Passing a null text node makes fromTextNode use the whole node of astNode.
    return fromTextNode(message, astNode, null, code, kind);
  }

  public static Diagnostic warningFromAstNode(
      String message,
      AstNode astNode, IDiagnosticCode code) {
    return fromAstNode(message, astNode, code, DiagnosticKind.WARNING);
  }

  public static Diagnostic warningFromAstNode(
      String message,
      AstNode astNode) {
    return fromAstNode(message, astNode, DiagnosticCode.OTHER, DiagnosticKind.WARNING);
  }

  public static Diagnostic errorFromAstNode(
      String message,
      AstNode astNode,
      IDiagnosticCode code) {
    return fromAstNode(message, astNode, code, DiagnosticKind.ERROR);
  }

  public static Diagnostic errorFromAstNode(
      String message,
      AstNode astNode) {
    return fromAstNode(message, astNode, DiagnosticCode.OTHER, DiagnosticKind.ERROR);
  }

  public static Diagnostic fromTextNode(
      String message,
      AstNode astNode,
      INode node,
      IDiagnosticCode code,
      DiagnosticKind kind) {
    // Runs before the null substitution below, so the assertion checks the node the caller
    // actually passed, and only when assertions are enabled.
    checkErrorNode(astNode, node);

    if (node == null) {
      node = NodeModelUtils.getNode(astNode);
    }
    final int offset = node.getOffset();
    // The length is the node's span, for example a node from 100 to 112 gives 12.
    final int length = node.getEndOffset() - node.getOffset();

    LineAndColumn startLac = NodeModelUtils.getLineAndColumn(node, node.getOffset());
    // The end position is computed at the exclusive end offset, so it is the spot just past the
    // node's last character.
    LineAndColumn endLac = NodeModelUtils.getLineAndColumn(node, node.getEndOffset());

    return new Diagnostic(offset, length, startLac, endLac, message, astNode, code, kind);
  }

  public static Diagnostic errorFromTextNode(
      String message,
      AstNode astNode,
      INode node,
      IDiagnosticCode code) {
    return fromTextNode(message, astNode, node, code, DiagnosticKind.ERROR);
  }

  public static Diagnostic warningFromTextNode(
      String message,
      AstNode astNode,
      INode node,
      IDiagnosticCode code) {
    return fromTextNode(message, astNode, node, code, DiagnosticKind.WARNING);
  }

  /**
   * Here offset is relative to the start of astNode's node, for example 3 inside a node at 100
   * maps to absolute 103, and that absolute value is what is stored.
   */
  public static Diagnostic fromPositionsInAstNode(
      int offset, int length,
      String message,
      AstNode astNode,
      IDiagnosticCode code,
      DiagnosticKind kind) {
    final ICompositeNode node = NodeModelUtils.getNode(astNode);
    LineAndColumn startLac = NodeModelUtils.getLineAndColumn(node, node.getOffset() + offset);
    // With the same example and a length of 5, the end position is computed at 100 + 3 + 5 = 108.
    LineAndColumn endLac = NodeModelUtils.getLineAndColumn(node, node.getOffset() + offset + length);
    return new Diagnostic(node.getOffset() + offset, length, startLac, endLac, message, astNode, code, kind);
  }

  public static Diagnostic fromPositions(
      int offset, int length,
      LineAndColumn startLac,
      LineAndColumn endLac,
      String message,
      AstNode astNode,
      IDiagnosticCode code,
      DiagnosticKind kind) {
    return new Diagnostic(offset, length, startLac, endLac, message, astNode, code, kind);
  }

  /**
   * Starts with a newline, then puts each diagnostic as "message [line:col] (CODE)" on its own
   * line. An empty collection gives just "\n".
   */
  public static String diagnosticsToMessage(Collection<Diagnostic> diagnostics) {
    return "\n"
        + diagnostics.stream().map(d -> d.toString() + " (" + d.getCode() + ")")
            .collect(Collectors.joining("\n"));
  }

  private static void checkErrorNode(AstNode node, INode textNode) {
    // Since && binds before ||, this holds for any node that is not a Block, and for any Lambda. A
    // plain Block must come with an explicit text node that either is not the block's own node or
    // has empty text.
    assert !(node instanceof Block)
        || node instanceof Lambda
        || textNode != null && (textNode != G5NodeUtils.getNode(node) || textNode.getText().isEmpty());
  }

  private Diagnostic(
      int offset, int length,
      LineAndColumn startLac,
      LineAndColumn endLac,
      String message,
      AstNode astNode,
      IDiagnosticCode code,
      DiagnosticKind kind) {
    this.length = length;
    this.offset = offset;
    this.startLac = startLac;
    this.endLac = endLac;
    this.message = message;
    this.astNode = astNode;
    this.code = code;
    this.kind = kind;
  }

  public int getOffset() {
    return offset;
  }

  public int getLength() {
    return length;
  }

  public LineAndColumn getStart() {
    return startLac;
  }

  public LineAndColumn getEnd() {
    return endLac;
  }

  public AstNode getAstNode() {
    return astNode;
  }

  public String getMessage() {
    return message;
  }

  public IDiagnosticCode getCode() {
    return code;
  }

  public DiagnosticKind getKind() {
    return kind;
  }

  @Override
  public String toString() {
    // Only the start position is shown, as line:column.
    return message + " [" + this.startLac.getLine() + ":" + this.startLac.getColumn() + "]";
  }

  /**
   * Both line and column come from the start position, not the end.
   */
  public int getLineNumber() {
    return this.startLac.getLine();
  }

  public int getColumnNumber() {
    return this.startLac.getColumn();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final Diagnostic that = (Diagnostic) o;
    // Offset, length and AST node are left out, so diagnostics from different nodes with the same
    // span, code, kind and message are equal. Codes are compared with ==.
    return getCode() == that.getCode()
        && getKind() == that.getKind()
        && getStart().equals(that.getStart())
        && getEnd().equals(that.getEnd())
        && getMessage().equals(that.getMessage());
  }

  @Override
  public int hashCode() {
    // Uses only the message, which equal diagnostics always share, so this stays consistent with
    // equals.
    return message.hashCode();
  }

  public enum DiagnosticKind {
    ERROR,
    WARNING
  }
}
