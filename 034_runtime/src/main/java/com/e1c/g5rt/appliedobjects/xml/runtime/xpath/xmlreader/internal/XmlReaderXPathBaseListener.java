/*
 * Gives every callback of XmlReaderXPathListener a body that does nothing, so a subclass overrides
 * only the grammar rules it needs and inherits silence for the rest. When an ANTLR ParseTreeWalker
 * walks a tree built by XmlReaderXPathParser, it calls enterEveryRule before each rule node's own
 * enter method and exitEveryRule after its own exit method. It calls visitTerminal or
 * visitErrorNode for each leaf. Enter calls arrive in pre-order and exit calls in post-order, so a
 * subclass can push state on enter and pop it on exit. The class keeps no fields, so one instance
 * can serve any number of walks.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link XmlReaderXPathListener},
 * which can be extended to create a listener which only needs to handle a subset
 * of the available methods.
 */
public class XmlReaderXPathBaseListener implements XmlReaderXPathListener {
	/**
	 * The walker calls the enter method before visiting a node's children and the exit method
	 * after them, so overriding both brackets the whole subtree of that rule.
	 */
	@Override public void enterMain(XmlReaderXPathParser.MainContext ctx) { }
	@Override public void exitMain(XmlReaderXPathParser.MainContext ctx) { }
	@Override public void enterLocationPath(XmlReaderXPathParser.LocationPathContext ctx) { }
	@Override public void exitLocationPath(XmlReaderXPathParser.LocationPathContext ctx) { }
	@Override public void enterAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx) { }
	@Override public void exitAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx) { }
	@Override public void enterRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx) { }
	@Override public void exitRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx) { }
	/**
	 * The predicate-bearing path rule has its own context class and callbacks, so a subclass that
	 * overrides only enterRelativeLocationPath is not called for these nodes.
	 */
	@Override public void enterRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx) { }
	@Override public void exitRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx) { }
	@Override public void enterStep(XmlReaderXPathParser.StepContext ctx) { }
	@Override public void exitStep(XmlReaderXPathParser.StepContext ctx) { }
	@Override public void enterStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx) { }
	@Override public void exitStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx) { }
	@Override public void enterNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx) { }
	@Override public void exitNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx) { }
	@Override public void enterNodeTest(XmlReaderXPathParser.NodeTestContext ctx) { }
	@Override public void exitNodeTest(XmlReaderXPathParser.NodeTestContext ctx) { }
	@Override public void enterPredicate(XmlReaderXPathParser.PredicateContext ctx) { }
	@Override public void exitPredicate(XmlReaderXPathParser.PredicateContext ctx) { }
	@Override public void enterExprMain(XmlReaderXPathParser.ExprMainContext ctx) { }
	@Override public void exitExprMain(XmlReaderXPathParser.ExprMainContext ctx) { }
	@Override public void enterExpr(XmlReaderXPathParser.ExprContext ctx) { }
	@Override public void exitExpr(XmlReaderXPathParser.ExprContext ctx) { }
	@Override public void enterPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx) { }
	@Override public void exitPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx) { }
	@Override public void enterFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx) { }
	@Override public void exitFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx) { }
	@Override public void enterPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx) { }
	@Override public void exitPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx) { }
	@Override public void enterFilterExpr(XmlReaderXPathParser.FilterExprContext ctx) { }
	@Override public void exitFilterExpr(XmlReaderXPathParser.FilterExprContext ctx) { }
	/**
	 * Operator rules are entered before their operands are visited, so a subclass that combines
	 * operand results does that work in the exit method, once the children have been handled.
	 */
	@Override public void enterAndExpr(XmlReaderXPathParser.AndExprContext ctx) { }
	@Override public void exitAndExpr(XmlReaderXPathParser.AndExprContext ctx) { }
	@Override public void enterEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx) { }
	@Override public void exitEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx) { }
	@Override public void enterRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx) { }
	@Override public void exitRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx) { }
	@Override public void enterUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx) { }
	@Override public void exitUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx) { }
	/**
	 * Name rules are rule nodes, so the name text itself reaches a listener through visitTerminal
	 * on their child tokens.
	 */
	@Override public void enterQName(XmlReaderXPathParser.QNameContext ctx) { }
	@Override public void exitQName(XmlReaderXPathParser.QNameContext ctx) { }
	@Override public void enterNCName(XmlReaderXPathParser.NCNameContext ctx) { }
	@Override public void exitNCName(XmlReaderXPathParser.NCNameContext ctx) { }
	@Override public void enterFunctionName(XmlReaderXPathParser.FunctionNameContext ctx) { }
	@Override public void exitFunctionName(XmlReaderXPathParser.FunctionNameContext ctx) { }

	/**
	 * These two wrap the rule-specific enter and exit pair for every rule node of any type, giving
	 * one hook for depth tracking or tracing.
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * Ordinary tokens reach visitTerminal, while tokens that the parser's error recovery put into
	 * the tree reach visitErrorNode; the empty bodies let a walk over a malformed expression
	 * finish without any action.
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	@Override public void visitErrorNode(ErrorNode node) { }
}
