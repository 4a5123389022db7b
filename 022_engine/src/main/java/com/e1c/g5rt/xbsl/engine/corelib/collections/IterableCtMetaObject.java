/*
 * Describes, for the compiler, the members that every iterable value offers: stream-style
 * operations such as sorting, filtering, transforming, grouping, reducing, converting to arrays,
 * sets and maps, and aggregate queries. Each operation is a signature built through
 * CtMetaMethodBuilder from an English id, a localized name, an integer, a return type set,
 * parameters with optional defaults, generic parameters, conditions and markers, all expressed in
 * terms of the owner's ItemType variable. get(cmptMode) creates an instance whose constructor
 * builds the method list once. The compatibility mode decides which SingleOrDefault and
 * FirstOrDefault overloads appear and how two of the entries are named. Four signatures are static
 * constants shared by every instance and inserted into each list at their place in the integer
 * sequence.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.SequenceG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import java8.util.Maps;

/**
 * After construction the only instance state is the method list. The three overrides at the bottom
 * hand back that list, the owner type and a fixed iterator flag, and compute nothing per call.
 */
public final class IterableCtMetaObject extends CompileMetaObjectBase {
	
	/**
	 * Owner of every signature declared here; the constructor's assertion and every ItemType
	 * reference in the signatures assume this type is generic in ItemType.
	 */
	public static final G5TypeSpec OWNER = IterableG5Type.INSTANCE;

