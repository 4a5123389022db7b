/*
 * Compile-time type method with generic parameters. TypeCompileTimeMetaMethod handles everything
 * but the generic part, and this class adds parallel arrays of generic parameter names and bounds
 * with indexed access to them.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class GenericCompileTimeMetaMethod extends TypeCompileTimeMetaMethod {

    /**
     * Parallel to genParamBounds, so index i of both arrays describes the same generic parameter.
     * The array is stored as passed, so later changes to the caller's array show through here.
     */
    private final Term[] genParamNames;

    private final IGenericSpec.GenBounds[] genParamBounds;

    GenericCompileTimeMetaMethod(G5TypeSpec owner,
                                 Term name,
                                 boolean override,
                                 Collection<? extends IG5TypeRef> returnTypes,
                                 Collection<? extends IG5TypeRef>[] paramTypes,
                                 Term[] paramNames,
                                 Object[] paramDefaults,
                                 Set<G5Annotation>[] paramAnnotations,
                                 Term[] genParamNames,
                                 IGenericSpec.GenBounds[] genParamBounds,
                                 Set<G5Annotation> annotations,
                                 Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition,
                                 Set<String> metaMarkers,
                                 int methodNumberInDemux) {
        super(owner, name, override, returnTypes, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations, condition, metaMarkers, methodNumberInDemux);
        this.genParamNames=genParamNames;
        this.genParamBounds=genParamBounds;
    }

    /**
     * The count comes from the names array only, so genParamBounds(i) for every i below it needs a
     * bounds array at least as long.
     */
    public int genParamsCount() {
        return genParamNames.length;
    }

    /**
     * There is no range check beyond Java's own. An index outside 0 to genParamsCount()-1 throws
     * ArrayIndexOutOfBoundsException; for example, with two generic parameters only 0 and 1 are
     * valid.
     */
    public Term genParamName(int i) {
        return genParamNames[i];
    }

    public IGenericSpec.GenBounds genParamBounds(int i) {
        return genParamBounds[i];
    }
}
