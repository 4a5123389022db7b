/*
 * Marks a break statement as a Statement node that adds only its own toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface BreakStatement extends Statement {
    String toString();
}
