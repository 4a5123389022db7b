/*
 * Resolves the meta object that describes a core runtime type, pairing each type with a meta
 * object built around the shared implementation of its behavior. getMetaObject first checks a
 * short chain of types by reference identity; their meta objects depend on the compatibility mode,
 * and a new one is built on every call. Any other type is looked up in a map that is filled once
 * when the class is initialized and shared by all callers, whatever their mode. A type found in
 * neither place yields null, which getMetaObjectOrEmpty turns into an EmptyMetaObject that knows
 * only its owner type. The class holds no other state and cannot be instantiated.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.EnumG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.MutableArrayG5Type;
import com.e1c.g5rt.types.collections.MutableCollectionG5Type;
import com.e1c.g5rt.types.collections.MutableMapG5Type;
import com.e1c.g5rt.types.collections.MutableSetG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.SequenceG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.types.exception.IllegalArgumentExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalFormatExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalStateExceptionG5Type;
import com.e1c.g5rt.types.exception.IndexOutOfBoundsExceptionG5Type;
import com.e1c.g5rt.types.reflection.BilingualStringG5Type;
import com.e1c.g5rt.types.reflection.FullBilingualNameG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.engine.corelib.BooleanRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ByteSizeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.BytesRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.CharsG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.CharsRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.CloseableRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ClosedRangeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ComparableRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.DateRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.DateTimeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.DurationRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.EncodingRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.EnumRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ExceptionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.FormattableRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.IllegalArgumentExceptionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.IllegalFormatExceptionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.IllegalStateExceptionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.IndexOutOfBoundsExceptionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.InstantRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.KeyAndValueRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.MatchRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.NullRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.NumberRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.PatternRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.PresentableRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.RandomGeneratorG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.RandomGeneratorRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.RangeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.StringRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.StringsG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.StringsRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.TimeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.TimeZoneRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.TypeRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.UndefinedRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.UuidRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.VersionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ArrayRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.CollectionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IterableRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.MapRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.MutableArrayRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.MutableCollectionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.MutableMapRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.MutableSetRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ReadableArrayRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ReadableCollectionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ReadableMapRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ReadableSetRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.SequenceRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.SetRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.ArrayBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.CollectionBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.IterableBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.MapBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.MutableArrayBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.MutableCollectionBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.MutableMapBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.MutableSetBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.ReadableArrayBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.ReadableCollectionBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.ReadableMapBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.ReadableSetBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.SequenceBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.collections.impl.SetBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.BilingualStringRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.FullBilingualNameRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflectionG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflectionRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.impl.BilingualStringBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.impl.FullBilingualNameBslImpl;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.impl.PropertyReflectionBslImpl;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Meta objects for core types.
 */
public final class MetaObjects {

	/**
	 * Constructor.
	 */
	private MetaObjects() {
	}

	/**
	 * Returns meta object for specified type {@code type} and compatibility mode
	 * {@code cmptMode} if it exists or returns empty meta object otherwise.
	 *
	 * @param type
	 *            type.
	 * @param cmptMode
	 *            compatibility mode.
	 * @return meta object.
	 */
	public static IMetaObject getMetaObjectOrEmpty(G5TypeSpec type, G5CompatibilityMode cmptMode) {
		// Delegates the whole lookup, so the chain and the map contents decide the result here
		// too; the compatibility mode is passed on unchanged.
		IMetaObject result = getMetaObject(type, cmptMode);
		if (result != null) {
			// A non-null hit is returned as it is, whether the chain just built it or it is the
			// shared instance from the map.
			return result;
		}
		// Reached only when the lookup gave null. A new EmptyMetaObject is made on each call for
		// the requested type, so callers of this method never receive null.
		return emptyMO(type);
	}

