/*
 * Dynamic feature that is also a MethodInvocation parameterized by DynamicVariableAccess.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface DynamicMethodInvocation extends DynamicFeature, MethodInvocation<DynamicVariableAccess> {
    boolean isSafe();

    FeatureName getName();

    Expression getSource();

    String toString();
}
