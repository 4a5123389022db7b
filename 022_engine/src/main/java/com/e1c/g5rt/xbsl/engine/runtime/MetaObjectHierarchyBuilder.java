/*
 * Builds the merged compile-time meta-object of a type by combining the type's own members with
 * those of all its base types, and checks inheritance rules along the way. build asks
 * selfMOProvider for the type's own meta-object, checks ownership and constructors, then
 * recursively builds each base. It merges inherited annotations, properties and methods through
 * addBaseProperties and addBaseMethods, which use owner ancestry to decide which member overrides
 * which and wrap overrides in proxies that carry inherited default values and annotations. The
 * result goes to moBuilder as a MetaObjectHierarchy and is stored in one of two caches, chosen by
 * whether the type and every member type lie in the std namespace; rule violations raise
 * BslHierarchyException.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.base.ConstructableG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.SingletonG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.IG5Annotated;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.api.proxy.CtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.CtMetaPropertyProxy;
import com.e1c.g5rt.xbsl.api.proxy.RtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.RtMetaPropertyProxy;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java8.util.Objects;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class MetaObjectHierarchyBuilder {
	private MetaObjectHierarchyBuilder() {}

	/**
	 * Returns a cached meta-object when either cache holds the type; otherwise builds one. Each
	 * base is built first by recursion, so it is already cached before merging. selfMOProvider
	 * must return a meta-object owned by the type itself. With doChecks false, the
	 * override-marking, annotation-repetition and dynamic-base checks are skipped, but ownership,
	 * constructor, final-base and member-conflict checks still run.
	 */
	public static <MO extends ICompileTimeMetaObject> MO build(
			G5TypeSpec type,
			Function<G5TypeSpec, MO> selfMOProvider,
			Function<MetaObjectHierarchy<MO>, MO> moBuilder,
			Map<G5TypeSpec, MO> fullMOCache,
			Map<G5TypeSpec, MO> fullMOCacheStd,
			G5CompatibilityMode compatibilityMode,
			boolean doChecks) {
		MO mo = findInCaches(type, fullMOCache, fullMOCacheStd);
		if (mo != null)
			return mo;

		boolean isStd = false;
		MO selfMO = selfMOProvider.apply(type);
		assert Objects.equals(selfMO.owner(), type);
		// Indexer and iterator default to the type's own meta-object. The base loop replaces each
		// one only while the current holder lacks it, so the first base in getBaseSpecs order that
		// supplies one wins.
		MO indexerMO = selfMO;
		MO iteratorMO = selfMO;
		IMetaObject debugOverrideMO = null;
		// A type whose own meta-object customizes its debug string starts as the debug override;
		// bases may replace it through findDebugOverride.
		if (selfMO instanceof IMetaObject metaObj && metaObj.hasCustomDebugString()) {
			debugOverrideMO = (IMetaObject) selfMO;
		}
		// The index operator must be declared by the same type that owns the meta-object.
		if (selfMO.getIndexOperatorInfo() != null && !Objects.equals(selfMO.owner(), selfMO.getIndexOperatorInfo().owner())) {
			throw new BslHierarchyException("MO owner= " + selfMO.owner() +" index owner="+selfMO.getIndexOperatorInfo().owner());
		}
		if (doChecks)
			check(type, selfMO, indexerMO);

		Properties props = new Properties(selfMO.getPermanentMetaProperties());
		Set<ITypeCtMetaProperty> propOverrides = new HashSet<>();
		for (ITypeCtMetaProperty prop : selfMO.getPermanentMetaProperties()) {
			if (!Objects.equals(selfMO.owner(), prop.owner())) {
				throw new BslHierarchyException("MO owner= " + selfMO.owner() +" prop owner="+prop.owner());
			}
			// Override-marked properties are collected so the base merge can strike out each one
			// it pairs with a base property; any that remain afterwards override nothing.
			if (doChecks && prop.isOverride())
				propOverrides.add(prop);
		}

		if (type instanceof G5SingletonType && !selfMO.getMetaConstructors().isEmpty()) {
			throw new BslHierarchyException("Singleton type must not have ctors " + type);
		}
		boolean hasDefaultCtor = false;
		// A constructor counts as default when each of its parameters has a default value, so a
		// parameterless one qualifies and ctor(a, b = 1) does not. Once one is found, the
		// remaining constructors are only checked for ownership.
		for (IParameterCollection ctor : selfMO.getMetaConstructors()) {
			if (!Objects.equals(selfMO.owner(), ctor.owner())) {
				throw new BslHierarchyException("MO owner= " + selfMO.owner() +" meth owner="+ctor.owner());
			}
			if (!hasDefaultCtor) {
				boolean defaultCtor = true;
				for (int i = 0; i < ctor.getParametersCount(); i++)
					if (!ctor.parameterHasDefaultValue(i))
						defaultCtor = false;
				hasDefaultCtor = defaultCtor;
			}
		}
		// Only concrete types deriving from the constructable base need a default constructor;
		// abstract ones are exempt.
		if (!type.isAbstract() && type.hasBaseWithSpec(ConstructableG5Type.INSTANCE) && !hasDefaultCtor) {
			throw new BslHierarchyException("Constructable type " + type + " with no default ctor");
		}

		Methods meths = new Methods(selfMO.getPermanentMetaMethods());
		Set<ITypeCtMetaMethod> overrides = new HashSet<>();
		// Maps each resulting override member to the base members it replaces. It is passed
		// uncopied into the hierarchy result.
		Multimap<IMeta, IMeta> overrideToBase = HashMultimap.create();
		for (ITypeCtMetaMethod meth : selfMO.getPermanentMetaMethods()) {
			if (!Objects.equals(selfMO.owner(), meth.owner())) {
				throw new BslHierarchyException("MO owner= " + selfMO.owner() +" meth owner="+meth.owner());
			}
			if (doChecks) {
				checkNoDefaultsForGenMethod(meth);
				if (meth.isOverride())
					overrides.add(meth);
			}
		}
		// Starts from the type's own annotations; only the inherited annotations of bases are
		// added to it.
		Set<G5Annotation> annotations = new HashSet<>(selfMO.getAnnotations());

		// Bases are merged in getBaseSpecs order, which decides which base supplies the iterator
		// and the indexer when several do.
		for (IG5TypeSpecRef baseRef : type.getBaseSpecs()) {
			G5TypeSpec baseSpec = baseRef.getSpec();
			if (baseSpec.isFinal())
				throw new BslHierarchyException("Can not extend final type " + baseSpec);

			// The recursive result already includes the base's own inherited members, so only
			// direct bases need visiting here.
			MO baseMO = build(baseSpec, selfMOProvider, moBuilder, fullMOCache, fullMOCacheStd, compatibilityMode, doChecks);

			fillAnnotationsByHierarchy(type, doChecks, baseMO, annotations);

			// A base with dynamic properties or methods cannot be extended when checks are on.
			if (doChecks && (baseMO.hasDynamicProperties() || baseMO.hasDynamicMethods())) {
				throw new BslHierarchyException("Can not extend dynamic type " + type);
			}
			if (baseMO.hasIterator() && !iteratorMO.hasIterator())
				iteratorMO = baseMO;

			// Only a FullMetaObject base carries a resolved debug-string meta-object to combine
			// with the current one.
			if (baseMO instanceof FullMetaObject baseFullMO) {
				debugOverrideMO = findDebugOverride(debugOverrideMO, baseFullMO);
			}

			IndexOperatorInfo baseIndexInfo = baseMO.getIndexOperatorInfo();
			if (baseIndexInfo != null && indexerMO.getIndexOperatorInfo() == null)
				indexerMO = baseMO;
			// For each base, properties are merged before methods; both steps update the pending
			// override sets and overrideToBase.
			addBaseProperties(type, baseMO, props, propOverrides, overrideToBase, doChecks);
			addBaseMethods(type, baseMO, meths, overrides, overrideToBase, compatibilityMode, doChecks);
		}

		// Overrides still pending here matched no base member. This is an error only for types in
		// the std namespace.
		if (doChecks) {
			if (!overrides.isEmpty() && checkInStd(type)) {
				throw new BslHierarchyException("Unknown override " + StreamSupport.stream(overrides).map(m -> m.getNameTerm().en()).collect(Collectors.joining(", ")) + " in " + type + " type hierarchy");
			}
			if (!propOverrides.isEmpty() && checkInStd(type)) {
				throw new BslHierarchyException("Unknown override " + StreamSupport.stream(propOverrides).map(p -> p.getNameTerm().en()).collect(Collectors.joining(", ")) + " in " + type + " type hierarchy");
			}
		}

		// A result is std only if the type and every type referenced by its merged properties and
		// methods lie in the std namespace and no member has a system name. This decides which
		// cache receives it.
		isStd = checkInStd(type)
				&& StreamSupport.stream(props.values()).allMatch(p -> checkIsStd(p))
				&& StreamSupport.stream(meths.values()).allMatch(m -> checkIsStd(m));
		// The object returned by the builder, not the hierarchy, is what gets cached and returned.
		mo = moBuilder.apply(new MetaObjectHierarchy<>(annotations, props.values(), meths.values(), overrideToBase, indexerMO, iteratorMO, debugOverrideMO, selfMO, isStd));
		if (isStd) {
			fullMOCacheStd.put(type, mo);
		} else {
			fullMOCache.put(type, mo);
		}
		return mo;
	}

	/**
	 * When both exist and differ, picks between the debug override found so far and the one a base
	 * resolved: the one whose owner derives from the other's owner wins. For example, if the
	 * current override belongs to B and the base's to C extending B, C's is returned; unrelated
	 * owners are a conflict.
	 */
	private static IMetaObject findDebugOverride(IMetaObject debugOverrideMO, FullMetaObject baseMO) {
		if (debugOverrideMO != null && baseMO.getDebugStringMO() != null && debugOverrideMO != baseMO.getDebugStringMO()) {
			IMetaObject baseOverride = baseMO.getDebugStringMO();
			if (baseOverride.owner().hasBaseWithSpec(debugOverrideMO.owner()))
				return baseOverride;
			if (debugOverrideMO.owner().hasBaseWithSpec(baseMO.owner()))
				return debugOverrideMO;

			throw new BslHierarchyException("Conflict in debug string override " + debugOverrideMO.owner() +
					" and " + baseOverride.owner() + " are both override BslDebugString");

		} else {
			// With no override so far, or the same one, the base's choice is taken over. If the
			// base has none, the current one stays, which may be null.
			return baseMO.getDebugStringMO() != null ? baseMO.getDebugStringMO() : debugOverrideMO;
		}
	}

	/**
	 * Adds only annotations whose type is marked inherited and that are not already present as an
	 * equal value. With checks on, a non-repeatable annotation type already present with a
	 * different value throws, so two differing values of it cannot meet through inheritance.
	 */
	private static void fillAnnotationsByHierarchy(G5TypeSpec type, boolean doChecks, IG5Annotated base, Set<G5Annotation> annotations) {
		for (G5Annotation ann : base.getAnnotations()) {
			if (!ann.getG5Type().isInherited())
				continue;
			if (annotations.contains(ann))
				continue;
			if (doChecks && !ann.getG5Type().isRepeatable()
					&& StreamSupport.stream(annotations).anyMatch(a -> a.getG5Type().equals(ann.getG5Type())))
				throw new BslHierarchyException("Not repeatable annotation " + ann.getG5Type() + " in " + type + "hierarchy");

			annotations.add(ann);
		}
	}

	/**
	 * Rules on the type itself: it is not both abstract and final, it iterates only if iterable or
	 * the string type, and it is a singleton only if final or abstract. An annotation type must
	 * derive solely from the annotation base, be concrete and declare no members, constructors,
	 * indexer or iterator.
	 */
	private static void check(G5TypeSpec type, ICompileTimeMetaObject selfMO, ICompileTimeMetaObject indexerMO) {
		if (type.isAbstract() && type.isFinal()) {
			throw new BslHierarchyException("type " + type + "is abstract and final");
		}
		// When called from build, indexerMO is still the type's own meta-object, so this tests
		// only the type's own iterator.
		if (indexerMO.hasIterator()) {
			if (!type.hasBaseWithSpec(IterableG5Type.INSTANCE) && type != StringG5Type.INSTANCE) {
				throw new BslHierarchyException("not iterable " + type);
			}
		}

		if (type != AnnotationG5Type.INSTANCE && type.hasBaseWithSpec(AnnotationG5Type.INSTANCE)) {
			if (!(type instanceof G5AnnotationType)) {
				throw new BslHierarchyException("not G5AnnotationType " + type);
			}
			// Comparing with the full base set rejects annotation types that list any further
			// base.
			if (!type.getBaseSpecs().equals(AnnotationG5Type.typeSet()))
				throw new BslHierarchyException("Annotations hierarchy not supported " + type);
			if (type.isAbstract())
				throw new BslHierarchyException("Annotation is abstract" + type);
			if (selfMO.hasDynamicMethods()
					|| selfMO.hasDynamicProperties()
					|| selfMO.hasIterator()
					|| selfMO.getIndexOperatorInfo() != null
					|| !selfMO.getMetaConstructors().isEmpty()
					|| !selfMO.getStaticMetaMethods().isEmpty()
					|| !selfMO.getPermanentMetaMethods().isEmpty()
					|| !selfMO.getPermanentMetaProperties().isEmpty()) {
				throw new BslHierarchyException("interface for annotations not supported" + type);
			}
		}
		if (type.hasBaseWithSpec(SingletonG5Type.INSTANCE) && (!type.isFinal() && !type.isAbstract())) {
			throw new BslHierarchyException("only abstract and final types can be singletons: " + type);
		}
	}

	/**
	 * The non-std cache wins when both hold the type; returns null when neither does.
	 */
	private @Nullable static <MO extends ICompileTimeMetaObject> MO findInCaches(G5TypeSpec type, Map<G5TypeSpec, MO> fullMOCache, Map<G5TypeSpec, MO> fullMOCacheStd) {
		MO mo = fullMOCache.get(type);
		if (mo == null)
			mo = fullMOCacheStd.get(type);
		return mo;
	}

	/**
	 * A property is std only if it has no system name and every declared type that is a spec
	 * reference lies in the std namespace.
	 */
	private static boolean checkIsStd(ICompileTimeMetaProperty prop) {
		if (prop.hasSystemName())
			return false;

		return checkInStdTypes(prop.getTypes());
	}

	private static boolean checkIsStd(ICompileTimeMetaMethod method) {
		if (method.hasSystemName())
			return false;

		if (method.hasReturnValue() && !checkInStdTypes(method.getReturnTypes()))
			return false;

		for (int i = 0; i < method.getParametersCount(); i++)
			if (!checkInStdTypes(method.getParameterTypes(i)))
				return false;

		return true;
	}

	private static boolean checkInStd(Collection<? extends IQNamed> named) {
		for (IQNamed n : named)
			if (!checkInStd(n))
				return false;

		return true;
	}

	/**
	 * Type references that are not spec references are not examined and count as std.
	 */
	private static boolean checkInStdTypes(Collection<? extends IG5TypeRef> types) {
		for (IG5TypeRef type : types)
			if(type instanceof IG5TypeSpecRef specRef) {
				if (!checkInStd(specRef.getSpec()))
					return false;
			}
		return true;
	}

	/**
	 * Decides by the English qualified name.
	 */
	private static boolean checkInStd(IQNamed named) {
		return NamespaceUtils.isNestedInStd(named.getQNames().en());
	}

	/**
	 * Merges one base's properties into props. A base property whose name is not yet present is
	 * added as is, and the same instance reached again through another base is left alone. For a
	 * different instance, the property whose owner derives from the other's owner becomes the
	 * override.
	 */
	private static <MO extends ICompileTimeMetaObject> void addBaseProperties(
			G5TypeSpec type,
			MO baseMO,
			Properties props,
			Set<ITypeCtMetaProperty> overrides,
			Multimap<IMeta, IMeta> overrideToBase,
			boolean doChecks) {
		Set<ITypeCtMetaProperty> toRemove = new HashSet<>();
		Set<ITypeCtMetaProperty> toAdd = new HashSet<>();
		for (ITypeCtMetaProperty baseProp : baseMO.getPermanentMetaProperties()) {
			// The lookup tries the English name, then the Russian one, against both name keys of
			// the stored properties.
			ITypeCtMetaProperty selfProp = props.get(baseProp.getNameTerm());
			if (selfProp == null) {
				props.put(baseProp);
			} else if (selfProp != baseProp) {
				ITypeCtMetaProperty override;
				ITypeCtMetaProperty base;

				G5TypeSpec selfOwner = selfProp.owner();
				G5TypeSpec baseOwner = baseProp.owner();

				if (selfOwner.hasBaseWithSpec(baseOwner)) {
					override = selfProp;
					base = baseProp;
				} else if (baseOwner.hasBaseWithSpec(selfOwner)) {
					override = baseProp;
					base = selfProp;
				} else if ((selfOwner.isAbstract() && baseOwner.isAbstract())
						|| (selfOwner.isAbstract() && NamespaceUtils.isNestedInStd(baseOwner) && !NamespaceUtils.isNestedInStd(type))
						|| (baseOwner.isAbstract() && NamespaceUtils.isNestedInStd(selfOwner) && !NamespaceUtils.isNestedInStd(type))) {
					// Reached when the owners are unrelated but both are abstract, or when the
					// abstract one meets a std-namespace implementation while the built type is
					// outside std. The existing entry stays and the base property is dropped.
					continue;
				} else {
					throw new BslHierarchyException("Duplicated property " + baseProp.getNameTerm().en() + " in " + type + " type hierarchy");
				}

				// For std types only, an override must be declared as such, and a writable base
				// property cannot be replaced by a read-only one.
				if (!override.isOverride() && checkInStd(type)) {
					throw new BslHierarchyException("Unspecified override of property " + base.owner() + "." + baseProp.getNameTerm().en() +
							" with " + override.owner() + '.' + override.getNameTerm().en());
				}

				if (base.isWriteable() && !override.isWriteable() && checkInStd(type)) {
					throw new BslHierarchyException("Override of writable prop " + type +"." + base.getNameTerm().en());
				}

				// Removing the override from the pending set marks it as matched for the
				// unknown-override check in build.
				toRemove.add(base);
				overrides.remove(override);
				// If inheriting annotations yields a proxy, the original override is dropped as
				// well, so only the proxy remains.
				ITypeCtMetaProperty fixedOverride = inheritAnnotations(type, doChecks, base, override);
				if (fixedOverride != override) {
					toRemove.add(override);
				}

				toAdd.add(fixedOverride);
				overrideToBase.put(fixedOverride, base);
			}
		}

		// Deferred puts run before the removals. Removals match both name and exact instance, so
		// they drop the replaced base and any wrapped original without touching the new entry.
		for (ITypeCtMetaProperty prop : toAdd)
			props.put(prop);

		for (ITypeCtMetaProperty prop : toRemove)
			props.remove(prop);
	}

	/**
	 * Merges one base's methods into meths, where a name may hold several overloads. Each base
	 * method is compared with every own method of that name: a different parameter signature makes
	 * it an extra overload, while an equal one forms an override pair decided by owner ancestry.
	 */
	private static <MO extends ICompileTimeMetaObject> void addBaseMethods(
			G5TypeSpec type,
			MO baseMO,
			Methods meths,
			Set<ITypeCtMetaMethod> overrides,
			Multimap<IMeta, IMeta> overrideToBase,
			G5CompatibilityMode compatibilityMode,
			boolean doChecks) {
		Set<ITypeCtMetaMethod> toRemove = new HashSet<>();
		Set<ITypeCtMetaMethod> autoOverridden = new HashSet<>();
		Set<ITypeCtMetaMethod> toAdd = new HashSet<>();
		for (ITypeCtMetaMethod baseMeth : baseMO.getPermanentMetaMethods()) {
			// selfMeths is a live view of the multimap, which is why changes inside the loop are
			// gathered in sets and applied afterwards.
			Collection<ITypeCtMetaMethod> selfMeths = meths.get(baseMeth.getNameTerm());
			if (selfMeths.isEmpty()) {
				meths.put(baseMeth);
			} else for (ITypeCtMetaMethod selfMeth : selfMeths) {
				if (selfMeth == baseMeth) {
					continue;
				}
				if (!selfMeth.hasSameParamsSignature(baseMeth)) {
					// A base method can land both here and in toRemove when it overloads one own
					// method but is overridden by another. Removals run after puts, so it ends up
					// removed.
					toAdd.add(baseMeth);
					continue;
				}
				ITypeCtMetaMethod override;
				ITypeCtMetaMethod base;
				boolean bothAbstract = selfMeth.isAbstract() && baseMeth.isAbstract();
				G5TypeSpec selfOwner = selfMeth.owner();
				G5TypeSpec baseOwner = baseMeth.owner();
				boolean changeOwner = false;

				if (selfOwner.hasBaseWithSpec(baseOwner)) {
					override = selfMeth;
					base = baseMeth;
				} else if (baseOwner.hasBaseWithSpec(selfOwner)) {
					override = baseMeth;
					base = selfMeth;
				} else if (bothAbstract) {
					// Unrelated abstract declarations with the same signature are both kept.
					continue;
				} else {
					// An abstract method may be implemented across unrelated owners only by a
					// std-namespace method while the built type is outside std. If the
					// implementation is wrapped below, the wrapper is owned by the built type.
					changeOwner = true;
					if (selfMeth.isAbstract()
							&& (NamespaceUtils.isNestedInStd(baseOwner) && !NamespaceUtils.isNestedInStd(type))) {
						override = baseMeth;
						base = selfMeth;
					} else if (baseMeth.isAbstract()
							&& (NamespaceUtils.isNestedInStd(selfOwner) && !NamespaceUtils.isNestedInStd(type))) {
						base = baseMeth;
						override = selfMeth;
					} else {
						throw new BslHierarchyException("Override conflict of method " + baseMeth.getNameTerm().en() + " in " + type + " type hierarchy");
					}
				}

				// An override not declared as such is wrapped once by BslMetaHelpers.override. The
				// original is kept in autoOverridden so a later pairing does not wrap it again and
				// so it is removed from meths at the end.
				if (!bothAbstract && !override.isOverride() && !autoOverridden.contains(override)) {
					autoOverridden.add(override);
					if (override instanceof ITypeRtMetaMethod) {
						override = changeOwner
								? BslMetaHelpers.override(type, (ITypeRtMetaMethod) override)
								: BslMetaHelpers.override((ITypeRtMetaMethod) override);
					} else {
						override = changeOwner
								? BslMetaHelpers.override(type, override)
								: BslMetaHelpers.override(override);
					}
				}
				// Abstract pairs also pass through this step, and they are merged only if it
				// carried over some base default.
				ITypeCtMetaMethod fixedOverride = inheritDefaultValues(base, override, compatibilityMode);

				// оба абстрактные и наследовать нечего: оставляем оба метода
				if (bothAbstract && fixedOverride == override) {
					continue;
				}
				if (!bothAbstract) {
					fixedOverride = inheritAnnotations(type, doChecks, base, fixedOverride);
				}
				toRemove.add(base);
				overrides.remove(override);
				// When a proxy replaced the override, the original is removed and its pairing with
				// this base is dropped, leaving only the proxy mapped to the base.
				if (fixedOverride != override) {
					toRemove.add(override);
					overrideToBase.remove(override, base);
				}

				toAdd.add(fixedOverride);
				overrideToBase.put(fixedOverride, base);
			}
		}

		// Puts run first, then removals by name and exact instance, then removal of the originals
		// that were wrapped automatically.
		for (ITypeCtMetaMethod meth : toAdd)
			meths.put(meth);

		for (ITypeCtMetaMethod meth : toRemove)
			meths.remove(meth);
		for (ITypeCtMetaMethod meth : autoOverridden)
			meths.remove(meth);
	}

	/**
	 * Below CMODE_7_0 the override keeps its own defaults. Otherwise, if the base declares any
	 * default, the override is wrapped so that its defaults come from the base by parameter
	 * position and its own are not consulted. For example, base f(a, b = 1) and override f(a, b =
	 * 2) yield a proxy that reports no default for a and 1 for b.
	 */
	private static ITypeCtMetaMethod inheritDefaultValues(ITypeCtMetaMethod base, ITypeCtMetaMethod override, G5CompatibilityMode compatibilityMode) {
		if (compatibilityMode.lt(G5CompatibilityMode.CMODE_7_0))
			return override;

		Object[] params = new Object[base.getParametersCount()];
		boolean hasDefaultParams = false;
		for (int i = 0; i < base.getParametersCount(); i++) {
			if (base.parameterHasDefaultValue(i)) {
				params[i] = base.getParameterDefaultValue(i);
				hasDefaultParams = true;
			}
		}

		if (!hasDefaultParams)
			return override;

		if (override instanceof ITypeRtMetaMethod) {
			return new RtMetaMethodProxy((ITypeRtMetaMethod) override) {
				@Override
				public boolean parameterHasDefaultValue(int i) {
					// A base default whose value is null is reported as no default.
					return params[i] != null;
				}

				@Override
				public Object getParameterDefaultValue(int i) {
					return params[i];
				}
			};
		}

		return new CtMetaMethodProxy(override) {
			@Override
			public boolean parameterHasDefaultValue(int i) {
				return params[i] != null;
			}

			@Override
			public Object getParameterDefaultValue(int i) {
				return params[i];
			}
		};
	}

	/**
	 * Returns the override unchanged when the base has no annotations, has the same set, or adds
	 * nothing after fillAnnotationsByHierarchy; otherwise returns a proxy reporting the merged
	 * set. Non-repeatable clashes throw inside fillAnnotationsByHierarchy when checks are on.
	 */
	private static ITypeCtMetaMethod inheritAnnotations(G5TypeSpec type, boolean doChecks, ITypeCtMetaMethod base, ITypeCtMetaMethod override) {
		if (!base.getAnnotations().isEmpty() && !base.getAnnotations().equals(override.getAnnotations())) {
			Set<G5Annotation> annotations = new HashSet<>(override.getAnnotations());
			fillAnnotationsByHierarchy(type, doChecks, base, annotations);
			ImmutableSet<G5Annotation> fixedAnnotations = ImmutableSet.copyOf(annotations);
			if (override.getAnnotations().equals(annotations)) {
				return override;
			}

			if (override instanceof ITypeRtMetaMethod) {
				return new RtMetaMethodProxy((ITypeRtMetaMethod) override) {
					@Override
					public Set<G5Annotation> getAnnotations() {
						return fixedAnnotations;
					}
				};
			}

			return new CtMetaMethodProxy(override) {
				@Override
				public Set<G5Annotation> getAnnotations() {
					return fixedAnnotations;
				}
			};
		}
		return override;
	}

	/**
	 * Same merge as for methods, except that once the base's annotations are non-empty and differ
	 * from the override's, a proxy is returned even if merging added nothing.
	 */
	private static ITypeCtMetaProperty inheritAnnotations(G5TypeSpec type, boolean doChecks, ITypeCtMetaProperty base, ITypeCtMetaProperty override) {
		if (!base.getAnnotations().isEmpty() && !base.getAnnotations().equals(override.getAnnotations())) {
			Set<G5Annotation> annotations = new HashSet<>(override.getAnnotations());
			fillAnnotationsByHierarchy(type, doChecks, base, annotations);
			ImmutableSet<G5Annotation> fixedAnnotations = ImmutableSet.copyOf(annotations);

			if (override instanceof ITypeRtMetaProperty) {
				return new RtMetaPropertyProxy((ITypeRtMetaProperty) override) {
					@Override
					public Set<G5Annotation> getAnnotations() {
						return fixedAnnotations;
					}
				};
			}

			return new CtMetaPropertyProxy(override) {
				@Override
				public Set<G5Annotation> getAnnotations() {
					return fixedAnnotations;
				}
			};
		}
		return override;
	}

	/**
	 * Type parameters of methods may not declare defaults; the first one found aborts the build.
	 */
	private static void checkNoDefaultsForGenMethod(ITypeCtMetaMethod meth) {
		for (int i = 0; i < meth.genParamsCount(); i++)
			if (meth.genParamDefault(i) != null)
				throw new BslHierarchyException("Defaults for type-params in methods not supported: "
						+ meth.owner() + '.' + meth.getNameTerm());
	}

	/**
	 * Name index for properties: one entry per Term, plus lookup keys for the English name and,
	 * for two-language names, the Russian name, all pointing to the same property.
	 */
	private static class Properties {
		private final Map<Term, ITypeCtMetaProperty> props;
		private final Map<String, ITypeCtMetaProperty> propsByName;

		Properties(Collection<? extends ITypeCtMetaProperty> props) {
			this.props = new HashMap<>(props.size());
			this.propsByName = new HashMap<>(props.size());
			for (ITypeCtMetaProperty prop : props)
				put(prop);
		}

		void put(ITypeCtMetaProperty prop) {
			Term name = prop.getNameTerm();
			props.put(name, prop);
			propsByName.put(name.en(), prop);
			if (!name.isSingleLanguage())
				propsByName.put(name.ru(), prop);
		}

		void remove(ITypeCtMetaProperty prop) {
			props.remove(prop.getNameTerm(), prop);
			propsByName.remove(prop.getNameTerm().en(), prop);
			if (!prop.getNameTerm().isSingleLanguage())
				propsByName.remove(prop.getNameTerm().ru(), prop);
		}

		/**
		 * Returns the property matching the English name, otherwise the one matching the Russian
		 * name, or null.
		 */
		@Nullable ITypeCtMetaProperty get(Term name) {
			ITypeCtMetaProperty prop = propsByName.get(name.en());
			if (prop != null)
				return prop;

			return propsByName.get(name.ru());
		}

		/**
		 * Values come from the Term-keyed map, so a property reachable under two name keys appears
		 * once.
		 */
		Collection<ITypeCtMetaProperty> values() {
			return props.values();
		}
	}

	/**
	 * Like Properties, but multimaps keep several methods per name so overloads coexist;
	 * HashMultimap stores an equal name-method pair only once.
	 */
	private static class Methods {
		private final Multimap<Term, ITypeCtMetaMethod> meths;
		private final Multimap<String, ITypeCtMetaMethod> methsByName;

		Methods(Collection<? extends ITypeCtMetaMethod> meths) {
			this.meths = HashMultimap.create(meths.size(), 1);
			this.methsByName = HashMultimap.create(meths.size(), 1);
			for (ITypeCtMetaMethod meth : meths)
				put(meth);
		}

		void put(ITypeCtMetaMethod meth) {
			meths.put(meth.getNameTerm(), meth);
			methsByName.put(meth.getNameTerm().en(), meth);
			if (!meth.getNameTerm().isSingleLanguage())
				methsByName.put(meth.getNameTerm().ru(), meth);
		}

		void remove(ITypeCtMetaMethod meth) {
			meths.remove(meth.getNameTerm(), meth);
			methsByName.remove(meth.getNameTerm().en(), meth);
			if (!meth.getNameTerm().isSingleLanguage())
				methsByName.remove(meth.getNameTerm().ru(), meth);
		}

		/**
		 * English-name matches win. The Russian name is tried only when there are none and the
		 * term has a second language, and the returned collection is a live view.
		 */
		Collection<ITypeCtMetaMethod> get(Term name) {
			Collection<ITypeCtMetaMethod> meths = methsByName.get(name.en());
			if (!meths.isEmpty() || name.isSingleLanguage())
				return meths;

			return methsByName.get(name.ru());
		}

		Collection<ITypeCtMetaMethod> values() {
			return meths.values();
		}
	}

	/**
	 * Merged view of one type that build passes to moBuilder. Its constructor is private, so it is
	 * created only within the enclosing class. Annotations, properties and methods are copied into
	 * immutable collections, while overrideToBase is the same multimap build filled.
	 */
	public static final class MetaObjectHierarchy<MO extends ICompileTimeMetaObject> {
		private final Set<G5Annotation> annotations;
		private final Collection<? extends ITypeCtMetaProperty> properties;
		private final Collection<? extends ITypeCtMetaMethod> methods;
		private final Multimap<IMeta, IMeta> overrideToBase;
		private final MO indexerMO;
		private final MO iteratorMO;
		private final MO selfMO;
		private final boolean isStd;
		/**
		 * Meta-object whose custom debug string applies to the type, or null when neither the type
		 * nor any base supplied one.
		 */
		private final IMetaObject debugStringMO;

		private MetaObjectHierarchy(Set<G5Annotation> annotations,
									Collection<? extends ITypeCtMetaProperty> properties,
									Collection<? extends ITypeCtMetaMethod> methods,
									Multimap<IMeta, IMeta> overrideToBase,
									MO indexerMO,
									MO iteratorMO,
									IMetaObject debugStringMO,
									MO selfMO,
									boolean isStd) {
			this.annotations = ImmutableSet.copyOf(annotations);
			this.properties = ImmutableList.copyOf(properties);
			this.methods = ImmutableList.copyOf(methods);
			this.overrideToBase = overrideToBase;
			this.indexerMO = indexerMO;
			this.iteratorMO = iteratorMO;
			this.debugStringMO = debugStringMO;
			this.selfMO = selfMO;
			this.isStd = isStd;
		}

		public Set<G5Annotation> getAnnotations() {
			return annotations;
		}

		public Collection<? extends ITypeCtMetaMethod> getMethods() {
			return methods;
		}

		public Collection<? extends ITypeCtMetaProperty> getProperties() {
			return properties;
		}

		public MO getIndexerMO() {
			return indexerMO;
		}

		public MO getIteratorMO() {
			return iteratorMO;
		}

		public MO getSelfMO() {
			return selfMO;
		}

		public boolean isStd() {
			return isStd;
		}

		public Multimap<IMeta, IMeta> getOverrideToBase() {
			return overrideToBase;
		}

		public IMetaObject getDebugStringMO() {
			return debugStringMO;
		}
	}

	/**
	 * Signals a broken hierarchy rule. Being an IllegalStateException it is unchecked, and its
	 * package-private constructor limits creation to this package.
	 */
	public static final class BslHierarchyException extends IllegalStateException {
		BslHierarchyException(String message) {
			super(message);
		}
	}

	/**
	 * Adds isStd and getOverrideBase to the compile-time meta-object contract; getOverrideBase may
	 * return null.
	 */
	public interface IFullCtMetaObject extends ICompileTimeMetaObject {
		boolean isStd();
		@Nullable <T extends IMeta> Collection<T> getOverrideBase(T meta);
	}
}
