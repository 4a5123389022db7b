package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Общий интерфейс мета-описаний: метода, свойства, конструктора.
 */
public interface IMeta {

	/**
	 * Тип, которому принадлежит описание; null для членов глобального контекста.
	 */
	G5TypeSpec owner();

}
