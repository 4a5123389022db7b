package com.e1c.g5rt.executor.core;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.IUnclosedResourceInfo;

import java.util.List;

/**
 * Результат исполнения команды
 */
public interface ICommandExecutionResult {

	/**
	 * Return code meant for failures that carry no more specific code.
	 */
	int GENERIC_ERROR_CODE = 255;

	String getCommandName();

	Object getResult();

	/**
	 * When true, getErrorMessage and getException describe the failure; getException may still be
	 * null.
	 */
	boolean hasError();

	/**
	 * Возвращает сообщение об ошибке
	 * @return Сообщение об ошибке
	 */
	String getErrorMessage();

	/**
	 * Возвращает последовательность незакрытых созданных ресурсов при завершении исполнения
	 * @return Последовательность информаций о незакрытых созданных ресурсах
	 */
	List<IUnclosedResourceInfo> getUnclosedResources();

	/**
	 * Возвращает информацию об исключении, возникшем при исполнении команды
	 * @return Информацию об исключении, возникшем при исполнении команды
	 */
	@Nullable
	Exception getException();

	/**
	 * Возвращает код возврата исполнения команды
	 * @return Код возврата исполнения команды
	 */
	int getReturnCode();
}
