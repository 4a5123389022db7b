/*
 * Describes a constructor at compile time as a parameter collection tied to an owner type spec;
 * each constructor only forwards its arguments to the matching parent constructor and adds no
 * state or behaviour.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;

import java.util.List;
import java.util.Set;

public class BslCtMetaConstructor extends BslMetaParametersCollection {

    public BslCtMetaConstructor(G5TypeSpec owner) {
        super(owner);
    }

    public BslCtMetaConstructor(G5TypeSpec owner, BslMetaParameter parameter) {
        super(owner, parameter);
    }

    public BslCtMetaConstructor(G5TypeSpec owner, List<BslMetaParameter> params, Set<G5Annotation> annotations) {
        super(owner, params, annotations);
    }

    public BslCtMetaConstructor(G5TypeSpec owner, List<BslMetaParameter> params) {
        super(owner, params);
    }
}
