/*
 * Compile environment for one module in the executor's last compatibility mode. Unlike
 * ExecutorCtEnvironment it builds nothing itself. Type lookups go to a caller-supplied
 * ExecutorTypeNamesIndex and meta-objects to a caller-supplied function. Structure layouts go to a
 * caller-supplied provider that is also given to the base class. The module path serves only as
 * the toString text.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.g5rt.executor.compiletime.attachedobjects.ExecutorCtAttachedObjectsResolver;
import com.e1c.g5rt.executor.compiletime.common.ExecutorTypeNamesIndex;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.util.CompileEnvironmentBase;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import java8.util.function.Function;

/**
 * Окружение, работающее с конкретным модулем. Предоставляет доступ к информации об атрибутах,
 * типах и модулях
 */
public final class ExecutorCtModuleEnvironment extends CompileEnvironmentBase {

	/** Индекс типов по именам */
	private final ExecutorTypeNamesIndex typeResolver;
	/**
	 * Maps a type to its compile-time meta-object; whatever it returns, null included,
	 * doGetCtMetaObject passes on unchanged.
	 */
	private final Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction;
	private final IStructureLayoutExProvider structureLayoutExProvider;
	private final String modulePath;

	/** Создаёт окружение для модуля
	 * @param modulePath Путь к модулю
	 * @param typeProvider Индекс типов
	 * @param structureLayoutExProvider Структуры
	 * @param compileTimeMetaObjectFunction Метод преобразования в ICompileTimeMetaObject
	 * @return окружение
	 */
	public static ExecutorCtModuleEnvironment fromEnvironment(
			String modulePath, ExecutorTypeNamesIndex typeProvider,
			IStructureLayoutExProvider structureLayoutExProvider,
			Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction) {
		// The factory takes the meta-object function last, while the constructor takes it before
		// the layout provider, so keep both orders in step when changing either signature.
		return new ExecutorCtModuleEnvironment(modulePath, typeProvider, compileTimeMetaObjectFunction, structureLayoutExProvider);
	}

	private ExecutorCtModuleEnvironment(String modulePath, ExecutorTypeNamesIndex typeResolver,
			Function<G5TypeSpec, ICompileTimeMetaObject> compileTimeMetaObjectFunction,
			IStructureLayoutExProvider structureLayoutExProvider) {
		// The same layout provider goes to the base class and to the field that findLayout and
		// getLayout read.
		super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE, structureLayoutExProvider);
		this.modulePath = modulePath;
		this.structureLayoutExProvider = structureLayoutExProvider;
		this.typeResolver = typeResolver;
		this.compileTimeMetaObjectFunction = compileTimeMetaObjectFunction;
	}

	@Override
	public IAttachedObjects<? extends IGcCtMetaObject> getGlobalContext() {
		// Returns the same attached meta-objects that ExecutorCtEnvironment returns, loaded once
		// in a static initialiser.
		return ExecutorCtAttachedObjectsResolver.getAttachedMetaObjects();
	}

	@Override
	public Collection<G5TypeSpec> findByName(Name name) {
		return typeResolver.findByName(name);
	}

	@Override
	public G5TypeSpec findByQName(QName name) {
		return typeResolver.findByQName(name);
	}

	@Override
	protected ICompileTimeMetaObject doGetCtMetaObject(G5TypeSpec type) {
		return compileTimeMetaObjectFunction.apply(type);
	}

	@Override
	public IStructureLayout findLayout(IG5StructuralType type) {
		// Both findLayout and getLayout delegate unchanged, so any difference between an optional
		// and a required lookup is left to the provider.
		return structureLayoutExProvider.findLayout(type);
	}

	@Override
	public IStructureLayout getLayout(IG5StructuralType type) {
		return structureLayoutExProvider.getLayout(type);
	}

	/**
	 * Возвращает индекс: ключом является имя типа, значением - коллекция типов с таким именем
	 * @return индекс
	 */
	Map<String, List<G5TypeSpec>> getTypesByNames() {
		// Returns the index's live map, not a copy, so a change to it also changes the results of
		// findByName.
		return typeResolver.getTypesByNotQualifiedName();
	}

	@Override
	public String toString() {
		return modulePath;
	}
}
