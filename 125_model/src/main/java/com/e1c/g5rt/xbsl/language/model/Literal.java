/*
 * Marker Expression subtype that other literal interfaces refine.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Literal extends Expression  {
}
