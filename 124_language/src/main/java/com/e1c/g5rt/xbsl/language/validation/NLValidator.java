/*
 * Checks that statements, block bodies and module, object and enum definitions each begin on a new
 * line, and appends syntax errors to a caller-supplied list. validateNL dispatches on the AST node
 * type to one check per construct. Each check looks up Xtext node-model nodes through G5NodeUtils
 * and compares their start and end line numbers. Errors go out through errorNl or
 * BslModuleValidator.error. The terminal rules cached in the constructor are used by the leaf
 * scanners isOnSeparateLineFromBegin and isOnSeparateLineFromEnd, which walk leaf tokens and skip
 * whitespace to decide whether a newline separates a token from the code around it.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.utils.common.Predicate;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.internal.IMessageList;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.google.common.collect.Iterables;
import com.google.common.collect.LinkedListMultimap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.nodemodel.BidiTreeIterator;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/**
 * Holds only the grammar access and three terminal rules taken from it at construction, so one
 * instance can validate any number of nodes.
 */
final class NLValidator
{
    private final BslGrammarAccess grammarAccess;
    /**
     * The terminal rules are cached once so that isRule and the scanners can compare a leaf's
     * grammar element with them by identity.
     */
    private final TerminalRule WS_RULE;
    private final TerminalRule NL_RULE;
    private final TerminalRule SEMICOLON_RULE;

    NLValidator(BslGrammarAccess grammarAccess)
    {
        this.grammarAccess = grammarAccess;
        this.WS_RULE = grammarAccess.getWSRule();
        this.NL_RULE = grammarAccess.getNLRule();
        this.SEMICOLON_RULE = grammarAccess.getSEMICOLONRule();
    }

    /**
     * The Block check sits outside the else-if chain, so a node that is also a Block (as a Lambda
     * can be; see checkBlockNLSemicolons) gets both the block checks and its own construct check.
     * Within the chain, only the first matching type runs.
     */
    void validateNL(EObject node, List<BslSyntaxError> errors)
    {
        if (node instanceof Block)
        {
            checkStatementsNL((Block) node, errors);
            checkBlockNLSemicolons((Block) node, errors);
        }

        if (node instanceof Conditional)
        {
            checkConditionalNL((Conditional) node, errors);
        }
        else if (node instanceof WhileStatement)
        {
            checkWhileNL((WhileStatement) node, errors);
        }
        else if (node instanceof ForToStatement)
        {
            checkForToNL((ForToStatement) node, errors);
        }
        else if (node instanceof ForEachStatement)
        {
            checkForEachNL((ForEachStatement) node, errors);
        }
        else if (node instanceof ScopeStatement)
        {
            checkRegionNL((ScopeStatement) node, errors);
        }
        else if (node instanceof TrySection)
        {
            checkTrySectionNL((TrySection) node, errors);
        }
        else if (node instanceof CatchSection)
        {
            checkCatchSectionNL((CatchSection) node, errors);
        }
        else if (node instanceof FinallySection)
        {
            checkFinallySectionNL((FinallySection) node, errors);
        }
        else if (node instanceof CaseStatement)
        {
            checkCaseNL((CaseStatement) node, errors);
        }
        else if (node instanceof WhenPartStatement)
        {
            checkWhenNL((WhenPartStatement) node, errors);
        }
        else if (node instanceof ElsePartStatement)
        {
            checkElseNL((ElsePartStatement) node, errors);
        }
        else if (node instanceof Method)
        {
            checkMethodNL((Method) node, errors);
        }
        else if (node instanceof Module)
        {
            checkModuleNL((Module) node, errors);
        }
        else if (node instanceof Lambda)
        {
            checkLambdaNL((Lambda) node, errors);
        }
        else if (node instanceof BslObject)
        {
            checkBslObjectNL((BslObject) node, errors);
        }
        else if (node instanceof BslEnum)
        {
            checkBslEnumNL((BslEnum) node, errors);
        }
    }

    /**
     * Passes false for addName, so module-level definitions are compared only with one another and
     * no name token takes part.
     */
    private void checkModuleNL(Module node, List<BslSyntaxError> errors)
    {
        checkDefsNL(node, Iterables.concat(
                node.getDirectives(),
                node.getImports(),
                node.getConsts(),
                node.getEnums(),
                node.getObjects(),
                node.getMethods(),
                node.getAbstractMethods()),
                false, errors);
    }

