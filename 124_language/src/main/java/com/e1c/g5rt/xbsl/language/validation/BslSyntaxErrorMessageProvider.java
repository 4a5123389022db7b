/*
 * Turns parser and value-converter failures into localized syntax diagnostics. For parser errors,
 * getSyntaxErrorMessage first picks a message by the ANTLR exception type. If the type is not
 * recognised, it parses the default ANTLR message text. If that fails too, it falls back to
 * Xtext's own message. Offending tokens and expected token names are rendered by tokenToStr and
 * tokenNameToStr, which escape line breaks and tabs and map rule names to the characters a user
 * types. The keyword words and the end-of-file label come out in English or Russian, depending on
 * whether the text of the failing node's parent holds any Cyrillic character.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.language.internal.IMessageList;

import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.MissingTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.eclipse.xtext.conversion.ValueConverterException;
import org.eclipse.xtext.conversion.ValueConverterWithValueException;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.SyntaxErrorMessage;
import org.eclipse.xtext.parser.antlr.SyntaxErrorMessageProvider;

public class BslSyntaxErrorMessageProvider extends SyntaxErrorMessageProvider {

    /**
     * Issue code for every message this class builds itself; fallbacks to the superclass choose
     * their own.
     */
    private static final String DIAGNOSTIC_SYNTAX = "org.eclipse.xtext.diagnostics.Diagnostic.Syntax";

    /**
     * Prefix of the default message for a (...)+ loop that matched nothing; the offending
     * character follows it, closed by a quote.
     */
    private static final String LOOP_MESSAGE = "required (...)+ loop did not match anything at character '";

    /**
     * Prefix of the default message for a mismatched character, in the same format as the loop
     * message.
     */
    private static final String MISMATCHED_MESSAGE = "mismatched character '";

    // @formatter:off
    private static final Term TO_KW = Term.term("to", "по");
    /**
     * Keyword spellings in both languages, shown when the expected token is the TO or IN rule.
     */
    private static final Term IN_KW = Term.term("in", "из");
    /**
     * Label shown instead of an end-of-file token, which carries no text.
     */
    private static final Term EOF_TERM = Term.term("<End Of File>", "<Конец файла>");
    // @formatter:on

    @Override
    public SyntaxErrorMessage getSyntaxErrorMessage(IValueConverterErrorContext context) {
        ValueConverterException exception = context.getValueConverterException();
        // Only converter errors that carry a value go to the base class; any other converter error
        // reports its raw exception message.
        if (exception instanceof ValueConverterWithValueException) {
            return super.getSyntaxErrorMessage(context);
        }
        return new SyntaxErrorMessage(exception.getMessage(), DIAGNOSTIC_SYNTAX);
    }

    @Override
    public SyntaxErrorMessage getSyntaxErrorMessage(IParserErrorContext context) {
        RecognitionException rex = context.getRecognitionException();
        // Every early exit is reported as an expected newline, whatever loop raised it.
        if (rex instanceof EarlyExitException) {
            return new SyntaxErrorMessage(IMessageList.Messages.expected_new_line(), DIAGNOSTIC_SYNTAX);
        } else if (rex instanceof NoViableAltException) {
            NoViableAltException ex = (NoViableAltException) context.getRecognitionException();
            // No alternative matched, so the message names only the offending token and no
            // expected one.
            return new SyntaxErrorMessage(IMessageList.Messages.unexpected_token__0(tokenToStr(ex.token, context)), DIAGNOSTIC_SYNTAX);
        } else if (rex instanceof MismatchedTokenException) {
            MismatchedTokenException ex = (MismatchedTokenException) context.getRecognitionException();
            String expected;
            // -1 is the ANTLR EOF token type, which has no entry in the token-name table, so it is
            // named directly instead of indexed.
            if (ex.expecting == -1) {
                expected = "EOF";
            } else {
                expected = tokenNameToStr(context.getTokenNames()[ex.expecting], context);
            }
            // A missing token means the expected one was absent before ex.token, so the message
            // reads "expected X near Y".
            if (ex instanceof MissingTokenException) {
                return new SyntaxErrorMessage(IMessageList.Messages.expected__0__near__1(expected, tokenToStr(ex.token, context)), DIAGNOSTIC_SYNTAX);
            } else {
                String act = tokenToStr(ex.token, context);
                // tokenToStr has already escaped line breaks, so a newline token arrives as a
                // backslash followed by n or r.
                if (act.equals("\\n") || act.equals("\\r")) {
                    return new SyntaxErrorMessage(IMessageList.Messages.unexpected_NL_expected__0(expected), DIAGNOSTIC_SYNTAX);
                } else {
                    return new SyntaxErrorMessage(IMessageList.Messages.unexpected_token__0__expected__1(act, expected), DIAGNOSTIC_SYNTAX);
                }
            }
        } else if (context.getDefaultMessage().startsWith(LOOP_MESSAGE)) {
            // Takes the text between the prefix and the last character (the closing quote) as the
            // offending character; "...at character 'a'" yields a.
            String token = context.getDefaultMessage().substring(LOOP_MESSAGE.length(),
                    context.getDefaultMessage().length() - 1);
            // A newline or carriage-return character gets its own message rather than a generic
            // unexpected token.
            if (token.equals("\\n") || token.equals("\\r")) {
                return new SyntaxErrorMessage(IMessageList.Messages.unexpected_NL(), DIAGNOSTIC_SYNTAX);
            } else {
                return new SyntaxErrorMessage(IMessageList.Messages.unexpected_token__0(token), DIAGNOSTIC_SYNTAX);
            }
        } else if (context.getDefaultMessage().startsWith(MISMATCHED_MESSAGE)) {
            // Same extraction as the loop case: "mismatched character 'a'" yields a.
            String token = context.getDefaultMessage().substring(MISMATCHED_MESSAGE.length(),
                    context.getDefaultMessage().length() - 1);
            if (token.equals("\\n") || token.equals("\\r")) {
                return new SyntaxErrorMessage(IMessageList.Messages.unexpected_NL(), DIAGNOSTIC_SYNTAX);
            } else {
                return new SyntaxErrorMessage(IMessageList.Messages.unexpected_token__0(token), DIAGNOSTIC_SYNTAX);
            }
        } else {
            // Any other recognition error keeps Xtext's default message.
            return super.getSyntaxErrorMessage(context);
        }
    }

    /**
     * Maps a token-type name from the parser's token table to readable text. The TO and IN rules
     * are localized, the listed RULE_ names become punctuation, and any other name is returned
     * unchanged.
     */
    private String tokenNameToStr(String tokenName, IParserErrorContext context) {
        if (tokenName.equals("RULE_SEMICOLON")) {
            return ";";
        } else if (tokenName.equals("RULE_RCURL")) {
            return "}";
        } else if (tokenName.equals("RULE_LCURL")) {
            return "{";
        } else if (tokenName.equals("RULE_DQUOTE")) {
            return "\"";
        } else if (tokenName.equals("RULE_PERCENT")) {
            return "%";
        } else if (tokenName.equals("RULE_DOLLAR")) {
            return "$";
        } else if (tokenName.equals("RULE_ARROW")) {
            return "->";
        } else if (tokenName.equals("RULE_ARROW_EXPR")) {
            return "=>";
        } else if (tokenName.equals("RULE_TO")) {
            return TO_KW.inLang(getAlias(context));
        } else if (tokenName.equals("RULE_IN")) {
            return IN_KW.inLang(getAlias(context));
        } else if (tokenName.equals("RULE_DOT")) {
            return ".";
        } else if (tokenName.equals("RULE_LBR")) {
            return "(";
        } else if (tokenName.equals("RULE_RBR")) {
            return ")";
        } else if (tokenName.startsWith("'") && tokenName.endsWith("'")) {
            tokenName = tokenName.substring(1, tokenName.length() - 1);
        }
        return tokenName;
    }

    /**
     * Renders a token for a message. A token without text shows as the localized end-of-file
     * label, or as its numeric type in angle brackets, such as <42>.
     */
    private String tokenToStr(Token t, IParserErrorContext context) {
        String s = t.getText();
        if (s == null) {
            if (t.getType() == Token.EOF) {
                s = EOF_TERM.inLang(getAlias(context));
            } else {
                s = "<" + t.getType() + ">";
            }
        }
        // Keeps a message on one line. The Java literal "\\\\n" is the replacement \\n, which
        // replaceAll emits as a literal backslash followed by n.
        s = s.replaceAll("\n", "\\\\n");
        s = s.replaceAll("\r", "\\\\r");
        s = s.replaceAll("\t", "\\\\t");
        return s;
    }

    private LangAlias getAlias(IParserErrorContext context) {
        // The language is inferred from the whole text of the parent of the node being parsed when
        // the error occurred.
        INode node = context.getCurrentNode().getParent();
        String text = node.getText();
        return hasCyrillic(text) ? LangAlias.Russian : LangAlias.English;
    }

    private boolean hasCyrillic(String text) {
        // Stops at the first character in the Cyrillic Unicode block; if no character is in that
        // block, the text counts as English.
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeBlock.of(text.charAt(i)).equals(Character.UnicodeBlock.CYRILLIC)) {
                return true;
            }
        }
        return false;
    }
}
