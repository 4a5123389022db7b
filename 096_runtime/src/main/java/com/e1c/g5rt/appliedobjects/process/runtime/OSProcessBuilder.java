/*
 * Collects commands, checks them with the permission provider and starts them as a single process
 * or a pipeline; it is also the IProcessStateChanger behind each OSProcess it builds. setCommand
 * records the main command and appends it to the pipeline list, and addCommandToPipe appends
 * further commands and checks each one as it arrives. start launches a single process when the
 * list has one entry; otherwise it calls ProcessBuilder.startPipeline by reflection and returns
 * the last process. The stderr-merge flag set here is applied to every ProcessBuilder it creates.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class OSProcessBuilder implements IProcessStateChanger {

	/**
	 * Commands in launch order; its size, not command, decides between the single-process path and
	 * the pipeline path.
	 */
	private final List<List<String>> processesPipeLineCommands;
	private final IOSProcessPermissionProvider permissionProvider;
	private final ScheduledExecutorService executorService;

	/**
	 * Only setCommand changes this, so single-process starts use it and not
	 * later pipe commands.
	 */
	private List<String> command;
	private boolean redirectErrorStream;

	/**
	 * Set by isPipelineSupported before each pipeline start and invoked as a static method with
	 * the list of builders.
	 */
	private Method methodStartPipeline;

	public OSProcessBuilder(IOSProcessPermissionProvider permissionProvider, ScheduledExecutorService executorService) {
		this.processesPipeLineCommands = new ArrayList<>();

		this.command = Collections.emptyList();
		this.permissionProvider = permissionProvider;
		this.executorService = executorService;
		// By default stderr is merged into stdout, so OSProcess reads one stream unless
		// shouldRedirectErrorStream(false) is called before start.
		this.redirectErrorStream = true;
	}

	public void setCommand(List<String> command) {
		G5Preconditions.checkIsNotNullOrEmpty(command);

		this.command = command;
		processesPipeLineCommands.add(command);
	}

	public void shouldRedirectErrorStream(boolean redirectErrorStream) {
		this.redirectErrorStream = redirectErrorStream;
	}

	@Override
	public void addCommandToPipe(List<String> command) {
		G5Preconditions.checkIsNotNullOrEmpty(command);
		permissionProvider.checkCanLaunch(command);

		processesPipeLineCommands.add(command);
	}

	@Override
	public boolean areErrorAndOutputStreamsMerged() {
		return redirectErrorStream;
	}

	@Override
	public Process start(@Nullable String workingDirectory) {
		// Build ProcessBuilder, assign the execution environment
		if (processesPipeLineCommands.size() == 1) {
			var processBuilder = createProcessBuilder(command, workingDirectory);
			try {
				return processBuilder.start();
			} catch (IOException e) {
				throw new IllegalStateG5Exception(
						IMessagesList.Messages.error_while_process_start(String.join(" ", processBuilder.command())), e);
			}
		} else {
			// pipeline
			if (isPipelineSupported()) {
				var pipedProcesses = new ArrayList<ProcessBuilder>(processesPipeLineCommands.size());
				for (var command : processesPipeLineCommands) {
					pipedProcesses.add(createProcessBuilder(command, workingDirectory));
				}

				return startPipelineAndGetLastProcess(pipedProcesses);
			} else {
				throw new IllegalStateG5Exception(IMessagesList.Messages.unable_to_start_pipeline());
			}
		}
	}

	/**
	 * Only the main command is checked here; commands added to the pipe later are passed to the
	 * permission provider as they are added.
	 */
	public OSProcess build() {
		permissionProvider.checkCanLaunch(command);

		return new OSProcess(this, executorService);
	}

	private boolean isPipelineSupported() {
		try {
			// startPipeline exists only on Java 9 and later, so it is looked up by reflection.
			methodStartPipeline = ProcessBuilder.class.getDeclaredMethod("startPipeline", List.class);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private ProcessBuilder createProcessBuilder(List<String> command, @Nullable String workingDirectory) {
		var processBuilder = new ProcessBuilder(command);

		// Copies the current process environment into the child's environment map explicitly.
		processBuilder.environment().putAll(System.getenv());

		if (workingDirectory != null) {
			var dir = new File(workingDirectory);
			// A missing path and a path to a regular file both fail here, before any process
			// starts, with an argument error naming the command and the path.
			if (!dir.exists() || !dir.isDirectory()) {
				throw new IllegalArgumentG5Exception(
						IMessagesList.Messages.error_while_process_start_in_directory(
								String.join(" ", processBuilder.command()),
								workingDirectory));
			}

			processBuilder.directory(dir);
		}

		processBuilder.redirectErrorStream(redirectErrorStream);
		return processBuilder;
	}

	@Nullable
	private Process startPipelineAndGetLastProcess(List<ProcessBuilder> pipedProcesses) {
		try {
			var result = methodStartPipeline.invoke(null, pipedProcesses);

			if (!(result instanceof List)) {
				return null;
			}

			// startPipeline returns the processes in the same order as the builders, so index
			// size-1 is the final stage, whose output the caller reads.
			var process = ((List<?>) result).get(pipedProcesses.size() - 1);

			if (!(process instanceof Process)) {
				return null;
			}

			return (Process) process;
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateG5Exception(IMessagesList.Messages.unable_to_start_pipeline(), e);
		}
	}
}
