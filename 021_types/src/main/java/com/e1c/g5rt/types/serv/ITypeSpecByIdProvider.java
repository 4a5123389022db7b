package com.e1c.g5rt.types.serv;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Интерфейс для сервиса, предоставляющего информацию о типах по их идентификаторам.
 *
 * @see G5TypeSpec#getUniqueId()
 */
public interface ITypeSpecByIdProvider
	{
	/**
	 * Возвращает тип по его уникальному идентификатору или {@code null}, если такой не зарегистрирован.
	 */
	@Nullable G5TypeSpec findById(String id);

	/**
	 * Возвращает тип по его идентификатору, бросает исключение TypeSpecNotFoundException, если тип с таким {@link G5TypeSpec#getUniqueId()}
	 * невозможно найти.
	 */
	default G5TypeSpec getById(String id)
		{
		// A null from findById means "not registered" and is turned into an exception here, so
		// getById never returns null.
		G5TypeSpec spec = findById(id);
		if (spec != null)
			{
			return spec;
			}
		throw new TypeSpecNotFoundException(id);
		}

	/**
	 * Возвращает композитный сервис на основе указанных поставщиков информации по типам по идентификаторам.
	 */
	static ITypeSpecByIdProvider compound(ITypeSpecByIdProvider... providers)
		{
		// Providers are queried in argument order and the first non-null result wins, so an
		// earlier provider shadows a later one for the same id. With no providers every lookup
		// returns null.
		return new ITypeSpecByIdProvider()
			{
			@Override
			public @Nullable G5TypeSpec findById(String id)
				{
				for (ITypeSpecByIdProvider provider : providers)
					{
					G5TypeSpec result = provider.findById(id);
					if (result != null)
						{
						return result;
						}
					}
				return null;
				}
			};
		}

	/**
	 * Возвращает сервис, содержащий информацию только по переданным типам.
	 */
	static ITypeSpecByIdProvider forTypes(G5TypeSpec... types)
		{
		// Linear search over the given array; with duplicate ids the first matching type is
		// returned.
		return new ITypeSpecByIdProvider()
			{
			@Override
			public @Nullable G5TypeSpec findById(String id)
				{
				for (G5TypeSpec type : types)
					{
					if (type.getUniqueId().equals(id))
						{
						return type;
						}
					}
				return null;
				}
			};
		}
	}
