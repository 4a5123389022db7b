package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Индекс по названиям типов для быстрого доступа */
public final class ExecutorTypeNamesIndex implements ITypeSpecByNameProvider {

	/** Индекс по QName типа */
	private final Map<QName, G5TypeSpec> typesByQualifiedName;
	/** Индекс по имени типа */
	private final Map<String, List<G5TypeSpec>> typesByNotQualifiedName;

	/**
	 * Конструктор
	 * @param src список типов
	 */
	public ExecutorTypeNamesIndex(Collection<? extends G5TypeSpec> src) {
		// Presizes the maps for the collection's size before indexing.
		this(src.size());

		for (G5TypeSpec type : src) {
			add(type);
		}
	}

	public ExecutorTypeNamesIndex(int size) {
		typesByQualifiedName = new HashMap<>(size);
		// Each type can add a name in two languages, so the simple-name map gets extra room.
		// Example: size 10 gives capacity 15.
		typesByNotQualifiedName = new HashMap<>(size + size / 2);
	}

	/**
	 * Добавляет тип в индекс
	 * @param type тип
	 */
	public void add(G5TypeSpec type) {
		QName en = type.getQNames().en();
		QName ru = type.getQNames().ru();

		// The en name is always indexed. ru is indexed only when it differs, so a type whose names
		// are the same in both languages is stored once.
		addTypeByQualifiedName(en, type);
		addTypeByNotQualifiedName(en.getName(), type);

		if (!en.equals(ru)) {
			addTypeByQualifiedName(ru, type);
			if (!en.getName().equals(ru.getName())) {
				addTypeByNotQualifiedName(ru.getName(), type);
			}
		}
	}

	/**
	 * Поиск типа по полному имени
	 * @param qName полное имя типа
	 * @return тип
	 */
	@Nullable
	public G5TypeSpec getType(QName qName) {
		return typesByQualifiedName.get(qName);
	}

	/**
	 * Поиск типа по простому имени
	 * @param name Name
	 * @return коллекция найденных типов
	 */
	public Collection<G5TypeSpec> findType(Name name) {
		// An absent name gives an empty list, never null.
		return typesByNotQualifiedName.getOrDefault(name.getName(), Collections.emptyList());
	}

	/**
	 * Returns the live mutable map. Changes made to it alter the index.
	 */
	public Map<String, List<G5TypeSpec>> getTypesByNotQualifiedName() {
		return typesByNotQualifiedName;
	}

	@Override
	public Collection<G5TypeSpec> findByName(Name name) {
		return findType(name);
	}

	@Override
	public @Nullable G5TypeSpec findByQName(QName name) {
		return getType(name);
	}

	private void addTypeByQualifiedName(QName qName, G5TypeSpec type) {
		// The same type may be added more than once. A different type under an equal QName throws,
		// but only after it has already replaced the old entry.
		G5TypeSpec previous = typesByQualifiedName.put(qName, type);

		if (previous != null && !previous.equals(type)) {
			throw new IllegalArgumentException("Not unique type name: " + qName.getFullName() + //$NON-NLS-1$
					" types id: " + previous.getUniqueId() + ", " + type.getUniqueId()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void addTypeByNotQualifiedName(String name, G5TypeSpec type) {
		// Simple names may repeat across namespaces, so each one holds a list. Re-adding a type
		// puts a duplicate in that list.
		typesByNotQualifiedName.computeIfAbsent(name, key -> new ArrayList<>()).add(type);
	}
}
