/*
 * Presents a compile-time meta-object as its base plus a CtMetaObjectExtension. Constant, property
 * and method lists are built on every call by putting the base's members first and the extension's
 * after them. Before that, the base's permanent methods are filtered through the extension's
 * exclusion predicate. Constructors, index operator, iterator, owner, dynamic flags and
 * annotations come straight from the base.
 */
package com.e1c.g5rt.xbsl.api.extensions;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IExtendedCompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;

import java.util.Collection;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Класс позволяет переопределить часть методов метаобъекта.
 *
 */
public class ExtendedCtMetaObject implements IExtendedCompileTimeMetaObject
{

	protected final ICompileTimeMetaObject moBase;
	private final CtMetaObjectExtension extension;

	public ExtendedCtMetaObject(ICompileTimeMetaObject mo,
		CtMetaObjectExtension extension)
	{
		this.moBase = mo;
		this.extension = extension;
	}

	@Override
	public ICompileTimeMetaObject getBase()
	{
		return moBase;
	}

	@Override
	public Collection<? extends IMetaConstant> getMetaConstants()
	{
		// Base constants precede extension constants in the result.
		return G5Collections.concat(moBase.getMetaConstants(), extension.constants);
	}

	@Override
	public Collection<? extends ITypeCtMetaMethod> getStaticMetaMethods()
	{
		return G5Collections.concat(moBase.getStaticMetaMethods(), extension.staticMethods);
	}

	@Override
	public Collection<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return G5Collections.concat(moBase.getPermanentMetaProperties(), extension.properties);
	}

	@Override
	public Collection<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		// Exclusion applies only to the base's permanent methods; the extension's own methods and
		// all static methods pass unfiltered.
		return G5Collections.concat(getFilteredBaseMetaMethods(moBase.getPermanentMetaMethods()),
			extension.methods);
	}

	@Override
	public Collection<? extends IParameterCollection> getMetaConstructors()
	{
		// Constructors cannot be added through CtMetaObjectExtension.
		return moBase.getMetaConstructors();
	}

	@Override
	public IndexOperatorInfo getIndexOperatorInfo()
	{
		return moBase.getIndexOperatorInfo();
	}

	@Override
	public boolean hasIterator()
	{
		return moBase.hasIterator();
	}

	@Override
	public G5TypeSpec owner()
	{
		return moBase.owner();
	}

	@Override
	public boolean hasDynamicProperties()
	{
		return moBase.hasDynamicProperties();
	}

	@Override
	public boolean hasDynamicMethods()
	{
		return moBase.hasDynamicMethods();
	}

	private Collection<? extends ITypeCtMetaMethod> getFilteredBaseMetaMethods(Collection<? extends ITypeCtMetaMethod> moBaseMethods)
	{
		// With no predicate the base collection is returned as is; otherwise a new list keeps each
		// method for which the predicate answers false, e.g. a predicate true for one of three
		// base methods leaves two.
		return extension.isMethodExcluded == null
			? moBaseMethods
			: StreamSupport.stream(moBaseMethods)
				.filter(m -> !extension.isMethodExcluded.apply(m))
				.collect(Collectors.toList());
	}

	@Override
	public Set<G5Annotation> getAnnotations()
	{
		return moBase.getAnnotations();
	}

}
