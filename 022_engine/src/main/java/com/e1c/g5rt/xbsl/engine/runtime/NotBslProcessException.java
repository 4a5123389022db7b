/*
 * Unchecked exception without a message, thrown when a method is invoked under a process that is
 * not a BslProcess.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

public class NotBslProcessException extends RuntimeException {

    public NotBslProcessException() {
    }

}
