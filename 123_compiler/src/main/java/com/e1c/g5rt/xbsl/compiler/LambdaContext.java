/*
 * Two flags, both false initially, one context per entry of MethodContext's lambdas deque.
 */
package com.e1c.g5rt.xbsl.compiler;

public class LambdaContext {
    boolean wasReturn = false;
    boolean wasThrow = false;
}
