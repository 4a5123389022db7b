/*
 * Debugger breakpoint at a module line that decides on each hit whether execution should stop. An
 * optional condition is compiled lazily in the hit frame and evaluated first, and then the
 * hit-count limit filters the stops. A condition that fails to compile or evaluate makes the
 * breakpoint stop and keeps the error for getException. create returns a RuntimeLogpoint for
 * logged breakpoints.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.BreakpointInfo;
import com.e1c.g5rt.core.debug.ExpressionCompilationException;
import com.e1c.g5rt.core.debug.ExpressionEvaluationException;
import com.e1c.g5rt.core.debug.IBreakpoint;
import com.e1c.g5rt.core.debug.ProcessException;
import com.e1c.g5rt.core.debug.ProcessTerminatedException;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.CompilationException;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IPrecompiledFragment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.exceptions.BslUnhandledException;

public class RuntimeBreakpoint implements IBreakpoint {

    /**
     * Protected; callers go through create so logged breakpoints get the subclass.
     */
    protected RuntimeBreakpoint(BreakpointInfo breakpoint) {
        debugModuleId = breakpoint.getDebugModuleId();
        lineNumber = breakpoint.getLineNumber();
        condition = breakpoint.getCondition();
        // Nothing is compiled here; compilation waits for the first evaluation, which needs a
        // stack frame.
        conditionExpression = new DynamicExpression(condition);
        hitCountLimit = breakpoint.getHitCount();
        identifier = breakpoint.getIdentifier();
    }

    public static RuntimeBreakpoint create(BreakpointInfo breakpoint) {
        if (breakpoint.isLogged()) {
            return new RuntimeLogpoint(breakpoint);
        } else {
            return new RuntimeBreakpoint(breakpoint);
        }
    }

    /**
     * Counting happens only after a stop decision with no error. With a limit of 3, hits 1 and 2
     * return false, and hit 3 returns true and resets the counter, so stops occur on hits 3, 6 and
     * so on. A limit of 0 disables counting.
     */
    public boolean shouldTriggerEvent(IStackFrame targetFrame) {
        var shouldStop = true;
        if (isConditional()) {
            shouldStop = executeCondition(targetFrame);
        }
        if (shouldCountHits() && shouldStop && !hasError()) {
            actualHitCount++;
            if (actualHitCount >= hitCountLimit) {
                actualHitCount = 0;
            } else {
                shouldStop = false;
            }
        }
        return shouldStop;
    }

    public int getIdentifier() {
        return identifier;
    }

    public String getDebugModuleId() {
        return debugModuleId;
    }

    @Override
    public int getLineNumber() {
        return lineNumber;
    }

    public String getCondition() {
        return condition;
    }

    public String getLogMessage() {
        return "";
    }

    public boolean isLogged() {
        return false;
    }

    public int getHitCount() {
        return hitCountLimit;
    }

    public ProcessException getException() {
        return exception;
    }

    private boolean shouldCountHits() {
        return hitCountLimit != 0;
    }

    /**
     * Any failure stops rather than skips, so the user sees the error. A cached compile error is
     * reported again without re-evaluating.
     */
    private boolean executeCondition(IStackFrame targetFrame) {
        if (conditionExpression.getCompilationException() != null) {
            exception = conditionExpression.getCompilationException();
            return true;
        }
        var shouldStop = false;
        try {
            // Cleared first so an error from an earlier hit does not outlive a successful
            // evaluation.
            exception = null;
            Object result = conditionExpression.evaluate(targetFrame);
            if (result instanceof Boolean) {
                shouldStop = (Boolean) result;
            } else {
                // A non-Boolean result becomes a type-check error against the boolean type and
                // forces a stop.
                var reason = BslExceptions.TypeCheckG5Exception(targetFrame.getEnvironment(), result, BooleanG5Type.INSTANCE);
                exception = new ExpressionEvaluationException(reason);
                shouldStop = true;
            }
        } catch (ProcessException pe) {
            exception = pe;
            shouldStop = true;
        }
        return shouldStop;
    }

    /**
     * Compiles its expression once, against the first frame it is evaluated in, and caches either
     * the fragment or the compilation error.
     */
    protected static class DynamicExpression {

        public DynamicExpression(String expression) {
            this.expression = expression;
        }

        @Nullable
        public ProcessException getCompilationException() {
            return compilationException;
        }

        /**
         * Script failures are translated: an unhandled BSL exception becomes
         * ProcessTerminatedException, and an applied exception becomes
         * ExpressionEvaluationException.
         */
        public Object evaluate(IStackFrame targetFrame) {
            if (compilationException != null) {
                throw compilationException;
            }
            if (fragment == null) {
                compileFragment(targetFrame);
            }
            try {
                return fragment.invoke(targetFrame);
            } catch (BslUnhandledException e) {
                throw new ProcessTerminatedException(e);
            } catch (G5AppliedException e) {
                throw new ExpressionEvaluationException(e);
            }
        }

        private void compileFragment(IStackFrame targetFrame) {
            IBslInterpreter interpreter = targetFrame.getBslProcess().getInterpreter();
            try {
                fragment = interpreter.compile(expression, targetFrame, false);
            } catch (CompilationException e) {
                // Stored before throwing, so later calls rethrow it without compiling again.
                compilationException = new ExpressionCompilationException(e);
                throw compilationException;
            }
        }

        private IPrecompiledFragment fragment = null;

        private final String expression;

        private ExpressionCompilationException compilationException;

    }

    private final String debugModuleId;

    private final int lineNumber;

    private final String condition;

    private final int identifier;

    /**
     * Last condition error, or null after a successful evaluation.
     */
    private ProcessException exception;

    private final int hitCountLimit;

    /**
     * Hits counted toward hitCountLimit; reset to 0 each time the limit is reached.
     */
    private int actualHitCount = 0;

    private final DynamicExpression conditionExpression;

}
