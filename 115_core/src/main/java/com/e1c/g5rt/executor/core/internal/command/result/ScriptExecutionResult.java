/*
 * Immutable outcome of a script command: either a value or a failure, together with a return code
 * and the unclosed resources. The private constructor is reached only through the static
 * factories, which fix the allowed combinations. A result counts as failed when it carries an
 * exception or an error message. The accessors enforce this split by throwing
 * IllegalStateException when asked for the side that does not apply.
 */
package com.e1c.g5rt.executor.core.internal.command.result;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.core.ICommandExecutionResult;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.IUnclosedResourceInfo;

import java.util.Collections;
import java.util.List;

public final class ScriptExecutionResult implements ICommandExecutionResult {

    public static final int ERROR_BAD_SCRIPT_ARGUMENTS = 2;

    @Nullable
    private final Object result;

    @Nullable
    private final RuntimeException exception;

    @Nullable
    private final String errorMessage;

    private final int returnCode;

    private final List<IUnclosedResourceInfo> unclosedResources;

    @Nonnull
    public static ScriptExecutionResult withResult(Object result, List<IUnclosedResourceInfo> unclosedResources) {
        // Success always carries return code 0 and the resources the process reported.
        return new ScriptExecutionResult(result, null, null, 0, unclosedResources);
    }

    @Nonnull
    public static ScriptExecutionResult withException(RuntimeException e) {
        // Both this factory and withError use 255 as the generic failure code, and failures carry
        // an empty resource list.
        return new ScriptExecutionResult(null, e, null, 255, Collections.emptyList());
    }

    public static ICommandExecutionResult withException(RuntimeException ex, int returnCode) {
        return new ScriptExecutionResult(null, ex, null, returnCode, Collections.emptyList());
    }

    @Nonnull
    public static ICommandExecutionResult withError(String errorMessage) {
        // A result with only a message has no exception, so getException on it returns null even
        // though hasError is true.
        return new ScriptExecutionResult(null, null, errorMessage, 255, Collections.emptyList());
    }

    private ScriptExecutionResult(@Nullable Object result,
                                 @Nullable RuntimeException exception,
                                 @Nullable String errorMessage,
                                 int returnCode,
                                 List<IUnclosedResourceInfo> unclosedResources) {
        this.result = result;
        this.exception = exception;
        this.errorMessage = errorMessage;
        this.returnCode = returnCode;
        this.unclosedResources = unclosedResources;
    }

    @Override
    public String getCommandName() {
        return "ExecuteScript";
    }

    @Override
    public Object getResult() {
        if (hasError()) {
            throw new IllegalStateException();
        }
        return result;
    }

    @Override
    @Nullable
    public RuntimeException getException() {
        if (!hasError()) {
            throw new IllegalStateException();
        }
        return exception;
    }

    @Override
    public boolean hasError() {
        // Success is decided only by the absence of both an exception and a message, because a
        // successful result may itself be null.
        return exception != null || errorMessage != null;
    }

    @Override
    public String getErrorMessage() {
        if (!hasError()) {
            throw new IllegalStateException();
        }
        // For exception results the text comes from the exception's own message, which may be
        // null.
        return exception != null ? exception.getMessage() : errorMessage;
    }

    @Override
    public List<IUnclosedResourceInfo> getUnclosedResources() {
        return unclosedResources;
    }

    @Override
    public int getReturnCode() {
        return returnCode;
    }
}
