/*
 * Runtime counterpart of ExtendedCtMetaObject, wrapping an IMetaObject and a MetaObjectExtension.
 * Static methods, constants, permanent properties, permanent methods, and the per-object
 * getMetaMethods and getMetaProperties are rebuilt on each call as base members followed by
 * extension members. Base methods are first filtered by the extension's exclusion predicate.
 * Everything else, including instance creation, dynamic members, indexing, iteration and debug
 * strings, is forwarded unchanged to the base.
 */
package com.e1c.g5rt.xbsl.api.extensions;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Класс позволяет переопределить часть (статических) методов метаобъекта.
 *
 */
public class ExtendedMetaObject implements IMetaObject
{

	/**
	 * Exposed to subclasses; every forwarding method reads it.
	 */
	protected final IMetaObject moBase;
	private final MetaObjectExtension extension;

	public ExtendedMetaObject(IMetaObject mo, MetaObjectExtension extension)
	{
		this.moBase = mo;
		this.extension = extension;
	}

	@Override
	public Object getInstance(IBslProcess proc)
	{
		return moBase.getInstance(proc);
	}

	@Override
	public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods()
	{
		return G5Collections.concat(moBase.getStaticMetaMethods(), extension.staticMethods);
	}

	@Override
	public Collection<? extends IMetaConstant> getMetaConstants()
	{
		return G5Collections.concat(moBase.getMetaConstants(), extension.constants);
	}

	@Override
	public Collection<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return G5Collections.concat(moBase.getPermanentMetaProperties(), extension.properties);
	}

	@Override
	public Collection<? extends ITypeRtMetaProperty> getDynamicMetaProperties(Object obj)
	{
		// Dynamic members are forwarded without the extension, unlike getMetaProperties and
		// getMetaMethods below.
		return moBase.getDynamicMetaProperties(obj);
	}

	@Override
	public Collection<? extends ITypeRtMetaMethod> getDynamicMetaMethods(Object obj)
	{
		return moBase.getDynamicMetaMethods(obj);
	}

	@Override
	public Collection<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		// Filtering happens before concatenation, so the predicate never removes methods supplied
		// by the extension.
		Collection<? extends ITypeRtMetaMethod> baseMethods = getFilteredBaseMetaMethods(moBase.getPermanentMetaMethods());
		return G5Collections.concat(baseMethods, extension.methods);
	}

	@Override
	public Collection<? extends ITypeRtMetaMethod> getMetaMethods(Object obj)
	{
		// Same composition as getPermanentMetaMethods, but it starts from the base's methods for
		// the given object, so the extension's methods are added for every obj.
		Collection<? extends ITypeRtMetaMethod> baseMethods = getFilteredBaseMetaMethods(moBase.getMetaMethods(obj));
		return G5Collections.concat(baseMethods, extension.methods);
	}

	@Override
	public Collection<? extends ITypeRtMetaProperty> getMetaProperties(Object obj)
	{
		// Properties are not filtered; the predicate concerns methods only.
		return G5Collections.concat(moBase.getMetaProperties(obj), extension.properties);
	}

	@Override
	public Collection<? extends IMetaConstructor> getMetaConstructors()
	{
		return moBase.getMetaConstructors();
	}

	@Override
	public IndexOperatorInfo getIndexOperatorInfo()
	{
		return moBase.getIndexOperatorInfo();
	}

	@Override
	public Object indexGet(Object obj, Object key, IBslProcess bslProcess)
	{
		// Index reads and writes go to the base unchanged, together with the process context.
		return moBase.indexGet(obj, key, bslProcess);
	}

	@Override
	public void indexSet(Object obj, Object key, Object value, IBslProcess bslProcess)
	{
		moBase.indexSet(obj, key, value, bslProcess);
	}

	@Override
	public boolean hasIterator()
	{
		return moBase.hasIterator();
	}

	@Override
	public Iterator<?> iterator(Object obj)
	{
		return moBase.iterator(obj);
	}

	@Override
	public List<Object> getTestObjects()
	{
		return moBase.getTestObjects();
	}

	@Override
	public boolean hasCustomDebugString()
	{
		return moBase.hasCustomDebugString();
	}

	@Override
	public void writeDebugString(Object obj, IDebugStringBuilder sb, IBslProcess proc)
	{
		moBase.writeDebugString(obj, sb, proc);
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

	private Collection<? extends ITypeRtMetaMethod> getFilteredBaseMetaMethods(Collection<? extends ITypeRtMetaMethod> moBaseMethods)
	{
		// The predicate is typed on ITypeCtMetaMethod yet receives runtime methods here, which
		// compiles because ITypeRtMetaMethod is assignable to it; a null predicate returns the
		// base collection itself, otherwise a fresh filtered list.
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
