/*
 * Given two or more members (methods or properties) that all matched, tries to find one base
 * member that every one of them overrides. For each member it walks getOverrideBase through the
 * owners' full meta objects to build a set of override chains. It keeps only the chains common to
 * all members and then drops chains subsumed by others. If exactly one chain remains, its first
 * element is the common base; the method variant re-wraps that base using the first member's type
 * and generic arguments.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeMeta;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import java8.util.function.Function;

public class OverrideUtils {

	/**
	 * @param overloads всегда больше 1
	 */
	@Nullable
	public static <T extends IParameterCollection, IMetaObjectType>
	Overloads.Overload<T> tryResolveCommonOverridedMeth(
			Collection<Overloads.Overload<T>> overloads,
			Function<G5TypeSpec, IMetaObjectType> moProvider) {
		// The overload wrapper is mapped to its meta so the shared chain logic can work on it.
		final var overload = tryResolveCommonOverrided(overloads, item -> item.overload, moProvider);
		if (overload == null) {
			return null;
		}
		final var base = overload.getFirst();
		final var chainOwner = overload.getSecond();
		// chainOwner is the first candidate in iteration order. Its type is narrowed to the base's
		// owner, and its generic type arguments are reapplied to the base, which is used as the
		// generic spec.
		final var baseType = chainOwner.type.getBaseWithSpec(base.owner());
		final var genInfo = chainOwner.genericInfo == null ? null : IGeneric.fromSpecAndArgs((IGenericSpec) base, chainOwner.genericInfo.getTypeArgs());
		return new Overloads.Overload<>(baseType, genInfo, base);
	}

	/**
	 * @param overloads всегда больше 1
	 */
	@Nullable
	public static ICompileTimeMetaProperty tryResolveCommonOverridedProp(
			Collection<ICompileTimeMetaProperty> overloads,
			Function<G5TypeSpec, ICompileTimeMetaObject> moProvider) {
		final var overload = tryResolveCommonOverrided(overloads, item -> item,  moProvider);
		if (overload == null) {
			return null;
		}
		return overload.getFirst();
	}

	/**
	 * @param overloads всегда больше 1
	 */
	@Nullable
	private static <T extends IMeta, K, IMetaObjectType> Pair<T, K> tryResolveCommonOverrided(
			Collection<K> overloads,
			Function<K, T> toMeta,
			Function<G5TypeSpec, IMetaObjectType> moProvider) {
		// Fewer than two candidates is rejected with IllegalStateException.
		if (overloads.size() < 2) {
			throw new IllegalStateException();
		}
		// Only the first candidate is checked; if it is not an ITypeMeta, no common base is
		// sought.
		if (!(toMeta.apply(overloads.iterator().next()) instanceof ITypeMeta)) {
			return null;
		}
		K chainOwner = null;
		Set<LinkedList<T>> overloadChains = null;
		// The first candidate seeds the chain set and each later candidate intersects it;
		// LinkedList equality is element-wise, so only identical chains survive.
		for (K overload : overloads) {
			if (overloadChains == null) {
				chainOwner = overload;
				overloadChains = buildOverloadChains(overload, toMeta, moProvider);
				continue;
			}
			final var overloadChainsNew = buildOverloadChains(overload, toMeta, moProvider);
			final var iter = overloadChains.iterator();
			while (iter.hasNext()) {
				if (!overloadChainsNew.contains(iter.next())) {
					iter.remove();
				}
			}
		}
		removeIntersections(overloadChains);
		// No chain left, or several, means no single common base.
		if (overloadChains.size() != 1) {
			return null;
		}
		final T base = overloadChains.iterator().next().getFirst();
		return new Pair<>(base, chainOwner);
	}

	private static <T extends IMeta, K, IMetaObjectType> Set<LinkedList<T>> buildOverloadChains(
			K overload,
			Function<K, T> toMeta,
			Function<G5TypeSpec, IMetaObjectType> moProvider) {
		// A member that overrides nothing yields one chain holding only itself.
		final var overloadChains = new HashSet<LinkedList<T>>();
		final T meta = toMeta.apply(overload);
		if (!((ITypeMeta)meta).isOverride()) {
			var chain = new LinkedList<T>();
			chain.add(meta);
			overloadChains.add(chain);
			return overloadChains;
		}
		// An overriding member's chains start at its direct bases, not at the member itself.
		final MetaObjectHierarchyBuilder.IFullCtMetaObject fullMo = (MetaObjectHierarchyBuilder.IFullCtMetaObject) moProvider.apply(meta.owner());
		for (final var chainStart: fullMo.getOverrideBase(meta)) {
			var chain = new LinkedList<T>();
			chain.add(chainStart);
			overloadChains.add(chain);
		}
		var wasChange = true;
		// Each pass extends at most one chain (the break), replacing it with the chain plus each
		// base and with a one-element chain of that base. The loop ends once no chain's last
		// element has bases. For example, if A overrides B and B overrides C: {[B]} becomes
		// {[B,C],[C]}, and then nothing changes.
		while (wasChange) {
			wasChange = false;
			final var toAdd = new HashSet<LinkedList<T>>();
			final var toRemove = new HashSet<LinkedList<T>>();
			for (final var chain: overloadChains) {
				final var last = chain.getLast();
				final MetaObjectHierarchyBuilder.IFullCtMetaObject chainFullMo = (MetaObjectHierarchyBuilder.IFullCtMetaObject) moProvider.apply(chain.getLast().owner());
				final var bases = chainFullMo.getOverrideBase(last);
				if (bases.isEmpty()) {
					continue;
				}
				wasChange = true;
				for (final var base: bases) {
					var newChainLong = new LinkedList<>(chain);
					newChainLong.add(base);
					toAdd.add(newChainLong);

					var newChainShort = new LinkedList<T>();
					newChainShort.add(base);
					toAdd.add(newChainShort); // пересечения из-за короткой цепочки будут проигнорированы, но их нужно добавлять, так как могут содержать уникальные цепочки
				}
				toRemove.add(chain);
				break;
			}
			overloadChains.removeAll(toRemove);
			overloadChains.addAll(toAdd);
		}
		return overloadChains;
	}

	/**
	 * Drops every chain that contains another chain's first element and repeats until nothing is
	 * dropped or one chain remains. In the example, [B,C] contains C, the head of [C], so only [C]
	 * is left.
	 */
	private static <T extends IMeta> void removeIntersections(Set<LinkedList<T>> chains) {
		if (chains.size() < 2) {
			return;
		}
		do {
			final var toRemove = new HashSet<LinkedList<T>>();
			for (final var chain0: chains) {
				for (final var chain1: chains) {
					if (chain0 == chain1) {
						continue;
					}
					if (chain0.contains(chain1.getFirst())) {
						toRemove.add(chain0); // содержит последовательность chain1, а значит chain0 поглощается chain1
					}
				}
			}
			if (toRemove.isEmpty()) {
				return;
			}
			chains.removeAll(toRemove);
		} while (chains.size() != 1);
	}

}
