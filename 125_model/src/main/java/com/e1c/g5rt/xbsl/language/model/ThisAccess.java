/*
 * An expression that is both an Access and a Reference, declaring only toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ThisAccess extends Expression, Access, Reference{

	String toString();
}
