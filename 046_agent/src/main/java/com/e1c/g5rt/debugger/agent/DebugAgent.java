/*
 * Connects a process under debug to a debug server through a mailbox, turning incoming protocol
 * messages into calls on the process and process events into outgoing messages. attachNewInstance
 * builds the agent and registers its inner Debugger with the process. connect then sends the
 * attach message and blocks, dispatching commands, until a START or a session close arrives.
 * Afterwards the process drives the agent through Debugger callbacks: every stop sends a stopped
 * message and blocks the calling thread, dispatching commands until the process is no longer
 * stopped. The dispatch handlers and the callbacks share the exception filters, the function
 * breakpoint patterns and the pause and scheduled-stop flags.
 */
package com.e1c.g5rt.debugger.agent;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.BreakpointAnswer;
import com.e1c.g5rt.core.debug.BreakpointInfo;
import com.e1c.g5rt.core.debug.DebugState;
import com.e1c.g5rt.core.debug.ExceptionInfo;
import com.e1c.g5rt.core.debug.ExpressionCompilationException;
import com.e1c.g5rt.core.debug.ExpressionEvaluationException;
import com.e1c.g5rt.core.debug.ExpressionException;
import com.e1c.g5rt.core.debug.IBreakpoint;
import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.core.debug.IDebugStackFrame;
import com.e1c.g5rt.core.debug.IDebugger;
import com.e1c.g5rt.core.debug.IProcessUnderDebug;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.debug.Reason;
import com.e1c.g5rt.core.debug.VariableInfoFilter;
import com.e1c.g5rt.core.lang.LangAlias;
import com.e1c.g5rt.debugger.agent.internal.FunctionBreakpointsManager;
import com.e1c.g5rt.debugger.agent.internal.LocalChannelMailbox;
import com.e1c.g5rt.debugger.agent.internal.Mailbox;
import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.exceptions.model.IG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.protobuf.TextFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;

/**
 * Агент для связи с сервером отладки.
 * Позволяет обрабатывать входящие и посылать исходящие сообщения.
 *
 */
public final class DebugAgent {

    private static final Logger LOGGER = AgentLoggerFactory.getLogger();

    private final String sessionId;
    private final IProcessUnderDebug managedProcess;
    private final Debugger debugger = new Debugger();
    private final Mailbox mailbox;
    private final String debugTargetName;
    /**
     * A set, so adding the same kind and text twice keeps one filter, and removing needs only an
     * equal instance, not the one that was added.
     */
    private final Set<ExceptionFilter> exceptionFilters = new HashSet<>();
    private final FunctionBreakpointsManager functionBreakpoints;
    private final ProtoMessageBuilder builder;

    /**
     * True between connect and disconnect; connect refuses to run again while it is set.
     */
    private boolean running = false;
    /**
     * Keeps waitForStart looping; it is cleared by execStart or by disconnect, so a session closed
     * before START also ends the wait.
     */
    private boolean waitingForStart = false;
    /**
     * Set by a PAUSE command and read in notifyCommandExecuting; volatile makes the write visible
     * to whichever thread runs that callback.
     */
    private volatile boolean waitingForPause = false;

    /**
     * Создаёт агент отладки и подключает его к процессу под отладкой.
     * <p>
     * Соединение с сервером отладки устанавливается методом {@link #connect()}
     * и прерывается методом {@link #disconnect()}.
     * </p>
     * 
     * @param debugServerAddress адрес сервера отладки
     * @param sessionId идентификатор сессии
     * @param managedProcess процесс, за которым будет вестись слежение
     * @param debugTargetName имя текущего запущенного обработчика
     *
     * @return экземпляр класса {@code DebugAgent}.
     */
    public static DebugAgent attachNewInstance(
            String debugServerAddress,
            String sessionId,
            IProcessUnderDebug managedProcess,
            String debugTargetName) {
        // Arguments are checked before the UUID and mailbox are created, so a bad argument leaves
        // nothing behind.
        G5Preconditions.checkArgumentNotNull(managedProcess);
        G5Preconditions.checkIsNotNullOrEmpty(debugServerAddress);
        G5Preconditions.checkIsNotNullOrEmpty(sessionId);
        G5Preconditions.checkIsNotNullOrEmpty(debugTargetName);
        // Each agent gets a fresh random id, used both for the mailbox and for every message built
        // by the builder.
        String agentId = UUID.randomUUID().toString();
        Mailbox mailbox = new LocalChannelMailbox(debugServerAddress, agentId);
        DebugAgent answer =
                new DebugAgent(managedProcess, agentId, mailbox, debugTargetName, sessionId);
        // The process gets the inner Debugger, so from here on process events reach this agent's
        // callbacks, even before connect.
        managedProcess.beginDebug(answer.getDebugger());
        LOGGER.debug("Debug agent {} was attached to BSL process.", debugTargetName);
        return answer;
    }

