/*
 * Base description of a compile-time method: it stores the name term, visibility scope, override
 * and abstract flags, and any generic parameters with their type condition, on top of the
 * parameter collection it extends. The many constructors chain into two primary ones, one taking
 * annotations and one taking generic parameters. Missing values are filled with GLOBAL scope,
 * false flags and empty generic data. Subclasses decide hasReturnValue and getReturnTypes.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BslCtMetaMethod extends BslMetaParametersCollection implements ITypeCtMetaMethod {

    private final Term name;
    private final VisibilityScope scope;
    /**
     * Unlike the other fields, these two flags are protected and not final, so code in subclasses
     * or this package can change them after construction.
     */
    protected boolean override;
    protected boolean isAbstract;
    
    /**
     * Generic parameters in declaration order; genParamName and genParamBounds index into this
     * list, so i must lie between 0 and genParamsCount() minus 1 or List.get throws.
     */
    private final List<BslMetaGenParameter> genParams;
    /**
     * Maps each type variable to the types it is constrained to; genTypeCondition returns it
     * unchanged.
     */
    private final Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition;

    public BslCtMetaMethod(G5TypeSpec owner,
                           Term name,
                           VisibilityScope scope,
                           List<BslMetaParameter> params,
                           boolean override,
                           boolean isAbstract,
                           Set<G5Annotation> annotations) {
        super(owner, params, annotations);
        this.name = name;
        this.scope = scope;
        this.override = override;
        this.isAbstract = isAbstract;
        // This primary constructor takes no generic data, so it fills both with empty immutable
        // collections; no constructor here accepts annotations and generic parameters together.
        this.genParams = Collections.emptyList();
        this.condition = Collections.emptyMap();
    }

    public BslCtMetaMethod(G5TypeSpec owner,
                           Term name,
                           VisibilityScope scope,
                           List<? extends BslMetaParameter> params,
                           boolean override,
                           boolean isAbstract,
                           List<BslMetaGenParameter> genParams, Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition) {
        super(owner, params);
        this.name = name;
        this.scope = scope;
        this.override = override;
        this.isAbstract = isAbstract;
        this.genParams = genParams;
        this.condition = condition;
    }

    public BslCtMetaMethod(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            List<? extends BslMetaParameter> params,
            boolean override) {
        // Not abstract by default; the next constructor then supplies empty generic data.
        this(owner, name, scope, params, override, false);
    }

    public BslCtMetaMethod(G5TypeSpec owner,
            Term name,
            VisibilityScope scope,
            List<? extends BslMetaParameter> params,
            boolean override,
            boolean isAbstract) {
        this(owner, name, scope, params, override, isAbstract, Collections.emptyList(), Collections.emptyMap());
    }

    public BslCtMetaMethod(G5TypeSpec owner,
                           Term name,
                           List<? extends BslMetaParameter> params,
                           List<BslMetaGenParameter> genParams, Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition) {
        // Generic methods built this way are always GLOBAL, not overriding and not abstract.
        this(owner, name, VisibilityScope.GLOBAL, params, false, false, genParams, condition);

    }
    
    public BslCtMetaMethod(G5TypeSpec owner, Term name, List<BslMetaParameter> params, boolean override) {
        this(owner, name, VisibilityScope.GLOBAL, params, override, false, Collections.emptyList(), Collections.emptyMap());
    }
    
    public BslCtMetaMethod(G5TypeSpec owner, Term name, List<BslMetaParameter> params) {
        this(owner, name, params, false);
    }
    
    public BslCtMetaMethod(G5TypeSpec owner, Term name, VisibilityScope scope, List<BslMetaParameter> params) {
        this(owner, name, scope, params, false, false, Collections.emptyList(), Collections.emptyMap());
    }

    public BslCtMetaMethod(G5TypeSpec owner, Term name, VisibilityScope scope, List<BslMetaParameter> params,
            Set<G5Annotation> annotations) {
        // Routes to the annotated primary constructor with both the override and abstract flags
        // false.
        this(owner, name, scope, params, false, false, annotations);
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    @Override
    public VisibilityScope getVisibilityScope() {
        return scope;
    }

    @Override
    public int genParamsCount() {
        return genParams.size();
    }

    @Override
    public Term genParamName(int i) {
        return genParams.get(i).getName();
    }

    @Override
    public IGenericSpec.GenBounds genParamBounds(int i) {
        return genParams.get(i).getBound();
    }

    @Override
    public boolean isOverride() {
        return override;
    }

    @Override
    public boolean isAbstract() {
        return isAbstract;
    }

    @Override
    public String toString() {
        // Shows only the English spelling of the name term.
        return name.en();
    }

    @Override
    public Map<G5TypeVariable, Collection<? extends IG5TypeRef>> genTypeCondition() {
        return condition;
    }
}
