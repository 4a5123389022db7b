package com.e1c.g5rt.executor.core;

import com.e1c.annotations.Nullable;

/**
 * Аргумент метода или конструктора
 */
public final class Argument {

	/**
	 * A null name marks a positional argument; isNamed relies on that.
	 */
	private final String name;
	private final Object value;

	public Argument(@Nullable String name, Object value) {

		this.name = name;
		this.value = value;
	}

	/**
	 * Указывает, является ли аргумент именованным
	 * @return Признак того, что у аргумента задано имя
	 */
	public boolean isNamed(){

		return name != null;
	}

	/**
	 * Возвращает имя аргумента
	 * @return Имя аргумента
	 */
	@Nullable
	public String name() {

		return name;
	}

	/**
	 * Возвращает значение аргумента
	 * @return Значение аргумента
	 */
	public Object value() {

		return value;
	}

	@Override
	public String toString() {

		// Name is printed inside quotes, so a positional argument shows as 'null'.
		return "Argument{name: '" + name + "' value:" + value + "}";
	}
}
