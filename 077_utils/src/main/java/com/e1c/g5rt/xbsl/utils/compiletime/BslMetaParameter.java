package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.IG5Annotated;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Мета параметр */
public abstract class BslMetaParameter implements IG5Annotated {
	/**
	 * Supplies a parameter's default value lazily: each call to getDefaultValue() on a parameter
	 * with a getter invokes get() again, so a getter may return a fresh object per call.
	 */
	public static interface IDefaultValueGetter {
		public Object get();

		/**
		 * Skipped.INSTANCE, UndefinedG5Type.VALUE_INSTANCE and the two booleans are the shared
		 * defaults; DEF_UNDEF is the value that isDefined in BslParametersHelper treats as "not
		 * set".
		 */
		static final IDefaultValueGetter DEF_SKIPPED = () -> Skipped.INSTANCE;
		static final IDefaultValueGetter DEF_UNDEF = () -> UndefinedG5Type.VALUE_INSTANCE;
		static final IDefaultValueGetter DEF_TRUE = () -> true;
		static final IDefaultValueGetter DEF_FALSE = () -> false;

	}

	/**
	 * Variant chosen only when a non-null getter is passed, so hasDefaultValue() can be a constant
	 * true and getDefaultValue() can call the getter without a null check.
	 */
	private static final class BslMetaParameterWithGetter extends BslMetaParameter {
		private final IDefaultValueGetter defaultValueGetter;

		private BslMetaParameterWithGetter(@Nullable Term name, @Nullable IDefaultValueGetter defaultValueGetter,
				Collection<? extends IG5TypeRef> types, Set<G5Annotation> annotations) {
			super(name, types, annotations);
			this.defaultValueGetter = defaultValueGetter;
		}

		@Override
		public boolean hasDefaultValue() {
			return true;
		}

		@Nullable
		@Override
		public Object getDefaultValue() {
			// Evaluated on every call, not cached at construction.
			return defaultValueGetter.get();
		}
	}

	/**
	 * Variant for parameters without a default; getDefaultValue() returns null, which is not a
	 * default of null, so callers must test hasDefaultValue() first.
	 */
	private static final class BslMetaParameterNoGetter extends BslMetaParameter {

		private BslMetaParameterNoGetter(@Nullable Term name, Collection<? extends IG5TypeRef> types,
				Set<G5Annotation> annotations) {
			super(name, types, annotations);
		}

		@Override
		public boolean hasDefaultValue() {
			return false;
		}

		@Nullable
		@Override
		public Object getDefaultValue() {
			return null;
		}
	}

	/**
	 * Создаёт мета параметр с заданными именем и типами.
	 * 
	 * @param nameEn Имя параметра на англ.
	 * @param nameRu Имя параметра на русском
	 * @param types  Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(String nameEn, String nameRu, IG5TypeRef... types) {
		return new BslMetaParameterNoGetter(Term.term(nameEn, nameRu), compactList(types), Collections.emptySet());
	}

	/**
	 * Создаёт мета параметр с заданными именем и типами.
	 * 
	 * @param name  Имя параметра
	 * @param types Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(Term name, IG5TypeRef... types) {
		return new BslMetaParameterNoGetter(name, compactList(types), Collections.emptySet());
	}

	/**
	 * Requires at least one type: an empty varargs call reaches types[0] and throws
	 * ArrayIndexOutOfBoundsException, so a parameter with no types must use param(Term) or a
	 * Collection overload. A single type gets a singleton list; several keep the varargs array as
	 * a fixed-size Arrays.asList view.
	 */
	private static List<IG5TypeRef> compactList(IG5TypeRef[] types) {
		return types.length > 1 ? Arrays.asList(types) : Collections.singletonList(types[0]);
	}

