/*
 * Holds what the resource manager needs to close one registered resource and, for non-silent
 * registrations, where in the script it was registered. Both constructors require a non-null
 * closer. The stack-frame form resolves every name in the environment's default language at
 * registration time, while the silent form leaves the location fields null and the line zero.
 */
package com.e1c.g5rt.xbsl.engine.runtime.resmanager;

import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;

final class ResourceInfo
{
    final IG5Closeable.IG5Closer closer;
    final boolean silent;
    final String typeName;
    final String moduleName;
    final String methodName;
    final int lineNumber;

    ResourceInfo(Object resource, IG5Closeable.IG5Closer closer, IStackFrame frame)
    {
        G5Preconditions.checkArgumentNotNull(closer);
        this.closer = closer;
        this.silent = false;
        LangAlias alias = frame.getEnvironment().getDefaultAlias();

        this.typeName = BslOperations.getObjectType(frame.getBslProcess(), resource).getSignature(alias);
        this.moduleName = frame.getModule().getModuleName().asQNames().getFullName(alias);
        this.methodName = frame.getMethodName().inLang(alias);
        this.lineNumber = frame.getLineNumber();
    }

    ResourceInfo(IG5Closeable.IG5Closer closer)
    {
        G5Preconditions.checkArgumentNotNull(closer);
        this.closer = closer;
        this.silent = true;
        this.typeName = null;
        this.moduleName = null;
        this.methodName = null;
        this.lineNumber = 0;
    }

    @Override
    public String toString()
    {
        return " [" + moduleName + '.' + methodName + ':' + lineNumber + ']';
    }
}
