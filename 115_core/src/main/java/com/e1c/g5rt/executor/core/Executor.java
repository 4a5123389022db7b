package com.e1c.g5rt.executor.core;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;

/**
 * Исполняет команды, передавая им свой логгер
 */
public final class Executor {

	/**
	 * The same logger is handed to every command this executor runs.
	 */
	private final Logger logger;

	public Executor(Logger logger) {

		this.logger = logger;
	}

	/**
	 * Выполняет команду исполнителя
	 * @param executorCommand Команда исполнителя
	 * @return Результат исполнения команды
	 *
	 * @throws ExecutionException При возникновении ошибки в потоке исполнения команды
	 * @throws InterruptedException При прерывании потока исполнения команды
	 */
	public ICommandExecutionResult executeCommand(IExecutorCommand executorCommand)
			throws ExecutionException, InterruptedException {

		// Exceptions from the command propagate unchanged; no result is built here on failure.
		return executorCommand.executeCommand(logger);
	}
}