	/**
	 * Создаёт мета параметр с заданными именем и типами.
	 * 
	 * @param name  Имя параметра
	 * @param types Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(Term name, Collection<? extends IG5TypeRef> types) {
		return new BslMetaParameterNoGetter(name, types, Collections.emptySet());
	}

	/**
	 * Создаёт мета параметр на RT с заданными именем, аннотациями и типами.
	 * 
	 * @param name             Имя параметра
	 * @param types            Типы на которые может указываться аргумент соответствующий мета параметру
	 * @param annotationValues Аннотации в результирующем мета параметре
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(Term name, Collection<? extends IG5TypeRef> types,
			Set<G5Annotation> annotationValues) {
		return new BslMetaParameterNoGetter(name, types, annotationValues);
	}

	/**
	 * Создаёт параметр с заданным именем и типами.
	 * 
	 * @param nameEn Имя параметра на англ.
	 * @param nameRu Имя параметра на русском
	 * @param types  Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(String nameEn, String nameRu, Collection<? extends IG5TypeRef> types) {
		return new BslMetaParameterNoGetter(Term.term(nameEn, nameRu), types, Collections.emptySet());
	}

	/**
	 * Создаёт мета параметр указывающийся в мета методе.
	 * 
	 * @param nameEn Имя параметра на англ.
	 * @param nameRu Имя параметра на русском (без различия регистра)
	 * @return Мета параметр соответствующий переданным значениям.
	 */
	public static BslMetaParameter param(String nameEn, String nameRu) {
		Term name = Term.term(nameEn, nameRu);
		return param(name);
	}

	/**
	 * Создаёт мета параметр указывающийся в мета методе.
	 * 
	 * @param name Имя параметра
	 * @return Мета параметр соответствующий переданным значениям.
	 */
	public static BslMetaParameter param(Term name) {
		// An empty type collection is passed rather than null because the constructor rejects null
		// types.
		return new BslMetaParameterNoGetter(name, Collections.emptyList(),
				Collections.emptySet());
	}

	/**
	 * Создаёт мета параметр указывающийся в мета методе.
	 * 
	 * @param nameEn             Имя параметра на англ.
	 * @param nameRu             Имя параметра на русском (без различия регистра)
	 * @param defaultValueGetter Геттер для значения по-умолчанию
	 * @return Мета параметр соответствующий переданным значениям.
	 */
	public static BslMetaParameter param(String nameEn, String nameRu, IDefaultValueGetter defaultValueGetter) {
		Term name = Term.term(nameEn, nameRu);
		return param(name, defaultValueGetter);
	}

	/**
	 * Создаёт мета параметр указывающийся в мета методе.
	 * 
	 * @param name               Имя параметра
	 * @param defaultValueGetter Геттер для значения по-умолчанию
	 * @return Мета параметр соответствующий переданным значениям.
	 */
	public static BslMetaParameter param(Term name, IDefaultValueGetter defaultValueGetter) {
		// A null getter yields a parameter without a default, so callers can pass a conditional
		// getter such as asParamsList does.
		if (defaultValueGetter == null) {
			return new BslMetaParameterNoGetter(name, Collections.emptyList(),
					Collections.emptySet());
		}
		return new BslMetaParameterWithGetter(name, defaultValueGetter, Collections.emptyList(),
				Collections.emptySet());
	}

	/**
	 * @deprecated параметр создаётся без имени
	 */
	@Deprecated
	public static BslMetaParameter param(IDefaultValueGetter defaultValueGetter) {
		// Name is null, so getParameterName in the collection falls back to "Arg" plus the index,
		// or "Арг" plus the index in Russian, and toString() would throw on getName().en().
		return param(null, defaultValueGetter, Collections.emptyList(), Collections.emptySet());
	}

