package com.e1c.g5rt.xbsl.language;

import com.e1c.g5rt.xbsl.language.model.Method;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtext.AbstractRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/**
 * Text nodes of the parts of a method declaration that diagnostics point at. Each falls back to the
 * text node of the whole method.
 */
public final class XbslNodeUtils {

    /**
     * These are grammar rule names, compared with the name of the rule a call refers to; if no
     * rule has the name, the lookup gives the method node.
     */
    private static final String ABSTRACT_RULE = "_ABSTRACT";
    private static final String STATIC_RULE = "STATIC";

    private XbslNodeUtils() {
    }

    /**
     * The node of the method's name.
     */
    public static INode getMethodNode(Method method) {
        // The feature is looked up by name, so a method type without a "name" feature gives the
        // whole method node.
        EStructuralFeature name = method.eClass().getEStructuralFeature("name");
        if (name != null) {
            List<INode> nodes = NodeModelUtils.findNodesForFeature(method, name);
            if (!nodes.isEmpty()) {
                return nodes.get(0);
            }
        }
        return G5NodeUtils.getNode(method);
    }

    /**
     * The node of the abstract keyword of the method.
     */
    public static INode getAbstractNode(Method method) {
        return findRuleNode(method, ABSTRACT_RULE);
    }

    /**
     * The node of the static keyword of the method.
     */
    public static INode getStaticNode(Method method) {
        return findRuleNode(method, STATIC_RULE);
    }

    private static INode findRuleNode(Method method, String ruleName) {
        INode methodNode = G5NodeUtils.getNode(method);
        if (methodNode == null) {
            return null;
        }
        // The walk is in text order and only calls owned by the method itself count, so a keyword
        // in a nested element is never taken.
        for (INode child : methodNode.getAsTreeIterable()) {
            EObject element = child.getGrammarElement();
            if (element instanceof RuleCall && child.getSemanticElement() == method) {
                AbstractRule rule = ((RuleCall) element).getRule();
                if (rule != null && ruleName.equals(rule.getName())) {
                    return child;
                }
            }
        }
        return methodNode;
    }
}
