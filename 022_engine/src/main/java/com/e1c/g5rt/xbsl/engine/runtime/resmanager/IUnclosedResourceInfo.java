/*
 * Reports an unclosed resource's type and its registering module, method, line.
 */
package com.e1c.g5rt.xbsl.engine.runtime.resmanager;

public interface IUnclosedResourceInfo {
    String getTypeName();
    String getModuleName();
    String getMethodName();
    int getLineNumber();

}