	/**
	 * Создаёт параметр с заданным именем, значением по умолчанию и типами.
	 * 
	 * @param nameEn             Имя параметра на англ.
	 * @param nameRu             Имя параметра на русском
	 * @param defaultValueGetter Геттер для значения по-умолчанию
	 * @param types              Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(String nameEn, String nameRu, IDefaultValueGetter defaultValueGetter,
			Collection<? extends IG5TypeRef> types) {
		return param(Term.term(nameEn, nameRu), defaultValueGetter, types, Collections.emptySet());
	}

	/**
	 * Создаёт параметр с заданными параметрами.
	 * 
	 * @param name               Имя параметра
	 * @param defaultValueGetter Геттер для значения по-умолчанию
	 * @param types              Типы на которые может указываться аргумент соответствующий мета параметру
	 * @param annotationValues   Аннотации параметра
	 * @return Мета параметр с заданными параметрами
	 */
	public static BslMetaParameter param(Term name, IDefaultValueGetter defaultValueGetter,
			Collection<? extends IG5TypeRef> types, Set<G5Annotation> annotationValues) {
		// Null getter means "no default"; this overload and the three-argument one keep the same
		// rule.
		if (defaultValueGetter == null) {
			return new BslMetaParameterNoGetter(name, types, annotationValues);
		}
		return new BslMetaParameterWithGetter(name, defaultValueGetter, types, annotationValues);
	}

	/**
	 * @deprecated параметр создаётся без имени
	 */
	@Deprecated
	public static BslMetaParameter param(final IDefaultValueGetter defaultValueGetter,
			final Collection<? extends IG5TypeRef> types) {
		return param(null, defaultValueGetter, types, Collections.emptySet());
	}

	/**
	 * Создаёт параметр с заданным именем, значением по умолчанию и типами.
	 * 
	 * @param name               Имя параметра
	 * @param defaultValueGetter Геттер для значения по-умолчанию
	 * @param types              Типы на которые может указываться аргумент соответствующий мета параметру
	 * @return Мета параметр
	 */
	public static BslMetaParameter param(Term name, IDefaultValueGetter defaultValueGetter,
			Collection<? extends IG5TypeRef> types) {
		if (defaultValueGetter == null) {
			return new BslMetaParameterNoGetter(name, types, Collections.emptySet());
		}
		return new BslMetaParameterWithGetter(name, defaultValueGetter, types, Collections.emptySet());
	}

	// ---------------------------------- //
	// ------ МЕТОДЫ ЭКЗЕМПЛЯРА -------- //
	// ---------------------------------- //

	private final Collection<? extends IG5TypeRef> types;
	private final Term name;
	private final Set<G5Annotation> annotations;

	/**
	 * The name may be null, but types must not be; annotations are stored as given, so the caller
	 * owns the set passed in.
	 */
	private BslMetaParameter(@Nullable Term name, final Collection<? extends IG5TypeRef> types,
			Set<G5Annotation> annotations) {
		G5Preconditions.checkArgumentNotNull(types);
		// A G5TypeSet is kept as is so its set semantics survive; any other collection is passed
		// to G5Lists.compact.
		this.types = types instanceof G5TypeSet ? types : G5Lists.compact(types);
		this.name = name;
		this.annotations = annotations;
	}

	/**
	 * Возвращает коллекцию типов
	 *
	 * @return Возвращает коллекцию типов
	 */
	public Collection<? extends IG5TypeRef> getTypes() {
		return this.types;
	}

	/**
	 * Возвращает имя параметра
	 *
	 * @return Имя параметра
	 */
	@Nullable
	public Term getName() {
		return this.name;
	}

	/**
	 * Имеет ли параметр значение по-умолчанию
	 * 
	 * @return true, если имеет значение по-умолчанию
	 */
	public abstract boolean hasDefaultValue();

	/**
	 * Возвращает значение по-умолчанию для аргумента в этом мета параметре Проверяется наличие значения по-умолчанию
	 * с помощью {@link #hasDefaultValue()}
	 * 
	 * @return Значение по умолчанию
	 */
	@Nullable
	public abstract Object getDefaultValue();

	/**
	 * Возвращает аннотации
	 * 
	 * @return Аннотации
	 */
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

	/**
	 * Dereferences getName() without a check, so it throws NullPointerException for parameters
	 * built by the deprecated nameless overloads.
	 */
	@Override
	public String toString() {
		String text = getName().en() + ": " + getTypes();
		if (hasDefaultValue())
			text += " = " + getDefaultValue();
		return text;
	}

}
