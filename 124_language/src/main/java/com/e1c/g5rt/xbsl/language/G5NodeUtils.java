package com.e1c.g5rt.xbsl.language;

import com.e1c.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/**
 * Helpers over the node model of a parsed text. A "rule" given to them is a grammar element: a
 * keyword, a rule call or a rule; a leaf matches it when its grammar element is that element or a
 * call of that rule.
 */
public final class G5NodeUtils {

    private G5NodeUtils() {
    }

    /**
     * The text node of a model element, or null for an element built outside the parser.
     */
    @Nullable
    public static ICompositeNode getNode(@Nullable EObject element) {
        return element == null ? null : NodeModelUtils.getNode(element);
    }

    /**
     * The first leaf of the node that is not whitespace or a comment; the node itself when it has
     * none.
     */
    public static INode getFirstNotHidden(INode node) {
        // Leaves come in text order, so the first visible one is returned at once.
        for (ILeafNode leaf : node.getLeafNodes()) {
            if (!leaf.isHidden()) {
                return leaf;
            }
        }
        return node;
    }

    /**
     * The last leaf of the node that is not whitespace or a comment; the node itself when it has
     * none.
     */
    public static INode getLastNotHidden(INode node) {
        // Starting from the node means a node with only hidden leaves, or none, gives itself back.
        INode result = node;
        // Every leaf is visited, as the last visible one is known only at the end.
        for (ILeafNode leaf : node.getLeafNodes()) {
            if (!leaf.isHidden()) {
                result = leaf;
            }
        }
        return result;
    }

    /**
     * The next sibling of the node that is not a hidden leaf, or null.
     */
    @Nullable
    public static INode getNextNotHiddenSibling(INode node) {
        INode next = node.getNextSibling();
        // Only hidden leaves are skipped; a composite sibling is returned even when all of its
        // text is hidden.
        while (next instanceof ILeafNode && ((ILeafNode) next).isHidden()) {
            next = next.getNextSibling();
        }
        return next;
    }

    /**
     * Whether the leaf was parsed by one of the grammar elements.
     */
    public static boolean checkRules(INode leaf, Collection<? extends EObject> rules) {
        EObject element = leaf.getGrammarElement();
        // A leaf with no grammar element matches nothing.
        if (element == null) {
            return false;
        }
        if (rules.contains(element)) {
            return true;
        }
        // A leaf parsed through a call of a listed rule matches too, so listing a terminal rule
        // finds every leaf that calls it.
        return element instanceof RuleCall && rules.contains(((RuleCall) element).getRule());
    }

    /**
     * The first visible leaf of the node parsed by one of the grammar elements, or null.
     */
    @Nullable
    public static ILeafNode findStartStatementWord(@Nullable INode node, Collection<? extends EObject> rules) {
        if (node == null) {
            return null;
        }
        for (ILeafNode leaf : node.getLeafNodes()) {
            if (!leaf.isHidden() && checkRules(leaf, rules)) {
                return leaf;
            }
        }
        return null;
    }

    /**
     * Goes through the visible leaves that belong to the node's own model element and returns the
     * first one parsed by one of the searched elements; stops with null at the first leaf parsed by
     * one of the stop elements.
     */
    @Nullable
    public static ILeafNode findStartStatementWord(@Nullable INode node, Collection<? extends EObject> rules,
            Collection<? extends EObject> stopRules) {
        if (node == null) {
            return null;
        }
        // Leaves of nested elements have another semantic element and are skipped, so a keyword of
        // an inner statement neither matches nor stops the search.
        EObject owner = node.getSemanticElement();
        for (ILeafNode leaf : node.getLeafNodes()) {
            if (leaf.isHidden() || leaf.getSemanticElement() != owner) {
                continue;
            }
            // The searched elements are checked before the stop elements, so a leaf in both lists
            // is found rather than stopping the search.
            if (checkRules(leaf, rules)) {
                return leaf;
            }
            if (checkRules(leaf, stopRules)) {
                return null;
            }
        }
        return null;
    }

    /**
     * The first leaf of the element's own text parsed by one of the grammar elements; the text node
     * of the element when there is none.
     */
    public static INode findFirstNodeForRule(EObject element, Collection<? extends EObject> rules) {
        ILeafNode leaf = findFirstNodeWithRuleOrNull(element, rules);
        // The fallback is the element's node, which is null for an element built outside the
        // parser.
        return leaf != null ? leaf : getNode(element);
    }

    /**
     * The first leaf of the element's own text parsed by one of the grammar elements, or null.
     * Leaves of nested elements are skipped.
     */
    @Nullable
    public static ILeafNode findFirstNodeWithRuleOrNull(EObject element, Collection<? extends EObject> rules) {
        ICompositeNode node = getNode(element);
        if (node == null) {
            return null;
        }
        for (ILeafNode leaf : node.getLeafNodes()) {
            // Hidden leaves are not skipped here; they match when their grammar element is listed.
            if (leaf.getSemanticElement() == element && checkRules(leaf, rules)) {
                return leaf;
            }
        }
        return null;
    }

    /**
     * The first leaf of the element's own text parsed by the grammar element, or null.
     */
    @Nullable
    public static ILeafNode findFirstNodeWithRuleOrNull(EObject element, EObject rule) {
        return findFirstNodeWithRuleOrNull(element, Collections.singletonList(rule));
    }
}
