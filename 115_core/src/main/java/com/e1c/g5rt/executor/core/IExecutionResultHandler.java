package com.e1c.g5rt.executor.core;

/**
 * Используется для доставки результатов исполнения команды
 */
public interface IExecutionResultHandler {

	/**
	 * Вызывается при получении результата исполнения команды
	 * @param executionResult Результат исполнения команды
	 */
	void handleResult(ICommandExecutionResult executionResult);
}