    /**
     * True for null, for an empty sequence, or when every character is whitespace; for example "
     * \t" gives true and " a" gives false at the second character.
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private DebugAgent(IProcessUnderDebug managedProcess,
            String agentId,
            Mailbox mailbox,
            String debugTargetName,
            String sessionId) {
        this.functionBreakpoints = new FunctionBreakpointsManager();
        this.mailbox = mailbox;
        this.managedProcess = managedProcess;
        this.debugTargetName = debugTargetName;
        this.builder = new ProtoMessageBuilder(agentId);
        this.sessionId = sessionId;
    }

    /**
     * Устанавливает соединение с сервером отладки.
     *
     * @throws IllegalStateException если соединение уже установлено
     */
    public void connect() {
        // Throws if already connected, so the state below is not reset under a live connection.
        checkIsRunning();

        // Filters and function breakpoints from an earlier connection are dropped; the server must
        // send them again.
        exceptionFilters.clear();
        functionBreakpoints.clear();
        this.running = true;
        LOGGER.debug("Starting debug agent {} mailbox.", debugTargetName);
        mailbox.start();
        LOGGER.debug("Debug agent {} mailbox was started.", debugTargetName);

        // The attach message goes out only after the mailbox is started, since send goes through
        // the mailbox.
        this.send(builder.buildDebugAgentAttach(sessionId));
        this.waitingForStart = true;// сброс в true, для передачи управления серверу
        // ждем отладочных команд перед стартом процесса BSL
        this.waitForStart();
        // Commands that arrived together with START, such as breakpoints, are handled now instead
        // of at the first callback.
        this.dispatchAvailableMessages();
    }

    /**
     * Прерывает связанное с этим агентом соединение, если оно существует.
     * <p>
     * После прерывания соединение может быть повторно установлено
     * с помощью метода {@link #connect()}.
     * </p>
     */
    public void disconnect() {
        // Calling it again, or before connect, does nothing.
        if (running == false) {
            return;
        }
        LOGGER.debug("Stopping debug agent {} mailbox.", debugTargetName);
        mailbox.stop();
        LOGGER.debug("Debug agent {} mailbox was stopped.", debugTargetName);
        running = false;
        // Clearing this ends a waitForStart loop when disconnect is reached from a SESSIONCLOSED
        // message during the wait.
        waitingForStart = false;
    }

    private IDebugger getDebugger() {
        return debugger;
    }

    private void checkIsRunning() {
        if (running) {
            String errMsg = "Debug agent already connected.";
            LOGGER.error(errMsg);
            throw new IllegalStateException(errMsg);
        }
    }

