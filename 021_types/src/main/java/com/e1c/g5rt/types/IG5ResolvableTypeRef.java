/*
 * A contract for type references that need generic context: they resolve to concrete types, are
 * rewritten against a parameterized type, and format themselves.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.function.Function;

public interface IG5ResolvableTypeRef extends IG5TypeRef {
    Set<? extends IG5Type> resolveBy(IGeneric.G5TypeResolveContext context);

    Set<? extends IG5TypeRef> reparameterizeBy(G5ParameterizedType parameterized);

    String formatBy(Function<G5TypeSpec, String> coder, LangAlias alias, boolean addSpaces,
            List<IGenericSpec> genericContext);

    @Override
    default String getSignature(LangAlias alias) {
        List<IGenericSpec> genericContext = Collections.emptyList();
        if (this instanceof IG5TypeSpecRef) {
            final G5TypeSpec spec = ((IG5TypeSpecRef) this).getSpec();
            if (spec instanceof IGenericSpec) {
                genericContext = Collections.singletonList((IGenericSpec) spec);
            }
        }
        return formatBy(spec -> spec.getQNames().getFullName(alias), alias, false, genericContext);
    }
}
