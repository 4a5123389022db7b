/*
 * Reports keywords matched by the uppercase (*_KW_UP) terminal rules in constructs where lowercase
 * is required. validateKeywords picks, by the model element's type, the rules to search for and
 * the rules passed as stop rules. checkWrongKw then asks G5NodeUtils.findStartStatementWord for a
 * matching leaf in the element's node. Each hit is added to the caller's error list through
 * BslModuleValidator.error with the UPPERCASE_KW code. Single rules are wrapped in one-element
 * lists cached per rule instance, so repeated checks reuse the same lists.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.internal.IMessageList;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import java8.util.Maps;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.nodemodel.ILeafNode;

final class KeywordsValidator {

    // @formatter:off
    private static final Term DEFAULT_KW_UP = Term.term("Default", "Умолчание");
    // @formatter:on

    private final BslGrammarAccess grammar;

    /**
     * The AND and OR rules paired in lists, so that one call checks a binary expression for both
     * operators.
     */
    private final List<TerminalRule> logUp;
    private final List<TerminalRule> logOk;

    /**
     * Identity map from a rule instance to the singleton list built for it by pack.
     */
    private final Map<TerminalRule, List<TerminalRule>> cache = new IdentityHashMap<>(60);


    KeywordsValidator(BslGrammarAccess grammar) {
        this.grammar = grammar;
        // Built once per validator from the grammar access; these lists do not change afterwards.
        this.logUp = Arrays.asList(grammar.getAND_KW_UPRule(), grammar.getOR_KW_UPRule());
        this.logOk = Arrays.asList(grammar.getAND_KWRule(), grammar.getOR_KWRule());
    }

    /**
     * Only the first matching instanceof branch runs, so an element that is an instance of several
     * listed types is checked only as the earliest of them.
     */
    void validateKeywords(EObject node, List<BslSyntaxError> errors) {
        // Static variable accesses, named parameters and parameter containers get no keyword
        // check; because they are tested first, no later branch can handle them.
        if (node instanceof StaticVariableAccess) {
            // not checked
        } else if (node instanceof NamedParam) {
            // not checked
        } else if (node instanceof ParamsContainer) {
            // not checked
        } else if (node instanceof WhileStatement) {
            checkWrongKw(node, errors, grammar.getWHILE_KW_UPRule(), grammar.getWHILE_KWRule());
        } else if (node instanceof ForEachStatement) {
            // Each keyword of the construct is checked on its own, so one element can yield
            // several errors.
            checkWrongKw(node, errors, grammar.getFOR_KW_UPRule(), grammar.getFOR_KWRule());
            checkWrongKw(node, errors, grammar.getIN_KW_UPRule(), grammar.getIN_KWRule());
        } else if (node instanceof ForToStatement) {
            checkWrongKw(node, errors, grammar.getFOR_KW_UPRule(), grammar.getFOR_KWRule());
            checkWrongKw(node, errors, grammar.getTO_KW_UPRule(), grammar.getTO_KWRule());
            checkWrongKw(node, errors, grammar.getDOWN_KW_UPRule(), grammar.getDOWN_KWRule());
            checkWrongKw(node, errors, grammar.getSTEP_KW_UPRule(), grammar.getSTEP_KWRule());
        } else if (node instanceof IfStatement) {
            checkWrongKw(node, errors, grammar.getIF_KW_UPRule(), grammar.getIF_KWRule());
        } else if (node instanceof TrySection) {
            checkWrongKw(node, errors, grammar.getTRY_KW_UPRule(), grammar.getTRY_KWRule());
        } else if (node instanceof CatchSection) {
            checkWrongKw(node, errors, grammar.getCATCH_KW_UPRule(), grammar.getCATCH_KWRule());
        } else if (node instanceof CaseStatement) {
            checkWrongKw(node, errors, grammar.getCASE_KW_UPRule(), grammar.getCASE_KWRule());
        } else if (node instanceof WhenPartStatement) {
            checkWrongKw(node, errors, grammar.getWHEN_KW_UPRule(), grammar.getWHEN_KWRule());
        } else if (node instanceof com.e1c.g5rt.xbsl.language.model.Module) {
            // For a module, only the import clauses are checked, each on its own namespace node.
            for (NamespaceName imp : ((com.e1c.g5rt.xbsl.language.model.Module) node).getImports()) {
                checkWrongKw(imp, errors, grammar.getIMPORT_KW_UPRule(), grammar.getIMPORT_KWRule());
            }
        } else if (node instanceof BslStructure) {
            checkWrongKw(node, errors, grammar.getSTRUCTURE_KW_UPRule(), grammar.getSTRUCTURE_KWRule());
        } else if (node instanceof BslException) {
            checkWrongKw(node, errors, grammar.getEXCEPTION_KW_UPRule(), grammar.getEXCEPTION_KWRule());
        } else if (node instanceof ObjectConstructor) {
            checkWrongKw(node, errors, grammar.getCONSTRUCTOR_KW_UPRule(), grammar.getCONSTRUCTOR_KWRule());
        } else if (node instanceof BslEnum) {
            checkWrongKw(node, errors, grammar.getENUMERATION_KW_UPRule(), grammar.getENUMERATION_KWRule());
        } else if (node instanceof Method) {
            checkWrongKw(node, errors, grammar.get_METHOD_KW_UPRule(), grammar.get_METHOD_KWRule());
            checkWrongKw(node, errors, grammar.getSTATIC_KW_UPRule(), grammar.get_METHOD_KWRule());
            checkWrongKw(node, errors, grammar.get_ABSTRACT_KW_UPRule(), grammar.get_ABSTRACT_KWRule());
        } else if (node instanceof Lambda) {
            checkWrongKw(node, errors, grammar.get_METHOD_KW_UPRule(), grammar.get_METHOD_KWRule());
        } else if (node instanceof ModuleConst) {
            checkWrongKw(node, errors, grammar.getCONST_KW_UPRule(), grammar.getCONST_KWRule());
        } else if (node instanceof BinaryExpression) {
            // Both logical operators are searched in one call through the prepared list pair.
            checkWrongKw(node, errors, logUp, logOk);
        } else if (node instanceof EnumItem && !DEFAULT_KW_UP.hasValue(((EnumItem) node).getName())) {
            checkWrongKw(node, errors, grammar.getDEFAULT_KW_UPRule(), grammar.getDEFAULT_KW_UPRule());
        }
    }

    /**
     * Overload that wraps each single rule in its cached one-element list.
     */
    private void checkWrongKw(EObject node, List<BslSyntaxError> errors, TerminalRule kw_upRule, TerminalRule kw_stopRule) {
        checkWrongKw(node, errors, pack(kw_upRule), pack(kw_stopRule));
    }

    private void checkWrongKw(EObject node, List<BslSyntaxError> errors, List<TerminalRule> kw_upRules, List<TerminalRule> kw_stopRules) {
        ILeafNode kw = G5NodeUtils.findStartStatementWord(G5NodeUtils.getNode(node), kw_upRules, kw_stopRules);
        // A null result means no offending keyword leaf was found, so no error is added.
        if (kw != null) {
            // The error is anchored on the keyword leaf. The element is cast to AstNode, so an
            // element of another type would throw ClassCastException here.
            BslModuleValidator.error(kw, (AstNode) node, IMessageList.Messages.keywords_must_be_lowercase(), errors,
                    BslSyntaxErrorCode.UPPERCASE_KW_CODE);
        }
    }

    private List<TerminalRule> pack(TerminalRule rule) {
        // Creates the singleton list on the first request for a rule; later requests with the same
        // rule instance return that same list.
        return Maps.computeIfAbsent(cache, rule, Collections::singletonList);
    }
}
