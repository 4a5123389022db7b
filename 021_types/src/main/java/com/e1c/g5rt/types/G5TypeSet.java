package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByIdProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

/**
 * Набор типов.
 * <p>
 * Существует два формата набора представления набора типов:
 * <ol>
 * <li>Подпись.
 * <li>Сериализованный идентификатор
 * </ol>
 * <p>
 * Подпись - строковое представление для человека с учетом выбранного языка.<br>
 * Отрицательная сторона для сериализации в виде подписи - можно связать разные типы с одним именем и получиться сериализация будет неоднозначной.<p>
 * Такая сериализация всегда возможна.
 * <p>
 * Сериализованный идентификатор - однозначное строковое представление типа.<br>
 * Не всегда таким способом можно сериализовать набор, потому что один из типов не имеет такого представления.
 * Например, строковый литеральный.
 */
@Immutable
@ThreadSafe
public abstract class G5TypeSet extends AbstractSet<IG5Type> implements SortedSet<IG5Type>, IG5TypeSetSource {

    /** Возвращает пустой набор типов. Аналог {@link #typeSet} без аргументов */
    public static G5TypeSet emptyTypeSet() {
        return G5TypeSetM.EMPTY;
    }

    /** Возвращает набор из коллекции типов */
    public static G5TypeSet typeSet(Collection<? extends IG5Type> types) {
        // An existing G5TypeSet is returned as is, with no copy, which holds up because every
        // G5TypeSet is immutable.
        if (types instanceof G5TypeSet) {
            return ((G5TypeSet)types);
        } else if (types.isEmpty()) {
            return G5TypeSetM.EMPTY;
        } else if (types.size() == 1) {
            // A single type builds its own set through asTypeSet, so no builder and no sorted copy
            // are made.
            return types.iterator().next().asTypeSet();
        } else {
            // The builder compacts the types and sorts them by name, so the result may hold fewer
            // types than the input.
            return builder().addAll(types).build();
        }
    }

    /** Возвращает набор, объединяющий типы из переданных источников */
    public static G5TypeSet typeSet(IG5TypeSetSource... types) {
        if (types.length==0) {
            return G5TypeSetM.EMPTY;
        } else if (types.length == 1) {
            // A lone source is returned through its own asTypeSet, so the builder's compaction is
            // skipped for it.
            return types[0].asTypeSet();
        } else {
            G5TypeSetBuilder builder = builder();
            for (IG5TypeSetSource type : types) {
                builder.addAll(type.asTypeSet());
            }
            return builder.build();
        }
    }

    /**
     * Формирует набор типов с неопределенным значением.
     * @see UndefinedG5Type
     */
    public static G5TypeSet typeSetUndef(IG5Type... inputTypes) {
        // With no arguments the result is just the undefined-value set, with no other types.
        if (inputTypes.length == 0) {
            return UndefinedG5Type.typeSet();
        }
        return builder().add(inputTypes).add(UndefinedG5Type.INSTANCE).build();
    }

    /**
     * Формирует набор типов из типов входного с неопределенным значением.
     * @see UndefinedG5Type
     */
    public static G5TypeSet typeSetUndef(IG5TypeSetSource typeset) {
        // The union goes through typeSet, so the undefined type is compacted together with the
        // rest and a duplicate is dropped.
        return typeset.asTypeSet().union(UndefinedG5Type.typeSet());
    }

    /** Специально для формирования динамически */
    public static G5TypeSetBuilder builder() {
        return new G5TypeSetBuilder();
    }

    /**
     * Создает набор типов по строковому представлению, созданному с помощью {@link #getSignature(LangAlias)}.
     *
     * @param signature Обрабатываемая строка
     * @param provider Поставщик спецификций типов по имени
     * @param nsRegistry Пакеты, на которые возможно ссылаться
     * @param nsContext Контекст результирующего типа
     * @return Набор типов, описанный в переданной строке
     */
    public static G5TypeSet resolveBySignature(
            String signature,
            ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext
    ) {
        return G5Types.resolveSetBySignature(signature, provider, nsRegistry, nsContext, null, G5Types.TypeResolveErrorsConsumer.THROWING);
    }

