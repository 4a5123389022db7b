package com.e1c.g5rt.xbsl.api;

/**
 * Скомпилированный фрагмент кода, который можно выполнить в контексте фрейма стека.
 */
public interface IPrecompiledFragment {

	/**
	 * Выполняет фрагмент в контексте фрейма и возвращает результат.
	 */
	Object invoke(IStackFrame targetFrame);

}
