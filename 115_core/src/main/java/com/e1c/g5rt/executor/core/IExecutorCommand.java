package com.e1c.g5rt.executor.core;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;

/**
 * Интерфейс команды исполнителя
 */
public interface IExecutorCommand {

	/**
	 * Исполняет команду
	 * @param logger Логгер
	 * @return Результат исполнения команды
	 *
	 * @throws ExecutionException При возникновении ошибки в потоке исполнения команды
	 * @throws InterruptedException При прерывании потока исполнения команды
	 */
	ICommandExecutionResult executeCommand(Logger logger) throws ExecutionException, InterruptedException;
}
