package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Коллекция параметров для функции или процедуры */
abstract class BslMetaParametersCollection implements IParameterCollection {

	protected final G5TypeSpec owner;
	/**
	 * Indexed by parameter position from 0; every per-index accessor below reads this list and
	 * throws on an out-of-range index.
	 */
	protected final List<? extends BslMetaParameter> parameters;
	protected final Set<G5Annotation> annotations;

	/**
	 * Создаёт пустую коллекцию параметров
	 * 
	 * @param owner Владелец - тип на котором определён мета метод
	 */
	public BslMetaParametersCollection(final G5TypeSpec owner) {
		// Empty parameter list with no annotations; it delegates so the list still goes through
		// G5Lists.compact.
		this(owner, Collections.emptyList());
	}

	/**
	 * Создаёт коллекцию параметров
	 * 
	 * @param owner     Владелец - тип на котором определён мета метод
	 * @param parameter Параметр
	 */
	public BslMetaParametersCollection(final G5TypeSpec owner, final BslMetaParameter parameter) {
		// ImmutableList.of rejects a null parameter with NullPointerException.
		this(owner, ImmutableList.of(parameter));
	}

	/**
	 * Создаёт коллекцию параметров
	 * 
	 * @param owner      Владелец - тип на котором определён мета метод
	 * @param parameters Коллекция параметров
	 */
	public BslMetaParametersCollection(final G5TypeSpec owner,
			final List<? extends BslMetaParameter> parameters) {
		this.owner = owner;
		this.parameters = G5Lists.compact(parameters);
		// Only the four-argument constructor sets collection-level annotations; all others use an
		// empty set.
		this.annotations = Collections.emptySet();
	}

	/**
	 * Создаёт коллекцию параметров
	 * 
	 * @param owner       Владелец - тип на котором определён мета метод
	 * @param parameters  Коллекция параметров
	 * @param annotations Аннотации
	 */
	public BslMetaParametersCollection(final G5TypeSpec owner, final List<? extends BslMetaParameter> parameters,
			Set<G5Annotation> annotations) {
		this.owner = owner;
		this.parameters = G5Lists.compact(parameters);
		this.annotations = annotations;
	}

	@Override
	public int getParametersCount() {
		return this.parameters.size();
	}

	@Override
	public boolean parameterHasDefaultValue(final int i) {
		return this.parameters.get(i).hasDefaultValue();
	}

	@Override
	public Object getParameterDefaultValue(final int i) {
		return this.parameters.get(i).getDefaultValue();
	}

	/**
	 * Возвращает аннотации параметра по индексу
	 * 
	 * @param i Индекс параметра
	 * @return Аннотации параметра
	 */
	public Set<G5Annotation> getParameterAnnotations(final int i) {
		return this.parameters.get(i).getAnnotations();
	}

	@Override
	public Collection<? extends IG5TypeRef> getParameterTypes(final int i) {
		return this.parameters.get(i).getTypes();
	}

	/**
	 * Получает имя параметра на заданном языке
	 *
	 * @param i     Номер параметра, т.е. индексация с 0
	 * @param alias Язык на котором должно быть имя параметра
	 * @return Имя параметра на выбранном алиасе языка
	 */
	@Override
	public String getParameterName(final int i, final LangAlias alias) {
		final Term name = this.parameters.get(i).getName();
		if (name == null) {
			// Nameless parameters get a generated name from the 0-based index, e.g. index 2 gives
			// "Arg2" in English and "Арг2" in Russian; any alias other than Russian gets the
			// English form.
			return alias == LangAlias.Russian ? "Арг" + i : "Arg" + i;
		}
		return name.inLang(alias);
	}

	/**
	 * Возвращает имя параметра
	 *
	 * @param i Номер параметра, т.е. индексация с 0
	 * @return Имя параметра
	 */
	public Term getParameterNameTerm(final int i) {
		// May return null for nameless parameters, unlike getParameterName, which substitutes a
		// generated name.
		return this.parameters.get(i).getName();
	}

	/**
	 * Возвращает аннотации
	 * 
	 * @return Аннотации
	 */
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

	public G5TypeSpec owner() {
		return owner;
	}

	public List<? extends BslMetaParameter> getParams() {
		return parameters;
	}

	/** Собирает коллекцию параметров в список параметров */
	public static List<BslMetaParameter> asParamsList(IParameterCollection collection) {
		if (collection.getParametersCount() == 0) {
			return Collections.emptyList();
		}
		List<BslMetaParameter> result = new ArrayList<>(collection.getParametersCount());
		for (int i = 0; i < collection.getParametersCount(); i++) {
			// The lambda must capture the effectively final copy j, not the loop variable i.
			final int j = i;
			// The default value getter reads through to the source collection on each call, so the
			// result stays tied to it; parameters without a default get a null getter and thus no
			// default.
			result.add(BslMetaParameter.param(
					collection.getParameterName(i, LangAlias.English), collection.getParameterName(i, LangAlias.Russian),
					collection.parameterHasDefaultValue(j) ? (() -> collection.getParameterDefaultValue(j)) : null,
					collection.getParameterTypes(i)));
		}
		return result;
	}

}
