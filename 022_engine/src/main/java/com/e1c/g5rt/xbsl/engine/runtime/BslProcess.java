/*
 * Runs one BSL process's frame stack and routes execution events either straight to the native
 * command proxy or, once a debugger has been requested, through the lazily created DebugProxy.
 * attach and detach push and pop BslStackFrame objects, and the notify methods forward breakpoint,
 * call, command and exception events to DebugProxy only while it reports debugging and, for most
 * of them, only when no eval frame is on top. BslProcessObserver lets another thread snapshot the
 * stack: it raises the volatile freeze flag that notifyCommandExecuting checks, and holds the
 * executing thread until the snapshot is written. DebugProxy keeps breakpoints deferred until a
 * module's first frame is attached, then patches that module's commands, and tracks stepping by
 * saving the address block of the current line.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.BreakpointAnswer;
import com.e1c.g5rt.core.debug.BreakpointInfo;
import com.e1c.g5rt.core.debug.DebugState;
import com.e1c.g5rt.core.debug.ExceptionInfo;
import com.e1c.g5rt.core.debug.ExpressionCompilationException;
import com.e1c.g5rt.core.debug.ExpressionEvaluationException;
import com.e1c.g5rt.core.debug.IBslProcessInfo;
import com.e1c.g5rt.core.debug.IBslProcessObserver;
import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.core.debug.IDebugStackFrame;
import com.e1c.g5rt.core.debug.IDebugger;
import com.e1c.g5rt.core.debug.IProcessUnderDebug;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.debug.ProcessTerminatedException;
import com.e1c.g5rt.core.debug.Reason;
import com.e1c.g5rt.core.debug.VariableInfoFilter;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.CompilationException;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.IBslCaches;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.api.exceptions.BslUnhandledException;
import com.e1c.g5rt.xbsl.engine.image.Commands;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public abstract class BslProcess implements IBslProcess {

    /**
     * The thread interrupt flag is consulted only once per this many checkInterrupted calls.
     */
    private static final int INTERRUPT_CHECKS_BOUND = 300;

    private final BslCaches caches = new BslCaches();

    /**
     * The last element of getAsList is the executing frame; attach, the pop in detach and the
     * observer snapshot all lock on this object.
     */
    private final Stack<BslStackFrame> frames = new Stack<BslStackFrame>();

    /**
     * Counts checkInterrupted calls since the last real check and is reset to 0 on reaching the
     * bound.
     */
    private int interruptedChecks;

    /**
     * Set by DebugProxy.setCallInstrumentation; when true, frames attached while debugging get
     * notifyCalls(true).
     */
    private boolean callsInstrumentation = false;
    /**
     * blockModule, blockStartAddr and blockEndAddr hold the inclusive command range of the source
     * line where a step or pause began; saveBlock writes them and inSavedBlock reads them.
     */
    private String blockModule;
    private int blockEndAddr;
    private int blockStartAddr;

    /**
     * setBreakpoint treats a null table as a line that cannot take a breakpoint.
     */
    @Nullable
    protected abstract PositionTable getPositionTable(String moduleId);

    /**
     * Stays null until getDebugProxy is first called, and while null isDebugging is false.
     */
    private DebugProxy debugProxy;

    private final BslProcessObserver processObserver = new BslProcessObserver();

    /**
     * Written by the observing thread and read by the executing thread in freezeIfNeeded, hence
     * volatile.
     */
    private volatile boolean mustFreezeExecution = false;

    /**
     * Creates the proxy on first request and returns the same instance afterwards.
     */
    public IProcessUnderDebug getDebugProxy() {
        if (debugProxy == null) {
            debugProxy = new DebugProxy(this);
        }
        return debugProxy;
    }

    public IBslProcessObserver getProcessObserver() {
        return processObserver;
    }

    @Override
    public IStackFrame getStackFrame() {
        // Returns null rather than throwing when no frame is attached.
        if (frames.isEmpty()) {
            return null;
        } else {
            return frames.peek();
        }
    }

    @Override
    public Set<String> getNextCallMetaMarkers() {
        // Markers come from the top frame; with an empty stack an empty set is returned.
        IStackFrame frame = getStackFrame();
        if (frame != null) {
            return frame.getNextCallMetaMarkers();
        } else {
            return Collections.emptySet();
        }
    }

    @Nullable
    public G5AppliedException getCurrentException() {
        BslStackFrame stackFrame = (BslStackFrame) getStackFrame();
        if (stackFrame == null) {
            return null;
        } else {
            return stackFrame.getCurrentException();
        }
    }

    @Override
    public String toString(Object self) {
        return BslOperations.toString(this, self);
    }

    @Override
    public IBslCaches getCaches() {
        return caches;
    }

    /**
     * Retrieves bsl service implementation.
     *
     * No services are provided here, so IllegalArgumentException is always thrown.
     *
     * @param serviceClazz - service interface
     */
    public <T> T getService(Class<T> serviceClazz) {
        throw new IllegalArgumentException("bsl service " + serviceClazz.toString() + " not found");
    }

    /**
     * With the bound of 300, calls 1 to 299 only count and the 300th resets the counter and checks
     * the interrupt flag, so an interrupt is noticed at most 300 calls late; the reset comes first
     * so a thrown interrupt starts a fresh count.
     */
    public void checkInterrupted() {
        interruptedChecks++;
        if (interruptedChecks >= INTERRUPT_CHECKS_BOUND) {
            interruptedChecks = 0;
            G5InterruptedException.throwOnThreadInterrupted();
        }
    }

    public String getBslStackTrace() {
        // Reverses the order of getStackFrames, which, since getFrames treats the last list
        // element as the top frame, puts the innermost call first, one frame per line.
        return StreamSupport.stream(Lists.reverse(getStackFrames()))
                .map(stack -> stack.getStackPart().toString())
                .collect(Collectors.joining("\n"));
    }

    private boolean isDebugging() {
        // A proxy that exists but was never given a debugger, or was ended, still counts as not
        // debugging.
        return debugProxy != null && debugProxy.isDebugging();
    }

    private boolean inEvalFrame() {
        // An eval frame on top means the debugger itself is running code, so most notifications
        // are suppressed.
        return frames.size() > 0 && frames.peek().isEvalFrame();
    }

    /*package*/ CommandsProxy getCommandsProxy(IModule module) {
        // Eval modules always run native commands, so debugger-installed breakpoints never patch
        // evaluated expressions.
        if (isDebugging() && !module.getModuleImage().isEvalModule()) {
            return debugProxy.getCommandsProxy(module);
        } else {
            return CommandsProxy.nativeProxy(module);
        }
    }

    /*package*/ void attach(BslStackFrame stackFrame) {
        G5Preconditions.checkArgumentNotNull(stackFrame);
        synchronized (frames) {
            // The lock keeps an observer snapshot from seeing a half-attached frame; eval frames
            // bypass DebugProxy so their entry is not reported.
            if (!isDebugging() || stackFrame.isEvalFrame()) {
                attachNoDebug(stackFrame);
            } else {
                attachDebug(stackFrame);
            }
        }
    }

    /*package*/ void detach() {
        // Detaching with no frames is a caller error and fails before the lock is taken.
        if (frames.isEmpty()) {
            throw new IllegalStateException();
        }
        BslStackFrame detached;
        synchronized (frames) {
            detached = frames.pop();
        }
        // The frame is popped before DebugProxy.detach runs, so an empty stack there means the
        // outermost frame has just returned.
        if (!isDebugging() || detached.isEvalFrame()) {
            return;
        } else {
            debugProxy.detach(detached);
        }
    }

    /*package*/ List<BslStackFrame> getStackFrames() {
        return frames.getAsList();
    }

    /**
     * DebugProxy.attach pushes the frame itself after installing deferred breakpoints.
     */
    private void attachDebug(BslStackFrame stackFrame) {
        debugProxy.attach(stackFrame);
    }

    private void attachNoDebug(BslStackFrame stackFrame) {
        frames.push(stackFrame);
    }

    private boolean inSavedBlock() {
        // True when the top frame's pointer lies in the saved inclusive range and the module
        // matches, e.g. range 10 to 14: pointer 12 is inside, 15 is outside; the stack must not be
        // empty.
        int cmdPtr = frames.peek().getCommandPointer();
        return cmdPtr >= blockStartAddr && cmdPtr <= blockEndAddr
                && frames.peek().getModule().getDebugInfoProvider().get().getDebugModuleId().equals(blockModule);
    }

    private void saveBlock(int addr) {
        IModule module = frames.peek().getModule();
        DebugInfo debugInfo = module.getDebugInfoProvider().get();
        blockStartAddr = addr;
        int nextAddr = debugInfo.getPositionTable().getNextLineAddr(addr);
        // The block ends one command before the next line starts, e.g. address 10 with the next
        // line at 15 gives 14; -1 means no later line, so with 40 commands the block ends at 39.
        blockEndAddr = nextAddr == -1 ? module.getModuleImage().getCmdCount() - 1 : nextAddr - 1;
        blockModule = debugInfo.getDebugModuleId();
    }

    /*package*/ void notifyBreakpointHit() {
        // Breakpoint hits inside debugger-evaluated code are not reported.
        if (!isDebugging() || inEvalFrame()) {
            return;
        } else {
            debugProxy.notifyBreakpointHit();
        }
    }

    /*package*/ void notifyMethodInvoked(ICallNotification callInfo) {
        if (!isDebugging() || inEvalFrame()) {
            return;
        } else {
            debugProxy.notifyMethodInvoked(callInfo);
        }
    }

    /*package*/ void notifyCommandExecuting() {
        // The freeze check runs before the debugging check, so an observer can hold execution even
        // with no debugger connected.
        freezeIfNeeded();
        if (!isDebugging() || inEvalFrame()) {
            return;
        } else {
            debugProxy.notifyCommandExecuting();
        }
    }

    private void freezeIfNeeded() {
        if (mustFreezeExecution) {
            processObserver.waitForUnfreeze();
        }
    }

    /*package*/ void notifyExceptionRaised(G5AppliedException exception) {
        // Unlike the other notifications this one does not check for an eval frame; the exception
        // is reduced to its serialized type name and message.
        if (!isDebugging()) {
            return;
        } else {
            debugProxy.notifyExceptionRaised(new ExceptionInfo(exception.getG5Type().serializeByName(), exception.getMessage()));
        }
    }

    /**
     * Gives other threads a consistent view of the stack by pausing the executing thread at its
     * next command while the trace is copied, with one observer at a time.
     */
    private class BslProcessObserver implements IBslProcessObserver {

        /**
         * The observer is built in a field initializer, so this is the name of the thread that
         * created the process.
         */
        private final String boundJavaThreadName;
        private final StackObjectInfoBuilder builder;
        private final Semaphore observationAccessManager;
        private final ManualResetEvent observationCompletedEvent;

        public BslProcessObserver() {
            this.boundJavaThreadName = Thread.currentThread().getName();
            this.builder = new StackObjectInfoBuilder(BslProcess.this);
            // A fair single-permit semaphore admits observers one by one in arrival order.
            this.observationAccessManager = new Semaphore(1, true);
            // Starts signaled so the executing thread never blocks before any observation has
            // begun.
            this.observationCompletedEvent = new ManualResetEvent(true);
        }

        @Override
        public IBslProcessInfo getProcessInfo(boolean variables) {
            // Order matters: take the permit, freeze, copy the frames under the stack lock, then
            // unfreeze and release; the finally block guarantees the executing thread is released
            // even if writing the trace throws.
            BslProcessInfo processInfo = new BslProcessInfo(boundJavaThreadName,
                    builder, getEnvironment().getDefaultAlias());
            // This call sits outside the try, so a timeout leaves no permit to release and no
            // freeze to undo.
            awaitPreviousStackTraceFinished();
            beginObservation();
            try {
                synchronized (frames) {
                    processInfo.writeStackTrace(frames.getAsList(), variables);
                }
                return processInfo;
            } finally {
                endObservation();
                finishStackTrace();
            }
        }

        @Override
        public void waitForUnfreeze() {
            try {
                // Blocks until endObservation signals the event; an interruption is rethrown
                // through G5InterruptedException.
                observationCompletedEvent.waitOne();
            } catch (InterruptedException e) {
               G5InterruptedException.throwOnInterrupted(e);
            }
        }

        // ensures that the operations of requesting and gathering a process info
        // are performed only by one thread at the same time
        private static final int TIMEOUT_IN_SECONDS = 20;
        /**
         * Waits up to 20 seconds for the permit and throws UncheckedTimeoutException if another
         * observation still holds it.
         */
        private void awaitPreviousStackTraceFinished() {
            try {
                boolean permitWasAcquired = observationAccessManager
                        .tryAcquire(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
                if (!permitWasAcquired) {
                    throw new UncheckedTimeoutException("Waiting for access to process timeout");
                }
            } catch (InterruptedException e) {
                G5InterruptedException.throwOnInterrupted(e);
            }
        }

        private void beginObservation() {
            // The event is reset before the flag is raised so an executing thread that sees the
            // flag cannot pass a still-signaled event.
            observationCompletedEvent.reset();
            mustFreezeExecution = true;
        }

        private void endObservation() {
            // The flag is cleared before signaling so woken threads do not immediately freeze
            // again.
            mustFreezeExecution = false;
            observationCompletedEvent.set();
        }

        private void finishStackTrace() {
            observationAccessManager.release();
        }
    }

    /**
     * Implements the debugger-facing side as a state machine over DebugState, patching module
     * commands for breakpoints and reporting stops to the IDebugger.
     */
    private class DebugProxy implements IProcessUnderDebug {

        /**
         * One CommandsProxy per debug module id, created on the first getCommandsProxy; an entry
         * here means breakpoints for that module are installed directly.
         */
        private final Map<String, CommandsProxy> alteredCommandsProxies =
                new HashMap<String, CommandsProxy>();

        /**
         * Breakpoints requested for modules with no proxy yet; attach installs them and clears the
         * module's entries.
         */
        private final BreakpointsManager<BreakpointInfo> deferredBreakpoints =
                new BreakpointsManager<BreakpointInfo>();

        /**
         * Installed breakpoints keyed by module and line, looked up when a breakpoint command is
         * hit.
         */
        private final BreakpointsManager<RuntimeBreakpoint> breakpoints =
                new BreakpointsManager<RuntimeBreakpoint>();

        private final StackObjectInfoBuilder builder;

        /**
         * Cached debugger view of the stack with the top frame at index 0; rebuilt by getFrames
         * when empty or changed.
         */
        private List<DebugStackFrame> debugStackFrames = new ArrayList<DebugStackFrame>();

        private IDebugger debugger;

        /**
         * DISABLED until beginDebug, DETACHED until the first frame is attached, then RUNNING,
         * stepping, PAUSE, STOPPED or temporarily EVALUATING.
         */
        private DebugState debugState = DebugState.DISABLED;
        /**
         * Holds the state to restore after an evaluate, execute or getStackObjectInfo call.
         */
        private DebugState prevDebugState;

        /**
         * The frame that was on top when a step began; step completion compares against it.
         */
        private BslStackFrame currentStackFrame;

        private LangAlias langAlias;

        /**
         * The last resume, step or pause command, returned by getExitReason.
         */
        private ExitReason lastUserAction = ExitReason.NONE;

        public DebugProxy(BslProcess process) {
            this.builder = new StackObjectInfoBuilder(process);
        }

        @Override
        public List<? extends IDebugStackFrame> getFrames() {
            // Walks the process frames bottom to top and inserts each at index 0, skipping eval
            // frames, so [A, B, C] becomes [C, B, A].
            if (debugStackFrames.isEmpty() || isStackChanged()) {
                debugStackFrames = new ArrayList<DebugStackFrame>(frames.size());
                List<BslStackFrame> source = frames.getAsList();
                for (int i = 0; i < frames.size(); i++) {
                    BslStackFrame sf = source.get(i);
                    if (!sf.isEvalFrame()) {
                        debugStackFrames.add(0, new DebugStackFrame(
                                source.get(i),
                                builder,
                                langAlias));
                    }
                }
            }
            return debugStackFrames;
        }

        private boolean isStackChanged() {
            // A size difference forces a rebuild; otherwise each cached frame is checked with
            // basedOn against the frame at the same index.
            if (debugStackFrames.size() != frames.size()) {
                return true;
            }
            List<BslStackFrame> stackFrames = frames.getAsList();
            for (int i = 0; i < debugStackFrames.size(); i++) {
                if (!debugStackFrames.get(i).basedOn(stackFrames.get(i))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Connects debugger.
         *
         * Preconditions:
         * - debugger != null
         * - no active debugger
         *
         * @param debugger debugger itself
         */
        @Override
        public void beginDebug(IDebugger debugger) {
            G5Preconditions.checkArgumentNotNull(debugger);
            Preconditions.checkState(debugState == DebugState.DISABLED);
            this.debugger = debugger;
            // DETACHED means a debugger is connected but no frame has been attached yet; the first
            // attach switches to RUNNING and reports process start.
            debugState = DebugState.DETACHED;
        }

        /**
         * Detaches debugger from process.
         */
        @Override
        public void endDebug() {
            // Only the state changes; existing command proxies stay, but the process then hands
            // out native proxies because isDebugging is false.
            debugState = DebugState.DISABLED;
        }

        /**
         * Continues process execution.
         *
         * Process is not stopped after executing this command.
         */
        @Override
        public void resume() {
            // Clears any step target state indirectly, since notifyCommandExecuting acts only on
            // stepping or PAUSE states.
            debugState = DebugState.RUNNING;
            lastUserAction = ExitReason.RESUME;
            builder.clear();
        }

        /**
         * Sets breakpoint.
         *
         * Preconditions:
         * - debugging is enabled
         *
         * @param breakpointInfo breakpoint details
         * @return breakpoints answer
         */
        @Override
        public BreakpointAnswer setBreakpoint(BreakpointInfo breakpointInfo) {
            // The hit count is validated before the state precondition, so a negative count yields
            // an error answer even when debugging is disabled.
            if (breakpointInfo.getHitCount() < 0) {
                return BreakpointAnswer.error(breakpointInfo, IMessageList.Messages.wrong_breakpoint_hitCount_value());
            }
            Preconditions.checkState(debugState != DebugState.DISABLED);
            // For a module already loaded with a proxy, the breakpoint is installed now and an
            // empty line gives an unintended answer.
            if (alteredCommandsProxies.containsKey(breakpointInfo.getDebugModuleId())) {
                boolean success = setBreakpointImpl(alteredCommandsProxies.get(breakpointInfo.getDebugModuleId()),
                        breakpointInfo);
                if (success) {
                    return BreakpointAnswer.success(breakpointInfo);
                } else {
                    return BreakpointAnswer.unintended(breakpointInfo);
                }
            }
            // For a module not yet loaded, the line is checked against its position table and the
            // breakpoint is deferred until attach.
            PositionTable posTable = getPositionTable(breakpointInfo.getDebugModuleId());
            if (posTable == null || posTable.isEmptyLine(breakpointInfo.getLineNumber())) {
                return BreakpointAnswer.unintended(breakpointInfo);
            } else {
                deferredBreakpoints.put(breakpointInfo.getDebugModuleId(), breakpointInfo);
                return BreakpointAnswer.success(breakpointInfo);
            }
        }

        /**
         * Preconditions:
         * - isStopped()
         */
        @Override
        public void stepIn() {
            // The saved block is the current line; notifyCommandExecuting ends the step at the
            // first command outside it, in any frame, including a called method.
            checkIsStopped();
            lastUserAction = ExitReason.STEP;
            debugState = DebugState.STEPPING_IN;
            currentStackFrame = frames.peek();
            saveBlock(currentStackFrame.getCommandPointer());
        }

        /**
         * Preconditions:
         * - isStopped()
         */
        @Override
        public void stepOut() {
            // No block is saved; detach ends the step when the current frame returns.
            checkIsStopped();
            lastUserAction = ExitReason.STEP;
            currentStackFrame = frames.peek();
            debugState = DebugState.STEPPING_OUT;
        }

        /**
         * Preconditions:
         * - isStopped()
         */
        @Override
        public void stepOver() {
            // The step ends when the same frame runs a command outside the saved line, or when
            // that frame returns.
            checkIsStopped();
            lastUserAction = ExitReason.STEP;
            debugState = DebugState.STEPPING_OVER;
            currentStackFrame = frames.peek();
            saveBlock(currentStackFrame.getCommandPointer());
        }

        /**
         * Stops process ASAP and notifies debugger.
         */
        @Override
        public void pause() {
            // Not guarded by checkIsStopped but needs a frame on the stack; the pause is reported
            // once execution leaves the current line.
            debugState = DebugState.PAUSE;
            lastUserAction = ExitReason.PAUSE;
            saveBlock(frames.peek().getCommandPointer());
        }

        /**
         * Stops process ASAP.
         */
        @Override
        public void stop() {
            // STOPPED is the only state that isStopped and the step, evaluate and execute
            // preconditions accept.
            debugState = DebugState.STOPPED;
        }

        /**
         * Unset breakpoint.
         *
         * Preconditions:
         * - debugging is enabled
         * @param moduleId debug module id
         * @param lineNumber line number of breakpoint.
         */
        @Override
        public void unsetBreakpoint(String moduleId, int lineNumber) {
            Preconditions.checkState(debugState != DebugState.DISABLED);
            // For an installed breakpoint the runtime entry is removed and the original command at
            // the line's first address is restored; otherwise only the deferred entry is dropped.
            if (alteredCommandsProxies.containsKey(moduleId)) {
                breakpoints.remove(moduleId, lineNumber);
                CommandsProxy proxy = alteredCommandsProxies.get(moduleId);
                proxy.resetAlteredCommand(proxy.getDebugInfoProvider().get().getPositionTable()
                        .getAddrByLine(lineNumber));
            } else {
                deferredBreakpoints.remove(moduleId, lineNumber);
            }
        }

        /**
         * Checks, whether process is stopped.
         *
         * @return true, if process is stopped, false otherwise.
         */
        @Override
        public boolean isStopped() {
            return debugState == DebugState.STOPPED;
        }

        /**
         * Unsets all breakpoints of the module.
         *
         * @param moduleId debug module id
         */
        @Override
        public void clearBreakpoints(String moduleId) {
            // Installed breakpoints are undone by restoring every altered command in the module's
            // proxy; for unloaded modules the deferred list is cleared.
            if (alteredCommandsProxies.containsKey(moduleId)) {
                CommandsProxy proxy = alteredCommandsProxies.get(moduleId);
                proxy.resetAllAlteredCommands();
            } else {
                deferredBreakpoints.clear(moduleId);
            }
        }

        /**
         * Enables or disables call instrumentation.
         *
         * @param enable true to enable, false to disable.
         */
        @Override
        public void setCallInstrumentation(boolean enable) {
            // Applies to frames attached from now on; already attached frames are not changed.
            callsInstrumentation = enable;
        }

        /**
         * Evaluates expression in the given stack frame.
         *
         * Preconditions:
         * - isStopped()
         * - expression is not empty
         * - 0 <= frameNumber < stack size
         *
         * @return evaluated value
         * @param expression expression to evaluate
         * @param frameNumber parent frame number
         */
        @Override
        public Object evaluate(String expression, int frameNumber) {
            // frameNumber counts from the top: with 3 frames, 0 is the top, 2 the bottom and 3 is
            // rejected with IllegalArgumentException; interpreter failures are rethrown as debug
            // exceptions.
            G5Preconditions.checkIsNotNullOrEmpty(expression);
            checkIsStopped();
            if (frames.size() > frameNumber && frameNumber >= 0) {
                prevDebugState = debugState;
                try {
                    // EVALUATING makes isDebugging false, so frames the interpreter attaches
                    // bypass debug handling; the finally block restores the previous state.
                    debugState = DebugState.EVALUATING;
                    IStackFrame frame = frames.getFromEnd(frameNumber);
                    return getInterpreter().eval(expression, frame);
                } catch (G5AppliedException e) {
                    throw new ExpressionEvaluationException(e);
                } catch (BslUnhandledException e) {
                    throw new ProcessTerminatedException(e);
                } catch (CompilationException e) {
                    throw new ExpressionCompilationException(e);
                } finally {
                    debugState = prevDebugState;
                }
            } else {
                throw new IllegalArgumentException();
            }
        }

        @Override
        public Collection<IStackObjectInfo> getStackObjectInfo(int objectId, VariableInfoFilter filter,
                int first, int count) {
            // Object ids start at 1 and at least one item must be requested.
            Preconditions.checkState(objectId > 0);
            Preconditions.checkState(first >= 0);
            Preconditions.checkState(count > 0);
            checkIsStopped();
            prevDebugState = debugState;
            try {
                debugState = DebugState.EVALUATING;
                return Collections.unmodifiableCollection(builder.getVariableInfo(objectId, filter, first, count));
            } catch (G5AppliedException e) {
                throw new ExpressionEvaluationException(e);
            } catch (BslUnhandledException e) {
                throw new ProcessTerminatedException(e);
            } finally {
                debugState = prevDebugState;
            }
        }

        @Override
        public IStackObjectInfo getPresentation(String expression, Object object, int frameNumber) {
            return builder.getPresentationForObject(expression, object);
        }

        /**
         * Executes statement.
         *
         * Preconditions:
         * - expression != null
         *
         * @param expression statement
         * @param frameNumber parent stack frame number
         */
        @Override
        public void execute(String expression, int frameNumber) {
            // Unlike evaluate, a frame number at or beyond the stack size is silently ignored.
            G5Preconditions.checkArgumentNotNull(expression);
            checkIsStopped();
            if (frames.size() <= frameNumber) {
                return;
            }
            prevDebugState = debugState;
            try {
                debugState = DebugState.EVALUATING;
                IStackFrame frame = frames.getFromEnd(frameNumber);
                getInterpreter().execute(expression, frame);
            } catch (G5AppliedException e) {
                throw new ExpressionEvaluationException(e);
            } catch (BslUnhandledException e) {
                throw new ProcessTerminatedException(e);
            } catch (CompilationException e) {
                throw new ExpressionCompilationException(e);
            } finally {
                debugState = prevDebugState;
            }
        }

        @Override
        public void setLangAlias(com.e1c.g5rt.core.lang.LangAlias langAlias) {
            // Every alias other than English maps to Russian, and the builder is given the same
            // alias.
            this.langAlias = langAlias == com.e1c.g5rt.core.lang.LangAlias.English ? LangAlias.English : LangAlias.Russian;
            builder.setLangAlias(this.langAlias);
        }

        @Override
        public IStackObjectInfo setValue(int frameId, int parentVariableId,
                String expression, boolean isIndex, String value) {
            // A parent id of 0 means a local variable: e.g. expression x and value 5 run the
            // statement x = 5 in that frame, then the local named x is returned, or null if none
            // matches.
            if (parentVariableId == 0) {
                execute(String.format("%s = %s", expression, value), frameId);
                for (IStackObjectInfo v : getFrames().get(frameId).getLocalVariables()) {
                    if (v.getName().equals(expression)) {
                        return v;
                    }
                }
                return null;
            }

            // Otherwise the value text is evaluated in the frame and the builder changes the
            // member or index of the parent object.
            Object object = evaluate(value, frameId);
            return builder.changeVariable(parentVariableId, expression, isIndex, object);
        }

        @Override
        public ExitReason getExitReason() {
            return lastUserAction;
        }

        @Override
        public boolean isDebugging() {
            // EVALUATING counts as not debugging, so evaluated code runs without breakpoints or
            // notifications.
            return debugState != DebugState.DISABLED && debugState != DebugState.EVALUATING;
        }

        public CommandsProxy getCommandsProxy(IModule module) {
            // Proxies are keyed by debug module id, so all frames of one module share the same
            // patched commands.
            String moduleId = module.getDebugInfoProvider().get().getDebugModuleId();
            CommandsProxy proxy = alteredCommandsProxies.get(moduleId);
            if (proxy == null) {
                proxy = new CommandsProxy(module.getModuleImage(), module.getDebugInfoProvider());
                alteredCommandsProxies.put(moduleId, proxy);
            }
            return proxy;
        }

        private void checkIsStopped() {
            if (!isStopped()) {
                throw new IllegalStateException();
            }
        }

        public void notifyExceptionRaised(ExceptionInfo exceptionInfo) {
            debugger.notifyExceptionRaised(exceptionInfo);
        }

        public void notifyBreakpointHit() {
            // Index 0 of getFrames is the top frame; a line with no registered breakpoint is
            // ignored, and shouldTriggerEvent decides on the current frame whether to report the
            // hit.
            IDebugStackFrame top = getFrames().get(0);
            RuntimeBreakpoint bp = breakpoints.get(top.getModuleInfo().getId(), top.getLineNumber());
            if (bp == null) {
                return;
            }
            if (bp.shouldTriggerEvent(frames.peek())) {
                debugger.notifyBreakpointHit(bp);
            }
        }

        public void notifyMethodEntry(String moduleId, String methodName) {
            debugger.notifyMethodEntry(moduleId, methodName);
        }

        public void notifyMethodInvoked(ICallNotification callInfo) {
            debugger.notifyMethodInvoked(callInfo);
        }

        public void notifyStepFinished(Reason reason) {
            debugger.notifyStepFinished(reason);
        }

        public void notifyCommandExecuting() {
            // The debugger is notified of every command first; only then are step and pause
            // completion checked against the saved block.
            debugger.notifyCommandExecuting();
            if (debugState == DebugState.STEPPING_OVER &&
                    currentStackFrame.equals(frames.peek()) &&
                    !inSavedBlock()) {
                currentStackFrame = null;
                notifyStepFinished(Reason.Step);
            }
            // Step-in needs no frame match, so entering a called method leaves the block and ends
            // the step.
            if (debugState == DebugState.STEPPING_IN && !inSavedBlock()) {
                currentStackFrame = null;
                notifyStepFinished(Reason.Step);
            }
            // A pause is reported at the first command outside the line where it was requested,
            // whatever the frame.
            if (debugState == DebugState.PAUSE && !inSavedBlock()) {
                notifyStepFinished(Reason.Pause);
            }
        }

        public void notifyProcessStarted(IRemoteCallerInfo rci) {
            debugger.notifyProcessStarted(rci);
        }

        public void notifyProcessExited() {
            debugger.notifyProcessExited();
        }

        private void attach(BslStackFrame stackFrame) {
            // Creating the proxy here means later setBreakpoint calls for this module install
            // immediately instead of deferring.
            CommandsProxy proxy = getCommandsProxy(stackFrame.getModule());
            String moduleId = proxy.getDebugInfoProvider().get().getDebugModuleId();
            if (deferredBreakpoints.hasBreakpoints(moduleId)) {
                Collection<BreakpointInfo> breakpointInfos = deferredBreakpoints.getAll(moduleId);
                for (BreakpointInfo breakpointInfo : breakpointInfos) {
                    setBreakpointImpl(proxy, breakpointInfo);
                }
                deferredBreakpoints.clear(moduleId);
            }
            // Uses this proxy's isDebugging, so frames attached while EVALUATING get no call
            // notifications.
            if (callsInstrumentation && isDebugging()) {
                stackFrame.notifyCalls(true);
            }
            // The first frame after beginDebug, or after the stack emptied, starts a new reported
            // process run.
            if (debugState == DebugState.DETACHED) {
                debugState = DebugState.RUNNING;
                IRemoteCallerInfo rci = getRemoteCallerInfo();
                notifyProcessStarted(rci);
            }
            // The process start is reported before the push and the method entry after it, so the
            // debugger sees the new frame on entry.
            frames.push(stackFrame);
            notifyMethodEntry(moduleId, stackFrame.getMethodName().en());
        }

        private void detach(BslStackFrame detached) {
            // An empty stack means the outermost frame returned; returning to DETACHED makes the
            // next attach report a new process start.
            if (frames.isEmpty()) {
                debugState = DebugState.DETACHED;
                notifyProcessExited();
            } else if (!detached.getMethodImage().isAnonymous()) {
                // Step-out and step-over end when their own frame returns; step-in ends on any
                // non-anonymous return.
                if ((debugState == DebugState.STEPPING_OUT && currentStackFrame.equals(detached)) ||
                        debugState == DebugState.STEPPING_IN ||
                        debugState == DebugState.STEPPING_OVER && currentStackFrame.equals(detached)) {
                    notifyStepFinished(Reason.Step);
                }
            }
        }

        private boolean setBreakpointImpl(CommandsProxy breakModule, BreakpointInfo breakpointInfo) {
            // Uses the proxy's position table, so the line is checked against the module actually
            // loaded.
            PositionTable posTable = breakModule.getDebugInfoProvider().get().getPositionTable();
            int lineNumber = breakpointInfo.getLineNumber();
            if (posTable.isEmptyLine(lineNumber)) {
                return false;
            }
            // replaces the first command of the line with a breakpoint command
            breakModule.alterCommand(posTable.getAddrByLine(lineNumber),
                    Commands.makeCommand((short) 0, lineNumber));
            RuntimeBreakpoint rtb = RuntimeBreakpoint.create(breakpointInfo);
            // The runtime entry is what notifyBreakpointHit finds when the patched command
            // executes.
            breakpoints.put(breakpointInfo.getDebugModuleId(), rtb);
            return true;
        }
    }

}
