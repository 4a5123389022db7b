/*
 * Chain part that references a FeatureName, with a settable static flag and a safe flag.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface DynamicFeature extends ChainPart, Reference {
    boolean isStatic();

    void setStatic(boolean value);

    boolean isSafe();

    FeatureName getName();

    String toString();
}