	/**
	 * Sort with no function argument: it returns an Array of ItemType and takes one optional
	 * Direction that defaults to ASCENDING. Its condition maps ItemType to Comparable of ItemType,
	 * tying this overload to elements comparable with their own type. It is public and static so
	 * the same object can be referenced from outside this class; createMethodsList inserts it
	 * between the entries built with integers 14 and 16.
	 */
	public static final ITypeCtMetaMethod SORT_METH = CtMetaMethodBuilder.meth(OWNER, "Sort", //$NON-NLS-1$
			//<text>
			//Sort
			"Сортировать", //$NON-NLS-1$
			//</text>
			15
		).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
			ArrayG5Type.INSTANCE,
			Arrays.asList(
				MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			)
		))
		).params(1
		).p("Direction", //<id>Направление</id> //$NON-NLS-1$
			//<text>
			//Sorting direction
			"Направление", //$NON-NLS-1$
			//</text>
			G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()),
			SortingDirectionG5Enum.ASCENDING
		).annotations(MetaUtilsCt.set(
			CheckValueUsageG5Type.INSTANCE.createValue()
		)).condition(Maps.of(
			G5TypeVariable.typeVariable("ItemType"),
			MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ComparableG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
		)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
		).build();
	
	/**
	 * SortBy takes an arity-1 function from ItemType to a Comparable specialized with an empty
	 * type set, plus an optional Direction defaulting to ASCENDING. Because the order comes from
	 * the extracted value, no condition is placed on ItemType, unlike SORT_METH; the element type
	 * itself does not have to be comparable.
	 */
	public static final ITypeCtMetaMethod SORTBY_METH = CtMetaMethodBuilder.meth(OWNER, "SortBy", //$NON-NLS-1$
			//<text>
			//SortBy
			"СортироватьПо", //$NON-NLS-1$
			//</text>
			17
		).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
			ArrayG5Type.INSTANCE,
			Arrays.asList(
				MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			)
		))
		).params(2
		).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
			//<text>
			//Property extractor
			"Извлекатель", //$NON-NLS-1$
			//</text>
			MetaUtilsCt.set(G5ParameterizedType.parameterized(
				FuncG5Type.funcSpec(1),
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
					G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
				)
			))
		).p("Direction", //<id>Направление</id> //$NON-NLS-1$
			//<text>
			//Sorting direction
			"Направление", //$NON-NLS-1$
			//</text>
			G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()),
			SortingDirectionG5Enum.ASCENDING
		).annotations(MetaUtilsCt.set(
			CheckValueUsageG5Type.INSTANCE.createValue()
		)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
		).build();
	
	/**
	 * ThenSortBy has the same parameter list, defaults, return type, annotation and marker as
	 * SORTBY_METH and differs only in its names and integer (18 against 17). Keep the two in step
	 * when changing either one.
	 */
	public static final ITypeCtMetaMethod THENSORTBY_METH = CtMetaMethodBuilder.meth(OWNER, "ThenSortBy", //$NON-NLS-1$
			//<text>
			//ThenSortBy
			"ПотомСортироватьПо", //$NON-NLS-1$
			//</text>
			18
		).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
			ArrayG5Type.INSTANCE,
			Arrays.asList(
				MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			)
		))
		).params(2
		).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
			//<text>
			//Property extractor
			"Извлекатель", //$NON-NLS-1$
			//</text>
			MetaUtilsCt.set(G5ParameterizedType.parameterized(
				FuncG5Type.funcSpec(1),
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
					G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
				)
			))
		).p("Direction", //<id>Направление</id> //$NON-NLS-1$
			//<text>
			//Sorting direction
			"Направление", //$NON-NLS-1$
			//</text>
			G5TypeSet.typeSet(SortingDirectionG5Enum.ASCENDING.getG5Type()),
			SortingDirectionG5Enum.ASCENDING
		).annotations(MetaUtilsCt.set(
			CheckValueUsageG5Type.INSTANCE.createValue()
		)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
		).build();
	
	/**
	 * Join returns a String and takes an optional String Delimiter whose default is supplied
	 * inline. Its condition maps ItemType to String, so this signature is tied to iterables whose
	 * elements are strings.
	 */
	public static final ITypeCtMetaMethod JOIN_METH = CtMetaMethodBuilder.meth(OWNER, "Join", //$NON-NLS-1$
			//<text>
			//Join
			"Соединить", //$NON-NLS-1$
			//</text>
			38
		).returns(StringG5Type.typeSet()
		).params(1
		).p("Delimiter", //<id>Разделитель</id> //$NON-NLS-1$
			//<text>
			//Delimiter
			"Разделитель", //$NON-NLS-1$
			//</text>
			StringG5Type.typeSet(), ""
		).condition(Maps.of(
			G5TypeVariable.typeVariable("ItemType"),
			StringG5Type.typeSet()
		)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
		).build();
	
	/**
	 * Filled once per instance by createMethodsList and never reassigned; it holds a Guava
	 * ImmutableList, so code that receives it from getPermanentMetaMethods cannot add or remove
	 * entries.
	 */
	private final List<ITypeCtMetaMethod> methods;
	
	/**
	 * Private, so instances come only through get; the compatibility mode passed in is the only
	 * input that makes two instances differ.
	 */
	private IterableCtMetaObject(G5CompatibilityMode cmptMode) {
		// Runs only when assertions are enabled: it casts OWNER to G5GenTypeSpec and confirms that
		// ItemType is one of its generic parameters, since every signature below refers to
		// ItemType. Without -ea neither the cast nor the lookup happens, so a mismatch would go
		// unnoticed here.
		assert ((G5GenTypeSpec) OWNER).genParamIndx("ItemType") != -1;
		methods = createMethodsList(cmptMode);
	}

	/**
	 * Builds a new object on every call with no caching, so each call rebuilds all non-static
	 * signatures; only SORT_METH, SORTBY_METH, THENSORTBY_METH and JOIN_METH are the same objects
	 * in every result.
	 */
	public final static IterableCtMetaObject get(G5CompatibilityMode cmptMode) {
		return new IterableCtMetaObject(cmptMode);
	}
	
	/**
	 * Adds signatures in the order of their integers, 0 through 42. Entries guarded by the
	 * compatibility mode are skipped rather than renumbered, so an entry's integer does not depend
	 * on the mode, while the integers in a built list can have gaps.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
		// 43 is only a capacity hint matching the integers 0 to 42. A mode that passes the
		// ge(CMODE_7_0) checks ends with 41 entries (4 and 9 are left out); a mode that passes the
		// lt checks ends with 39 (3, 5, 8 and 10 are left out).
		var res = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(43);
		
		// Single has no parameters and returns ItemType. Together with IsEmpty it is one of the
		// two entries built without the stream-api marker that all the others carry.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Single", //$NON-NLS-1$
				//<text>
				//Single
				"Единственный", //$NON-NLS-1$
				//</text>
				0
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).build());
		
		// IsEmpty returns Boolean, takes nothing, and like Single has no marker.
		res.add(CtMetaMethodBuilder.meth(OWNER, "IsEmpty", //$NON-NLS-1$
				//<text>
				//IsEmpty
				"Пусто", //$NON-NLS-1$
				//</text>
				1
			).returns(BooleanG5Type.typeSet()
			).build());
		
		// The name for entry 2 comes from a term with history: SingleOrDefault tagged CMODE_6_0
		// and SingleOrUndefined tagged CMODE_7_0, resolved once by build(cmptMode) for this
		// instance's mode rather than fixed in the source.
		var s1 = Term.TermWithHistory.builder(
				).add(
	   			"SingleOrDefault", //$NON-NLS-1$
				//<text>
				//SingleOrDefault
	   			"ЕдинственныйИлиУмолчание", //$NON-NLS-1$
				//</text>
	   			G5CompatibilityMode.CMODE_6_0
		).add(
	   			"SingleOrUndefined", //$NON-NLS-1$
				//<text>
				//SingleOrUndefined
	   			"ЕдинственныйИлиНеопределено", //$NON-NLS-1$
				//</text>
	   			G5CompatibilityMode.CMODE_7_0
		).build(cmptMode);
		
		// Parameterless form whose return set holds ItemType plus Undefined, so callers have to
		// allow for an Undefined result.
		res.add(CtMetaMethodBuilder.meth(OWNER, s1, 2
			).returns(MetaUtilsCt.set(
				G5TypeVariable.typeVariable("ItemType"),
				UndefinedG5Type.INSTANCE
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Present only when the mode is at least CMODE_7_0: the Default parameter is typed exactly
		// as ItemType, so the declared result stays ItemType with no union.
		if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "SingleOrDefault", //$NON-NLS-1$
					//<text>
					//SingleOrDefault
					"ЕдинственныйИлиУмолчание", //$NON-NLS-1$
					//</text>
					3
				).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				).params(1
				).p("Default", //<id>Умолчание</id> //$NON-NLS-1$
					//<text>
					//Default value
					"Умолчание", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// Below CMODE_7_0 the one-parameter form instead declares its own generic DefaultType,
		// with an empty type set as its bound. Both the Default parameter and the result are the
		// set ItemType plus that variable, so the type of the default widens the declared result
		// instead of having to match ItemType.
		if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "SingleOrDefault", //$NON-NLS-1$
					//<text>
					//SingleOrDefault
					"ЕдинственныйИлиУмолчание", //$NON-NLS-1$
					//</text>
					4
				).returns(MetaUtilsCt.set(
					G5TypeVariable.typeVariable("ItemType"),
					G5TypeVariable.typeVariable("ТипУмолчания")
				)).params(1
				).p("Default", //<id>Умолчание</id> //$NON-NLS-1$
					//<text>
					//Default value
					"Умолчание", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(
						G5TypeVariable.typeVariable("ItemType"),
						G5TypeVariable.typeVariable("ТипУмолчания")
					)
				).genParams(
					new Term[]{Term.term("DefaultType"
						//<text>
						//DefaultType
						,"ТипУмолчания" //$NON-NLS-1$
						//</text>
					)},
					new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// Also for CMODE_7_0 and later: the default comes from an arity-0 function whose result
		// set is ItemType plus DefaultType, and the method returns that same set. Alongside entry
		// 3 this gives two one-parameter overloads that differ in parameter type, a plain value
		// against a function.
		if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "SingleOrDefault", //$NON-NLS-1$
					//<text>
					//SingleOrDefault
					"ЕдинственныйИлиУмолчание", //$NON-NLS-1$
					//</text>
					5
				).returns(MetaUtilsCt.set(
					G5TypeVariable.typeVariable("ItemType"),
					G5TypeVariable.typeVariable("ТипУмолчания")
				)).params(1
				).p("DefaultComputer", //<id>ВычислительУмолчания</id> //$NON-NLS-1$
					//<text>
					//Default value computer
					"ВычислительУмолчания", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
						FuncG5Type.funcSpec(0),
						Arrays.asList(
							MetaUtilsCt.set(
								G5TypeVariable.typeVariable("ItemType"),
								G5TypeVariable.typeVariable("ТипУмолчания")
							)
						)
					))
				).genParams(
					new Term[]{Term.term("DefaultType"
						//<text>
						//DefaultType
						,"ТипУмолчания" //$NON-NLS-1$
						//</text>
					)},
					new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// First has no parameters and returns ItemType, like Single, but unlike Single it does
		// carry the stream-api marker.
		res.add(CtMetaMethodBuilder.meth(OWNER, "First", //$NON-NLS-1$
				//<text>
				//First
				"Первый", //$NON-NLS-1$
				//</text>
				6
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// Same pattern as s1: FirstOrDefault tagged CMODE_6_0 and FirstOrUndefined tagged
		// CMODE_7_0, resolved against cmptMode to name entry 7.
		var s2 = Term.TermWithHistory.builder(
				).add(
	   			"FirstOrDefault", //$NON-NLS-1$
				//<text>
				//FirstOrDefault
	   			"ПервыйИлиУмолчание", //$NON-NLS-1$
				//</text>
	   			G5CompatibilityMode.CMODE_6_0
		).add(
	   			"FirstOrUndefined", //$NON-NLS-1$
				//<text>
				//FirstOrUndefined
	   			"ПервыйИлиНеопределено", //$NON-NLS-1$
				//</text>
	   			G5CompatibilityMode.CMODE_7_0
		).build(cmptMode);
		
		// Parameterless, returning ItemType plus Undefined, parallel to entry 2.
		res.add(CtMetaMethodBuilder.meth(OWNER, s2, 7
			).returns(MetaUtilsCt.set(
				G5TypeVariable.typeVariable("ItemType"),
				UndefinedG5Type.INSTANCE
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// CMODE_7_0 and later: default typed exactly as ItemType, parallel to entry 3.
		if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "FirstOrDefault", //$NON-NLS-1$
					//<text>
					//FirstOrDefault
					"ПервыйИлиУмолчание", //$NON-NLS-1$
					//</text>
					8
				).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				).params(1
				).p("Default", //<id>Умолчание</id> //$NON-NLS-1$
					//<text>
					//Default value
					"Умолчание", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// Before CMODE_7_0: default and result widened by the method's own DefaultType, parallel
		// to entry 4.
		if (cmptMode.lt(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "FirstOrDefault", //$NON-NLS-1$
					//<text>
					//FirstOrDefault
					"ПервыйИлиУмолчание", //$NON-NLS-1$
					//</text>
					9
				).returns(MetaUtilsCt.set(
					G5TypeVariable.typeVariable("ItemType"),
					G5TypeVariable.typeVariable("ТипУмолчания")
				)).params(1
				).p("Default", //<id>Умолчание</id> //$NON-NLS-1$
					//<text>
					//Default value
					"Умолчание", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(
						G5TypeVariable.typeVariable("ItemType"),
						G5TypeVariable.typeVariable("ТипУмолчания")
					)
				).genParams(
					new Term[]{Term.term("DefaultType"
						//<text>
						//DefaultType
						,"ТипУмолчания" //$NON-NLS-1$
						//</text>
					)},
					new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// CMODE_7_0 and later: default produced by an arity-0 function, parallel to entry 5.
		// Entries 8, 9 and 10 mirror 3, 4 and 5, so changing one side without the other makes
		// Single and First diverge.
		if (cmptMode.ge(G5CompatibilityMode.CMODE_7_0)) {
			res.add(CtMetaMethodBuilder.meth(OWNER, "FirstOrDefault", //$NON-NLS-1$
					//<text>
					//FirstOrDefault
					"ПервыйИлиУмолчание", //$NON-NLS-1$
					//</text>
					10
				).returns(MetaUtilsCt.set(
					G5TypeVariable.typeVariable("ItemType"),
					G5TypeVariable.typeVariable("ТипУмолчания")
				)).params(1
				).p("DefaultComputer", //<id>ВычислительУмолчания</id> //$NON-NLS-1$
					//<text>
					//Default value computer
					"ВычислительУмолчания", //$NON-NLS-1$
					//</text>
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
						FuncG5Type.funcSpec(0),
						Arrays.asList(
							MetaUtilsCt.set(
								G5TypeVariable.typeVariable("ItemType"),
								G5TypeVariable.typeVariable("ТипУмолчания")
							)
						)
					))
				).genParams(
					new Term[]{Term.term("DefaultType"
						//<text>
						//DefaultType
						,"ТипУмолчания" //$NON-NLS-1$
						//</text>
					)},
					new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
				).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
				).build());
		}
		
		// Transform takes an arity-1 function from ItemType to the method's generic ResultType and
		// returns an Array of that result type. The second parameter, SkipUndefined, is Boolean
		// and falls back to TRUE when omitted.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Transform", //$NON-NLS-1$
				//<text>
				//Transform
				"Преобразовать", //$NON-NLS-1$
				//</text>
				11
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата"))
				)
			))
			).params(2
			).p("Function", //<id>Функция</id> //$NON-NLS-1$
				//<text>
				//Transform function
				"Функция", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата"))
					)
				))
			).p("SkipUndefined", //<id>ПропуститьНеопределено</id> //$NON-NLS-1$
				//<text>
				//Skip undefined value
				"ПропуститьНеопределено", //$NON-NLS-1$
				//</text>
				BooleanG5Type.typeSet(),
				Boolean.TRUE
			).genParams(
				new Term[]{Term.term("ResultType"
					//<text>
					//ResultType
					,"ТипРезультата" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// TransformLinear's function returns an Array for each element, while the method itself
		// returns an Array of the result type, not an Array of Arrays. Unlike Transform it takes a
		// single parameter and offers no SkipUndefined option.
		res.add(CtMetaMethodBuilder.meth(OWNER, "TransformLinear", //$NON-NLS-1$
				//<text>
				//TransformLinear
				"ПреобразоватьЛинейно", //$NON-NLS-1$
				//</text>
				12
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипРезультата"))
				)
			))
			).params(1
			).p("Function", //<id>Функция</id> //$NON-NLS-1$
				//<text>
				//Transform function
				"Функция", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5ParameterizedType.parameterized(
							ArrayG5Type.INSTANCE,
							Arrays.asList(
								MetaUtilsCt.set(G5TypeVariable.typeVariable("ResultType"))
							)
						))
					)
				))
			).genParams(
				new Term[]{Term.term("ResultType"
					//<text>
					//ResultType
					,"ТипРезультата" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Filter takes a predicate from ItemType to Boolean and keeps the element type in its
		// Array result. It carries the CheckValueUsage annotation, as do both Sort overloads,
		// SortBy, ThenSortBy and Unite.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Filter", //$NON-NLS-1$
				//<text>
				//Filter
				"Фильтровать", //$NON-NLS-1$
				//</text>
				13
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("Filter", //<id>Фильтр</id> //$NON-NLS-1$
				//<text>
				//Filter predicat
				"Фильтр", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						BooleanG5Type.typeSet()
					)
				))
			).annotations(MetaUtilsCt.set(
				CheckValueUsageG5Type.INSTANCE.createValue()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// FilterByType has no value parameters: its only input is the generic TargetType, which
		// also becomes the element type of the returned Array.
		res.add(CtMetaMethodBuilder.meth(OWNER, "FilterByType", //$NON-NLS-1$
				//<text>
				//FilterByType
				"ФильтроватьПоТипу", //$NON-NLS-1$
				//</text>
				14
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("TargetType"))
				)
			))
			).genParams(
				new Term[]{Term.term("TargetType"
					//<text>
					//TargetType
					,"ЦелевойТип" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// The shared no-argument Sort is added here so the integers stay in order, 14 before it
		// and 16 after.
		res.add(SORT_METH);
		
		// Second Sort overload: a comparator of arity 2 taking two ItemType values and returning a
		// Number. Since the comparator supplies the order, this overload has no Comparable
		// condition on ItemType and no Direction parameter.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Sort", //$NON-NLS-1$
				//<text>
				//Sort
				"Сортировать", //$NON-NLS-1$
				//</text>
				16
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("Comparator", //<id>Компаратор</id> //$NON-NLS-1$
				//<text>
				//Comparator
				"Компаратор", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(2),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						NumberG5Type.typeSet()
					)
				))
			).annotations(MetaUtilsCt.set(
				CheckValueUsageG5Type.INSTANCE.createValue()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// The shared SortBy and ThenSortBy constants, integers 17 and 18, are added in sequence.
		res.add(SORTBY_METH);
		
		res.add(THENSORTBY_METH);
		
		// GroupBy returns a Map from the extractor's KeyType to Arrays of ItemType. KeyType is a
		// method generic parameter whose bound is an empty type set, and it appears both in the
		// extractor's result and as the map's key type.
		res.add(CtMetaMethodBuilder.meth(OWNER, "GroupBy", //$NON-NLS-1$
				//<text>
				//GroupBy
				"ГруппироватьПо", //$NON-NLS-1$
				//</text>
				19
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				MapG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
						ArrayG5Type.INSTANCE,
						Arrays.asList(
							MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
						)
					))
				)
			))
			).params(1
			).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
				//<text>
				//Property extractor
				"Извлекатель", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
					)
				))
			).genParams(
				new Term[]{Term.term("KeyType"
					//<text>
					//KeyType
					,"ТипКлюча" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// The Action is an arity-1 function returning Void, yet ForEach is declared to return an
		// Array of ItemType, so its result can be used for a further call.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ForEach", //$NON-NLS-1$
				//<text>
				//ForEach
				"ДляКаждого", //$NON-NLS-1$
				//</text>
				20
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("Action", //<id>Действие</id> //$NON-NLS-1$
				//<text>
				//Consumer function
				"Действие", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						VoidG5Type.typeSet()
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// Unique has no parameters and returns an Array with the same element type.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Unique", //$NON-NLS-1$
				//<text>
				//Unique
				"Уникальные", //$NON-NLS-1$
				//</text>
				21
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// UniqueBy adds an extractor typed by the method's PropertyType generic; the result is
		// still an Array of ItemType, not of the extracted type.
		res.add(CtMetaMethodBuilder.meth(OWNER, "UniqueBy", //$NON-NLS-1$
				//<text>
				//UniqueBy
				"УникальныеПо", //$NON-NLS-1$
				//</text>
				22
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
				//<text>
				//Property extractor
				"Извлекатель", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ТипСвойства"))
					)
				))
			).genParams(
				new Term[]{Term.term("PropertyType"
					//<text>
					//PropertyType
					,"ТипСвойства" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// Unite takes another Iterable, the owner type in its parameterized form, and returns an
		// Array of ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Unite", //$NON-NLS-1$
				//<text>
				//Unite
				"Объединить", //$NON-NLS-1$
				//</text>
				23
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("Iterable", //<id>Обходимое</id> //$NON-NLS-1$
				//<text>
				//Iterable
				"Обходимое", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.asParameterized(IterableG5Type.INSTANCE))
			).annotations(MetaUtilsCt.set(
				CheckValueUsageG5Type.INSTANCE.createValue()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// One-argument Reduce: the operation has arity 2 with ItemType for both arguments and for
		// the result, and the method returns ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Reduce", //$NON-NLS-1$
				//<text>
				//Reduce
				"Свернуть", //$NON-NLS-1$
				//</text>
				24
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).params(1
			).p("Operation", //<id>Операция</id> //$NON-NLS-1$
				//<text>
				//Operation function
				"Операция", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(2),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// Two-argument Reduce: InitialValue comes first, then Operation. The initial value is
		// typed as ItemType, so the declared accumulator type is ItemType throughout, exactly as
		// in the one-argument form.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Reduce", //$NON-NLS-1$
				//<text>
				//Reduce
				"Свернуть", //$NON-NLS-1$
				//</text>
				25
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).params(2
			).p("InitialValue", //<id>НачальноеЗначение</id> //$NON-NLS-1$
				//<text>
				//Initial value
				"НачальноеЗначение", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).p("Operation", //<id>Операция</id> //$NON-NLS-1$
				//<text>
				//Operation function
				"Операция", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(2),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// ToArray takes nothing and returns an Array of ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ToArray", //$NON-NLS-1$
				//<text>
				//ToArray
				"ВМассив", //$NON-NLS-1$
				//</text>
				26
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				ArrayG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// ToSet has the same shape as ToArray but returns a Set of ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ToSet", //$NON-NLS-1$
				//<text>
				//ToSet
				"ВоМножество", //$NON-NLS-1$
				//</text>
				27
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				SetG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// ToMap declares two method generics, KeyType and ValueType. The Term array and the
		// GenBounds array are given in matching order, one bound per term, each an empty type set.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ToMap", //$NON-NLS-1$
				//<text>
				//ToMap
				"ВСоответствие", //$NON-NLS-1$
				//</text>
				28
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				MapG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
				)
			))
			).params(2
			).p("KeyExtractor", //<id>ИзвлекательКлюча</id> //$NON-NLS-1$
				//<text>
				//Key extractor
				"ИзвлекательКлюча", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
					)
				))
			).p("ValueExtractor", //<id>ИзвлекательЗначения</id> //$NON-NLS-1$
				//<text>
				//Value extractor
				"ИзвлекательЗначения", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
					)
				))
			).genParams(
				new Term[]{Term.term("KeyType"
					//<text>
					//KeyType
					,"ТипКлюча" //$NON-NLS-1$
					//</text>
				),
				Term.term("ValueType"
					//<text>
					//ValueType
					,"ТипЗначения" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false),
					new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());

		// ToMapWithKeys extracts only the key; the elements themselves become the values, giving a
		// Map from KeyType to ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ToMapWithKeys", //$NON-NLS-1$
				//<text>
				//ToMapWithKeys
				"ВСоответствиеСКлючами", //$NON-NLS-1$
				//</text>
				29
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				MapG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType")),
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).params(1
			).p("KeyExtractor", //<id>ИзвлекательКлюча</id> //$NON-NLS-1$
				//<text>
				//Key extractor
				"ИзвлекательКлюча", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("KeyType"))
					)
				))
			).genParams(
				new Term[]{Term.term("KeyType"
					//<text>
					//KeyType
					,"ТипКлюча" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// ToMapWithValues is the reverse: elements become keys and only the value is extracted,
		// giving a Map from ItemType to ValueType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "ToMapWithValues", //$NON-NLS-1$
				//<text>
				//ToMapWithValues
				"ВСоответствиеСоЗначениями", //$NON-NLS-1$
				//</text>
				30
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				MapG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
				)
			))
			).params(1
			).p("ValueExtractor", //<id>ИзвлекательЗначения</id> //$NON-NLS-1$
				//<text>
				//Value extractor
				"ИзвлекательЗначения", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))
					)
				))
			).genParams(
				new Term[]{Term.term("ValueType"
					//<text>
					//ValueType
					,"ТипЗначения" //$NON-NLS-1$
					//</text>
				)},
				new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// AllMatch, NoMatch and HasMatch share one shape: an arity-1 predicate from ItemType to
		// Boolean and a Boolean result. They differ only in names and integers, 31 to 33.
		res.add(CtMetaMethodBuilder.meth(OWNER, "AllMatch", //$NON-NLS-1$
				//<text>
				//AllMatch
				"ВсеСоответствуют", //$NON-NLS-1$
				//</text>
				31
			).returns(BooleanG5Type.typeSet()
			).params(1
			).p("Predicate", //<id>Предикат</id> //$NON-NLS-1$
				//<text>
				//Predicate function
				"Предикат", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						BooleanG5Type.typeSet()
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Same signature as AllMatch, integer 32.
		res.add(CtMetaMethodBuilder.meth(OWNER, "NoMatch", //$NON-NLS-1$
				//<text>
				//NoMatch
				"НетСоответствий", //$NON-NLS-1$
				//</text>
				32
			).returns(BooleanG5Type.typeSet()
			).params(1
			).p("Predicate", //<id>Предикат</id> //$NON-NLS-1$
				//<text>
				//Predicate function
				"Предикат", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						BooleanG5Type.typeSet()
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Same signature as AllMatch, integer 33.
		res.add(CtMetaMethodBuilder.meth(OWNER, "HasMatch", //$NON-NLS-1$
				//<text>
				//HasMatch
				"ЕстьСоответствия", //$NON-NLS-1$
				//</text>
				33
			).returns(BooleanG5Type.typeSet()
			).params(1
			).p("Predicate", //<id>Предикат</id> //$NON-NLS-1$
				//<text>
				//Predicate function
				"Предикат", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						BooleanG5Type.typeSet()
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Minimum takes nothing and, like SORT_METH, carries a condition mapping ItemType to
		// Comparable of ItemType; it returns an element of ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Minimum", //$NON-NLS-1$
				//<text>
				//Minimum
				"Минимум", //$NON-NLS-1$
				//</text>
				34
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).condition(Maps.of(
				G5TypeVariable.typeVariable("ItemType"),
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					ComparableG5Type.INSTANCE,
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
					))
				)
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Maximum is identical to Minimum apart from names and integer.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Maximum", //$NON-NLS-1$
				//<text>
				//Maximum
				"Максимум", //$NON-NLS-1$
				//</text>
				35
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).condition(Maps.of(
				G5TypeVariable.typeVariable("ItemType"),
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					ComparableG5Type.INSTANCE,
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
					))
				)
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// MinimumBy uses the same extractor type as SortBy, a function to a Comparable specialized
		// with an empty type set, with no condition on ItemType. It returns the ItemType element,
		// not the extracted value.
		res.add(CtMetaMethodBuilder.meth(OWNER, "MinimumBy", //$NON-NLS-1$
				//<text>
				//MinimumBy
				"МинимумПо", //$NON-NLS-1$
				//</text>
				36
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).params(1
			).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
				//<text>
				//Property extractor
				"Извлекатель", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Same signature as MinimumBy, integer 37.
		res.add(CtMetaMethodBuilder.meth(OWNER, "MaximumBy", //$NON-NLS-1$
				//<text>
				//MaximumBy
				"МаксимумПо", //$NON-NLS-1$
				//</text>
				37
			).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
			).params(1
			).p("Extractor", //<id>Извлекатель</id> //$NON-NLS-1$
				//<text>
				//Property extractor
				"Извлекатель", //$NON-NLS-1$
				//</text>
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
					FuncG5Type.funcSpec(1),
					Arrays.asList(
						MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")),
						G5TypeSet.typeSet(ComparableG5Type.INSTANCE.specialize(G5TypeSet.emptyTypeSet()))
					)
				))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// The shared Join constant, integer 38.
		res.add(JOIN_METH);
		
		// AsSequence takes nothing and returns a Sequence of ItemType.
		res.add(CtMetaMethodBuilder.meth(OWNER, "AsSequence", //$NON-NLS-1$
				//<text>
				//AsSequence
				"КакПоследовательность", //$NON-NLS-1$
				//</text>
				39
			).returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
				SequenceG5Type.INSTANCE,
				Arrays.asList(
					MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
				)
			))
			).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Sum carries a condition mapping ItemType to Number and returns a Number.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Sum", //$NON-NLS-1$
				//<text>
				//Sum
				"Сумма", //$NON-NLS-1$
				//</text>
				40
			).returns(NumberG5Type.typeSet()
			).condition(Maps.of(
				G5TypeVariable.typeVariable("ItemType"),
				NumberG5Type.typeSet()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Average has the same condition and return type as Sum.
		res.add(CtMetaMethodBuilder.meth(OWNER, "Average", //$NON-NLS-1$
				//<text>
				//Average
				"Среднее", //$NON-NLS-1$
				//</text>
				41
			).returns(NumberG5Type.typeSet()
			).condition(Maps.of(
				G5TypeVariable.typeVariable("ItemType"),
				NumberG5Type.typeSet()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// AverageOrDefault adds an optional Number parameter, Default, whose fallback is the
		// number zero built by MetaUtilsCt.number(0L). The Number condition on ItemType applies as
		// for Sum and Average.
		res.add(CtMetaMethodBuilder.meth(OWNER, "AverageOrDefault", //$NON-NLS-1$
				//<text>
				//AverageOrDefault
				"СреднееИлиУмолчание", //$NON-NLS-1$
				//</text>
				42
			).returns(NumberG5Type.typeSet()
			).params(1
			).p("Default", //<id>Умолчание</id> //$NON-NLS-1$
				//<text>
				//Default value
				"Умолчание", //$NON-NLS-1$
				//</text>
				NumberG5Type.typeSet(), MetaUtilsCt.number(0L)
			).condition(Maps.of(
				G5TypeVariable.typeVariable("ItemType"),
				NumberG5Type.typeSet()
			)).metaMarkers(MetaUtilsCt.set("stream-api") //$NON-NLS-1$
			).build());
		
		// Freezes the list; from here its content depends only on the cmptMode given to the
		// constructor.
		return res.build();
	}
	
	/**
	 * Returns the list built in the constructor, the same object on every call, with no work done
	 * per call.
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Fixed at true for this owner, regardless of compatibility mode.
	 */
	@Override
	public boolean hasIterator() {
		return true;
	}

	/**
	 * The same static OWNER that every signature in the list was built against.
	 */
	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

}
