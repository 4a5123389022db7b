/*
 * Turns collections of type references into concrete types by substituting type arguments from a
 * generic context. That context is the actual parameterization of the owner's generic type, a
 * generic method, or both. The three-argument resolve with no type falls to typesGC, which uses
 * only the generic; otherwise it hands over to the four-argument resolve with the meta's owner
 * spec. Helpers also find the first constructor parameter that needs a default, report a method's
 * unmet type conditions, and build the generic spec lists used as context.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import static com.e1c.g5rt.types.IGeneric.G5TypeResolveContext.resolveContext;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.function.Function;
import java8.util.stream.StreamSupport;

/**
 * Набор методов, примимающих обобщенные типы и возвращающие типы с учетом фактических аргументов
 */
public final class GenericUtils
{
	public static Collection<? extends IG5Type> resolve(@Nullable IG5Type type,
														@Nullable IGeneric generic,
														IMeta meta, Collection<? extends IG5TypeRef> refs)
	{
		// Значит эти данные для контекста определения
		if (type == null)
		{
			return typesGC(generic, refs);
		}
		// With a type present, the owner spec of meta decides whether the owner's generic
		// parameterization joins the context.
		return resolve(type, meta.owner(), generic, refs);
	}

	public static Collection<? extends IG5Type> resolve(IG5Type type,
														G5TypeSpec spec,
														@Nullable IGeneric generic, Collection<? extends IG5TypeRef> refs)
	{
		// A type set is returned as is, only cast, with no substitution.
		if (refs instanceof G5TypeSet)
			return (G5TypeSet) refs;

		// Empty input yields the shared empty type set without calling the resolver.
		if (refs.isEmpty())
			return G5TypeSet.emptyTypeSet();

		if (spec instanceof G5GenTypeSpec)
		{
			// The parameterization of type for the generic owner spec supplies the actual type
			// arguments, for example List<Number> for a List<T> owner.
			G5GenType genType = type.getGenericBase((G5GenTypeSpec) spec);
			// The owner's arguments come first in the context array and the method's generic
			// second.
			if (generic != null)
				return IGeneric.resolve(refs,
										resolveContext(new IGeneric[]{genType, generic}));
			return IGeneric.resolve(refs,
									resolveContext(new IGeneric[]{genType}));
		}

		if (generic != null)
			return IGeneric.resolve(refs,
									resolveContext(new IGeneric[]{generic}));

		// Without a generic owner or method there is nothing to substitute, so the refs pass
		// through by a raw cast.
		return (Collection) refs;
	}

	/** Для случая, когда точно уверены, что тут пользователя не должно быть и типами присылаем */
	public static Collection<? extends IG5Type> typesGC(@Nullable IGeneric generic,
														Collection<? extends IG5TypeRef> refs)
	{
		if (generic == null)
		{
			// Checked only when assertions are enabled, so it does not stop bad input in normal
			// runs.
			assert StreamSupport.stream(refs).allMatch(r -> r instanceof IG5Type);
			return (Collection<? extends IG5Type>) refs;
		}
		return IGeneric.resolve(refs,
								resolveContext(new IGeneric[]{generic}));
	}

	/**
	 * Casts without any check, so callers must pass refs that are already types.
	 */
	@SuppressWarnings("unchecked")
	public static Collection<IG5Type> typesUser(Collection<? extends IG5TypeRef> refs)
	{
		return (Collection<IG5Type>) refs;
	}

	/**
	 * Возвращает индекс первого аргумента конструктора, который нельзя опустить - у него нет значения по умолчанию
	 *
	 * @param moProvider для получения ICompileTimeMetaObject по спецификации типа аргумента
	 */
	public static int getNeedsDefaultParamIdx(IG5Type type,
											  Function<G5TypeSpec, ? extends ICompileTimeMetaObject> moProvider)
	{
		// The predicate tells whether an argument's type can be built with no arguments. It does
		// this by asking the overload manager for a compile-time constructor of that type's meta
		// object that matches empty arguments.
		return IG5Type.getNeedsDefaultParamIdx(type, arg ->
		{
			ICompileTimeMetaObject mo = moProvider.apply(arg.getSpec());
			return OverloadsManager.findCtCtor(type, mo, OverloadsManager.ArgsInfo.EMPTY).hasMatch();
		});
	}

	/**
	 * Метод возвращает те условия, в которых не встретилось сумместимых аргументов с фактически передаваемыми
	 *
	 * @param typesResolver позволяет знать, как в тип метода подставить переданные как аргументы типы
	 */
	public static Set<G5TypeVariable> getWrongTypeConditions(ITypeCtMetaMethod method,
															 IG5Type type,
															 Function<Collection<? extends IG5TypeRef>,
																	  Collection<? extends IG5Type>> typesResolver)
	{
		// Each entry maps a type variable of the method owner to the types it is required to hold.
		var conditions = method.genTypeCondition().entrySet();
		if (conditions.isEmpty())
			return Collections.emptySet();

		var result = new HashSet<G5TypeVariable>(conditions.size());
		// The cast expects type to have a generic base for the method's owner spec.
		var methOwnerType = (G5GenType) type.getBaseWithSpec(method.owner());
		for (var condition : conditions)
		{
			// The actual type argument is looked up by the variable's name.
			var argType = methOwnerType.typeArg(condition.getKey()
														 .getName());
			var typeCondition = typesResolver.apply(condition.getValue());
			// For example, if T must hold Number and the actual argument is String, T goes into
			// the result.
			if (!IG5Type.canHoldValue(typeCondition, argType))
			{
				result.add(condition.getKey());
			}
		}
		return result;
	}

	/**
	 * Builds the generic context of a meta element, owner spec first, then the method. A generic
	 * method gives one or two specs, depending on whether its owner is generic. Any other element
	 * gives its generic owner or nothing.
	 */
	public static List<IGenericSpec> getGenContext(IMeta meta)
	{
		// todo кешировать
		if (meta instanceof ICompileTimeMetaMethod
			&& ((ICompileTimeMetaMethod) meta).isGeneric())
		{
			if (meta.owner() instanceof G5GenTypeSpec)
				return Arrays.asList((IGenericSpec) meta.owner(), (IGenericSpec) meta);
			return Collections.singletonList((IGenericSpec) meta);
		}
		if (meta.owner() instanceof G5GenTypeSpec)
			return Collections.singletonList((IGenericSpec) meta.owner());
		return Collections.emptyList();
	}

	/**
	 * Gives a one-element list when the type's spec is generic, otherwise an empty list.
	 */
	public static List<IGenericSpec> getGenContext(IG5TypeSpecRef type)
	{
		if (type.getSpec() instanceof G5GenTypeSpec)
			return Collections.singletonList((IGenericSpec) type.getSpec());
		return Collections.emptyList();
	}
}
