package com.e1c.g5rt.types.serv;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QName;

/**
 * Интерфейс для сервиса, предоставляющего информацию о типах по их полным именам.
 *
 * @see G5TypeSpec#getQNames()
 */
public interface ITypeSpecByQNameProvider
	{
	/**
	 * Возвращает тип по его полному имени или {@code null}, если такой не зарегистрирован.
	 */
	@Nullable G5TypeSpec findByQName(QName name);

	/**
	 * Возвращает тип по его полному имени, бросает исключение TypeSpecNotFoundException, если тип с таким
	 * именем невозможно найти.
	 */
	default G5TypeSpec getByQName(QName name)
		{
		// Only a null result leads to the exception.
		G5TypeSpec spec = findByQName(name);
		if (spec != null)
			{
			return spec;
			}
		// The message gets the full name as text, not the QName object.
		throw new TypeSpecNotFoundException(name.getFullName());
		}
	}
