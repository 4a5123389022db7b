package com.e1c.g5rt.xbsl.language.parser;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;

/**
 * A syntax error found by the parser or by the syntax validators, placed at a node of the parsed
 * text. Without a node the error takes the text node of its model element.
 */
public class BslSyntaxError extends SyntaxError {

    private final INode node;
    private final EObject modelElement;
    private final BslSyntaxErrorCode errorCode;

    public BslSyntaxError(INode node, @Nullable AstNode ast, String message, BslSyntaxErrorCode code) {
        // The cast selects the private constructor; without it this call would resolve to this
        // constructor again.
        this(node, (EObject) ast, message, code);
    }

    public BslSyntaxError(AstNode ast, String message, BslSyntaxErrorCode code) {
        // The element must come from a parse, as its text node gives the position and offsets of
        // the error.
        this(G5NodeUtils.getNode(ast), ast, message, code);
    }

    private BslSyntaxError(INode node, @Nullable EObject modelElement, String message, BslSyntaxErrorCode code) {
        // Start and end are both resolved in the node's own text; the end uses the end offset, one
        // past its last character.
        super(message, code.getCode(), start(node).getLine(), start(node).getColumn(), end(node).getLine(),
                end(node).getColumn(), node.getOffset(), node.getEndOffset());
        this.node = node;
        this.modelElement = modelElement;
        this.errorCode = code;
    }

    /**
     * An error the parser put on a node; its model element is the one the node belongs to.
     */
    static BslSyntaxError ofParserNode(INode node, String message) {
        // The model element is found from the node, so an error on a leaf points at the element
        // that holds that text.
        return new BslSyntaxError(node, NodeModelUtils.findActualSemanticObjectFor(node), message,
                BslSyntaxErrorCode.DEFAULT);
    }

    private static LineAndColumn start(INode node) {
        return NodeModelUtils.getLineAndColumn(node, node.getOffset());
    }

    private static LineAndColumn end(INode node) {
        return NodeModelUtils.getLineAndColumn(node, node.getEndOffset());
    }

    public INode getNode() {
        return node;
    }

    @Nullable
    public EObject getModelElement() {
        return modelElement;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorCode() {
        return errorCode.getCode();
    }

    public BslSyntaxErrorCode getSyntaxErrorCode() {
        return errorCode;
    }
}