    private void checkBslObjectNL(BslObject node, List<BslSyntaxError> errors)
    {
        checkDefsNL(node, Iterables.concat(node.getFields(), node.getMethods(), node.getCtors()), true, errors);
    }

    private void checkBslEnumNL(BslEnum node, List<BslSyntaxError> errors)
    {
        checkDefsNL(node, Iterables.concat(node.getItems(), node.getMethods()), true, errors);
    }

    private void checkDefsNL(AstNode node, Iterable<AstNode> defs, boolean addName, List<BslSyntaxError> errors)
    {
        LinkedListMultimap<Integer, INode> multiTranscription = LinkedListMultimap.create();
        // defs is walked twice, once here and once below, so the Iterable passed in must be
        // iterable more than once, as an Iterables.concat view is.
        for (AstNode def :defs)
        {
            ICompositeNode textNode = G5NodeUtils.getNode(def);
            multiTranscription.put(textNode.getEndLine(), textNode);
        }
        if (addName)
        {
            // The first IDENT-rule node under the owner stands in for its name, so a member
            // starting on the same line as the name is reported.
            INode nameNode = G5NodeUtils.findFirstNodeForRule(node, Arrays.asList(grammarAccess.get_IDENTRule()));
            if (nameNode != null)
            {
                multiTranscription.put(nameNode.getEndLine(), nameNode);
            }
        }
        for (AstNode def : defs)
        {
            ICompositeNode textNode = G5NodeUtils.getNode(def);
            Collection<INode> conflictDefs = multiTranscription.get(textNode.getStartLine());
            // A single node ending on this line that is not the definition itself means another
            // definition, or the name, ends where this one starts.
            if (conflictDefs.size() == 1 && !conflictDefs.contains(textNode))
            {
                errorNl(G5NodeUtils.getFirstNotHidden(textNode), def, errors);
                continue;
            }
            // When several nodes end on this line, only the leftmost one by offset is allowed to
            // start there; every other definition on that line is flagged.
            if (conflictDefs.size() > 1)
            {
                INode first = conflictDefs.stream()
                        .sorted(Comparator.comparing(INode::getOffset))
                        .findFirst()
                        .get();
                if (textNode != first)
                {
                    errorNl(G5NodeUtils.getFirstNotHidden(textNode), def, errors);
                }
            }
        }
    }

    /**
     * Lambdas with fewer than two statements, or whose first statement is a simple expression
     * body, may stay on one line. Otherwise the first statement must start below the arrow token,
     * found as the ARROW terminal call of the full lambda rule.
     */
    private void checkLambdaNL(Lambda node, List<BslSyntaxError> errors)
    {
        if (node.getStatements().size() < 2 || node.getStatements().get(0) instanceof LambdaSimpleBody)
        {
            return;
        }
        INode arrow = G5NodeUtils.findFirstNodeForRule(node, Arrays.asList(grammarAccess.getLambdaFullAccess().getARROWTerminalRuleCall_5()));
        ICompositeNode first = G5NodeUtils.getNode(node.getStatements().get(0));
        if (first.getStartLine() == arrow.getEndLine())
        {
            errorNl(arrow, node, errors);
        }
    }