    /**
     * Routes one message by payload type; payloads with no case here are logged as a warning and
     * otherwise ignored.
     */
    private void dispatch(Protocol.Message message) {
        LOGGER.debug("Input: {}", printNoEscape(message));
        switch (message.getPayloadCase()) {
        case START:
            execStart(message.getStart());
            break;
        case PAUSE:
            execPause();
            break;
        case RESUME:
            execResume();
            break;
        case STEPIN:
            execStepIn();
            break;
        case STEPOVER:
            execStepOver();
            break;
        case STEPOUT:
            execStepOut();
            break;
        case EVALUATE:
            execEvaluate(message.getEvaluate());
            break;
        case EXECUTE:
            execExecute(message.getExecute());
            break;
        case GETVARIABLEINFO:
            execGetVariableInfo(message.getGetVariableInfo());
            break;
        case SETBREAKPOINTS:
            execSetBreakpoints(message.getSetBreakpoints());
            break;
        case CLEARBREAKPOINTS:
            execClearBreakpoints(message.getClearBreakpoints());
            break;
        case SETEXCEPTIONFILTER:
            execSetExceptionFilter(message.getSetExceptionFilter());
            break;
        case UNSETEXCEPTIONFILTER:
            execUnsetExceptionFilter(message.getUnsetExceptionFilter());
            break;
        case CLEAREXCEPTIONFILTERS:
            execClearExceptionFilters();
            break;
        case SETFUNCTIONBREAKPOINTS:
            execSetFunctionBreakpoints(message.getSetFunctionBreakpoints());
            break;
        case SESSIONCLOSED:
            execDetach();
            break;
        default:
            LOGGER.warn("No handlers for command: {}", message);
        }
    }

    /**
     * Non-blocking drain: handles whatever is queued now and returns as soon as the mailbox is
     * empty; a null poll is skipped.
     */
    private void dispatchAvailableMessages() {
        while (!mailbox.isEmpty()) {
            Protocol.Message message = mailbox.poll();
            if (message != null) {
                dispatch(message);
            }
        }
    }

    /**
     * Blocks in take until a message arrives; used by the wait loops.
     */
    private void dispatchNextMessage() {
        dispatch(mailbox.take());
    }

    private void execClearBreakpoints(Protocol.ClearBreakpoints message) {
        managedProcess.clearBreakpoints(message.getModuleId());
    }

    private void execClearExceptionFilters() {
        exceptionFilters.clear();
    }

    private void execSetFunctionBreakpoints(Protocol.SetFunctionBreakpoints sbm) {
        this.functionBreakpoints.set(sbm.getPatternList());
        // Call instrumentation is switched on only while at least one pattern is set, so an empty
        // list turns it off.
        this.managedProcess.setCallInstrumentation(!this.functionBreakpoints.isEmpty());
    }

    private void execDetach() {
        // The process is released before the mailbox is stopped, and disconnect also clears
        // waitingForStart.
        managedProcess.endDebug();
        LOGGER.debug("Debug agent {} was detached from BSL process.",
            debugTargetName);
        this.disconnect();
    }

    /**
     * Answers an evaluation request with exactly one reply, evaluated or failed, carrying the
     * request id and context; it works only while the process is stopped.
     */
    private void execEvaluate(Protocol.Evaluate message) {
        if (!managedProcess.isStopped()) {
            send(builder.buildEvaluationFailed(message.getRequestId(),
                    IMessageList.Messages.bad_condition_for_evaluation(), message.getContext(),
                    managedProcess.getFrames()));
            return;
        }
        try {
            // A blank expression, such as "" or "   ", is turned into an IllegalArgumentException
            // so the matching catch below sends its localized message.
            if (isBlank(message.getExpression())) {
                throw new IllegalArgumentException(
                        IMessageList.Messages.bad_params_for_evaluation(message.getExpression(),
                                message.getFrameId()));
            }
            Object result =
                 managedProcess.evaluate(message.getExpression(), message.getFrameId());

            // The raw result is converted to a stack object presentation for the same expression
            // and frame before it is sent.
            IStackObjectInfo answerMessage = this.managedProcess.getPresentation(
                message.getExpression(),
                result,
                message.getFrameId());

            send(builder.buildEvaluated(message.getRequestId(),
                answerMessage,
                message.getContext(),
                managedProcess.getFrames()));
        } catch (ExpressionCompilationException | ExpressionEvaluationException e) {
            // For these two types the cause's message is sent, not the wrapper's own message.
            String errMsg = e.getCause().getMessage();
            LOGGER.debug("ExpressionCompilationException | ExpressionEvaluationException cause: {}", errMsg);
            send(builder.buildEvaluationFailed(message.getRequestId(), errMsg,
                    message.getContext(), managedProcess.getFrames()));
        } catch (IllegalArgumentException e) {
            String errMsg = e.getMessage();
            LOGGER.warn("IllegalArgumentException msg: {}", errMsg);
            send(builder.buildEvaluationFailed(message.getRequestId(), errMsg,
                    message.getContext(), managedProcess.getFrames()));
        } catch (Exception e) {//ошибок не должно быть
            // Developer-facing exceptions send their support-engineer message; anything else is
            // logged and answered with a generic error text.
            if(isG5DeveloperException(e)) {
                send(builder.buildEvaluationFailed(message.getRequestId(), ((IG5Exception)e).getMessageForSupportEngineer(),
                  message.getContext(), managedProcess.getFrames()));
            } else {
                LOGGER.error("Error evaluating {}\r{}", message.getExpression(), e.toString());
                send(builder.buildEvaluationFailed(message.getRequestId(), IMessageList.Messages.unexpected_error(),
                  message.getContext(), managedProcess.getFrames()));
            }
        }
    }

