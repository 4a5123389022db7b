/*
 * Marker subtype of Block with no members of its own; Method and Lambda extend it.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface CodeContainer extends Block {
}
