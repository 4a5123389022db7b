/*
 * Holds the computed type annotation of an expression as a G5TypeSet. Two sentinels, T_ERROR and
 * T_UNKNOWN, both hold an empty set and differ only by identity, while every other instance holds
 * a non-empty set. All static factories end in the private typeInfo(G5TypeSet), which returns a
 * cached constant from KNOWN_TYPEINFOS when the set matches one and otherwise a fresh instance.
 * merge and remove take the same path, so equal non-sentinel values may be distinct objects and
 * are compared through their sets.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Аннотация к expression c вычисленными типами.
 * <p>
 * Возможные состояния:
 * - отсутствует аннотация // неизвестно - пока
 * - {@link #T_ERROR} // ошибка вычисления
 * - {@link #T_UNKNOWN} // ничего не сказано о типах
 * - {@link #types} // набор конкретных типов
 * <p>
 * При контроле, в более поздней стадии, делается следующий вывод:
 * - {@link #emptyToError(Collection)} //разрешить если не пусто
 * - {@link #emptyToUnknown(Collection)} // разрешить если не пусто
 * - {@link #typeInfo(IG5Type...)} // разрешить если не пусто, иначе вылетать ISE
 * </p>
 */
public final class TypeInfo {

	/**
	 * Must stay declared before the constants below, because static initializers run in text order
	 * and createAndCache writes into this map; it is only written during class initialization.
	 */
	private static final Map<G5TypeSet, TypeInfo> KNOWN_TYPEINFOS = new HashMap<>();

	/**
	 * Built directly with the constructor and never cached, so no factory can return either
	 * sentinel for an empty set.
	 */
	public static final TypeInfo T_ERROR = new TypeInfo(G5TypeSet.emptyTypeSet());
	public static final TypeInfo T_UNKNOWN = new TypeInfo(G5TypeSet.emptyTypeSet());

	public static final TypeInfo T_VOID = createAndCache(VoidG5Type.typeSet());
	public static final TypeInfo T_NEVER = createAndCache(NeverG5Type.typeSet());
	public static final TypeInfo T_UUID = createAndCache(UuidG5Type.typeSet());
	public static final TypeInfo T_UNDEFINED = createAndCache(UndefinedG5Type.typeSet());
	public static final TypeInfo T_DURATION = createAndCache(DurationG5Type.typeSet());

	public static final TypeInfo T_STRING = createAndCache(StringG5Type.typeSet());
	public static final TypeInfo T_DATETIME = createAndCache(DateTimeG5Type.typeSet());
	public static final TypeInfo T_DATE = createAndCache(DateG5Type.typeSet());
	public static final TypeInfo T_TIME = createAndCache(TimeG5Type.typeSet());
	public static final TypeInfo T_INSTANT = createAndCache(InstantG5Type.typeSet());
	public static final TypeInfo T_NUMBER = createAndCache(NumberG5Type.typeSet());
	public static final TypeInfo T_BOOLEAN = createAndCache(BooleanG5Type.typeSet());
	public static final TypeInfo T_OBJECT = createAndCache(ObjectG5Type.typeSet());

	/**
	 * Two-type constant, the one cached case for which isSingleWithUndef is true.
	 */
	public static final TypeInfo T_OBJECT_UNDEF = createAndCache(G5TypeSet.typeSet(ObjectG5Type.INSTANCE, UndefinedG5Type.INSTANCE));
	public static final TypeInfo T_FORMATTABLE = createAndCache(FormattableG5Type.typeSet());
	public static final TypeInfo T_BYTE_SIZE = createAndCache(ByteSizeG5Type.typeSet());

	public static TypeInfo emptyToError(Collection<? extends IG5Type> types) {
		if (types.isEmpty()) {
			return T_ERROR;
		}
		return typeInfo(G5TypeSet.typeSet(types));
	}

	public static TypeInfo emptyToUnknown(Collection<? extends IG5Type> types) {
		if (types.isEmpty()) {
			return T_UNKNOWN;
		}
		return typeInfo(G5TypeSet.typeSet(types));
	}

	/**
	 * Этот метод правильнее использовать для аннотации с типами.
	 */
	public static TypeInfo typeInfo(IG5Type type) {
		return typeInfo(type.asTypeSet());
	}

	/**
	 * Этот метод правильнее использовать для аннотации с типами.
	 */
	public static TypeInfo typeInfo(IG5Type... types) {
		if (types.length == 0) {
			// A call with no arguments fails here with IllegalStateException before the
			// precondition below is reached.
			throw new IllegalStateException();
		}
		return typeInfo(G5TypeSet.typeSet(types));
	}

