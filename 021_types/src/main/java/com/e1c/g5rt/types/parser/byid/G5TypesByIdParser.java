package com.e1c.g5rt.types.parser.byid;

import com.e1c.g5rt.types.G5TypeNameParserInt.TypeBuilder;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.parser.G5TypeSignatureParser;
import com.e1c.g5rt.types.utils.NamespaceUtils;

import java.util.Collection;
import java.util.List;

/**
 * Разбор сигнатуры типа, записанной уникальными идентификаторами типов
 * ({@link G5TypeSpec#getUniqueId()}), например {@code FCollection<Number#|String#>}.
 * Идентификатор передается целиком как простое имя без пространства имен.
 */
public final class G5TypesByIdParser<TypeRef, RefCollection extends Collection<TypeRef>>
        extends G5TypeSignatureParser<TypeRef, RefCollection> {

    /**
     * A parser holds pos as state, so each one is used for a single parse through the static
     * methods.
     */
    private G5TypesByIdParser(String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        super(signature, tb);
    }

    public static <TypeRef, RefCollection extends Collection<TypeRef>> TypeRef parse(
            String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        return new G5TypesByIdParser<>(signature, tb).parseSingle();
    }

    public static <TypeRef, RefCollection extends Collection<TypeRef>> RefCollection parseCompound(
            String signature, TypeBuilder<TypeRef, RefCollection> tb) {
        return new G5TypesByIdParser<>(signature, tb).parseCompound();
    }

    /**
     * An id runs over the characters ids may hold; a "-" right before ">" is the arrow of a
     * function type, not a part of the id.
     */
    @Override
    protected boolean readName(List<String> namespace, List<String> nameParts) {
        int start = pos;
        while (pos < signature.length() && isIdChar(signature.charAt(pos))) {
            // Without this stop the '-' of an arrow would be read into the id. An id therefore
            // never ends with a '-' that has '>' right after it.
            if (signature.startsWith("->", pos)) {
                break;
            }
            pos++;
        }
        if (pos == start) {
            return false;
        }
        // The whole id is one name part and the namespace stays empty; ':' and '.' are id
        // characters here.
        nameParts.add(signature.substring(start, pos));
        return true;
    }

    @Override
    protected boolean isNameContinuation(char c) {
        // A keyword followed by any id character, such as '#', ':' or '.', is read as part of an
        // id.
        return isIdChar(c);
    }

    /**
     * The characters {@link G5TypeSpec#checkUniqueId(String)} allows.
     */
    private static boolean isIdChar(char c) {
        // ':' is included, so "::" inside an id is not a namespace separator in this parser.
        return (c >= '0' && c <= '9') || NamespaceUtils.isIdLetter(c)
            || c == '#' || c == '$' || c == '-' || c == '.' || c == '_' || c == '`' || c == ':';
    }
}
