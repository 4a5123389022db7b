/*
 * Builds the Step list for an expression from ANTLR listener callbacks while ParseTreeWalker
 * traverses the parse tree depth first. A leading separator creates a nameless step. Each
 * qualified name met inside a step rule and outside a comparison creates a named step, whose path
 * kind comes from the last terminal token seen before it. Equality, relational and function-call
 * rules add a Predicate to the most recently added step. Two boolean flags and the last terminal
 * text are shared state, and xpathSteps is never cleared, so each walk appends to it. Most
 * callbacks only log at debug level, and malformed pieces are mostly logged and skipped.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal;

import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.FunctionEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.OperatorEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.PathEnum;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.Predicate;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.Step;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rules listener to build a xpath tree.
 *
 */
public class RuleListener implements XmlReaderXPathListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(RuleListener.class);

    private static final String QUOT = "'";
    private static final String COLON = ":";
    private static final String EQUALS = "=";
    private static final String NOT_EQUALS = "!=";
    private static final String LESS = "<";
    private static final String LESS_EQUALS = "<=";
    private static final String MORE = ">";
    private static final String MORE_EQUALS = ">=";
    private static final String CONTAINS = "contains";
    private static final String STARTS_WITH = "starts-with";
    private static final String ENDS_WITH = "ends-with";
    private static final String OP = "(";
    private static final String CP = ")";
    /**
     * These three markers come from PathEnum, so the strings compared in getPath and stripped in
     * getQName match the enum values.
     */
    private static final String AT = PathEnum.ATTR_PATH.getValue();
    private static final String PATH_SEP = PathEnum.PATH_SEP.getValue();
    private static final String ABR_PATH = PathEnum.ABR_PATH.getValue();

    /**
     * Steps in the order they were met; addPredicate always extends the last element.
     */
    private final List<Step> xpathSteps = new ArrayList<>();
    private final Map<String, String> namespacePrefixes;

    // step state
    private boolean isStep;
    /**
     * isStep is set inside a step or step-predicate rule, and isExpr inside an equality or
     * relational expression. Both are plain booleans rather than counters, so leaving any nested
     * rule of that kind clears the flag even while an outer one is still open.
     */
    private boolean isExpr;

    // terminal symbol
    private String terminal;

    /**
     * The map resolves prefixes to namespace URIs when names are built.
     */
    public RuleListener(Map<String, String> namespacePrefixes) {
        this.namespacePrefixes = namespacePrefixes;
    }

    /**
     * Returns the live list, not a copy; callers read it after the walk finishes.
     */
    public List<Step> getXpathSteps() {
        return xpathSteps;
    }

    @Override public void enterEveryRule(ParserRuleContext parserRuleContext) {}

    @Override public void exitEveryRule(ParserRuleContext parserRuleContext) {}

    @Override public void visitErrorNode(ErrorNode errorNode) {
        LOGGER.debug("visitErrorNode");
    }

    @Override public void enterMain(XmlReaderXPathParser.MainContext ctx) {
        LOGGER.debug("enterMain");
    }

    @Override public void exitMain(XmlReaderXPathParser.MainContext ctx) {
        LOGGER.debug("exitMain");
    }

    @Override public void enterLocationPath(XmlReaderXPathParser.LocationPathContext ctx) {
        LOGGER.debug("enterLocationPath");
    }

    @Override public void exitLocationPath(XmlReaderXPathParser.LocationPathContext ctx) {
        LOGGER.debug("exitLocationPath");
    }

    @Override public void enterAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx) {
        PathEnum path;

        // ABRPATH is checked before PATHSEP; if neither token is present, the rule adds no step.
        if (ctx.ABRPATH() != null) {
            path = PathEnum.ABR_PATH;
        } else if (ctx.PATHSEP() != null) {
            path = PathEnum.PATH_SEP;
        } else {
            return;
        }

        LOGGER.debug("enterAbsoluteLocationPathNoroot: {}", path.getValue());
        xpathSteps.add(new Step(path));
    }

    @Override public void exitAbsoluteLocationPathNoroot(XmlReaderXPathParser.AbsoluteLocationPathNorootContext ctx) {
        LOGGER.debug("exitAbsoluteLocationPathNoroot");
    }

    @Override public void enterRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx) {
        LOGGER.debug("enterRelativeLocationPath");
    }

    @Override public void exitRelativeLocationPath(XmlReaderXPathParser.RelativeLocationPathContext ctx) {
        LOGGER.debug("exitRelativeLocationPath");
    }

    @Override public void enterRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx) {
        LOGGER.debug("enterRelativeLocationPathPredicate");
    }

    @Override public void exitRelativeLocationPathPredicate(XmlReaderXPathParser.RelativeLocationPathPredicateContext ctx) {
        LOGGER.debug("exitRelativeLocationPathPredicate");
    }

    @Override public void enterStep(XmlReaderXPathParser.StepContext ctx) {
        LOGGER.debug("enterStep");
        // From here until exitStep, names become steps unless a comparison is open.
        isStep = true;
    }

    @Override public void exitStep(XmlReaderXPathParser.StepContext ctx) {
        LOGGER.debug("exitStep");
        isStep = false;
    }

    @Override public void enterStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx) {
        LOGGER.debug("enterStepPredicate");
        // A step inside a predicate also turns on step recording.
        isStep = true;
    }

    @Override public void exitStepPredicate(XmlReaderXPathParser.StepPredicateContext ctx) {
        LOGGER.debug("exitStepPredicate");
        isStep = false;
    }

    @Override public void enterNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx) {
        LOGGER.debug("enterNodeAttribute");
    }

    @Override public void exitNodeAttribute(XmlReaderXPathParser.NodeAttributeContext ctx) {
        LOGGER.debug("exitNodeAttribute");
    }

    @Override public void enterNodeTest(XmlReaderXPathParser.NodeTestContext ctx) {
        LOGGER.debug("enterNodeTest");
    }

    @Override public void exitNodeTest(XmlReaderXPathParser.NodeTestContext ctx) {
        LOGGER.debug("exitNodeTest");
    }

    @Override public void enterPredicate(XmlReaderXPathParser.PredicateContext ctx) {
        LOGGER.debug("enterPredicate");
    }

    @Override public void exitPredicate(XmlReaderXPathParser.PredicateContext ctx) {
        LOGGER.debug("exitPredicate");
    }

    @Override public void enterExprMain(XmlReaderXPathParser.ExprMainContext ctx) {
        LOGGER.debug("enterExprMain");
    }

    @Override public void exitExprMain(XmlReaderXPathParser.ExprMainContext ctx) {
        LOGGER.debug("exitExprMain");
    }

    @Override public void enterExpr(XmlReaderXPathParser.ExprContext ctx) {
        LOGGER.debug("enterExpr");
    }

    @Override public void exitExpr(XmlReaderXPathParser.ExprContext ctx) {
        LOGGER.debug("exitExpr");
    }

    @Override public void enterPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx) {
        LOGGER.debug("enterPrimaryExpr");
    }

    @Override public void exitPrimaryExpr(XmlReaderXPathParser.PrimaryExprContext ctx) {
        LOGGER.debug("exitPrimaryExpr");
    }

    @Override public void enterPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx) {
        LOGGER.debug("enterPathExprNoRoot");
    }

    @Override public void exitPathExprNoRoot(XmlReaderXPathParser.PathExprNoRootContext ctx) {
        LOGGER.debug("exitPathExprNoRoot");
    }

    @Override public void enterFilterExpr(XmlReaderXPathParser.FilterExprContext ctx) {
        LOGGER.debug("enterFilterExpr");
    }

    @Override public void exitFilterExpr(XmlReaderXPathParser.FilterExprContext ctx) {
        LOGGER.debug("exitFilterExpr");
    }

    @Override public void enterAndExpr(XmlReaderXPathParser.AndExprContext ctx) {
        LOGGER.debug("enterAndExpr");
    }

    @Override public void exitAndExpr(XmlReaderXPathParser.AndExprContext ctx) {
        LOGGER.debug("exitAndExpr");
    }

    @Override public void enterEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx) {
        LOGGER.debug("enterEqualityExpr");
        // Set before addPredicate so that names inside the comparison are not also recorded as
        // steps by enterQName.
        isExpr = true;
        addPredicate(ctx);
    }

    @Override public void exitEqualityExpr(XmlReaderXPathParser.EqualityExprContext ctx) {
        LOGGER.debug("exitEqualityExpr");
        isExpr = false;
    }

    @Override public void enterRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx) {
        LOGGER.debug("enterRelationalExpr");
        isExpr = true;
        // Same guard as for equality expressions.
        addPredicate(ctx);
    }

    @Override public void exitRelationalExpr(XmlReaderXPathParser.RelationalExprContext ctx) {
        LOGGER.debug("exitRelationalExpr");
        isExpr = false;
    }

    @Override public void enterUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx) {
        LOGGER.debug("enterUnaryExprNoRoot");
    }

    @Override public void exitUnaryExprNoRoot(XmlReaderXPathParser.UnaryExprNoRootContext ctx) {
        LOGGER.debug("exitUnaryExprNoRoot");
    }

    @Override public void enterQName(XmlReaderXPathParser.QNameContext ctx) {
        LOGGER.debug("enterQName");

        if (isStep && !isExpr) {
            // Only the NCName tokens are kept, so 'p:a' gives the parts [p, a] and 'a' gives [a].
            List<String> qNameParts = ctx.nCName().stream()
                    .filter(q -> q != null && q.NCName() != null)
                    .map(q -> q.NCName().toString())
                    .collect(Collectors.toList());

            QName qName = getQName(qNameParts);

            if (qName == null) {
                return;
            }

            // terminal still holds the token visited just before this name, because the walker
            // enters the QName rule before it visits that rule's own tokens; null means no token
            // came first and gives REL_PATH.
            PathEnum path = getPath(terminal);

            if (path == null) {
                return;
            }

            xpathSteps.add(new Step(path, qName));
        }
    }

    @Override public void exitQName(XmlReaderXPathParser.QNameContext ctx) {
        LOGGER.debug("exitQName");
    }

    @Override public void enterNCName(XmlReaderXPathParser.NCNameContext ctx) {
        LOGGER.debug("enterNCName");
    }

    @Override public void exitNCName(XmlReaderXPathParser.NCNameContext ctx) {
        LOGGER.debug("exitNCName");
    }

    @Override public void enterFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx) {
        LOGGER.debug("enterFunctionCall");
        // Runs for every function call the walker meets, whatever the flags say; addPredicate
        // resolves its argument name, function and literal.
        addPredicate(ctx);
    }

    @Override public void exitFunctionCall(XmlReaderXPathParser.FunctionCallContext ctx) {
        LOGGER.debug("exitFunctionCall");
    }

    @Override public void enterFunctionName(XmlReaderXPathParser.FunctionNameContext ctx) {
        LOGGER.debug("enterFunctionName");
    }

    @Override public void exitFunctionName(XmlReaderXPathParser.FunctionNameContext ctx) {
        LOGGER.debug("exitFunctionName");
    }

    @Override public void visitTerminal(TerminalNode terminalNode) {
        LOGGER.debug("visitTerminal");
        // Keeps only the text of the latest token; enterQName reads it to pick the path kind of
        // the next named step.
        terminal = terminalNode.toString();
    }

    /**
     * Adds a predicate to the last added step.
     *
     * @param ctx parser rule context
     */
    private void addPredicate(ParserRuleContext ctx) {
        try {
            Predicate predicate = null;

            // contains(element, '12345') gives qName element, function CONTAINS and value 12345
            // with the quotes removed. An unknown function name still adds a predicate, with a
            // null function.
            if (ctx instanceof XmlReaderXPathParser.FunctionCallContext) {
                XmlReaderXPathParser.FunctionCallContext funCtx = (XmlReaderXPathParser.FunctionCallContext) ctx;
                QName qName = getQName(funCtx.nodeAttribute().getText());

                if (qName == null) {
                    return;
                }

                predicate = new Predicate(
                        qName,
                        getFunction(funCtx.functionName().getText().toLowerCase()),
                        removeQuotes(funCtx.Literal().getText())
                );
            } else if (ctx instanceof XmlReaderXPathParser.EqualityExprContext && ctx.getChildCount() == 1) {
                // A one-child equality whose child itself has one child is a bare name such as
                // [element2], and it becomes an EXISTS test.
                if (ctx.getChild(0).getChildCount() == 1) {
                    String name = ctx.getChild(0).getText();

                    // Text shaped like name(...) is a function call, which enterFunctionCall
                    // handles when the walker reaches it, so it is not also recorded as an
                    // existence test.
                    if (name.contains(OP) && name.endsWith(CP)) { // skip
                        return;
                    }

                    QName qName = getQName(name);

                    if (qName == null) {
                        return;
                    }

                    predicate = new Predicate(qName, FunctionEnum.EXISTS);
                }
            } else if (ctx.getChildCount() == 3) {
                QName qName = getQName(ctx.getChild(0).getText());

                if (qName == null) {
                    return;
                }

                OperatorEnum operator = getOperator(ctx.getChild(1).getText());

                if (operator == null) {
                    return;
                }

                String value = removeQuotes(ctx.getChild(2).getText());

                predicate = new Predicate(qName, operator, value);
            }

            if (predicate != null) {
                // The predicate goes to the most recently added step; if no step exists yet,
                // get(-1) throws and the catch below logs it and drops the predicate.
                Step lastStep = xpathSteps.get(xpathSteps.size() - 1);

                if (lastStep != null) {
                    lastStep.addPredicate(predicate);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so one bad predicate does not stop the walk.
            LOGGER.error("predicate error: {}", e.getMessage());
        }
    }

    /**
     * Creates a QName from the expression.
     *
     * @param name qualified name
     * @return qname QName
     */
    private QName getQName(String name) {
        try {
            // replaceAll treats the marker as a regular expression and removes every occurrence,
            // so attribute names are stored without it.
            name = name.replaceAll(AT, "");

            // For 'p:a' this builds QName(namespacePrefixes.get(p), a, p); an unmapped prefix
            // gives a null URI, which QName stores as the empty namespace, and init later rejects
            // that name. 'p:' splits into one part, so parts[1] throws and null is returned;
            // anything after a second colon is ignored.
            if (name.contains(COLON)) {
                String[] parts = name.split(COLON);
                return new QName(namespacePrefixes.get(parts[0]), parts[1], parts[0]);
            } else {
                return new QName(name);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            LOGGER.error("QName error: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Creates a QName from parts.
     *
     * @param parts qualified name parts
     * @return qname QName
     */
    private QName getQName(List<String> parts) {
        try {
            // Two parts are read as prefix and local name; any other count uses only the first
            // part as the local name.
            if (parts.size() == 2) {
                return new QName(namespacePrefixes.get(parts.get(0)), parts.get(1), parts.get(0));
            } else {
                return new QName(parts.get(0));
            }
        } catch (IllegalArgumentException e) {
            LOGGER.error("QName error: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Strips one pair of surrounding single quotes, so '12345' becomes 12345; unquoted or
     * double-quoted text is returned unchanged.
     */
    private String removeQuotes(String value) {
        if (value != null && value.startsWith(QUOT) && value.endsWith(QUOT)) {
            return value.substring(1, value.length() - 1);
        }

        return value;
    }

    /**
     * Retrieves the path by the string value.
     *
     * @param terminal terminal symbol
     * @return path path
     */
    private PathEnum getPath(String terminal) {
        // A null terminal means no token came before the name, so the step is relative. Any token
        // other than the three markers logs an error and returns null, and enterQName then adds no
        // step.
        if (terminal == null) {
            return PathEnum.REL_PATH;
        }

        if (terminal.equals(AT)) {
            return PathEnum.ATTR_PATH;
        } else if (terminal.equals(ABR_PATH)) {
            return PathEnum.ABR_PATH;
        } else if (terminal.equals(PATH_SEP)) {
            return PathEnum.PATH_SEP;
        } else {
            LOGGER.error("unexpected terminal symbol: {}", terminal);
        }

        return null;
    }

    private OperatorEnum getOperator(String op) {
        // The text must match one of the six symbols exactly; anything else logs an error and
        // returns null, which drops the predicate.
        switch (op) {
            case EQUALS:
                return OperatorEnum.EQUALS;
            case NOT_EQUALS:
                return OperatorEnum.NOT_EQUALS;
            case LESS:
                return OperatorEnum.LESS;
            case LESS_EQUALS:
                return OperatorEnum.LESS_EQUALS;
            case MORE:
                return OperatorEnum.MORE;
            case MORE_EQUALS:
                return OperatorEnum.MORE_EQUALS;
            default:
                LOGGER.error("unexpected operator symbol: {}", op);
                return null;
        }
    }

    private FunctionEnum getFunction(String fun) {
        // The name arrives already lowercased by addPredicate, so Contains and contains both map
        // to CONTAINS; an unknown name returns null.
        switch (fun) {
            case CONTAINS:
                return FunctionEnum.CONTAINS;
            case STARTS_WITH:
                return FunctionEnum.STARTS_WITH;
            case ENDS_WITH:
                return FunctionEnum.ENDS_WITH;
            default:
                LOGGER.error("unexpected function name: {}", fun);
                return null;
        }
    }
}
