/*
 * Callback that computes and returns one value of type T.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;

public interface IAction<T> {
    T doAction();
}
