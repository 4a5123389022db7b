/*
 * Builds the protobuf Protocol.Message envelopes a debug agent sends: each public build method
 * wraps one event or reply payload and stamps the sender id given to the constructor. Runtime
 * stack frames pass through convertCallStack, which numbers frames from 0 and sorts each frame's
 * variables by name. Breakpoint results are turned into protocol answers one at a time by the
 * static breakpointAnswer and then grouped by breakpointsAnswer. The instance keeps only one
 * immutable id, so its methods need no call order and share no changing state.
 */
package com.e1c.g5rt.debugger.agent;

import com.e1c.g5rt.core.debug.IBreakpoint;
import com.e1c.g5rt.core.debug.IDebugStackFrame;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.lang.QNameInfo;
import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.protocol.Protocol.Breakpoint;
import com.e1c.g5rt.debugger.protocol.Protocol.BreakpointAnswer;
import com.e1c.g5rt.debugger.protocol.Protocol.BreakpointAnswer.Builder;
import com.e1c.g5rt.debugger.protocol.Protocol.BreakpointsAnswer;
import com.e1c.g5rt.debugger.protocol.Protocol.CallStack;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugAgentAttached;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugAgentDetached;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugAgentType;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugTargetExited;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugTargetResumed;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugTargetStarted;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugTargetStopped;
import com.e1c.g5rt.debugger.protocol.Protocol.DebugTargetStopped.Reason;
import com.e1c.g5rt.debugger.protocol.Protocol.EvaluateContext;
import com.e1c.g5rt.debugger.protocol.Protocol.Evaluated;
import com.e1c.g5rt.debugger.protocol.Protocol.Executed;
import com.e1c.g5rt.debugger.protocol.Protocol.ExecutionFailed;
import com.e1c.g5rt.debugger.protocol.Protocol.LogPointReached;
import com.e1c.g5rt.debugger.protocol.Protocol.Message;
import com.e1c.g5rt.debugger.protocol.Protocol.QName;
import com.e1c.g5rt.debugger.protocol.Protocol.RemoteCallerInfo;
import com.e1c.g5rt.debugger.protocol.Protocol.StackFrame;
import com.e1c.g5rt.debugger.protocol.Protocol.VariableInfoReceived;
import com.google.protobuf.ByteString;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Every message from an instance carries the same sender id, so one builder belongs to one agent.
 */
public final class ProtoMessageBuilder {

	/**
	 * An empty id is rejected with IllegalArgumentException, and a null id fails with
	 * NullPointerException at isEmpty.
	 */
	public ProtoMessageBuilder(final String debuggerId) {
		if (debuggerId.isEmpty())
			throw new IllegalArgumentException();
		agentAndTargetId = debuggerId;
	}

	/**
	 * Used both as the agent id inside attach, detach and started payloads and as the sender id of
	 * every message.
	 */
	private final String agentAndTargetId;

