package com.e1c.g5rt.xbsl.language.parser.antlr;

import com.e1c.g5rt.xbsl.language.parser.antlr.internal.InternalBslLexer;

import java.util.ArrayDeque;
import java.util.Deque;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.Token;

/**
 * The lexer of the language with the text of strings. Between the quotes of a string it makes the
 * tokens itself: the text (STRING_PART), and an interpolation mark ("%" or "$") when a name or a
 * "{" follows it. An interpolated name is one token of code; an interpolation in braces is code up
 * to its closing brace, and the text after a ":" at its top level is its format string. A
 * backslash keeps the next character in the text, so an escaped quote or mark does not end it.
 * After the name of a directive ("#" at the top level of the code) the rest of the line is one
 * STRING_PART token, its content.
 */
public class BslLexer extends InternalBslLexer {

    /** Code outside strings, or inside the braces of an interpolation. */
    private static final int CODE = 0;
    /** The text between the quotes. */
    private static final int STRING = 1;
    /** The one name token after an interpolation mark. */
    private static final int NAME = 2;
    /** The format string after the ":" of an interpolation in braces. */
    private static final int FORMAT = 3;
    /** The name token after the "#" of a directive. */
    private static final int DIRECTIVE_NAME = 4;
    /** The rest of the line after the name of a directive. */
    private static final int DIRECTIVE_CONTENT = 5;

    private static final String COLON = ":";

    /** Each entry holds the mode and, for braces, their depth. */
    private final Deque<int[]> modes = new ArrayDeque<>();

    public BslLexer() {
        super();
    }

    public BslLexer(CharStream input) {
        super(input);
    }

    @Override
    public void setCharStream(CharStream input) {
        // A new text starts in code, so modes left over from an unfinished text are dropped.
        modes.clear();
        super.setCharStream(input);
    }

    @Override
    public Token nextToken() {
        // An empty stack means top-level code; a CODE entry on the stack is the inside of
        // interpolation braces.
        int mode = modes.isEmpty() ? CODE : modes.peek()[0];
        if (mode == STRING) {
            return nextStringToken();
        }
        if (mode == DIRECTIVE_CONTENT) {
            return nextDirectiveToken();
        }
        if (mode == FORMAT) {
            // The format mode lasts for one token: the format text, or nothing when the closing
            // brace follows at once.
            modes.pop();
            if (input.LA(1) != '}' && input.LA(1) != CharStream.EOF) {
                return textToken(true);
            }
            // With no format text, the closing brace is lexed as code below, where the depth count
            // leaves the braces.
            mode = CODE;
        }
        Token token = super.nextToken();
        int type = token.getType();
        // The name mode covers one token of the usual lexer, after which the string resumes.
        if (mode == NAME) {
            modes.pop();
        } else if (mode == DIRECTIVE_NAME) {
            modes.pop();
            modes.push(new int[] {DIRECTIVE_CONTENT, 0});
        } else if (!modes.isEmpty() && mode == CODE) {
            int[] braces = modes.peek();
            // Depth counts braces inside the interpolation, e.g. in "${ {1: 2}[1] }" the inner
            // braces take it to 2 and back to 1, and only the last "}" returns to the string.
            if (type == RULE_LCURL) {
                braces[1]++;
            } else if (type == RULE_RCURL) {
                braces[1]--;
                if (braces[1] == 0) {
                    modes.pop();
                }
            } else if (braces[1] == 1 && COLON.equals(token.getText())) {
                modes.push(new int[] {FORMAT, 0});
            }
        }
        // A quote opens a string at any depth, so strings can stand inside interpolations.
        if (type == RULE_DQUOTE) {
            modes.push(new int[] {STRING, 0});
        } else if (type == RULE_SHARP && modes.isEmpty()) {
            modes.push(new int[] {DIRECTIVE_NAME, 0});
        }
        return token;
    }

    private Token nextStringToken() {
        int c = input.LA(1);
        // An unclosed string ends at the end of the text, and the usual lexer then gives EOF.
        if (c == CharStream.EOF) {
            modes.pop();
            return super.nextToken();
        }
        if (c == '"') {
            modes.pop();
            return token(RULE_DQUOTE, input.index(), input.getLine(), input.getCharPositionInLine(), 1);
        }
        // A mark needs a letter, "_" or "{" right after it; otherwise "%" and "$" stay text, as in
        // "100%".
        if (isMark(c, input.LA(2))) {
            int next = input.LA(2);
            // Braces get a code entry with depth 0; the "{" itself is lexed next as code and
            // raises the depth to 1.
            modes.push(next == '{' ? new int[] {CODE, 0} : new int[] {NAME, 0});
            return token(c == '%' ? RULE_PERCENT : RULE_DOLLAR, input.index(), input.getLine(),
                    input.getCharPositionInLine(), 1);
        }
        return textToken(false);
    }

    /**
     * The whitespace after the name of a directive is lexed as usual, the rest of the line is one
     * token.
     */
    private Token nextDirectiveToken() {
        int c = input.LA(1);
        // Spaces and tabs are lexed as usual, so the content token begins at the first other
        // character.
        if (c == ' ' || c == '\t') {
            return super.nextToken();
        }
        modes.pop();
        // A directive without content ends here, and the line break is lexed as usual.
        if (c == '\r' || c == '\n' || c == CharStream.EOF) {
            return super.nextToken();
        }
        int start = input.index();
        int line = input.getLine();
        int column = input.getCharPositionInLine();
        while (input.LA(1) != '\r' && input.LA(1) != '\n' && input.LA(1) != CharStream.EOF) {
            input.consume();
        }
        // The stop index is inclusive, so it is the last consumed character.
        CommonToken token = new CommonToken(input, RULE_STRING_PART, Token.DEFAULT_CHANNEL, start, input.index() - 1);
        token.setLine(line);
        token.setCharPositionInLine(column);
        return token;
    }

    /**
     * The text up to the end of the string, or up to the next interpolation; a format string ends
     * at the closing brace instead.
     */
    private Token textToken(boolean format) {
        int start = input.index();
        int line = input.getLine();
        int column = input.getCharPositionInLine();
        for (;;) {
            int c = input.LA(1);
            // A format string runs to "}" and ignores quotes and marks; plain text runs to the
            // closing quote or a mark.
            if (c == CharStream.EOF || (format ? c == '}' : c == '"' || isMark(c, input.LA(2)))) {
                break;
            }
            input.consume();
            // A backslash and the character after it are taken together, so an escaped quote or
            // mark stays in the text; a backslash at the very end is taken alone.
            if (c == '\\' && input.LA(1) != CharStream.EOF) {
                input.consume();
            }
        }
        CommonToken token = new CommonToken(input, RULE_STRING_PART, Token.DEFAULT_CHANNEL, start, input.index() - 1);
        token.setLine(line);
        token.setCharPositionInLine(column);
        return token;
    }

    private Token token(int type, int start, int line, int column, int length) {
        for (int i = 0; i < length; i++) {
            input.consume();
        }
        // Stop is inclusive: a one-character token has stop equal to start.
        CommonToken token = new CommonToken(input, type, Token.DEFAULT_CHANNEL, start, start + length - 1);
        token.setLine(line);
        token.setCharPositionInLine(column);
        return token;
    }

    private static boolean isMark(int c, int next) {
        // Letters of any script count, so Cyrillic names can be interpolated.
        return (c == '%' || c == '$') && (next == '{' || next == '_' || Character.isLetter(next));
    }
}
