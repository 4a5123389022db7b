/*
 * Describes a method that returns a value, for compile-time use: it adds a collection of possible
 * return types to the name, scope, parameter and generic data held by BslCtMetaMethod. Each
 * constructor chains to another constructor here or to a parent constructor and then stores the
 * return types. hasReturnValue is fixed to true, which is how callers tell a function apart from
 * BslCtMetaProcedure.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BslCtMetaFunction extends BslCtMetaMethod {

    /**
     * Possible return types of the function; set once in a constructor and handed out as is by
     * getReturnTypes.
     */
    private final Collection<? extends IG5TypeRef> returnTypes;

    public BslCtMetaFunction(G5TypeSpec owner,
            Term name,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params,
            boolean isOverride) {
        super(owner, name, params, isOverride);
        // This constructor and the scoped one without annotations store the collection exactly as
        // passed. The constructors taking annotations or generic parameters pass it through
        // G5Lists.compact first.
        this.returnTypes = returnTypes;
    }

    public BslCtMetaFunction(G5TypeSpec owner,
            Term name,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params) {
        // Defaults isOverride to false, so a function built this way is not marked as overriding.
        this(owner, name, returnTypes, params, false);
    }

    public BslCtMetaFunction(G5TypeSpec owner, String nameEn, String nameRu,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params) {
        // Builds the two-language name term from nameEn and nameRu before chaining.
        this(owner, Term.term(nameEn, nameRu), returnTypes, params);
    }

    public BslCtMetaFunction(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params,
            boolean isOverride,
            boolean isAbstract) {
        super(owner, name, scope, params, isOverride, isAbstract);
        this.returnTypes = returnTypes;
    }

    public BslCtMetaFunction(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params,
            boolean isOverride,
            boolean isAbstract,
            Set<G5Annotation> annotations) {
        super(owner, name, scope, params, isOverride, isAbstract, annotations);
        // Unlike the plain constructors, this one stores the result of G5Lists.compact rather than
        // the caller's collection.
        this.returnTypes = G5Lists.compact(returnTypes);
    }

    public BslCtMetaFunction(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            Collection<? extends IG5TypeRef> returnTypes,
            List<BslMetaParameter> params,
            Set<G5Annotation> annotations) {
        super(owner, name, scope, params, annotations);
        this.returnTypes = G5Lists.compact(returnTypes);
    }

    public BslCtMetaFunction(G5TypeSpec owner,
                             Term name,
                             Collection<? extends IG5TypeRef> returnTypes,
                             List<BslMetaParameter> params,
                             List<BslMetaGenParameter> genParams, Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition) {
        super(owner, name, params, genParams, condition);
        this.returnTypes = G5Lists.compact(returnTypes);
    }

    /**
     * Final and always true, so no subclass can turn a function into a method without a result.
     */
    @Override
    public final boolean hasReturnValue() {
        return true;
    }

    @Override
    public Collection<? extends IG5TypeRef> getReturnTypes() {
        return returnTypes;
    }
}
