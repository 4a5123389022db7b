/*
 * Core contract for a type: static assignability between types, lookup of a base type by spec,
 * signatures and serialization, and static helpers over collections of types. Resolution and
 * deserialization helpers forward to G5Types. The collection helpers read an empty type collection
 * in two ways: as a target it accepts any type, but as an argument set it counts as unknown.
 * Generic types are inspected by casting each non-simple type to G5GenType and walking its
 * argument sets recursively.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByIdProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.LangAlias;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import java8.util.function.Predicate;

/**
 * Основной интерфейс для работы с типами.
 * */
public interface IG5Type extends IG5TypeSpecRef, IG5TypeHolder, IG5TypeSetSource, IG5TypeSpecSource {

	/**
	 * The raw intermediate cast lets the formatter's name comparator be exposed under this element
	 * type, which a direct generic cast would not allow.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Comparator<IG5Type> BY_NAME_COMPARATOR = (Comparator<IG5Type>) (Comparator) G5TypesFormatter.BY_NAME_COMPARATOR;


	/**
	 *
	 * НЕ ПРИМЕНЯТЬ ДЛЯ КОЛЛЕКЦИЙ ТИПОВ, РЕЗОЛВИМЫХ КОНТЕКСТЫ!
	 * ТОЛЬКО СТАТИЧЕСКИЙ АНАЛИЗ.
	 * */
	boolean canBeAssignedTo(IG5Type t);

	Set<? extends IG5Type> getBaseTypes();

	@Override
	String getSignature(LangAlias language);

	boolean isStd();

	@Nullable
	public default Object getDefaultValue() {
		return null;
	}

	@Override
	public G5TypeSet asTypeSet();

	/**
	 * An object for which no type can be found is never assignable.
	 */
	public default boolean canValueBeAssigned(Object o) {
		IG5Type type = G5Types.tryGetTypeFromObject(o);
		if(type != null) {
			return type.canBeAssignedTo(this);
		} else {
			return false;
		}
	}

	/**
	 * An empty target collection accepts anything. Otherwise one accepting target is enough: with
	 * targets {A, B}, a type assignable only to B passes.
	 */
	public default boolean canBeAssignedTo(Collection<? extends IG5Type> ts) {
		if(ts.isEmpty()) {
			return true;
		}
		for(IG5Type t : ts) {
			if(canBeAssignedTo(t)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ищет среди самого типа и его базовых типов (рекурсивно) тот, что имеет заданную спецификацию.
	 * */

	@Override
	@Nullable
	public default IG5Type getBaseWithSpec(G5TypeSpec spec) {
		/*
		 * Работаем с одним типом! Разные типы обладают разными спецификациями
		 *
		 * */
		if(spec.equals(getSpec()))  {
			return this;
		}

		// The search is depth-first, and the first base type whose hierarchy holds the spec wins.
		// With several matches, the result follows the iteration order of getBaseTypes.
		for(IG5Type st : getBaseTypes()) {
			IG5Type base = st.getBaseWithSpec(spec);
			if(base != null) {
				return base;
			}
		}

		return null;
	}

	@Nullable
	public G5GenType getGenericBase(G5GenTypeSpec spec);

	public default String serializeByName() {
		return getSignature(LangAlias.English);
	}

	public String serializeById();


	public static IG5Type resolveBySignature(String signature, ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext) {
		return G5Types.resolveBySignature(signature, provider, nsRegistry, nsContext);
	}

	public static IG5Type deserializeByName(String serialized, ITypeSpecByQNameProvider provider) {
		return G5Types.deserializeByName(serialized, provider);
	}

	public static IG5Type deserializeById(String serialized, ITypeSpecByIdProvider provider) {
		return G5Types.deserializeById(serialized, provider);
	}


	/**
	 * Every assigned type must fit some variable type. An empty assignment collection passes, and
	 * so does an empty variable collection, through the empty-target rule.
	 */
	public static boolean canHoldValue(Collection<? extends IG5Type> varType, Collection<? extends IG5Type> assignmentType){
		for(IG5Type t : assignmentType) {
			if(!t.canBeAssignedTo(varType)) {
				return false;
			}
		}
		return true;
	}

	public static boolean canHoldValueWithUndef(Collection<? extends IG5Type> varType, Collection<? extends IG5Type> assignmentType){
		for(IG5Type t : assignmentType) {
			// Undefined is skipped only inside a larger union, so {Undefined, X} is checked as
			// {X}, while {Undefined} alone must itself be assignable.
			if(t == UndefinedG5Type.INSTANCE && assignmentType.size() > 1) {
				continue;
			}
			if(!t.canBeAssignedTo(varType)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A simple type serves as its own spec; any other spec must be a generic spec, or the cast
	 * throws.
	 */
	public static IG5Type makeRaw(G5TypeSpec rawSpec) {
		if(rawSpec instanceof G5SimpleType) {
			return (IG5Type) rawSpec;
		}
		return G5GenType.makeRaw((G5GenTypeSpec)rawSpec);
	}

	public static Set<G5TypeSpec> getInnerSpecs(Collection<? extends IG5Type> tss) {
		Set<G5TypeSpec> specs = new HashSet<>();
		for(IG5Type ts : tss) {
			G5Types.addInnerSpecs(ts, specs);
		}
		return specs;

	}

	/**
	 * An empty argument set at any depth means unknown: arguments [{A}, {}] give true, and a
	 * nested generic argument is checked the same way.
	 */
	public static boolean hasUnknownParams(IG5Type t) {
		if(t instanceof G5SimpleType) {
			return false;
		}
		G5GenType type = (G5GenType)t;
		for(int i = 0; i < type.getTypeArgCount(); i++) {
			Set<? extends IG5Type> args = type.typeArg(i);
			if(args.isEmpty()) {
				return true;
			}
			for(IG5Type arg : args) {
				if(hasUnknownParams(arg)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasNoUnknownParams(IG5Type t) {
		return ! hasUnknownParams(t);
	}


	/**
	 * Returns the first parameter index whose bounds demand a default value that the argument
	 * cannot supply, or -1 if there is none. An argument cannot supply one when its set has no
	 * computed default and either holds several types or holds a single type that fails
	 * hasInitChecker. An empty set here reaches getOnlyElement, which throws.
	 */
	public static int getNeedsDefaultParamIdx(IG5Type t, Predicate<IG5Type> hasInitChecker) {
		if(t instanceof G5SimpleType) {
			return -1;
		}
		G5GenType type = (G5GenType)t;
		G5GenTypeSpec spec = type.getSpec();
		for(int i = 0; i < spec.genParamsCount(); i++) {
			if(spec.genParamBounds(i).needsDefaultValue) {
				Set<? extends IG5Type> arg = type.typeArg(i);
				if(G5TypeSet.computeDefaultValue(arg) == null &&
					(arg.size() > 1 || ! hasInitChecker.test(Iterables.getOnlyElement(arg)))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Unlike the empty-target rule, an empty collection here counts as unknown.
	 */
	public static boolean hasUnknown(Collection<? extends IG5Type> ts) {
		if(ts.isEmpty()) {
			return true;
		}
		for(IG5Type t : ts) {
			if(hasUnknownParams(t)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasNoUnknown(Collection<? extends IG5Type> ts) {
		return !hasUnknown(ts);
	}

}