	private static TypeInfo typeInfo(G5TypeSet types) {
		// Rejects an empty set with IllegalArgumentException, so error and unknown are never
		// created here.
		Preconditions.checkArgument(!types.isEmpty());

		// A set equal to one a constant was cached with yields that shared constant; any other set
		// gets a new instance that is not added to the map.
		TypeInfo typeinfo = KNOWN_TYPEINFOS.get(types);
		if (typeinfo != null) {
			return typeinfo;
		}
		return new TypeInfo(types);
	}

	private static TypeInfo createAndCache(G5TypeSet types) {
		Preconditions.checkArgument(!types.isEmpty());

		final TypeInfo ti = new TypeInfo(types);
		KNOWN_TYPEINFOS.put(types, ti);
		return ti;
	}

	private final G5TypeSet types;

	private TypeInfo(G5TypeSet types) {
		this.types = types;
	}

	public boolean isTypeSet() {
		return types.size() >= 1;
	}

	public boolean isErrorOrUnknown() {
		return types.isEmpty();
	}

	/**
	 * Множество типов является композитным - т.е. не конкретным.
	 */
	public boolean isCompound() {
		return types.size() > 1;
	}


	public boolean isSingle() {
		return types.size() == 1;
	}

	public boolean isSingleWithUndef() {
		// {Object, Undefined} gives true, {Undefined} alone gives false because its size is 1, and
		// {String, Number} gives false.
		return types.size() == 2 && hasUndef();
	}

	public boolean hasUndef() {
		return types.contains(UndefinedG5Type.INSTANCE);
	}

	/**
	 * Если size == 1 - вернет тип.
	 */
	public IG5Type getSingleType() {
		// Iterables.getOnlyElement throws for a sentinel's empty set and for a compound set, so
		// check isSingle first.
		return Iterables.getOnlyElement(types);
	}

	/**
	 * Для ошибки и неизвестного набор пустой.
	 */
	public G5TypeSet getTypes() {
		return types;
	}

	/**
	 * Если null - ошибка / неизвестно..
	 */
	public G5TypeSet getTypesOrNull() {
		return types.isEmpty()
				? null
				: types;
	}

	/**
	 * Проверяет наличие типа в наборе.
	 */
	public boolean contains(IG5Type type) {
		return types.contains(type);
	}

	public boolean contains(TypeInfo typeinfo) {
		// Both sentinels hold an empty set, so the unknown argument is recognised by identity and
		// is contained only in T_UNKNOWN itself.
		if (typeinfo == T_UNKNOWN) {
			return this == T_UNKNOWN;
		}
		return types.containsAll(typeinfo.types);
	}

	public TypeInfo merge(TypeInfo other) {
		// Unknown is checked first and so wins over error: merging T_UNKNOWN with T_ERROR yields
		// T_UNKNOWN.
		if (this == T_UNKNOWN || other == T_UNKNOWN) {
			return T_UNKNOWN;
		}
		if (this == T_ERROR || other == T_ERROR) {
			return T_ERROR;
		}
		return typeInfo(types.union(other.types));
	}

	/**
	 * Удаляет undefined из типов.
	 */
	public TypeInfo removeUndef() {
		return remove(UndefinedG5Type.INSTANCE);
	}

	/**
	 * Удаляет void из типов.
	 */
	public TypeInfo removeVoid() {
		return remove(VoidG5Type.INSTANCE);
	}

	public TypeInfo remove(IG5Type type) {
		if (this == T_UNKNOWN || this == T_ERROR) {
			return this;
		}
		if (!types.contains(type)) {
			return this;
		}

		// Copies the set so the instance's own set is not changed by the removal.
		Set<IG5Type> newTypes = new HashSet<>(types);
		newTypes.remove(type);

		// Removing the only type throws, so T_VOID.removeVoid() fails while T_STRING.removeVoid()
		// returns T_STRING unchanged.
		if (newTypes.isEmpty()) {
			throw new IllegalStateException();
		}
		return typeInfo(G5TypeSet.typeSet(newTypes));
	}

	public int count() {
		return types.size();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		// The identity check above already matched a sentinel to itself, so a sentinel never
		// equals the other sentinel even though both sets are empty.
		if (this == T_UNKNOWN || this == T_ERROR) {
			return false;
		}
		return types.equals(((TypeInfo) obj).types);
	}

	@Override
	public int hashCode() {
		// Fixed values keep the two sentinels apart even though their empty sets would hash alike.
		if (this == T_UNKNOWN) {
			return 85;
		}
		if (this == T_ERROR) {
			return 69;
		}
		return types.hashCode();
	}

	@Override
	public String toString() {
		// Names the sentinels because their empty sets would otherwise print the same text.
		if (this == T_UNKNOWN) {
			return "T_UNKNOWN";
		}
		if (this == T_ERROR) {
			return "T_ERROR";
		}
		return types.toString();
	}
}
