/*
 * Describes a compile-time method that returns nothing: it reuses the name, scope, parameter and
 * generic handling of BslCtMetaMethod and fixes the result side to no return value and an empty
 * list of return types. Each constructor only forwards to a parent constructor or to another
 * constructor here, so defaults such as GLOBAL scope come from BslCtMetaMethod.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BslCtMetaProcedure extends BslCtMetaMethod {

    public BslCtMetaProcedure(G5TypeSpec owner, Term name, List<BslMetaParameter> params) {
        super(owner, name, params);
    }

    public BslCtMetaProcedure(G5TypeSpec owner, String nameEn, String nameRu, List<BslMetaParameter> params) {
        // Builds the name term from nameEn and nameRu before chaining.
        this(owner, Term.term(nameEn, nameRu), params);
    }

    public BslCtMetaProcedure(G5TypeSpec owner,
                              Term name,
                              List<BslMetaParameter> params,
                              List<BslMetaGenParameter> genParameters, Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition) {
        super(owner, name, params, genParameters, condition);
    }

    public BslCtMetaProcedure(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            List<BslMetaParameter> params,
            boolean isOverride,
            boolean isAbstract,
            Set<G5Annotation> annotations) {
        super(owner, name, scope, params, isOverride, isAbstract, annotations);
    }

    public BslCtMetaProcedure(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            List<BslMetaParameter> params,
            Set<G5Annotation> annotations) {
        super(owner, name, scope, params, annotations);
    }
    
    /**
     * Final, so a subclass cannot claim a result while getReturnTypes stays empty.
     */
    @Override
    public final boolean hasReturnValue() {
        return false;
    }

    /**
     * Narrows the declared type to List<IG5Type> and always returns the shared immutable empty
     * list.
     */
    @Override
    public final List<IG5Type> getReturnTypes() {
        return Collections.emptyList();
    }
}
