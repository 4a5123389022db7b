package com.e1c.g5rt.types.serv;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Интерфейс для сервиса, предоставляющего информацию о типах по их именам.
 *
 * @see G5TypeSpec#getQNames()
 */
public interface ITypeSpecByNameProvider extends ITypeSpecByQNameProvider
	{
	/**
	 * Пустой поставщик информации по типам.
	 */
	ITypeSpecByNameProvider EMPTY = ITypeSpecByNameProvider.forTypes();

	/**
	 * Возвращает список всех типов, чье имя совпадает с указанным
	 */
	Collection<G5TypeSpec> findByName(Name name);

	/**
	 * Возвращает композитный сервис на основе указанных поставщиков информации по типам по именам.
	 */
	static ITypeSpecByNameProvider compound(ITypeSpecByNameProvider... providers)
		{
		// Name lookup merges every provider's results into a set, dropping duplicates and losing
		// order, while QName lookup below returns only the first provider's match.
		return new ITypeSpecByNameProvider()
			{
			@Override
			public Collection<G5TypeSpec> findByName(Name name)
				{
				Set<G5TypeSpec> result = new HashSet<>();
				for (ITypeSpecByNameProvider provider : providers)
					{
					result.addAll(provider.findByName(name));
					}
				return result;
				}

			@Override
			public G5TypeSpec findByQName(QName name)
				{
				for (ITypeSpecByNameProvider provider : providers)
					{
					G5TypeSpec result = provider.findByQName(name);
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
	static ITypeSpecByNameProvider forTypes(G5TypeSpec... types)
		{
		return forTypes(Arrays.asList(types));
		}

	/**
	 * Возвращает сервис, содержащий информацию только по переданным типам.
	 */
	static ITypeSpecByNameProvider forTypes(Collection<? extends G5TypeSpec> types)
		{
		// The collection is captured by reference, not copied, so later changes to it show in
		// lookups.
		return new ITypeSpecByNameProvider()
			{
			@Override
			public Collection<G5TypeSpec> findByName(Name name)
				{
				// Collects into a set, so a type listed twice appears once; an empty list is
				// returned when nothing matches.
				return types.stream().filter(t -> t.getQNames().hasName(name)).collect(Collectors.toSet());
				}

			@Override
			public G5TypeSpec findByQName(QName name)
				{
				for (G5TypeSpec type : types)
					{
					if (type.getQNames().hasQName(name))
						{
						return type;
						}
					}
				return null;
				}
			};
		}
	}
