package com.e1c.g5rt.types.parser;

import com.e1c.g5rt.types.G5ConditionalType;
import com.e1c.g5rt.types.G5TypeNameParserInt.TypeBuilder;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Разбор сигнатуры типа, общий для записи по именам и по идентификаторам типов. Наследник
 * определяет только, как читается имя типа.
 * <p>
 * Грамматика (пробелы между элементами допускаются):
 * <pre>
 * compound    ::= members [ ("is" | "это") compound "?" compound ":" compound ]
 * members     ::= member ("|" member)* ["?"] | member ("|" member)* "|" "?"
 * member      ::= "(" [compound ("," compound)*] ")" "->" compound   -- функциональный тип
 *               | "(" compound ")"                                    -- группировка
 *               | "void" | "ничто" | "never" | "никогда" | "unknown" | "неизвестно"
 *               | name ["<" [arg ("," arg)*] ">"]
 * arg         ::= [identifier "="] compound
 * </pre>
 * Знак "?" добавляет к набору тип Неопределено; "unknown" - пустой набор (любой тип).
 */
public abstract class G5TypeSignatureParser<TypeRef, RefCollection extends Collection<TypeRef>> {

    protected final String signature;
    protected final TypeBuilder<TypeRef, RefCollection> tb;
    /**
     * Current index into signature. Every reader advances it, and a failed readName, readArgName
     * or readKeyword leaves it where it was.
     */
    protected int pos;

