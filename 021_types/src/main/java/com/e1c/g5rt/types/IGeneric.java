/*
 * A generic instance is a spec plus an ordered list of type argument sets, reachable by index or
 * by parameter name. The static resolve methods turn type references into concrete type sets
 * against a G5TypeResolveContext. That context carries the generics whose arguments are in scope
 * plus extra bounds on type variables. addBound and addGeneric build new contexts and leave the
 * receiver unchanged, so one context can be shared across nested resolutions.
 */
package com.e1c.g5rt.types;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface IGeneric {
	public IGenericSpec getSpec();
	public List<? extends Set<? extends IG5Type>> getTypeArgs();

	public default Set<? extends IG5Type> typeArg(int i) {
		return getTypeArgs().get(i);
	}

	public default int getTypeArgCount(){
		return getTypeArgs().size();
	}

	/**
	 * An unknown name makes genParamIndx throw IllegalArgumentException.
	 */
	public default Set<? extends IG5Type> typeArg(String name) {
		return typeArg(getSpec().genParamIndx(name));
	}

	/**
	 * Any reference that is not already a type must be an IG5ResolvableTypeRef, otherwise the cast
	 * throws.
	 */
	public static Set<? extends IG5Type> resolve(IG5TypeRef ref, G5TypeResolveContext resolver) {
		if(ref instanceof IG5Type) {
			return ((IG5Type) ref).asTypeSet();
		}
		return ((IG5ResolvableTypeRef) ref).resolveBy(resolver);
	}

	/**
	 * The resolved set must hold exactly one type, otherwise getOnlyElement throws.
	 */
	public static IG5Type resolve(IG5TypeSpecRef ref, G5TypeResolveContext resolver) {
		return Iterables.getOnlyElement(resolve((IG5TypeRef)ref, resolver));
	}

	/**
	 * A G5TypeSet is returned as is. One reference that resolves to nothing empties the whole
	 * result: [A, T] with T unresolved gives the empty set rather than {A}.
	 */
	public static G5TypeSet resolve(Collection<? extends IG5TypeRef> refs, G5TypeResolveContext resolver) {
		if(refs.isEmpty()) {
			return G5TypeSet.emptyTypeSet();
		}
		if(refs instanceof G5TypeSet) {
			return (G5TypeSet) refs;
		}
		G5TypeSet.G5TypeSetBuilder result = G5TypeSet.builder();
		for(IG5TypeRef ref : refs) {
			Set<? extends IG5Type> resolved = resolve(ref, resolver);
			if(resolved.isEmpty()) {
				return G5TypeSet.emptyTypeSet();
			}
			result.addAll(resolved);
		}
		return result.build();
	}

	public static IGeneric fromSpecAndArgs(IGenericSpec spec, List<? extends Set<? extends IG5Type>> args) {
		return new IGeneric() {
			@Override
			public IGenericSpec getSpec() {
				return spec;
			}

			@Override
			public List<? extends Set<? extends IG5Type>> getTypeArgs() {
				return args;
			}
		};
	}

	public static final class G5TypeResolveContext {
		private final static Multimap<G5TypeVariable, G5TypeSet> EMPTY_BOUNDS = ArrayListMultimap.create();

		final IGeneric[] generics;
		final Multimap<G5TypeVariable, G5TypeSet> additionalBounds;

		public static G5TypeResolveContext resolveContext(IGeneric... generics) {
			return new G5TypeResolveContext(generics, EMPTY_BOUNDS);
		}

		public G5TypeResolveContext(IGeneric[] generics, Multimap<G5TypeVariable, G5TypeSet> additionalBounds) {
			this.generics = generics;
			this.additionalBounds = additionalBounds;
		}

		public G5TypeResolveContext addBound(G5TypeVariable var, G5TypeSet bound) {
			// Copies before adding, so neither this context nor the shared empty bounds map is
			// written.
			Multimap<G5TypeVariable, G5TypeSet> bounds = ArrayListMultimap.create(additionalBounds);
			bounds.put(var, bound);
			return new G5TypeResolveContext(generics, bounds);
		}

		public G5TypeResolveContext addGeneric(IGeneric generic) {
			// The new generic goes last, after all existing ones.
			IGeneric[] generics = new IGeneric[this.generics.length + 1];
			System.arraycopy(this.generics, 0, generics, 0, this.generics.length);
			generics[generics.length - 1] = generic;
			return new G5TypeResolveContext(generics, additionalBounds);
		}
	}
}
