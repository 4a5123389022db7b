/*
 * Adapts the generated ANTLR parser to Xtext. It marks byte-order marks, whitespace, comments and
 * newlines as hidden tokens, builds the internal parser with the grammar access, and starts
 * parsing at the "module" rule. The grammar access is field-injected, or set through the setter,
 * and must be present before createParser runs.
 */
package com.e1c.g5rt.xbsl.language.parser.antlr;

import com.e1c.g5rt.xbsl.language.parser.antlr.internal.InternalBslParser;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.google.inject.Inject;

import org.eclipse.xtext.parser.antlr.AbstractAntlrParser;
import org.eclipse.xtext.parser.antlr.XtextTokenStream;

public class BslParser extends AbstractAntlrParser {

    @Inject private BslGrammarAccess grammarAccess;

    @Override
    protected void setInitialHiddenTokens(XtextTokenStream tokenStream) {
        // Tokens of these rules stay in the token stream but are hidden from parser rules, so a
        // rule that needs newlines must make them visible itself.
        tokenStream
                .setInitialHiddenTokens(
                        "RULE_UTF8_BOM", "RULE_WS", "RULE_DOC_COMMENT", "RULE_ML_COMMENT", "RULE_SL_COMMENT", "RULE_NL");
    }

    @Override
    protected InternalBslParser createParser(XtextTokenStream stream) {
        return new InternalBslParser(stream, getGrammarAccess());
    }

    @Override
    protected String getDefaultRuleName() {
        return "module";
    }

    public BslGrammarAccess getGrammarAccess() {
        return this.grammarAccess;
    }

    public void setGrammarAccess(BslGrammarAccess grammarAccess) {
        this.grammarAccess = grammarAccess;
    }
}