    /**
     * Replies with a slice of an object's children, chosen by filter, start and count, or with a
     * failure when the process is running or the lookup throws.
     */
    private void execGetVariableInfo(Protocol.GetVariableInfo message) {
        if (!managedProcess.isStopped()) {
            send(builder.buildGetVariableInfoReceiveFailed(message.getRequestId(),
                    message.getObjectId(), IMessageList.Messages.bad_condition_for_getVariableInfo()));
            return;
        }
        try {
            // An unknown filter string throws IllegalStateException here; that is not an
            // IG5Exception, so the catch below answers with the generic error.
            VariableInfoFilter filter = buildFilter(message.getFilter());
            Collection<IStackObjectInfo> result = managedProcess.getStackObjectInfo(
                    message.getObjectId(), filter, message.getStart(), message.getCount());

            send(builder.buildGetVariableInfoReceived(message.getRequestId(),
                    message.getObjectId(), result));
        } catch (Exception e) {//ошибок не должно быть
            if(isG5DeveloperException(e)) {
                send(builder.buildGetVariableInfoReceiveFailed(message.getRequestId(),
                  message.getObjectId(), ((IG5Exception)e).getMessageForSupportEngineer()));
            } else {
                LOGGER.error("Error exec VariableInfo {}\r{}", message.getObjectId(), e.toString());
                send(builder.buildGetVariableInfoReceiveFailed(message.getRequestId(),
                  message.getObjectId(), IMessageList.Messages.unexpected_error()));
            }

        }
    }

    /**
     * True only for IG5Exception instances whose nature is not INTERNAL.
     */
    private static boolean isG5DeveloperException(Exception e) {
        return e instanceof IG5Exception && ((IG5Exception)e).getNature() != ExceptionNature.INTERNAL;
    }

    /**
     * Only "" maps to NONE; "indexed" and "named" match ignoring case, so "Named" gives NAMED;
     * null or any other text throws.
     */
    private VariableInfoFilter buildFilter(@Nullable String filter) {
        if ("".equals(filter)) {
            return VariableInfoFilter.NONE;
        } else if ("indexed".equalsIgnoreCase(filter)) {
            return VariableInfoFilter.INDEXED;
        } else if ("named".equalsIgnoreCase(filter)) {
            return VariableInfoFilter.NAMED;
        } else {
            throw new IllegalStateException("Unsupported filter type for StackObjectInfo");
        }
    }

