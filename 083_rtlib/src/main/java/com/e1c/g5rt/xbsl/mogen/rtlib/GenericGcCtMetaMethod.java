/*
 * Global-context counterpart of GenericCompileTimeMetaMethod. GcCtMetaMethod holds the namespace,
 * signature and demultiplexer number. This class adds the generic parameter names and bounds,
 * which GcCtMetaMethodBuilder.build passes in when genParams was given a non-empty names array.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Set;

public final class GenericGcCtMetaMethod extends GcCtMetaMethod {

    /**
     * Indexed together with genParamBounds; genParamsCount reads only this array's length.
     */
    private final Term[] genParamNames;

    private final IGenericSpec.GenBounds[] genParamBounds;

    GenericGcCtMetaMethod(NamespaceTerm namespace, Term name,
                          final Collection<? extends IG5TypeRef> returnTypes,
                          Collection<? extends IG5TypeRef>[] paramTypes,
                          Term[] paramNames,
                          Object[] paramDefaults,
                          Set<G5Annotation>[] paramAnnotations,
                          Term[] genParamNames,
                          IGenericSpec.GenBounds[] genParamBounds,
                          Set<G5Annotation> annotations,
                          int methodNumberInDemux){
        super(namespace, name, returnTypes, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations, methodNumberInDemux);
        this.genParamNames=genParamNames;
        this.genParamBounds=genParamBounds;
    }

    public int genParamsCount() {
        return genParamNames.length;
    }

    /**
     * An index outside 0 to genParamsCount()-1 throws ArrayIndexOutOfBoundsException, and the same
     * holds for genParamBounds.
     */
    public Term genParamName(int i) {
        return genParamNames[i];
    }

    public IGenericSpec.GenBounds genParamBounds(int i) {
        return genParamBounds[i];
    }
}
