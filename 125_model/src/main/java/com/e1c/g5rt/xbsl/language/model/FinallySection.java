/*
 * Block for a finally section, adding only toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface FinallySection extends Block {
    String toString();
}
