/*
 * Invocation that names a type, keeps its arguments in a ParamsContainer and stores a settable
 * IParameterCollection for the constructor.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.xbsl.api.IParameterCollection;

public interface CreatorInvocation extends Invocation, Expression, Reference {
    ITypeName getTypeName();

    void setTypeName(ITypeName value);

    ParamsContainer getParams();

    void setParams(ParamsContainer value);

    IParameterCollection getCtor();

    void setCtor(IParameterCollection value);

    String toString();
}