    /**
     * Assigns a value to a variable or indexed element in a stopped frame and replies with the new
     * variable info and the current frames.
     */
    private void execExecute(Protocol.Execute message) {
        if (!managedProcess.isStopped()) {
            send(builder.buildExecutionFailed(message.getRequestId(),
                    IMessageList.Messages.bad_condition_for_execution(), new ArrayList<>(0)));
            return;
        }
        try {
            IStackObjectInfo info = managedProcess.setValue(
              message.getFrameId(), message.getParentVariableId(),
              message.getVariableName(), message.getIsIndex(),
              message.getValue());

            // A null result from setValue is reported as a failure with an empty message.
            if (info != null) {
                send(builder.buildExecuted(message.getRequestId(),
                        managedProcess.getFrames(), info));
            } else {
                send(builder.buildExecutionFailed(message.getRequestId(),
                        "", managedProcess.getFrames()));
            }
        } catch (ExpressionCompilationException | ExpressionEvaluationException e) {
            send(builder.buildExecutionFailed(message.getRequestId(),
                e.getCause().getMessage(),
                managedProcess.getFrames()));
        } catch (Exception e) { //ошибок не должно быть
            String msg = e.getMessage() != null ? e.getMessage() : "";
            LOGGER.error("Error on variable change on frame [{}] {}\r{}",
                    message.getFrameId(), message.getVariableName(), msg);
            LOGGER.error("Exception occurred", e);
            send(builder.buildExecutionFailed(message.getRequestId(), IMessageList.Messages.unexpected_error(),
                    managedProcess.getFrames()));
        }
    }

    /**
     * Sets every breakpoint in the request one by one and sends all answers in a single reply, in
     * the same order as the request.
     */
    private void execSetBreakpoints(Protocol.SetBreakpoints msg) {
        List<Protocol.BreakpointAnswer> answers =
                new ArrayList<>(msg.getBreakpointsCount());
        for (int i = 0; i < msg.getBreakpointsCount(); i++) {
            Protocol.Breakpoint message = msg.getBreakpoints(i);
            BreakpointInfo info = new BreakpointInfo(message.getModuleId(),
                    message.getLineNumber(), message.getCondition(),
                    message.getLogMessage(), message.getHitCount(),
                    message.getIdentifier());
            BreakpointAnswer answer = managedProcess.setBreakpoint(info);
            answers.add(ProtoMessageBuilder.breakpointAnswer(answer));
        }
        send(builder.breakpointsAnswer(msg.getRequestId(), answers));
    }

    private void execSetExceptionFilter(Protocol.SetExceptionFilter message) {
        // A filter of any other kind is ignored.
        if (message.getKind() == Protocol.FilterKind.Unhandled) {
            exceptionFilters.add(ExceptionFilter.unhandled(message.getFilter()));
        } else if (message.getKind() == Protocol.FilterKind.Raised) {
            exceptionFilters.add(ExceptionFilter.raised(message.getFilter()));
        }
    }

    private void execStart(Protocol.DebugTargetsStartOptions msg) {
        // Only the first START after connect takes effect; later START messages do nothing.
        if (waitingForStart) {
            if (msg.getStopOnEntry()) {
                // Only schedules the stop; it happens at the first notifyMethodEntry.
                debugger.scheduleStopOnEntry();
            }
            LangAlias langAlias;
            Protocol.DebugTargetsStartOptions.LangAlias requestedLangAlias = msg.getLangAlias();
            // Protocol number 0 selects English and any other number selects Russian.
            if (requestedLangAlias.getNumber() == 0) {
                langAlias = LangAlias.English;
            } else {
                langAlias = LangAlias.Russian;
            }
            this.managedProcess.setLangAlias(langAlias);
            // Clearing the flag ends the waitForStart loop in connect.
            waitingForStart = false;
        }
    }

    private void execStepIn() {
        // Step and resume commands act only on a stopped process; after the call the server is
        // told the target resumed, and waitForResume then sees the process running and returns.
        if (managedProcess.isStopped()) {
            managedProcess.stepIn();
            send(builder.buildDebugTargetResumed());
        }
    }

    private void execStepOut() {
        if (managedProcess.isStopped()) {
            managedProcess.stepOut();
            send(builder.buildDebugTargetResumed());
        }
    }

    private void execStepOver() {
        if (managedProcess.isStopped()) {
            managedProcess.stepOver();
            send(builder.buildDebugTargetResumed());
        }
    }

    private void execResume() {
        if (managedProcess.isStopped()) {
            managedProcess.resume();
            send(builder.buildDebugTargetResumed());
        }
    }

