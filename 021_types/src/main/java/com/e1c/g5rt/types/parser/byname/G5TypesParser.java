/*
 * Reads type signatures written with type names, supplying only the name reader to the shared
 * signature parser. A name is split into segments: segments joined by "." become name parts, and a
 * "::" moves every part read so far into the namespace list. Segments are identifiers, or
 * backquoted text in which a doubled quote stands for one quote.
 */
package com.e1c.g5rt.types.parser.byname;

import com.e1c.g5rt.types.G5TypeNameParserInt.TypeBuilder;
import com.e1c.g5rt.types.parser.G5TypeSignatureParser;

import java.util.Collection;
import java.util.List;

/**
 * Разбор сигнатуры типа, записанной именами типов: {@code Стд::Коллекции::Массив<Число|Строка>}.
 * Имя - сегменты пространства имен через "::" и части имени через "."; сегмент, не являющийся
 * идентификатором, заключается в обратные кавычки (кавычка внутри удваивается).
 */
public final class G5TypesParser<TypeRef, RefCollection extends Collection<TypeRef>>
        extends G5TypeSignatureParser<TypeRef, RefCollection> {

    private static final char QUOTE = '`';

    private G5TypesParser(String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        super(signature, tb);
    }

    public static <TypeRef, RefCollection extends Collection<TypeRef>> TypeRef parse(
            String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        return new G5TypesParser<>(signature, tb).parseSingle();
    }

    public static <TypeRef, RefCollection extends Collection<TypeRef>> RefCollection parseCompound(
            String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        return new G5TypesParser<>(signature, tb).parseCompound();
    }

    @Override
    protected boolean readName(List<String> namespace, List<String> nameParts) {
        String segment = readSegment();
        if (segment == null) {
            return false;
        }
        while (true) {
            if (signature.startsWith("::", pos)) {
                pos += 2;
                namespace.addAll(nameParts);
                nameParts.clear();
                namespace.add(segment);
                segment = readSegment();
                if (segment == null) {
                    // A separator with nothing readable after it, as in "Стд::", is a syntax error
                    // rather than a missing name.
                    throw syntaxError();
                }
            } else if (peek() == '.') {
                pos++;
                nameParts.add(segment);
                segment = readSegment();
                if (segment == null) {
                    throw syntaxError();
                }
            } else {
                // The last segment read, together with any dotted parts before it, forms the name.
                nameParts.add(segment);
                return true;
            }
        }
    }

    /**
     * An identifier or a quoted segment; a quoted segment may hold dots of an inner type name.
     */
    private String readSegment() {
        if (peek() == QUOTE) {
            StringBuilder sb = new StringBuilder();
            int i = pos + 1;
            while (i < signature.length()) {
                char c = signature.charAt(i);
                if (c == QUOTE) {
                    // A doubled quote is a literal quote, so "`a``b`" reads as a`b.
                    if (i + 1 < signature.length() && signature.charAt(i + 1) == QUOTE) {
                        sb.append(QUOTE);
                        i += 2;
                        continue;
                    }
                    pos = i + 1;
                    return sb.toString();
                }
                sb.append(c);
                i++;
            }
            // Reaching the end without a closing quote is a syntax error.
            throw syntaxError();
        }
        int start = pos;
        // An identifier may not start with a digit; returning null with pos unmoved lets the
        // caller decide how to report it.
        if (pos < signature.length() && Character.isDigit(signature.charAt(pos))) {
            return null;
        }
        while (pos < signature.length() && isIdentifierChar(signature.charAt(pos))) {
            pos++;
        }
        return pos == start ? null : signature.substring(start, pos);
    }
}