    public static G5TypeSet resolveBySignature(
            String signature,
            ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext,
            G5Types.TypeResolveErrorsConsumer onError
    ) {
        return G5Types.resolveSetBySignature(signature, provider, nsRegistry, nsContext, null, onError);
    }

    public static G5TypeSet resolveBySignature(
            String signature,
            ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext,
            @Nullable G5TypeSpec contextOwner, G5Types.TypeResolveErrorsConsumer onError
    ) {
        return G5Types.resolveSetBySignature(signature, provider, nsRegistry, nsContext, null, contextOwner, onError);
    }

    /**
     * Создает набор типов по строковому представлению, созданному с помощью {@link #getSignature(LangAlias)}.
     *
     * @param signature Обрабатываемая строка
     * @param provider Поставщик спецификций типов по имени
     * @param nsRegistry Пакеты, на которые возможно ссылаться
     * @param nsContext Контекст результирующего типа
     * @param typeContext Поставщик связанных с вызовом переменных типа
     * @return Набор типов, описанный в переданной строке
     */
    public static G5TypeSet resolveBySignature(
            String signature,
            ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext,
            IGeneric typeContext
    ) {
        return G5Types.resolveSetBySignature(signature, provider, nsRegistry, nsContext, typeContext, G5Types.TypeResolveErrorsConsumer.THROWING);
    }

    public static G5TypeSet resolveBySignature(
            String signature,
            ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry, INamespaceContext nsContext,
            IGeneric typeContext, G5Types.TypeResolveErrorsConsumer onError
    ) {
        return G5Types.resolveSetBySignature(signature, provider, nsRegistry, nsContext, typeContext, onError);
    }


    public static G5TypeSet deserializeByName(String serialized, ITypeSpecByQNameProvider provider) {
        return G5Types.deserializeSetByName(serialized, provider);
    }

    public static G5TypeSet deserializeById(String serialized, ITypeSpecByIdProvider provider) {
        return G5Types.deserializeSetById(serialized, provider);
    }

    /** Объединяет два набора типов. Создаст новый распакованный набор. */
    public G5TypeSet union(Collection<? extends IG5Type> types) {
        // The concatenation may hold duplicates, and typeSet sends it to the builder, whose
        // HashSet and compaction remove them.
        return typeSet(G5Collections.concat(this, types));
    }

    /** Объединяет два набора типов. Создаст новый распакованный набор. */
    public G5TypeSet union(IG5TypeSetSource types) {
        // The explicit cast picks the Collection overload, so the call does not come back to this
        // method.
        return union((Collection<? extends IG5Type>) types.asTypeSet());
    }

    /** Объединяет два набора типов. Создаст новый распакованный набор. */
    public G5TypeSet union(G5TypeSet types) {
        return typeSet(G5Collections.concat(this, types));
    }

    /**
     * Возвращает значение по умолчанию, являющееся корректным для описанных типов.
     *
     * @param inputTypes Наборы типов, к которым подходит возвращаемое значение
     * @return Возвращает одно значение по умолчанию среди вариантов (если возможно)
     */
    @Nullable
    public static Object computeDefaultValue(Iterable<? extends IG5Type> inputTypes) {
        Iterator<? extends IG5Type> iterator = inputTypes.iterator();
        // An empty input is treated as "undefined only", so its default value is the undefined
        // value rather than null.
        if (!iterator.hasNext()) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
        IG5Type type = iterator.next();
        // With exactly one type, that type supplies its own default value.
        if (!iterator.hasNext()) {
            return type.getDefaultValue();
        }

        // With two or more types, the only shared default is the undefined value, and only when
        // the undefined type is among them. Otherwise the result is null.
        while(!type.equals(UndefinedG5Type.INSTANCE)) {
            if  (iterator.hasNext()) {
                type = iterator.next();
            } else {
                return null;
            }
        }
        return UndefinedG5Type.VALUE_INSTANCE;

    }

