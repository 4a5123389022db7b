/*
 * Marker subtype of Literal that ICommonResolvableLiteral refines.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface IResolvableLiteral extends Literal {
}
