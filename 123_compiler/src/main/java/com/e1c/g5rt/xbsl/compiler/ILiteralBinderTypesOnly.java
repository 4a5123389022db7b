/*
 * Declares which simple literal types a binder handles and, for a literal of one of them, which
 * inner types it produces. Each produced type comes back as a ProducedTypeInfo holding the type,
 * whether it has a default constructor, and where its name sits, given as a start index and a
 * length.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.AstNode;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;

public interface ILiteralBinderTypesOnly {

    Set<G5SimpleType> supportedTypes();

    /**
     * Gets the language alias, module name and both module and container visibility scopes; the
     * resolver may be null.
     */
    Collection<? extends ProducedTypeInfo> produceTypes(
            LangAlias langAlias,
            ModuleName moduleName,
            @Nullable QNames resolver,
            VisibilityScope moduleScope,
            VisibilityScope containerScope,
            G5SimpleType literalType,
            String text,
            AstNode astNode,
            Function<AstNode, Map<Class<?>, Object>> dataProvider);

    /**
     * All four fields are public and final, set only in the constructor.
     */
    class ProducedTypeInfo {

        public final IG5InnerTypeSpec type;

        public final boolean hasDefaultCtor;

        public final int nameStartIndex;

        public final int nameLength;

        public ProducedTypeInfo(
                IG5InnerTypeSpec type,
                boolean hasDefaultCtor,
                int nameStartIndex,
                int nameLength) {
            this.type = type;
            this.hasDefaultCtor = hasDefaultCtor;
            this.nameStartIndex = nameStartIndex;
            this.nameLength = nameLength;
        }
    }

}
