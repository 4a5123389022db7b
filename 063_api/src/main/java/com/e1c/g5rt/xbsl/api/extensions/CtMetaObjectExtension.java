/*
 * Holds compile-time members that ExtendedCtMetaObject appends to a base meta-object: constants,
 * permanent properties, permanent methods and static methods, plus an optional predicate that
 * removes methods of the base. Every constructor ends in the five-argument one, which stores the
 * given collections by reference. Collections a constructor omits become empty lists, and an
 * omitted predicate becomes null.
 */
package com.e1c.g5rt.xbsl.api.extensions;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;

import java.util.Collection;
import java.util.Collections;

import java8.util.function.Function;

public class CtMetaObjectExtension
{
	/**
	 * ExtendedCtMetaObject reads these collections and places them after the base's members of the
	 * same kind.
	 */
	public final Collection<? extends IMetaConstant> constants;
	public final Collection<? extends ITypeCtMetaProperty> properties;
	public final Collection<? extends ITypeCtMetaMethod> methods;
	public final Collection<? extends ITypeCtMetaMethod> staticMethods;

	/**
	 *  Предикат с результатом false, если указанный метод требуется включить.
	 */
	@Nullable
	public final Function<ITypeCtMetaMethod, Boolean> isMethodExcluded;

	public CtMetaObjectExtension(ICompileTimeMetaObject baseCtMO)
	{
		this(baseCtMO, null /* isMethodExcluded */);
	}

	/**
	 * @param excludeMethod предикат для исключения методов из baseCtMO
	 */
	public CtMetaObjectExtension(ICompileTimeMetaObject baseCtMO,
		Function<ITypeCtMetaMethod, Boolean> excludeMethod)
	{
		// Calls the four getters of baseCtMO once, here, and keeps their results.
		this(baseCtMO.getMetaConstants(), baseCtMO.getPermanentMetaProperties(),
			baseCtMO.getPermanentMetaMethods(), baseCtMO.getStaticMetaMethods(), excludeMethod);
	}

	public CtMetaObjectExtension(Collection<? extends ITypeCtMetaMethod> methods)
	{
		// Resolves to the (properties, methods, staticMethods) constructor, so only permanent
		// methods are supplied; constants, properties and static methods are empty.
		this(Collections.emptyList(), methods, Collections.emptyList());
	}

	public CtMetaObjectExtension(Collection<? extends IMetaConstant> constants,
		Collection<? extends ITypeCtMetaProperty> properties,
		Collection<? extends ITypeCtMetaMethod> methods,
		Collection<? extends ITypeCtMetaMethod> staticMethods)
	{
		this(constants, properties, methods, staticMethods, null /* isMethodExcluded */);
	}

	public CtMetaObjectExtension(Collection<? extends ITypeCtMetaProperty> properties,
		Collection<? extends ITypeCtMetaMethod> methods,
		Collection<? extends ITypeCtMetaMethod> staticMethods)
	{
		this(Collections.emptyList(), properties, methods, staticMethods, null /* isMethodExcluded */);
	}

	/**
	 * @param isMethodExcluded предикат для исключения методов из baseCtMO
	 */
	public CtMetaObjectExtension(Collection<? extends IMetaConstant> constants,
		Collection<? extends ITypeCtMetaProperty> properties,
		Collection<? extends ITypeCtMetaMethod> methods,
		Collection<? extends ITypeCtMetaMethod> staticMethods,
		Function<ITypeCtMetaMethod, Boolean> isMethodExcluded)
	{
		this.constants = constants;
		this.properties = properties;
		this.methods = methods;
		this.staticMethods = staticMethods;
		// A null predicate means no base method is excluded; see
		// ExtendedCtMetaObject.getFilteredBaseMetaMethods.
		this.isMethodExcluded = isMethodExcluded;
	}

}
