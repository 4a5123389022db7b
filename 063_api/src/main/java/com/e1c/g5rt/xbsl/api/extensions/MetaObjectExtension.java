/*
 * Holds runtime members that ExtendedMetaObject appends to a base meta-object, together with an
 * optional predicate that removes base methods. All constructors end in the five-argument one,
 * which stores the collections by reference. Collections a constructor omits become empty lists,
 * and an omitted predicate becomes null.
 */
package com.e1c.g5rt.xbsl.api.extensions;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

import java.util.Collection;
import java.util.Collections;

import java8.util.function.Function;

public class MetaObjectExtension
{
	/**
	 * Shared extension that adds nothing and excludes nothing, so an ExtendedMetaObject built with
	 * it lists the same members as its base.
	 */
	public static final MetaObjectExtension EMPTY = new MetaObjectExtension(Collections.emptyList());

	public final Collection<? extends IMetaConstant> constants;

	public final Collection<? extends ITypeRtMetaProperty> properties;
	public final Collection<? extends ITypeRtMetaMethod> methods;

	public final Collection<? extends ITypeRtMetaMethod> staticMethods;

	/**
	 *  Предикат с результатом false, если указанный метод требуется включить.
	 */
	@Nullable
	public final Function<ITypeCtMetaMethod, Boolean> isMethodExcluded;

	public MetaObjectExtension(IMetaObject baseRtMO)
	{
		this(baseRtMO, null /* isMethodExcluded */);
	}

	/**
	 * @param excludeMethod предикат для исключения методов из baseRtMO
	 */
	public MetaObjectExtension(IMetaObject baseRtMO,
		Function<ITypeCtMetaMethod, Boolean> excludeMethod)
	{
		// Reads the four member collections of baseRtMO once, at construction.
		this(baseRtMO.getMetaConstants(), baseRtMO.getPermanentMetaProperties(),
			baseRtMO.getPermanentMetaMethods(), baseRtMO.getStaticMetaMethods(), excludeMethod);
	}

	public MetaObjectExtension(Collection<? extends ITypeRtMetaMethod> methods)
	{
		// Unlike the CtMetaObjectExtension counterpart, this goes through the four-argument
		// constructor; only permanent methods are supplied.
		this(Collections.emptyList(), Collections.emptyList(), methods, Collections.emptyList());
	}

	public MetaObjectExtension(Collection<? extends IMetaConstant> constants,
		Collection<? extends ITypeRtMetaProperty> properties,
		Collection<? extends ITypeRtMetaMethod> methods,
		Collection<? extends ITypeRtMetaMethod> staticMethods)
	{
		this(constants, properties, methods, staticMethods, null /* isMethodExcluded */);
	}

	public MetaObjectExtension(Function<ITypeCtMetaMethod, Boolean> excludeMethod)
	{
		// Adds no members; its only effect in ExtendedMetaObject is to hide the base methods that
		// excludeMethod matches.
		this(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
			Collections.emptyList(), excludeMethod);
	}

	/**
	 * @param isMethodExcluded предикат для исключения методов из baseCtMO
	 */
	public MetaObjectExtension(Collection<? extends IMetaConstant> constants,
		Collection<? extends ITypeRtMetaProperty> properties,
		Collection<? extends ITypeRtMetaMethod> methods,
		Collection<? extends ITypeRtMetaMethod> staticMethods,
		Function<ITypeCtMetaMethod, Boolean> isMethodExcluded)
	{
		this.constants = constants;
		this.properties = properties;
		this.methods = methods;
		this.staticMethods = staticMethods;
		// Null leaves every base method in place.
		this.isMethodExcluded = isMethodExcluded;
	}

}