    @Override
    public String toString() {
        // The signature is always built in English, so the text does not change with the current
        // language.
        return getSignature(LangAlias.English);
    }

    public String getSignature(LangAlias alias) {
        return IG5TypeRef.getSignature(this, alias, Collections.emptyList());
    }

    public boolean canValueBeAssigned(Object value) {
        for (IG5Type type : this) {
            if (type.canValueBeAssigned(value)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public Object getDefaultValue() {
        return computeDefaultValue(this);
    }

    /**
     * Содержит ли набор типов любой тип из коллекции
     *
     * @param types набор типов, с которым выполняется сравнение
     * @return Содержит
     */
    public boolean containsAny(Collection<? extends IG5Type> types) {
        for (IG5Type inputType : types) {
            if (this.contains(inputType)) {
                return true;
            }
        }

        return false;
    }

    /** Получить единственный тип. Если типов больше одного - бросает исключение {@link IllegalStateException}. */
    public IG5Type getSingleType() {
        // An empty set passes this check and then fails in iterator().next() with
        // NoSuchElementException, not IllegalStateException.
        if (hasMultipleTypes()) {
            throw new IllegalStateException();
        }
        return iterator().next();
    }

    /** Содержит ли набор больше одного типа */
    public boolean hasMultipleTypes() {
        return size() > 1;
    }

    /**
     * Сериализует, используя только имена типов.
     * <p>
     * Десериализация должна происходить по методу из {@link #deserializeByName}, но может и не сработать (если, например, использовались сгенерированные имена).
     *
     * @return Сериализованное по именам представление набора типов
     */
    public String serializeByName() {
        // Name serialization is the same as the English signature, so it works only when type
        // names resolve back to a single type.
        return getSignature(LangAlias.English);
    }

    /**
     * Сериализует, используя идентификаторы типов.
     * <p>
     * Десериализация должна происходить по методу из {@link #deserializeById}, при условии не изменения идентификаторов типов.
     *
     * @see #deserializeById(String, ITypeSpecByIdProvider)
     * @return Сериализовнная подпись набора, работающая даже при смене имени
     */
    public String serializeById() {
        // Each spec is written by getUniqueId instead of its name, so the text stays valid when a
        // type is renamed.
        return G5TypesFormatter.format(this,
                G5TypeSpec::getUniqueId, LangAlias.English, false, true, Collections.emptyList());
    }

    @Override
    public Comparator<? super IG5Type> comparator() {
        // The set's order, together with first(), last() and the sub-set views, depends on this
        // name comparator.
        return IG5Type.BY_NAME_COMPARATOR;
    }

    // region Весь этот блок не нужен
    @Override
    @Deprecated
    public boolean add(IG5Type ig5Type) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends IG5Type> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }
    // endregion
    @Override
    public G5TypeSet asTypeSet() {
        return this;
    }

    /** Строитель набора. Цель - возвращает либо S либо M */
    public static final class G5TypeSetBuilder {

        /**
         * This flag stays set once any empty collection is added, and build then returns EMPTY
         * even if other types were added.
         */
        private boolean emptySet = false;
        private G5TypeSet firstAdded = null;
        private Set<IG5Type> building = null;

        private G5TypeSetBuilder() {}

        /** Набор еще пуст? */
        public boolean isEmpty() {
            if (emptySet) {
                return true;
            }
            if (firstAdded != null) {
                return firstAdded.isEmpty();
            }
            return (building==null) || building.isEmpty();
        }

        public G5TypeSetBuilder add(IG5TypeSetSource... types) {
            for (IG5TypeSetSource type : types) {
                addAll(type.asTypeSet());
            }
            return this;
        }

        public G5TypeSetBuilder addAll(Collection<? extends IG5Type> types) {
            G5Preconditions.checkArgumentNotNull(types);
            // Adding an empty collection sets the flag that makes build return EMPTY, whatever
            // else was or will be added.
            if (types.isEmpty()) {
                emptySet = true;
                return this;
            }
            if (firstAdded == null) {
                // A first addition of a single type is stored as that type's own set, so that
                // build can return it without a copy.
                if ((building == null) && (types.size()==1)) {
                    firstAdded = Iterables.getOnlyElement(types).asTypeSet();
                    return this;
                }
            } else {
                // Adding the same single type again keeps the cheap single-set state.
                if (types.size() == 1 && firstAdded.equals(Iterables.getOnlyElement(types).asTypeSet())) {
                    return this;
                }
                if (building==null) {
                    building = new HashSet<>(3);
                }
                // A second, different addition moves the stored single set into the HashSet before
                // the new types are merged in.
                building.addAll(firstAdded);
                firstAdded = null;
            }

            if (building == null) {
                building = new HashSet<>(3);
            }
            building.addAll(types);
            return this;
        }

        public G5TypeSet build() {
            if (emptySet) {
                return G5TypeSetM.EMPTY;
            }
            if (firstAdded != null) {
                return firstAdded;
            }
            if (building == null) {
                return G5TypeSetM.EMPTY;
            }
            // Compaction can merge or remove types, so the empty and single-type cases are checked
            // again after it.
            Set<IG5Type> compact = G5Types.compactTypesInt(building);
            if (compact.isEmpty()) {
                return G5TypeSetM.EMPTY;
            }
            if (compact.size() == 1) {
                return compact.iterator().next().asTypeSet();
            }
            // An immutable sorted copy in name order keeps this set's order the same as
            // comparator().
            return new G5TypeSetM(ImmutableSortedSet.copyOf(IG5Type.BY_NAME_COMPARATOR, compact));
        }
    }

    private static final class G5TypeSetM extends G5TypeSet {

        /**
         * This shared empty set is returned for every empty result, so callers never get a new
         * empty instance.
         */
        private static final G5TypeSet EMPTY = new G5TypeSetM(ImmutableSortedSet.<IG5Type>of());

        private final ImmutableSortedSet<IG5Type> types;

        private G5TypeSetM(ImmutableSortedSet<IG5Type> types) {
            this.types = types;
        }

        @Override
        public int size() {
            return types.size();
        }

        @Override
        public Iterator<IG5Type> iterator() {
            return types.iterator();
        }

        @Override
        public G5TypeSet subSet(IG5Type fromElement, IG5Type toElement) {
            // Sub-set views go through typeSet, so a one-type result comes back as that type's own
            // set.
            return typeSet(types.subSet(fromElement, toElement));
        }

        @Override
        public G5TypeSet headSet(IG5Type toElement) {
            return typeSet(types.headSet(toElement));
        }

        @Override
        public G5TypeSet tailSet(IG5Type fromElement) {
            return typeSet(types.tailSet(fromElement));
        }

        @Override
        public IG5Type first() {
            return types.first();
        }

        @Override
        public IG5Type last() {
            return types.last();
        }
    }

    /**
     * A set of exactly one type. size() is always 1.
     */
    static final class G5TypeSetS extends G5TypeSet {

        private final IG5Type type;

        G5TypeSetS(IG5Type type) {
            this.type = type;
        }

        @Override
        public Iterator<IG5Type> iterator() {
            return Iterators.singletonIterator(type);
        }

        @Override
        public int size() {
            return 1;
        }

        @Override
        public boolean contains(Object o) {
            return type.equals(o);
        }

        @Override
        public SortedSet<IG5Type> subSet(IG5Type fromElement, IG5Type toElement) {
            // A single-element set gives an empty subSet and an empty headSet, whatever the bounds
            // are.
            return G5TypeSetM.EMPTY;
        }

        @Override
        public SortedSet<IG5Type> headSet(IG5Type toElement) {
            return G5TypeSetM.EMPTY;
        }

        @Override
        public SortedSet<IG5Type> tailSet(IG5Type fromElement) {
            // The tail is this set only when the bound is the element itself; otherwise it is
            // empty.
            if (type.equals(fromElement)) {
                return this;
            } else {
                return G5TypeSetM.EMPTY;
            }
        }

        @Override
        public IG5Type first() {
            return type;
        }

        @Override
        public IG5Type last() {
            return type;
        }
    }

}
