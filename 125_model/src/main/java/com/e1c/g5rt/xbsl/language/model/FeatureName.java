/*
 * Full named element that DynamicFeature returns as its name.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface FeatureName extends IFullNamedElement {
    String toString();
}
