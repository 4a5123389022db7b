package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link XmlReaderXPathParser}.
 */
public interface XmlReaderXPathListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#main}.
	 * @param ctx the parse tree
	 */
	void enterMain(XmlReaderXPathParser.MainContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#main}.
	 * @param ctx the parse tree
	 */
	void exitMain(XmlReaderXPathParser.MainContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#locationPath}.
	 * @param ctx the parse tree
	 */
	void enterLocationPath(XmlReaderXPathParser.LocationPathContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#locationPath}.
	 * @param ctx the parse tree
	 */
	void exitLocationPath(XmlReaderXPathParser.LocationPathContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#absoluteLocationPathNoroot}.
	 * @param ctx the parse tree
	 */
	void enterAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#absoluteLocationPathNoroot}.
	 * @param ctx the parse tree
	 */
	void exitAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#relativeLocationPath}.
	 * @param ctx the parse tree
	 */
	void enterRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#relativeLocationPath}.
	 * @param ctx the parse tree
	 */
	void exitRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#relativeLocationPathPredicate}.
	 * @param ctx the parse tree
	 */
	void enterRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#relativeLocationPathPredicate}.
	 * @param ctx the parse tree
	 */
	void exitRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#step}.
	 * @param ctx the parse tree
	 */
	void enterStep(XmlReaderXPathParser.StepContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#step}.
	 * @param ctx the parse tree
	 */
	void exitStep(XmlReaderXPathParser.StepContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#stepPredicate}.
	 * @param ctx the parse tree
	 */
	void enterStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#stepPredicate}.
	 * @param ctx the parse tree
	 */
	void exitStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#nodeAttribute}.
	 * @param ctx the parse tree
	 */
	void enterNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#nodeAttribute}.
	 * @param ctx the parse tree
	 */
	void exitNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#nodeTest}.
	 * @param ctx the parse tree
	 */
	void enterNodeTest(XmlReaderXPathParser.NodeTestContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#nodeTest}.
	 * @param ctx the parse tree
	 */
	void exitNodeTest(XmlReaderXPathParser.NodeTestContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#predicate}.
	 * @param ctx the parse tree
	 */
	void enterPredicate(XmlReaderXPathParser.PredicateContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#predicate}.
	 * @param ctx the parse tree
	 */
	void exitPredicate(XmlReaderXPathParser.PredicateContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#exprMain}.
	 * @param ctx the parse tree
	 */
	void enterExprMain(XmlReaderXPathParser.ExprMainContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#exprMain}.
	 * @param ctx the parse tree
	 */
	void exitExprMain(XmlReaderXPathParser.ExprMainContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#expr}.
	 * @param ctx the parse tree
	 */
	void enterExpr(XmlReaderXPathParser.ExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#expr}.
	 * @param ctx the parse tree
	 */
	void exitExpr(XmlReaderXPathParser.ExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#primaryExpr}.
	 * @param ctx the parse tree
	 */
	void enterPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#primaryExpr}.
	 * @param ctx the parse tree
	 */
	void exitPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#functionCall}.
	 * @param ctx the parse tree
	 */
	void enterFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#functionCall}.
	 * @param ctx the parse tree
	 */
	void exitFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#pathExprNoRoot}.
	 * @param ctx the parse tree
	 */
	void enterPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#pathExprNoRoot}.
	 * @param ctx the parse tree
	 */
	void exitPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#filterExpr}.
	 * @param ctx the parse tree
	 */
	void enterFilterExpr(XmlReaderXPathParser.FilterExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#filterExpr}.
	 * @param ctx the parse tree
	 */
	void exitFilterExpr(XmlReaderXPathParser.FilterExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#andExpr}.
	 * @param ctx the parse tree
	 */
	void enterAndExpr(XmlReaderXPathParser.AndExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#andExpr}.
	 * @param ctx the parse tree
	 */
	void exitAndExpr(XmlReaderXPathParser.AndExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#equalityExpr}.
	 * @param ctx the parse tree
	 */
	void enterEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#equalityExpr}.
	 * @param ctx the parse tree
	 */
	void exitEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#relationalExpr}.
	 * @param ctx the parse tree
	 */
	void enterRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#relationalExpr}.
	 * @param ctx the parse tree
	 */
	void exitRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#unaryExprNoRoot}.
	 * @param ctx the parse tree
	 */
	void enterUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#unaryExprNoRoot}.
	 * @param ctx the parse tree
	 */
	void exitUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#qName}.
	 * @param ctx the parse tree
	 */
	void enterQName(XmlReaderXPathParser.QNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#qName}.
	 * @param ctx the parse tree
	 */
	void exitQName(XmlReaderXPathParser.QNameContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#nCName}.
	 * @param ctx the parse tree
	 */
	void enterNCName(XmlReaderXPathParser.NCNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#nCName}.
	 * @param ctx the parse tree
	 */
	void exitNCName(XmlReaderXPathParser.NCNameContext ctx);
	/**
	 * Enter a parse tree produced by {@link XmlReaderXPathParser#functionName}.
	 * @param ctx the parse tree
	 */
	void enterFunctionName(XmlReaderXPathParser.FunctionNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link XmlReaderXPathParser#functionName}.
	 * @param ctx the parse tree
	 */
	void exitFunctionName(XmlReaderXPathParser.FunctionNameContext ctx);
}
