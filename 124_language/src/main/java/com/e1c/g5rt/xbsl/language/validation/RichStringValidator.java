/*
 * Checks interpolated and multi-line string literals in the parsed model and appends syntax errors
 * to the caller's list. validateRichString walks the literal parts and uses the "$" and "%"
 * markers to track which expression each marker refers to. It reports a Formattable expression
 * that follows a "%" marker. A part containing a line break requires the whole string to start on
 * its own line, and the leaves before the opening quote must be blank. The quote rule call taken
 * from the grammar at construction serves both the separate-line check and the leaf scan.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.xbsl.language.internal.IMessageList;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;

import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;

public class RichStringValidator
{
    /**
     * Non-breaking space (U+00A0), accepted next to a plain space as indentation before the quote.
     */
    private static final char NBS = 0x00A0;
    /**
     * find() succeeds when a literal part holds a CR or LF anywhere, which marks the string as
     * multi-line.
     */
    private static final Pattern LE_PATTERN = Pattern.compile("[\r\n]");

    /**
     * Grammar element of the double-quote terminal inside the rich-string rule; leaves are
     * compared to it with equals to recognise the quote.
     */
    private final RuleCall DQUOTE_RULE;
    private final NLValidator nlValidator;

    RichStringValidator(BslGrammarAccess grammarAccess, NLValidator nlValidator)
    {
        DQUOTE_RULE = grammarAccess.getRichStringAccess().getDQUOTETerminalRuleCall_1();
        this.nlValidator = nlValidator;
    }

    void validateRichString(RichString str, List<BslSyntaxError> errors)
    {
        ICompositeNode node = NodeModelUtils.getNode(str);
        // Index of the expression that the next "$" or "%" marker refers to. Both markers
        // increment it, so it stays aligned with getExpressions() while markers and expressions
        // appear in the same order.
        int n = 0;
        for (String literal : str.getLiterals())
        {
            if (literal == null)
            {
                continue; //--->
            }
            if (literal.equals("$"))
            {
                n++;
                continue; //--->
            }
            if (literal.equals("%"))
            {
                // The size check keeps get(n) in range when there are fewer expressions than
                // markers.
                if (str.getExpressions().size() > n && str.getExpressions().get(n) instanceof Formattable)
                {
                    BslModuleValidator.error(node, str,
                            IMessageList.Messages.format_str_allowed_only_for_presentation_interpolation(), errors);
                }
                n++;
                continue; //--->
            }
            if (LE_PATTERN.matcher(literal).find())
            {
                if (!isOnSeparateLine(str))
                {
                    BslModuleValidator.error(node, str, IMessageList.Messages.multiline_str_not_on_separate_line(),
                            errors);
                    // Returning here skips the remaining parts and the empty-expression check, so
                    // no further errors are added for this string.
                    return; //--->
                }
                // Line of the string node's start offset; the leaf scan ignores leaves on earlier
                // lines.
                LineAndColumn nodePos = NodeModelUtils.getLineAndColumn(node, node.getOffset());
                checksCharsBeforeBound(str, node, nodePos, errors);
            }
        }
        // For a non-literal string, each EmptyExpression is reported at its own node rather than
        // at the string.
        if (!str.isLiteral())
        {
            for (Expression expr : str.getExpressions())
            {
                if (expr instanceof EmptyExpression)
                {
                    INode expNode = NodeModelUtils.getNode(expr);
                    BslModuleValidator.error(expNode, expr, IMessageList.Messages.expression_expected(), errors);
                }
            }
        }
    }

    private static boolean isAllowedBeforeBound(char c)
    {
        return c == ' ' || c == NBS;
    }

    private static boolean isAllowedBeforeBound(String str)
    {
        for (int i = 0; i < str.length(); i++)
        {
            if (!isAllowedBeforeBound(str.charAt(i)))
            {
                return false; //--->
            }
        }
        return true;
    }

    /**
     * Walks the string's leaves from the node's first line up to the first quote leaf. The first
     * leaf whose text contains anything besides spaces and non-breaking spaces gets the error at
     * that leaf and ends the scan; empty text passes.
     */
    private void checksCharsBeforeBound(RichString str, ICompositeNode node, LineAndColumn nodePos,
            List<BslSyntaxError> errors)
    {
        for (INode prev : node.getLeafNodes())
        {
            LineAndColumn prevPos = NodeModelUtils.getLineAndColumn(prev, prev.getOffset());
            if (prevPos.getLine() < nodePos.getLine())
            {
                continue; //--->
            }
            if (DQUOTE_RULE.equals(prev.getGrammarElement()))
            {
                break; //--->
            }
            if (!isAllowedBeforeBound(prev.getText()))
            {
                BslModuleValidator.error(prev, str, IMessageList.Messages.not_only_whitespaces_in_ident(), errors);
                return; //--->
            }
        }
    }

    /**
     * Delegates to NLValidator with a predicate that recognises quote leaves, so the check is made
     * relative to the opening quote.
     */
    private boolean isOnSeparateLine(RichString str)
    {
        return nlValidator.isOnSeparateLineFromBegin(str, leaf -> DQUOTE_RULE.equals(leaf.getGrammarElement()));
    }
}