    /**
     * Only records the request; the process is paused at the next notifyCommandExecuting, and a
     * stop of any kind clears the request.
     */
    private void execPause() {
        if (!managedProcess.isStopped()) {
            waitingForPause = true;
        }
    }

    private void execUnsetExceptionFilter(Protocol.UnsetExceptionFilter message) {
        if (message.getKind() == Protocol.FilterKind.Unhandled) {
            // Removal relies on ExceptionFilter equality, so the kind and the trimmed text must
            // match the added filter.
            exceptionFilters.remove(ExceptionFilter.unhandled(message.getFilter()));
        } else if (message.getKind() == Protocol.FilterKind.Raised) {
            exceptionFilters.remove(ExceptionFilter.raised(message.getFilter()));
        }
    }

    private void send(Protocol.Message msg) {
        // The text form of the message is built only when debug logging is on.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Sending message to debug server: message={}",
                printNoEscape(msg));
        }
        mailbox.send(msg);
    }

    private static String printNoEscape(Protocol.Message message) {
        // Non-ASCII characters, such as Cyrillic text, are printed as-is instead of as escapes, so
        // logs stay readable.
        return TextFormat.printer().escapingNonAscii(false).printToString(message);
    }

    private void stop(Protocol.DebugTargetStopped.Reason reason) {
        stop(reason, "");
    }

    /**
     * Stops the process, reports the reason, message and frames, then blocks the caller until a
     * step or resume command makes the process run again.
     */
    private void stop(Protocol.DebugTargetStopped.Reason reason,
            String message) {
        // Any pending pause is satisfied by this stop, so it is dropped.
        waitingForPause = false;
        managedProcess.stop();
        send(builder.buildDebugTargetStopped(reason, message, managedProcess.getFrames()));
        waitForResume();
        // Commands queued behind the resume command are handled before control returns to the
        // process.
        dispatchAvailableMessages();
    }

    private void logToClient(String message) {
        send(builder.buildDebugTargetLogMessage(message));
    }

    /**
     * Each iteration blocks for one command; the loop ends only when a dispatched command leaves
     * the process not stopped.
     */
    private void waitForResume() {
        while (managedProcess.isStopped()) {
            dispatchNextMessage();
        }
    }

    private void waitForStart() {
        while (waitingForStart) {
            dispatchNextMessage();
        }
    }

    /**
     * Callbacks invoked by the process; they reach the agent's state and run the blocking stop on
     * the calling thread.
     */
    private final class Debugger implements IDebugger {

        /**
         * A stop planned for later: Entry waits for the first method entry, Step for the next
         * command; null means none is planned.
         */
        private @Nullable Protocol.DebugTargetStopped.Reason scheduledStopReason = null;

        public void notifyExceptionRaised(ExceptionInfo exception) {
            // With no filters set, exceptions never stop the process and frames are not inspected.
            if (exceptionFilters.isEmpty()) {
                return;
            }
            boolean hasHandler = exceptionCanBeHandled(exception);
            // Example: with raised("Division") set, an exception "Division by zero" stops whether
            // or not it is caught; unhandled("") stops on any exception that no frame can catch.
            boolean shouldStop = findExceptionFilter(!hasHandler, exception);
            if (shouldStop) {
                stop(Protocol.DebugTargetStopped.Reason.Exception, exception.getMessage());
            }
        }

        private boolean findExceptionFilter(boolean isUnhandled,
                ExceptionInfo exceptionInfo) {
            // Filters marked unhandled-only are skipped for caught exceptions; an empty filter
            // text matches any message, otherwise the exception message must contain the text.
            return exceptionFilters.stream()
                    .filter(filter -> !filter.isUnhandledOnly() || isUnhandled)
                    .anyMatch(filter -> filter.getMessage().isEmpty()
                            || exceptionInfo.getMessage()
                                    .contains(filter.getMessage()));
        }

        private boolean exceptionCanBeHandled(ExceptionInfo exceptionInfo) {
            // True as soon as any frame on the current stack reports that it can catch the
            // exception.
            for (IDebugStackFrame frame : managedProcess.getFrames()) {
                if (frame.exceptionCanBeCaught(exceptionInfo)) {
                    return true;
                }
            }
            return false;
        }

        public void notifyBreakpointHit(IBreakpoint breakpoint) {
            // An error in the breakpoint itself takes priority; a logged breakpoint only sends its
            // message and lets the process go on.
            if (breakpoint.hasError()) {
                stop(Protocol.DebugTargetStopped.Reason.BreakpointException, breakpoint.getException().getMessage());
            } else if (breakpoint.isLogged()) {
                logToClient(breakpoint.getLogMessage());
            } else {
                stop(Protocol.DebugTargetStopped.Reason.Breakpoint);
            }
        }

        public void notifyMethodEntry(String moduleName, String methodName) {
            // The scheduled Entry reason is cleared after the stop, so the process stops on entry
            // only once.
            if (shouldStopOnEntry()) {
                stop(Protocol.DebugTargetStopped.Reason.Entry);
                afterScheduledStop();
            }
        }

        public void notifyMethodInvoked(ICallNotification callNotification) {
            // Returns early without patterns, and lambda calls are never matched.
            if (functionBreakpoints.isEmpty()) {
                return;
            }
            if (callNotification.getCallType() == ICallNotification.CallType.Lambda) {
                return;
            }

            if (functionBreakpoints.hasMatch(callNotification)) {
                stop(Protocol.DebugTargetStopped.Reason.FunctionBreakpoint);
            }
        }

        public void notifyStepFinished(Reason reason) {
            // Other reasons produce no stop.
            switch (reason) {
            case Step:
                stop(Protocol.DebugTargetStopped.Reason.Step);
                break;
            case Pause:
                stop(Protocol.DebugTargetStopped.Reason.Paused);
                break;
            default:
                break;
            }
        }

        public void notifyCommandExecuting() {
            // A stop scheduled by a stepped-into server call happens at the first command and is
            // cleared first, so it happens only once.
            if (shouldStopOnStepIn()) {
                afterScheduledStop();
                stop(Protocol.DebugTargetStopped.Reason.Step);
            } else if (waitingForPause) {
                waitingForPause = false;
                managedProcess.pause();
            } else {
                // On an ordinary command, queued commands are handled without blocking, which is
                // how PAUSE and breakpoint changes reach a running process.
                dispatchAvailableMessages();
            }
        }

        public void notifyProcessStarted(IRemoteCallerInfo remoteCaller) {
            DebugAgent session = DebugAgent.this;
            // When the remote caller was stepping in, a Step stop is scheduled so stepping
            // continues into this process.
            if(steppingIntoServerCall(remoteCaller)) {
                scheduleStopOnStepIn();
            }
            send(session.builder.buildDebugTargetStarted(remoteCaller));
        }

        private boolean steppingIntoServerCall(IRemoteCallerInfo remoteCaller) {
            String remoteCallerDebugState = remoteCaller.debugState();
            // A caller without a debug state is rejected; only the exact name of STEPPING_IN
            // counts as stepping in.
            G5Preconditions.checkArgumentNotNull(remoteCallerDebugState);
            String steppingIn = DebugState.STEPPING_IN.name();
            return steppingIn.equals(remoteCallerDebugState);
        }

        public void notifyProcessExited() {
            send(builder.buildDebugTargetExited());
        }

        private void scheduleStopOnEntry() {
            scheduledStopReason = Protocol.DebugTargetStopped.Reason.Entry;
        }

        private void scheduleStopOnStepIn() {
            scheduledStopReason = Protocol.DebugTargetStopped.Reason.Step;
        }

        private boolean shouldStopOnEntry() {
            return scheduledStopReason == Protocol.DebugTargetStopped.Reason.Entry;
        }

        private boolean shouldStopOnStepIn() {
            return scheduledStopReason == Protocol.DebugTargetStopped.Reason.Step;
        }

        private void afterScheduledStop() {
            scheduledStopReason = null;
        }
    }
}
