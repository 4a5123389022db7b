/*
 * Breakpoint that also produces a log message from an expression template evaluated in the
 * stopping frame. shouldTriggerEvent runs the base checks, then evaluates the template and caches
 * the text. getLogMessage and getException then report the result from the last frame that
 * triggered it.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.BreakpointInfo;
import com.e1c.g5rt.core.debug.ProcessException;
import com.e1c.g5rt.xbsl.api.IStackFrame;

/**
 * Represents runtime logpoint.
 *
 */
public class RuntimeLogpoint extends RuntimeBreakpoint {

    private final String messageTemplate;

    /**
     * Stays null until an evaluation succeeds, and keeps its old text if a later evaluation
     * throws.
     */
    private String logMessage;

    private final DynamicExpression templateEvaluator;

    private ProcessException exception = null;

    protected RuntimeLogpoint(BreakpointInfo breakpointInfo) {
        super(breakpointInfo);

        messageTemplate = breakpointInfo.getLogMessage();
        templateEvaluator = new DynamicExpression(messageTemplate);
    }

    /**
     * {@inheritDoc} <br>
     * Also evaluate and cache log message.
     */
    @Override
    public boolean shouldTriggerEvent(IStackFrame targetFrame) {
        if (!super.shouldTriggerEvent(targetFrame)) {
            return false;
        }

        // event should be triggered, evaluate expression to have latest value for
        // 'getLogMessage()'
        if (super.getException() == null && templateEvaluator.getCompilationException() == null) {
            evaluateMessage(targetFrame);
        }

        return true;
    }

    private void evaluateMessage(IStackFrame targetFrame) {
        try {
            // Cleared first so that a success after a failure stops reporting the old error.
            exception = null;
            Object value = templateEvaluator.evaluate(targetFrame);
            if (value instanceof String) {
                logMessage = (String) value;
            } else {
                logMessage = value.toString();
            }
        } catch (ProcessException e1) {
            exception = e1;
        }
    }

    @Override
    public boolean isLogged() {
        return true;
    }

    @Override
    public String getLogMessage() {
        // Until an evaluation succeeds, the raw template is shown.
        return logMessage == null ? messageTemplate : logMessage;
    }

    @Override
    public ProcessException getException() {
        // An evaluation error takes precedence over the base breakpoint's error.
        return exception == null ? super.getException() : exception;
    }
}
