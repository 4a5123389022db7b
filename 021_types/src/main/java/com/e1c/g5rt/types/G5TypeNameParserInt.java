/*
 * Dispatches a signature to either the by-name or the by-id type parser, chosen by a flag. It also
 * defines TypeBuilder, the callback set through which those parsers build their result, so one
 * grammar can yield different result types. parseCompound turns a null parse result into the
 * builder's any value.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.parser.byid.G5TypesByIdParser;
import com.e1c.g5rt.types.parser.byname.G5TypesParser;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class G5TypeNameParserInt {
    static <TypeRef, RefCollection extends Collection<TypeRef>> TypeRef parse(
            String signature, TypeBuilder<TypeRef, RefCollection> tb, boolean byName) {
        if (byName) return G5TypesParser.parse(signature, tb);
        else return G5TypesByIdParser.parse(signature, tb);
    }

    static <TypeRef, RefCollection extends Collection<TypeRef>> RefCollection parseCompound(
            String signature, TypeBuilder<TypeRef, RefCollection> tb, boolean byName) {
        final RefCollection result = byName
                ? G5TypesParser.parseCompound(signature, tb)
                : G5TypesByIdParser.parseCompound(signature, tb);
        // With the model builder from G5TypeModelParser, a null result becomes an empty list.
        if (result == null) {
            return tb.getAny();
        }
        return result;
    }

    public interface TypeBuilder<TypeRef, RefCollection extends Collection<TypeRef>>
            extends G5Types.TypeResolveErrorsConsumer {
        /**
         * May return null.
         */
        @Nullable
        TypeRef apply(
                List<String> nameSpace,
                List<String> nameParts,
                List<RefCollection> argsPos,
                LinkedHashMap<String, RefCollection> argsNamed);

        /**
         * Builds a functional type from its argument unions.
         */
        TypeRef applyFunc(List<RefCollection> args);

        /**
         * Supplies a new, empty collection for one union.
         */
        RefCollection createBuilder();

        RefCollection buildConditional(
                RefCollection ref,
                RefCollection condition,
                RefCollection ifTrue,
                RefCollection ifFalse);

        RefCollection getUndefined();

        RefCollection getAny();

        RefCollection getVoid();

        RefCollection getNever();

        /**
         * Collection to use after a syntax error; it defaults to null, and builders that need
         * another value override it.
         */
        @Nullable
        default RefCollection getOnSyntaxError() {
            return null;
        }
    }
}
