/*
 * Supplies the type specs available under a compatibility mode. Each default method calls getTypes
 * again and filters it by runtime class, so every call walks the whole collection and collects a
 * new list.
 */
package com.e1c.g5rt.appliedobjects.api;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;

import java.util.Collection;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public interface ITypesProvider
{

	/**
	 * Inner namespace created under the standard base namespace, shared as one constant by every
	 * implementer.
	 */
	public static final NamespaceTerm STD_V8 = StdBaseNs.STD.createInner("V8", "V8");

	Collection<G5TypeSpec> getTypes(G5CompatibilityMode compatibilityMode);

	/**
	 * Keeps only G5EnumType instances, in the order getTypes iterates them.
	 */
	default Collection<G5TypeSpec> getEnumerationTypes(G5CompatibilityMode cmptMode)
	{
		return StreamSupport.stream(getTypes(cmptMode))
			.filter(type -> type instanceof G5EnumType)
			.collect(Collectors.toList());
	}

	/**
	 * Same pass as the enumeration filter, keeping G5AnnotationType instances instead.
	 */
	default Collection<G5TypeSpec> getAnnotationTypes(G5CompatibilityMode cmptMode)
	{
		return StreamSupport.stream(getTypes(cmptMode))
			.filter(type -> type instanceof G5AnnotationType)
			.collect(Collectors.toList());
	}

}