	/**
	 * Returns meta object for type with specified compatibility mode.
	 *
	 * @param type
	 *            requested type.
	 * @param cmptMode
	 *            compatibility mode.
	 * @return meta object of requested type, or {@code null}.
	 */
	@Nullable
	public static IMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode cmptMode) {
		// Each test uses == against a type's INSTANCE singleton, so only that exact object
		// matches; any other G5TypeSpec object falls through to the map lookup. Each hit
		// constructs a fresh meta object carrying cmptMode, so two calls with the same arguments
		// return distinct objects.
		if (type == SequenceG5Type.INSTANCE) {
			return new SequenceRtMetaObject(SequenceBslImpl.INSTANCE, cmptMode);
		}
		if (type == IterableG5Type.INSTANCE) {
			return new IterableRtMetaObject(IterableBslImpl.INSTANCE, cmptMode);
		}
		if (type == ReadableMapG5Type.INSTANCE) {
			return new ReadableMapRtMetaObject(ReadableMapBslImpl.INSTANCE, cmptMode);
		}
		if (type == NumberG5Type.INSTANCE) {
			return new NumberRtMetaObject(NumberBslImpl.INSTANCE, cmptMode);
		}
		if (type == StringG5Type.INSTANCE) {
			return new StringRtMetaObject(StringBslImpl.INSTANCE, cmptMode);
		}
		// Each branch tests a different singleton, so reordering the branches does not change
		// which one matches a given type.
		if (type == MutableArrayG5Type.INSTANCE) {
			return new MutableArrayRtMetaObject(MutableArrayBslImpl.INSTANCE, cmptMode);
		}
		// Every type not matched above is served from the shared map, and cmptMode is ignored
		// here: callers with different modes get the same meta object instance. A type missing
		// from the map returns null. A type tested in the chain above never reaches this lookup,
		// so adding it to the map as well would have no effect.
		return PREDEFINED_SAME_CMPT_MODE_MO.get(type);
	}

	/**
	 * Predefined meta objects without compatibility mode.
	 */
	private static final Map<G5TypeSpec, IMetaObject> PREDEFINED_SAME_CMPT_MODE_MO;
	static {
		// The map is filled in the static initializer, which runs once during class initialization
		// before any static method of this class runs, so getMetaObject never sees it unset.
		// ImmutableMap.Builder rejects a duplicate key in build(), so registering a type twice
		// makes class initialization fail.
		ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = ImmutableMap.builder();
		// Each entry pairs a type singleton with a meta object built from that implementation's
		// shared INSTANCE and, unlike the chain in getMetaObject, with no compatibility mode. The
		// meta object is created here once and returned to every caller for that type.
		builder.put(ObjectG5Type.INSTANCE, new ObjectRtMetaObject(ObjectBslImpl.INSTANCE));
		builder.put(UndefinedG5Type.INSTANCE, new UndefinedRtMetaObject(UndefinedBslImpl.INSTANCE));
		builder.put(BooleanG5Type.INSTANCE, new BooleanRtMetaObject(BooleanBslImpl.INSTANCE));
		builder.put(BytesG5Type.INSTANCE, new BytesRtMetaObject(BytesBslImpl.INSTANCE));
		builder.put(UuidG5Type.INSTANCE, new UuidRtMetaObject(UuidBslImpl.INSTANCE));
		builder.put(NullG5Type.INSTANCE, new NullRtMetaObject(NullBslImpl.INSTANCE));
		builder.put(TypeG5Type.INSTANCE, new TypeRtMetaObject(TypeBslImpl.INSTANCE));
		builder.put(DateTimeG5Type.INSTANCE, new DateTimeRtMetaObject(DateTimeBslImpl.INSTANCE));
		builder.put(KeyAndValueG5Type.INSTANCE, new KeyAndValueRtMetaObject(KeyAndValueBslImpl.INSTANCE));
		// This implementation is constructed with new rather than taken from a shared INSTANCE
		// field; the one object made during initialization stays in the map for the life of the
		// map.
		builder.put(StringsG5Type.INSTANCE, new StringsRtMetaObject(new StringsBslImpl()));
		builder.put(CharsG5Type.INSTANCE, new CharsRtMetaObject(CharsBslImpl.INSTANCE));
		builder.put(ExceptionG5Type.INSTANCE, new ExceptionRtMetaObject(ExceptionBslImpl.INSTANCE));
		// Each exception type has its own entry. The lookup is a plain map get that does not move
		// from a type to a parent type, so an exception type with no entry gets null rather than
		// the meta object of ExceptionG5Type.
		builder.put(IllegalStateExceptionG5Type.INSTANCE,
				new IllegalStateExceptionRtMetaObject(IllegalStateExceptionBslImpl.INSTANCE));
		builder.put(IllegalArgumentExceptionG5Type.INSTANCE,
				new IllegalArgumentExceptionRtMetaObject(IllegalArgumentExceptionBslImpl.INSTANCE));
		builder.put(IllegalFormatExceptionG5Type.INSTANCE,
				new IllegalFormatExceptionRtMetaObject(IllegalFormatExceptionBslImpl.INSTANCE));
		builder.put(IndexOutOfBoundsExceptionG5Type.INSTANCE,
				new IndexOutOfBoundsExceptionRtMetaObject(IndexOutOfBoundsExceptionBslImpl.INSTANCE));
		builder.put(CloseableG5Type.INSTANCE, new CloseableRtMetaObject(CloseableBslImpl.INSTANCE));
		builder.put(EnumG5Type.INSTANCE, new EnumRtMetaObject(EnumBslImpl.INSTANCE));
		builder.put(FormattableG5Type.INSTANCE, new FormattableRtMetaObject(FormattableBslImpl.INSTANCE));
		builder.put(PresentableG5Type.INSTANCE, new PresentableRtMetaObject(PresentableBslImpl.INSTANCE));
		builder.put(DateG5Type.INSTANCE, new DateRtMetaObject(DateBslImpl.INSTANCE));
		builder.put(TimeG5Type.INSTANCE, new TimeRtMetaObject(TimeBslImpl.INSTANCE));
		builder.put(InstantG5Type.INSTANCE, new InstantRtMetaObject(InstantBslImpl.INSTANCE));
		builder.put(TimeZoneG5Type.INSTANCE, new TimeZoneRtMetaObject(TimeZoneBslImpl.INSTANCE));
		builder.put(DurationG5Type.INSTANCE, new DurationRtMetaObject(DurationBslImpl.INSTANCE));
		builder.put(EncodingG5Type.INSTANCE, new EncodingRtMetaObject(EncodingBslImpl.INSTANCE));
		builder.put(ComparableG5Type.INSTANCE, new ComparableRtMetaObject(ComparableBslImpl.INSTANCE));
		builder.put(ByteSizeG5Type.INSTANCE, new ByteSizeRtMetaObject(ByteSizeBslImpl.INSTANCE));
		builder.put(PatternG5Type.INSTANCE, new PatternRtMetaObject(PatternBslImpl.INSTANCE));
		builder.put(MatchG5Type.INSTANCE, new MatchRtMetaObject(MatchBslImpl.INSTANCE));
		// The readable, mutable and plain collection, array, set and map variants are registered
		// separately, each with its own implementation. ReadableMap and MutableArray have no entry
		// here because getMetaObject handles them in its mode-dependent chain.
		builder.put(ReadableCollectionG5Type.INSTANCE, new ReadableCollectionRtMetaObject(ReadableCollectionBslImpl.INSTANCE));
		builder.put(MutableCollectionG5Type.INSTANCE, new MutableCollectionRtMetaObject(MutableCollectionBslImpl.INSTANCE));
		builder.put(CollectionG5Type.INSTANCE, new CollectionRtMetaObject(CollectionBslImpl.INSTANCE));
		builder.put(ReadableArrayG5Type.INSTANCE, new ReadableArrayRtMetaObject(ReadableArrayBslImpl.INSTANCE));
		builder.put(ArrayG5Type.INSTANCE, new ArrayRtMetaObject(ArrayBslImpl.INSTANCE));
		builder.put(ReadableSetG5Type.INSTANCE, new ReadableSetRtMetaObject(ReadableSetBslImpl.INSTANCE));
		builder.put(MutableSetG5Type.INSTANCE, new MutableSetRtMetaObject(MutableSetBslImpl.INSTANCE));
		builder.put(SetG5Type.INSTANCE, new SetRtMetaObject(SetBslImpl.INSTANCE));
		builder.put(MutableMapG5Type.INSTANCE, new MutableMapRtMetaObject(MutableMapBslImpl.INSTANCE));
		builder.put(MapG5Type.INSTANCE, new MapRtMetaObject(MapBslImpl.INSTANCE));
		builder.put(RandomGeneratorG5Type.INSTANCE, new RandomGeneratorRtMetaObject(RandomGeneratorBslImpl.INSTANCE));
		builder.put(VersionG5Type.INSTANCE, new VersionRtMetaObject(VersionBslImpl.INSTANCE));
		builder.put(RangeG5Type.INSTANCE, new RangeRtMetaObject(RangeBslImpl.INSTANCE));
		builder.put(ClosedRangeG5Type.INSTANCE, new ClosedRangeRtMetaObject(ClosedRangeBslImpl.INSTANCE));
		builder.put(BilingualStringG5Type.INSTANCE,
				new BilingualStringRtMetaObject(BilingualStringBslImpl.INSTANCE));
		builder.put(FullBilingualNameG5Type.INSTANCE,
				new FullBilingualNameRtMetaObject(FullBilingualNameBslImpl.INSTANCE));
		builder.put(PropertyReflectionG5Type.INSTANCE,
				new PropertyReflectionRtMetaObject(PropertyReflectionBslImpl.INSTANCE));
		// build() produces the immutable map, whose contents cannot change after this assignment;
		// a new core type must get its own put above.
		PREDEFINED_SAME_CMPT_MODE_MO = builder.build();
	}

	/**
	 * Returns empty meta object.
	 *
	 * @param owner
	 *            owner.
	 * @return empty meta object.
	 */
	public static IMetaObject emptyMO(G5TypeSpec owner) {
		// No lookup happens here. The result is an EmptyMetaObject for whatever owner is passed,
		// even a type that has a registered meta object.
		return new EmptyMetaObject(owner);
	}

	/**
	 * Empty meta object.
	 */
	public static final class EmptyMetaObject extends MetaObjectBase {
		/** The owner. */
		private final G5TypeSpec owner;

		/**
		 * Constructor.
		 *
		 * @param owner
		 *            owner.
		 */
		private EmptyMetaObject(G5TypeSpec owner) {
			// The constructor is private, so only code inside MetaObjects, through emptyMO,
			// creates these. The owner is the only state; everything besides owner() comes from
			// MetaObjectBase.
			this.owner = owner;
		}

		/**
		 * Returns the type this empty meta object was made for, so a caller can still tell which
		 * type had no registered meta object.
		 */
		@Override
		public G5TypeSpec owner() {
			return owner;
		}
	}
}
