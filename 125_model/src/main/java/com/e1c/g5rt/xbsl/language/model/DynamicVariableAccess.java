/*
 * Dynamic feature used as a variable access: a settable source, safe flag and FeatureName, plus
 * the variable name as an IPName.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.IPName;

public interface DynamicVariableAccess extends DynamicFeature, VariableAccess {
    Expression getSource();

    void setSource(Expression value);

    boolean isSafe();

    void setSafe(boolean value);

    FeatureName getName();

    void setName(FeatureName value);

    IPName getVarName();

    String toString();
}
