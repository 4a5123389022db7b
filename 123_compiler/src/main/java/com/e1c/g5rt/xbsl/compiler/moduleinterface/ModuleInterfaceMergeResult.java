/*
 * Result of merging module interfaces: the merged interface together with the conflicting object
 * names, ambiguous methods and clashing constant names. Any non-empty conflict collection makes
 * hasErrors true. The single-argument constructor builds a result with no conflicts.
 */
package com.e1c.g5rt.xbsl.compiler.moduleinterface;

import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.Set;

public final class ModuleInterfaceMergeResult
{
	private final ModuleFullInterface moduleInterface;
	private final Set<QName> conflictingObjects;
	/**
	 * Method name mapped to each ambiguous overload, paired with the namespace of the module it
	 * came from.
	 */
	private final Multimap<String, Pair<ITypeCtMetaMethod, NamespaceTerm>> conflictingMethods;
	/**
	 * Constant name mapped to the namespaces of the modules that define it.
	 */
	private final Multimap<String, NamespaceTerm> conflictingConstants;
	
	ModuleInterfaceMergeResult(ModuleFullInterface moduleInterface)
	{
		// Empty conflict collections; the object set comes from Collections.emptySet and cannot be
		// modified.
		this(moduleInterface, Collections.emptySet(), HashMultimap.create(), HashMultimap.create());
	}

	/**
	 * Stores the given collections without copying, and the getters return them unchanged.
	 */
	ModuleInterfaceMergeResult(ModuleFullInterface moduleInterface, Set<QName> conflictingObjects, Multimap<String, Pair<ITypeCtMetaMethod, NamespaceTerm>> conflictingMethods, Multimap<String, NamespaceTerm> conflictingConstants)
	{
		this.conflictingObjects = conflictingObjects;
		this.conflictingMethods = conflictingMethods;
		this.conflictingConstants = conflictingConstants;
		this.moduleInterface = moduleInterface;
	}

	public boolean hasErrors()
	{
		return !conflictingObjects.isEmpty() || !conflictingMethods.isEmpty() || !conflictingConstants.isEmpty();
	}

	public Multimap<String, Pair<ITypeCtMetaMethod, NamespaceTerm>> getConflictingMethods()
	{
		return conflictingMethods;
	}

	public Set<QName> getConflictingObjects()
	{
		return conflictingObjects;
	}

	public Multimap<String, NamespaceTerm> getConflictingConstants()
	{
		return conflictingConstants;
	}

	public ModuleFullInterface getModuleInterface()
	{
		return moduleInterface;
	}
}