    /**
     * Thrown to stop parsing after a syntax error has been reported.
     */
    private static final class SyntaxError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        SyntaxError() {
            // No message, no cause, no suppression and no stack trace. It is thrown only to unwind
            // the parse, so it stays cheap.
            super(null, null, false, false);
        }
    }

    protected G5TypeSignatureParser(String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        this.signature = signature;
        this.tb = tb;
    }

    /**
     * Reads a type name at pos: the namespace segments and the dot-separated name parts. Returns
     * false, without moving, if no name starts at pos.
     */
    protected abstract boolean readName(List<String> namespace, List<String> nameParts);

    /**
     * A signature of exactly one type.
     */
    protected final TypeRef parseSingle() {
        try {
            // At top level a "?" keeps its undefined meaning and a ":" ends nothing.
            RefCollection refs = compound(false, false);
            skipSpaces();
            // Any text left after the parsed type fails the whole parse.
            if (pos != signature.length()) {
                throw syntaxError();
            }
            // A union such as "A|B" is not a single type. pos is reset to 0, so the report covers
            // the whole signature.
            if (refs.size() != 1) {
                pos = 0;
                throw syntaxError();
            }
            return refs.iterator().next();
        } catch (SyntaxError e) {
            // The error was already reported through tb.onSyntaxError inside syntaxError().
            return null;
        }
    }

    /**
     * A signature of a set of types.
     */
    protected final RefCollection parseCompound() {
        try {
            RefCollection refs = compound(false, false);
            skipSpaces();
            if (pos != signature.length()) {
                throw syntaxError();
            }
            return refs;
        } catch (SyntaxError e) {
            // The builder decides what an unparsable set of types becomes.
            return tb.getOnSyntaxError();
        }
    }

    /**
     * @param inCondition a "?" ends the compound (it separates the condition of a conditional type)
     * @param inIfTrue a ":" ends the compound (it separates the branches of a conditional type)
     */
    private RefCollection compound(boolean inCondition, boolean inIfTrue) {
        RefCollection result = tb.createBuilder();
        while (true) {
            skipSpaces();
            // A "?" at the start of a member, as in "A|?", adds Undefined. Inside a condition it
            // is left as the delimiter.
            if (!inCondition && peek() == '?') {
                // "A|?" - the undefined member of a union
                pos++;
                result.addAll(tb.getUndefined());
                // The "?" ends the union. In "A?|B" the "|B" is left over and the parse fails at
                // top level.
                break;
            }
            member(result);
            skipSpaces();
            // A "?" right after the member, as in "A?", adds Undefined. "A ?" with a space is left
            // unconsumed for the caller.
            if (!inCondition && peek() == '?' && !isConditionalDelimiter()) {
                pos++;
                result.addAll(tb.getUndefined());
                break;
            }
            if (peek() == '|') {
                pos++;
                continue;
            }
            break;
        }
        skipSpaces();
        // Conditionals are read only at the outer level of a compound. The condition and the true
        // branch cannot hold one unless it is parenthesised, but the false branch can chain: "A is
        // B ? C : D is E ? F : G".
        if (!inCondition && !inIfTrue && isConditionalKeyword()) {
            // The members read so far are the checked type. "T is Number ? A : B" gives checked
            // {T}, condition {Number} and branches {A} and {B}.
            RefCollection condition = compound(true, false);
            expect('?');
            RefCollection ifTrue = compound(false, true);
            expect(':');
            RefCollection ifFalse = compound(inCondition, inIfTrue);
            // The result holds only the conditional; the checked members are not added beside it.
            RefCollection conditional = tb.createBuilder();
            conditional.addAll(tb.buildConditional(result, condition, ifTrue, ifFalse));
            return conditional;
        }
        return result;
    }

    private void member(RefCollection result) {
        skipSpaces();
        int start = pos;
        char c = peek();
        // A "(" opens either function parameters or a grouping; which one is known only after the
        // ")".
        if (c == '(') {
            pos++;
            List<RefCollection> items = new ArrayList<>();
            skipSpaces();
            // "()" has no items, which is valid only before "->", as in "() -> R".
            if (peek() != ')') {
                while (true) {
                    items.add(compound(false, false));
                    skipSpaces();
                    if (peek() == ',') {
                        pos++;
                        continue;
                    }
                    break;
                }
            }
            expect(')');
            skipSpaces();
            // Spaces may stand between ")" and "->", but "->" itself must be unbroken.
            if (signature.startsWith("->", pos)) {
                pos += 2;
                // The return type is appended last: "(A, B) -> C" gives items [A, B, C].
                items.add(compound(false, false));
                TypeRef func = tb.applyFunc(items);
                // A null from the builder adds nothing, and the parse goes on.
                if (func != null) {
                    result.add(func);
                }
            } else if (items.size() == 1) {
                // "(A|B)" is a grouping; its members join the enclosing union.
                result.addAll(items.get(0));
            } else {
                // "()" or "(A, B)" without an arrow is no type. pos goes back to the "(" so the
                // report starts there.
                pos = start;
                throw syntaxError();
            }
            return;
        }
        // Keywords are tried before names and must be whole words, so a name that merely starts
        // with a keyword is read as a name.
        if (readKeyword(VoidG5Type.VOID_TERM.en()) || readKeyword(VoidG5Type.VOID_TERM.ru())) {
            result.addAll(tb.getVoid());
            return;
        }
        if (readKeyword(NeverG5Type.NEVER_TERM.en()) || readKeyword(NeverG5Type.NEVER_TERM.ru())) {
            result.addAll(tb.getNever());
            return;
        }
        if (readKeyword(G5Types.UNKNOWN.en()) || readKeyword(G5Types.UNKNOWN.ru())) {
            result.addAll(tb.getAny());
            return;
        }
        List<String> namespace = new ArrayList<>(2);
        List<String> nameParts = new ArrayList<>(1);
        if (!readName(namespace, nameParts)) {
            throw syntaxError();
        }
        // The raw text of the name, namespace and quotes included; it is used only to report
        // positional arguments after named ones.
        String typeName = signature.substring(start, pos);
        List<RefCollection> argsPos = null;
        LinkedHashMap<String, RefCollection> argsNamed = null;
        skipSpaces();
        // Without "<", argsPos stays null, so "Name" and "Name<>" reach the builder differently.
        if (peek() == '<') {
            pos++;
            argsPos = new ArrayList<>();
            skipSpaces();
            if (peek() != '>') {
                while (true) {
                    skipSpaces();
                    // Each argument is first tried as "name = type"; otherwise it is parsed as a
                    // plain type.
                    String argName = readArgName();
                    if (argName != null) {
                        if (argsNamed == null) {
                            argsNamed = new LinkedHashMap<>();
                        }
                        // A repeated name replaces the earlier type but keeps its first position
                        // in the map.
                        argsNamed.put(argName, compound(false, false));
                    } else {
                        if (argsNamed != null) {
                            // Reported, but the argument is still kept and parsing continues.
                            tb.onPosArgsAfterNamed(signature, typeName);
                        }
                        argsPos.add(compound(false, false));
                    }
                    skipSpaces();
                    if (peek() == ',') {
                        pos++;
                        continue;
                    }
                    break;
                }
            }
            expect('>');
            // With only named arguments, argsPos becomes an immutable empty list.
            if (argsPos.isEmpty() && argsNamed != null) {
                argsPos = Collections.emptyList();
            }
        }
        // argsPos is null without "<" and empty for "<>"; argsNamed is null unless a named
        // argument occurred.
        TypeRef ref = tb.apply(namespace, nameParts, argsPos, argsNamed);
        if (ref != null) {
            result.add(ref);
        }
    }

    /**
     * Reads "name =" of a named argument; returns null, without moving, if there is none.
     */
    private String readArgName() {
        int start = pos;
        // Only identifier characters are read, so "Стд::X" never gives an argument name: ':'
        // follows "Стд", not '='.
        while (pos < signature.length() && isIdentifierChar(signature.charAt(pos))) {
            pos++;
        }
        if (pos == start) {
            return null;
        }
        String name = signature.substring(start, pos);
        skipSpaces();
        // "==" never occurs, and "=" is no part of a type name
        if (peek() == '=') {
            pos++;
            return name;
        }
        // No "=" follows, so pos goes back and the identifier is parsed as the start of a type.
        pos = start;
        return null;
    }

    /**
     * A keyword counts only as a whole word.
     */
    private boolean readKeyword(String keyword) {
        if (!signature.startsWith(keyword, pos)) {
            return false;
        }
        int end = pos + keyword.length();
        // The whole-word test uses the subclass's name characters. "nevermore" does not match
        // "never", and in the by-id parser a following '#' or '.' also blocks the match.
        if (end < signature.length() && isNameContinuation(signature.charAt(end))) {
            return false;
        }
        pos = end;
        return true;
    }

    private boolean isConditionalKeyword() {
        // trim drops any whitespace the constants carry, since matching starts right at pos after
        // skipSpaces. A match consumes the keyword.
        return readKeyword(G5ConditionalType.CONDITIONAL_IS_EN.trim())
            || readKeyword(G5ConditionalType.CONDITIONAL_IS_RU.trim());
    }

    /**
     * A "?" with a space before it separates the branches of a conditional type; right after a
     * type it marks the type as possibly undefined.
     */
    private boolean isConditionalDelimiter() {
        // Looks one character back: "A ?" separates, "A?" marks undefined, and at position 0 there
        // is nothing before.
        return pos > 0 && Character.isWhitespace(signature.charAt(pos - 1));
    }

    /**
     * Characters that may go on a name after a keyword-like prefix.
     */
    protected boolean isNameContinuation(char c) {
        return isIdentifierChar(c);
    }

    protected static boolean isIdentifierChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    protected final char peek() {
        // '\0' at the end of input matches no expected character, so checks there simply fail.
        return pos < signature.length() ? signature.charAt(pos) : '\0';
    }

    protected final void skipSpaces() {
        while (pos < signature.length() && Character.isWhitespace(signature.charAt(pos))) {
            pos++;
        }
    }

    /**
     * Spaces before the expected character are skipped.
     */
    private void expect(char c) {
        skipSpaces();
        if (peek() != c) {
            throw syntaxError();
        }
        pos++;
    }

    /**
     * Reports the rest of the signature from the failing position and stops the parse.
     */
    protected final RuntimeException syntaxError() {
        // Math.min keeps substring in range. Failing at the end of "List<A" reports an empty rest.
        tb.onSyntaxError(signature, signature.substring(Math.min(pos, signature.length())));
        return new SyntaxError();
    }
}