    /**
     * The token before the body is the last visible token of the return types for a function, or
     * the closing-bracket terminal call for a procedure. The first body statement must start on a
     * later line than that token ends, and the error is anchored at that token.
     */
    private void checkMethodNL(Method meth, List<BslSyntaxError> errors)
    {
        if (meth.getStatements().isEmpty())
        {
            return;
        }

        INode node;
        if (meth.isFunction())
        {
            // METH() :
            if (meth.getReturnTypes() == null)
            {
                return;
            }
            node = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(meth.getReturnTypes()));
        }
        else
        {
            node = G5NodeUtils.findFirstNodeForRule(meth, Arrays.asList(grammarAccess.getMethodAccess().getRBRTerminalRuleCall_6()));
        }
        Statement firstStatement = meth.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == node.getEndLine())
        {
            errorNl(node, meth, errors);
        }
    }

    /**
     * The first statement of the branch must not start on the line where the predicate ends. The
     * error is anchored at the predicate's last visible token and attached to the predicate.
     */
    private static void checkConditionalNL(Conditional cond, List<BslSyntaxError> errors)
    {
        if (cond.getStatements().isEmpty() || cond.getPredicate() == null)
        {
            return;
        }
        Expression pred = cond.getPredicate();
        ICompositeNode predNode = G5NodeUtils.getNode(pred);
        Statement firstStatement = cond.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == predNode.getEndLine())
        {
            errorNl(G5NodeUtils.getLastNotHidden(predNode), pred, errors);
        }
    }

    /**
     * Requires the first when part to begin on a later line than the last visible token of the
     * case source. Nothing is checked when there is no when part or no source.
     */
    private static void checkCaseNL(CaseStatement caseSt, List<BslSyntaxError> errors)
    {
        if (caseSt.getWhenParts().isEmpty())
        {
            return;
        }
        Expression sourceExpr = caseSt.getSource();
        if (sourceExpr == null)
        {
            return;
        }
        INode sourceNode = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(sourceExpr));
        WhenPartStatement firstWhen = caseSt.getWhenParts().get(0);
        ICompositeNode firstWhenNode = G5NodeUtils.getNode(firstWhen);
        if (firstWhenNode.getStartLine() == sourceNode.getEndLine())
        {
            errorNl(sourceNode, sourceExpr, errors);
        }
    }

    /**
     * Only the last expression in the when list matters, because the body follows it. Example:
     * when 1, 2 with a statement on the same line flags the token 2.
     */
    private static void checkWhenNL(WhenPartStatement whenSt, List<BslSyntaxError> errors)
    {
        if (whenSt.getStatements().isEmpty() || whenSt.getExpressions().isEmpty())
        {
            return;
        }
        Expression lastExpr = whenSt.getExpressions().get(whenSt.getExpressions().size() - 1);
        ICompositeNode lastExprNode = G5NodeUtils.getNode(lastExpr);
        Statement firstStatement = whenSt.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == lastExprNode.getEndLine())
        {
            errorNl(G5NodeUtils.getLastNotHidden(lastExprNode), lastExpr, errors);
        }
    }

    /**
     * Only else parts inside a CaseStatement are checked. The else keyword is taken as the node
     * just before the else part's composite node, and its start line is compared with the first
     * statement's start line.
     */
    private static void checkElseNL(ElsePartStatement elsePart, List<BslSyntaxError> errors)
    {
        if (!(elsePart.eContainer() instanceof CaseStatement) || elsePart.getStatements().isEmpty())
        {
            return;
        }
        INode elseNode = G5NodeUtils.getNode(elsePart).getPreviousSibling();
        Statement firstStatement = elsePart.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == elseNode.getStartLine())
        {
            errorNl(elseNode, elsePart, errors);
        }
    }

    /**
     * Same rule as checkConditionalNL, applied to the loop predicate and the first statement of
     * the loop body.
     */
    private static void checkWhileNL(WhileStatement whileSt, List<BslSyntaxError> errors)
    {
        if (whileSt.getBodyStatements().getStatements().isEmpty() || whileSt.getPredicate() == null)
        {
            return;
        }
        Expression pred = whileSt.getPredicate();
        ICompositeNode predNode = G5NodeUtils.getNode(pred);
        Statement firstStatement = whileSt.getBodyStatements().getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == predNode.getEndLine())
        {
            errorNl(G5NodeUtils.getLastNotHidden(predNode), pred, errors);
        }
    }

    /**
     * The upper bound is the last part of the loop header, so the body's first statement must
     * start below the line where the bound ends.
     */
    private static void checkForToNL(ForToStatement forSt, List<BslSyntaxError> errors)
    {
        if (forSt.getBodyStatements().getStatements().isEmpty() || forSt.getBound() == null)
        {
            return;
        }
        Expression bound = forSt.getBound();
        ICompositeNode boundNode = G5NodeUtils.getNode(bound);
        Statement firstStatement = forSt.getBodyStatements().getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == boundNode.getEndLine())
        {
            errorNl(G5NodeUtils.getLastNotHidden(boundNode), bound, errors);
        }
    }

    /**
     * Despite its name, the local bound holds the iterated collection expression, which ends the
     * header here.
     */
    private static void checkForEachNL(ForEachStatement forSt, List<BslSyntaxError> errors)
    {
        if (forSt.getBodyStatements().getStatements().isEmpty() || forSt.getCollection() == null)
        {
            return;
        }
        Expression bound = forSt.getCollection();
        ICompositeNode boundNode = G5NodeUtils.getNode(bound);
        Statement firstStatement = forSt.getBodyStatements().getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == boundNode.getEndLine())
        {
            errorNl(G5NodeUtils.getLastNotHidden(boundNode), bound, errors);
        }
    }

    /**
     * Compares the first statement with the line where the scope node itself starts, that is its
     * opening token. The error is attached to the first statement rather than to the header.
     */
    private static void checkRegionNL(ScopeStatement scope, List<BslSyntaxError> errors)
    {
        if (scope.getStatements().isEmpty())
        {
            return;
        }
        ICompositeNode scopeNode = G5NodeUtils.getNode(scope);
        Statement firstStatement = scope.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == scopeNode.getStartLine())
        {
            errorNl(G5NodeUtils.getFirstNotHidden(scopeNode), firstStatement, errors);
        }
    }

    /**
     * Same pattern as checkRegionNL: the try section's first statement must not share the
     * section's opening line.
     */
    private static void checkTrySectionNL(TrySection trySection, List<BslSyntaxError> errors)
    {
        if (trySection.getStatements().isEmpty())
        {
            return;
        }
        ICompositeNode sectionNode = G5NodeUtils.getNode(trySection);
        Statement firstStatement = trySection.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == sectionNode.getStartLine())
        {
            errorNl(G5NodeUtils.getFirstNotHidden(sectionNode), firstStatement, errors);
        }
    }

    /**
     * The catch section's first statement must start below the section's first visible token.
     */
    private static void checkCatchSectionNL(CatchSection catchSection, List<BslSyntaxError> errors)
    {
        if (catchSection.getStatements().isEmpty())
        {
            return;
        }
        ICompositeNode sectionNode = G5NodeUtils.getNode(catchSection);
        Statement firstStatement = catchSection.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == sectionNode.getStartLine())
        {
            errorNl(G5NodeUtils.getFirstNotHidden(sectionNode), firstStatement, errors);
        }
    }

    /**
     * The finally section's first statement must start below the section's first visible token.
     */
    private static void checkFinallySectionNL(FinallySection finallySection, List<BslSyntaxError> errors)
    {
        if (finallySection.getStatements().isEmpty())
        {
            return;
        }
        ICompositeNode sectionNode = G5NodeUtils.getNode(finallySection);
        Statement firstStatement = finallySection.getStatements().get(0);
        ICompositeNode firstStatementNode = G5NodeUtils.getNode(firstStatement);
        if (firstStatementNode.getStartLine() == sectionNode.getStartLine())
        {
            errorNl(G5NodeUtils.getFirstNotHidden(sectionNode), firstStatement, errors);
        }
    }

    /**
     * Compares each statement's start line with the previous statement's end line and flags the
     * previous statement's last token on a match. Example: a = 1; b = 2 on one line flags the
     * token ending a = 1.
     */
    private static void checkStatementsNL(Block block, List<BslSyntaxError> errors)
    {
        if (block.getStatements().size() < 2)
        {
            return;
        }
        int prevEnd = G5NodeUtils.getNode(block.getStatements().get(0)).getEndLine();
        for (int i = 1; i < block.getStatements().size(); i++)
        {
            ICompositeNode node = G5NodeUtils.getNode(block.getStatements().get(i));
            if (node.getStartLine() == prevEnd)
            {
                Statement prevSt = block.getStatements().get(i - 1);
                ICompositeNode prevNode = G5NodeUtils.getNode(prevSt);
                // This is valid case
                if (BslModuleValidator.isConstInMethod(prevSt))
                {
                    continue;
                }
                errorNl(G5NodeUtils.getLastNotHidden(prevNode), prevSt, errors);
            }
            prevEnd = node.getEndLine();
        }
    }

    /**
     * Skips empty blocks, blocks with no container, blocks ending in a simple lambda body and
     * single-statement lambdas. For the rest, it requires the enclosing code container's or
     * statement's final SEMICOLON-rule token to be preceded, going backwards, by a newline before
     * any other visible token.
     */
    private void checkBlockNLSemicolons(Block block, List<BslSyntaxError> errors)
    {
        if (block.getStatements().isEmpty() || block.eContainer() == null)
        {
            return;
        }
        Statement lastStatement = block.getStatements().get(block.getStatements().size() - 1);
        if (lastStatement instanceof LambdaSimpleBody)
        {
            return;
        }
        if (block instanceof Lambda && block.getStatements().size() == 1)
        {
            return;
        }
        // The nearest enclosing CodeContainer or Statement owns the closing token, so the scan is
        // run on that node rather than on the block itself.
        EObject blockContainer = AstUtil.getContainerOfTypes(block, CodeContainer.class, Statement.class);
        if (!isOnSeparateLineFromEnd(blockContainer, leaf -> isRule(leaf, SEMICOLON_RULE)))
        {
            BslModuleValidator.error(
                G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(lastStatement.eContainer())),
                lastStatement,
                IMessageList.Messages.block_end_not_on_the_new_line(),
                errors,
                BslSyntaxErrorCode.BLOCK_END_NOT_ON_NEW_LINE_CODE);
        }
    }

    /**
     * Every new-line error from the construct checks goes through here, so they all share the same
     * message and EXPECTED_NL_CODE.
     */
    private static void errorNl(INode node, AstNode ast, List<BslSyntaxError> errors)
    {
        BslModuleValidator.error(node, ast, IMessageList.Messages.expected_new_line(), errors, BslSyntaxErrorCode.EXPECTED_NL_CODE);
    }

    /**
     * Scans startObj's leaves forward to the first leaf that satisfies stopCondition and belongs
     * to startObj, recording the positions of the last newline and the last visible leaf before
     * it. Example: x, NL, WS, stop gives notWS=1 and nl=2, so the result is true. If only
     * whitespace precedes the stop leaf, the scan climbs to the container.
     */
    boolean isOnSeparateLineFromBegin(EObject startObj, Predicate<ILeafNode> stopCondition)
    {
        EObject eObj = startObj;
        ILeafNode bound = null;
        boolean found = false;
        for (;;)
        {
            ICompositeNode node = NodeModelUtils.getNode(eObj);
            // The node's first leaf is remembered so that, after climbing, the container scan
            // stops where this node began.
            ILeafNode firstLeaf = node.getLeafNodes().iterator().next();
            int nl = -1;
            int notWS = -1;
            int i = 0;
            for (ILeafNode leaf : node.getLeafNodes())
            {
                if (leaf == bound)
                {
                    break;
                }
                // i is counted before the whitespace test, so whitespace leaves still take up
                // positions even though they never update nl or notWS.
                ++i;
                if (isRule(leaf, NL_RULE))
                {
                    nl = i;
                }
                else if (WS_RULE.equals(leaf.getGrammarElement()))
                {
                    continue;
                }
                else if (stopCondition.test(leaf) && leaf.getSemanticElement() == startObj)
                {
                    found = true;
                    break;
                }
                else
                {
                    notWS = i;
                }
            }
            // found is never reset, so once the stop leaf has been seen, every container pass is
            // judged on the leaves before the bound alone.
            if (found)
            {
                if (notWS != -1)
                {
                    // A newline counts only if it comes after the last visible leaf; otherwise the
                    // stop token shares a line with earlier code.
                    return nl > notWS;
                }
                else if (nl != -1)
                {
                    return true;
                }
                else
                {
                    // Continue in the container, scanning only the leaves before this node
                    bound = firstLeaf;
                }
            }
            // Reached when the stop leaf was not found or only whitespace preceded it; the scan
            // repeats one level up in the containment tree.
            eObj = eObj.eContainer();
        }
    }

    /**
     * Walks the node's tree backwards until it finds a leaf that satisfies startCondition and
     * belongs to eObj. It then returns true at the first newline and false at the first other
     * visible leaf. It also returns false if no such leaf exists or the node's start is reached.
     */
    boolean isOnSeparateLineFromEnd(EObject eObj, Predicate<ILeafNode> startCondition)
    {
        boolean started = false;
        ICompositeNode node = NodeModelUtils.getNode(eObj);
        // The reverse tree iterator yields composite and leaf nodes from the last to the first;
        // only leaves are looked at.
        for (BidiTreeIterator<INode> iterator = node.getAsTreeIterable().reverse().iterator(); iterator.hasNext();) {
            INode nd = iterator.next();
            if (!(nd instanceof ILeafNode))
            {
                continue;
            }
            ILeafNode leaf = (ILeafNode) nd;
            if (!started)
            {
                if (startCondition.test(leaf) && leaf.getSemanticElement() == eObj)
                {
                    started = true;
                }
            }
            else
            {
                if (isRule(leaf, NL_RULE))
                {
                    return true;
                }
                if (!WS_RULE.equals(leaf.getGrammarElement()))
                {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A leaf's grammar element may be a RuleCall to the terminal or the terminal rule itself, so
     * both forms are matched, each by identity.
     */
    private boolean isRule(ILeafNode leaf, TerminalRule rule)
    {
        EObject ruleCall = leaf.getGrammarElement();
        if (ruleCall instanceof RuleCall)
        {
            return ((RuleCall) ruleCall).getRule() == rule;
        }
        return ruleCall == rule;
    }
}