	/**
	 * The caller's requestId goes into the session id field, and the agent always reports itself
	 * as the Server type.
	 */
	public Message buildDebugAgentAttach(final String requestId)
	{
		return Message.newBuilder()
				.setDebugAgentAttached(DebugAgentAttached.newBuilder()
						.setAgentId(agentAndTargetId)
						.setSessionId(requestId)
						.setType(DebugAgentType.Server)
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Only the agent id is carried, so the receiver can match it against an earlier attach.
	 */
	public Message buildDebugAgentDetach()
	{
		return Message.newBuilder()
				.setDebugAgentDetached(DebugAgentDetached.newBuilder()
						.setAgentId(agentAndTargetId)
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Frame ids are list positions, so a stack of three frames gets ids 0, 1 and 2, and an id
	 * means something only against this list. An empty list yields an empty CallStack. Variables
	 * are sorted by name in String's natural order, which is case-sensitive, so "Z" comes before
	 * "a".
	 */
	private static Protocol.CallStack convertCallStack(final List<? extends IDebugStackFrame> stack)
	{
		final CallStack.Builder builder = CallStack.newBuilder();
		// Restarts at 0 on every call, so ids are never shared between messages.
		int id = 0;
		for (final IDebugStackFrame frame : stack) {
			builder.addFrame(
					StackFrame.newBuilder()
							.setId(id++)
							.setDebugModuleId(frame.getModuleInfo().getId())
							.setModuleName(createProtocolQualifiedName(frame.getModuleInfo().getNameInfo()))
							.setChecksum(getFrameModuleChecksum(frame))
							.setMethod(frame.getMethodName())
							.setLineNumber(frame.getLineNumber())
							.addAllVariable(frame.getLocalVariables().stream().map(info -> {
								// Maps the same seven fields as buildExecuted and
								// buildGetVariableInfoReceived. The variable id becomes the
								// variable reference a client can use for a later variable info
								// request.
								return	Protocol.Variable.newBuilder()
										.setName(info.getName())
										.setEvaluationIndex(info.getEvaluationIndex())
										.setValue(info.getValue())
										.setType(info.getType())
										.setVariableReference(info.getVariableId())
										.setNumberOfNamedFields(info.getNumberOfNamedFields())
										.setNumberOfIndexedElements(info.getNumberOfIndexedElements())
										.build();
								})
							.sorted(Comparator.comparing(Protocol.Variable::getName))
							.collect(Collectors.toList()))
							.build()
			);
		}
		return builder.build();
	}

	/**
	 * The namespace is turned into text with toString, while the name is copied as it is.
	 */
	private static QName createProtocolQualifiedName(final QNameInfo info) {
		return Protocol.QName.newBuilder()
				.setNamespace(info.getNamespace().toString())
				.setName(info.getName())
				.build();
	}

	/**
	 * ByteString.copyFrom copies the bytes, so later changes to the module's checksum array do not
	 * alter a built message.
	 */
	private static ByteString getFrameModuleChecksum(final IDebugStackFrame frame) {
		return ByteString.copyFrom(frame.getModuleInfo().getChecksum());
	}

	/**
	 * The payload is empty, so the sender id is the only thing that says which target exited.
	 */
	public Message buildDebugTargetExited()
	{
		return Message.newBuilder()
				.setDebugTargetExited(DebugTargetExited.newBuilder()
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Like the exit message, this carries no frames or reason, only the sender id.
	 */
	public Message buildDebugTargetResumed()
	{
		return Message.newBuilder()
				.setDebugTargetResumed(DebugTargetResumed.newBuilder()
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Copies the caller's id and debug state into the payload next to this agent's id.
	 */
	public Message buildDebugTargetStarted(final IRemoteCallerInfo caller)
	{
		return Message.newBuilder()
				.setDebugTargetStarted(DebugTargetStarted.newBuilder()
						.setAgentId(agentAndTargetId)
						.setCaller(RemoteCallerInfo.newBuilder()
								.setId(caller.id())
								.setDebugState(caller.debugState())
								.build()
								)
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * The stack is converted on each call, and because protobuf string setters reject null, a null
	 * message throws NullPointerException.
	 */
	public Message buildDebugTargetStopped(final Reason reason,
										   final String message,
						   				   final List<? extends IDebugStackFrame> stack)
	{
		return Message.newBuilder()
	 			.setDebugTargetStopped(DebugTargetStopped.newBuilder()
	 					.setCallStack(convertCallStack(stack))
	 					.setReason(reason)
	 					.setMessage(message)
	 					.build()
	 					)
	 			.setSenderId(agentAndTargetId)
	 			.build();
	}

	/**
	 * Carries only the log text of a reached log point and no call stack.
	 */
	public Message buildDebugTargetLogMessage(final String message)
	{
		return Message.newBuilder()
	 			.setLogPointReached(LogPointReached.newBuilder()
	 					.setMessage(message)
	 					.build()
	 					)
	 			.setSenderId(agentAndTargetId)
	 			.build();
	}

	/**
	 * The requestId ties this failure to the execute request it answers, and the current stack is
	 * sent with it.
	 */
	public Message buildExecutionFailed(final int requestId,
										final String error,
										final List<? extends IDebugStackFrame> stack)
	{
		return Message.newBuilder()
				.setExecutionFailed(ExecutionFailed.newBuilder()
						.setRequestId(requestId)
						.setError(error)
						.setCallStack(convertCallStack(stack))
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Unlike buildEvaluated, this copies the evaluation index of the resulting value.
	 */
	public Message buildExecuted(final int requestId,
								 final List<? extends IDebugStackFrame> stack,
								 final IStackObjectInfo value)
	{
		return Message.newBuilder()
				.setExecuted(Executed.newBuilder()
						.setRequestId(requestId)
						.setVariable(Protocol.Variable.newBuilder()
								.setName(value.getName())
								.setEvaluationIndex(value.getEvaluationIndex())
								.setValue(value.getValue())
								.setType(value.getType())
								.setVariableReference(value.getVariableId())
								.setNumberOfNamedFields(value.getNumberOfNamedFields())
								.setNumberOfIndexedElements(value.getNumberOfIndexedElements())
								.build()
								)
						.setCallStack(convertCallStack(stack))
						.build()
						)
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Marks the reply unsuccessful and adds no variables, so only the error text tells why the
	 * lookup failed.
	 */
	public Message buildGetVariableInfoReceiveFailed(final int requestId,
													 final int variableId,
													 final String error)
	{
		return Message.newBuilder()
			.setVariableInfoReceived(
					VariableInfoReceived.newBuilder()
					.setSuccess(false)
					.setVariableId(variableId)
					.setError(error)
					.setRequestId(requestId)
			)
			.setSenderId(agentAndTargetId)
			.build();
	}

	/**
	 * Children keep the collection's iteration order; unlike convertCallStack, nothing here sorts
	 * them by name.
	 */
	public Message buildGetVariableInfoReceived(final int requestId,
												final int variableId,
												final Collection<IStackObjectInfo> variables)
	{
		return Message.newBuilder()
		.setVariableInfoReceived(
				VariableInfoReceived.newBuilder()
				.setSuccess(true)
				.setRequestId(requestId)
				.setVariableId(variableId)
				.addAllVariable(variables.stream().map(info -> {
					return	Protocol.Variable.newBuilder()
							.setName(info.getName())
							.setEvaluationIndex(info.getEvaluationIndex())
							.setValue(info.getValue())
							.setType(info.getType())
							.setVariableReference(info.getVariableId())
							.setNumberOfNamedFields(info.getNumberOfNamedFields())
							.setNumberOfIndexedElements(info.getNumberOfIndexedElements())
							.build();
						}).collect(Collectors.toList())
						)
		)
		.setSenderId(agentAndTargetId)
		.build();
	}

	/**
	 * The request's context is echoed back unchanged, and success is false, with no variable set.
	 */
	public Message buildEvaluationFailed(final int requestId,
										 final String error,
										 final EvaluateContext context,
										 final List<? extends IDebugStackFrame> stack)
	{
		return Message.newBuilder()
				.setEvaluated(Evaluated.newBuilder()
						.setRequestId(requestId)
						.setError(error)
						.setSuccess(false)
						.setContext(context)
						.setCallStack(convertCallStack(stack))
						.build())
				.setSenderId(agentAndTargetId)
				.build();
	}

	/**
	 * Sets no evaluation index, so that field keeps its protobuf default, while the other six
	 * variable fields are copied as in convertCallStack.
	 */
	public Message buildEvaluated(final int requestId,
								  final IStackObjectInfo info,
								  final EvaluateContext context,
								  final List<? extends IDebugStackFrame> stack)
	{
		return Message.newBuilder()
			.setEvaluated(Evaluated.newBuilder()
				.setRequestId(requestId)
				.setVariable(Protocol.Variable.newBuilder()
						.setName(info.getName())
						.setValue(info.getValue())
						.setType(info.getType())
						.setVariableReference(info.getVariableId())
						.setNumberOfNamedFields(info.getNumberOfNamedFields())
						.setNumberOfIndexedElements(info.getNumberOfIndexedElements())
						.build())
				.setSuccess(true)
				.setContext(context)
				.setCallStack(convertCallStack(stack))
				.build())
			.setSenderId(agentAndTargetId)
			.build();
	}

	/**
	 * Answers are added in the order given, which is expected to be the order of the breakpoints
	 * in the request.
	 */
	public Message breakpointsAnswer(final int requestId,
									 final List<BreakpointAnswer> answers)
	{
		return Message.newBuilder()
			.setBreakpointsAnswer(BreakpointsAnswer.newBuilder()
					.setRequestId(requestId)
					.addAllAnswers(answers)
					.build())
			.setSenderId(agentAndTargetId)
			.build();
	}

	/**
	 * Static because it needs no sender id; it converts one runtime answer, and breakpointsAnswer
	 * later wraps a list of them.
	 */
	public static BreakpointAnswer breakpointAnswer(final com.e1c.g5rt.core.debug.BreakpointAnswer answer)
	{
		final IBreakpoint breakpoint0 = answer.getBreakpoint();
		final Breakpoint breakpoint = Breakpoint.newBuilder()
				.setIdentifier(breakpoint0.getIdentifier())
				.setModuleId(breakpoint0.getDebugModuleId())
				.setLineNumber(breakpoint0.getLineNumber())
				.setCondition(breakpoint0.getCondition())
				.setLogMessage(breakpoint0.getLogMessage())
				.setHitCount(breakpoint0.getHitCount())
				.build();
		final Builder builder = BreakpointAnswer.newBuilder()
				.setBreakpoint(breakpoint)
				.setStatus(convertAnswerStatus(answer.getStatus()));
		// The error text is read only for an unsuccessful answer, so a successful answer leaves
		// the error field at its default.
		if (!answer.isSuccessful()) {
			builder.setError(answer.getError());
		}
		return builder.build();
	}

	/**
	 * Maps each of the four runtime statuses to the protocol status of the same meaning; a null
	 * status fails with NullPointerException at the switch.
	 */
	private static BreakpointAnswer.Status convertAnswerStatus(final com.e1c.g5rt.core.debug.BreakpointAnswer.Status status)
	{
		switch (status) {
		case SUCCESS:
			return Protocol.BreakpointAnswer.Status.Success;
		case UNINTENDED:
			return Protocol.BreakpointAnswer.Status.Unintended;
		case UNVERIFIED:
			return Protocol.BreakpointAnswer.Status.Unverified;
		case ERROR:
			return Protocol.BreakpointAnswer.Status.Error;
		}
		// Reached only if the runtime enum has a constant that none of the four cases covers.
		throw new IllegalStateException("Unknown breakpoint answer status " + status.name());
	}
}
