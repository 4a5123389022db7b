/*
 * Marks a continue statement as a Statement node that adds only toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ContinueStatement extends Statement {
    String toString();
}
