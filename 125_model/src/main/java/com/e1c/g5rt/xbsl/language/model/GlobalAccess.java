/*
 * Expression that is both an Access and a Reference, adding only toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface GlobalAccess extends Expression, Access, Reference {
    String toString();
}
