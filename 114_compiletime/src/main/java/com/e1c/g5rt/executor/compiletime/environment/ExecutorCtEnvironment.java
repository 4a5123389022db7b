/*
 * Compile environment for the executor in the last compatibility mode, built over one
 * ExecutorCtEnvironmentResolver. Lookups by simple or qualified name go through an inner resolver
 * whose index is built once from the resolver's environment types. Meta-objects come from the
 * resolver's type map, and the global context is the shared set of attached meta-objects.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.g5rt.executor.compiletime.attachedobjects.ExecutorCtAttachedObjectsResolver;
import com.e1c.g5rt.executor.compiletime.common.ExecutorTypeNamesIndex;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.util.BslTypeSpecsByNameProvider;
import com.e1c.g5rt.xbsl.engine.util.CompileEnvironmentBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Окружение во время компиляции. Предоставляет доступ к информации об атрибутах, типах и модулях
 */
final class ExecutorCtEnvironment extends CompileEnvironmentBase {

	/** Поиск типов по именам */
	private final BslTypeSpecsByNameProvider typeResolver;
	private final ExecutorCtEnvironmentResolver environmentPartResolver;

	ExecutorCtEnvironment(ExecutorCtEnvironmentResolver environmentPartResolver) {
		// Passes the executor compatibility mode and the DUMMY layout provider rather than a real
		// layout provider.
		super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE, IStructureLayoutExProvider.DUMMY);
		// The index is built here from the resolver's type set, so the known types are fixed when
		// the environment is created.
		typeResolver = new ExecutorTypeResolver(environmentPartResolver);
		this.environmentPartResolver = environmentPartResolver;
	}

	@Override
	public ICompileTimeMetaObject doGetCtMetaObject(G5TypeSpec type) {
		// Returns null for a type the resolver did not load, since this is a plain map lookup.
		return environmentPartResolver.getObjectForType(type);
	}

	@Override
	public List<G5TypeSpec> findByName(Name name) {
		return typeResolver.findByName(name);
	}

	@Override
	public G5TypeSpec findByQName(QName name) {
		return typeResolver.findByQName(name);
	}

	@Override
	public IAttachedObjects<? extends IGcCtMetaObject> getGlobalContext() {
		return ExecutorCtAttachedObjectsResolver.getAttachedMetaObjects();
	}

	/**
	 * Объект, находящий типы
	 */
	private static class ExecutorTypeResolver extends BslTypeSpecsByNameProvider {

		private final ExecutorTypeNamesIndex index;

		ExecutorTypeResolver(ExecutorCtEnvironmentResolver environmentPartResolver) {
			index = new ExecutorTypeNamesIndex(environmentPartResolver.getEnvironmentTypes());
		}

		@Override
		protected List<G5TypeSpec> doFindType(Name name) {
			Collection<G5TypeSpec> result = index.findType(name);
			// Copies the index list so callers never receive the index's own list; an empty result
			// returns the shared immutable empty list instead.
			return result.isEmpty()
					? Collections.emptyList()
					: new ArrayList<>(result);
		}

		@Override
		protected G5TypeSpec doFindType(QName name) {
			return index.getType(name);
		}
	}
}
