/*
 * Literal subtype that declares nothing beyond toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface LiteralWithNumberParts extends Literal {
    String toString();
}
