/*
 * The try part of a try statement, a Block that declares only toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface TrySection extends Block{

	String toString();
}
