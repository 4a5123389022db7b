/*
 * Copies the type and location out of a non-silent ResourceInfo at the moment the manager finds
 * its closer still open, so the report keeps these values after the ResourceInfo itself is
 * discarded.
 */
package com.e1c.g5rt.xbsl.engine.runtime.resmanager;

final class UnclosedResourceInfo implements IUnclosedResourceInfo
{

    final String moduleName;
    final String methodName;
    final int lineNumber;
    private final String typeName;

    UnclosedResourceInfo(ResourceInfo resourceInfo)
    {
        this.moduleName = resourceInfo.moduleName;
        this.methodName = resourceInfo.methodName;
        this.lineNumber = resourceInfo.lineNumber;
        this.typeName = resourceInfo.typeName;
    }

    @Override
    public String getTypeName()
    {
        return typeName;
    }

    @Override
    public String getModuleName()
    {
        return moduleName;
    }

    @Override
    public String getMethodName()
    {
        return methodName;
    }

    @Override
    public int getLineNumber()
    {
        return lineNumber;
    }
}
