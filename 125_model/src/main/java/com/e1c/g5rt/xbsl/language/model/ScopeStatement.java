/*
 * A statement that is also a Block, declaring nothing of its own beyond toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ScopeStatement extends Block, Statement{

	String toString();
}
