/*
 * Loads every ICtEnvironmentPart through ServiceLoader once, in the constructor. Each type a part
 * provides in the last compatibility mode is mapped to that part's meta-object for the type. The
 * read-only map and its key set back every environment that createEnvironment builds.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import java8.util.stream.StreamSupport;

/**
 * Определение части окружения для исполнения при указанном режиме совместимости
 */
public final class ExecutorCtEnvironmentResolver {

	public static final G5CompatibilityMode EXECUTOR_CMPT_MODE = G5CompatibilityMode.LAST;

	private final Map<G5TypeSpec, ICompileTimeMetaObject> environmentParts;
	private final Set<G5TypeSpec> environmentTypes;

	public ExecutorCtEnvironmentResolver() {
		List<ICtEnvironmentPart> envParts = Lists.newArrayList(ServiceLoader.load(ICtEnvironmentPart.class));

		Map<G5TypeSpec, ICompileTimeMetaObject> map = new HashMap<>();
		StreamSupport.stream(envParts)
				.forEach(part -> {
					for (G5TypeSpec type : part.getTypesProvider().getTypes(EXECUTOR_CMPT_MODE)) {
						// When two parts provide the same type, the part iterated later overwrites
						// the earlier meta-object.
						map.put(type, part.getMetaObject(type, EXECUTOR_CMPT_MODE));
					}
				});

		environmentParts = Collections.unmodifiableMap(map);
		// The key set is a view over the same unmodifiable map, so the types and the meta-objects
		// always stay in step.
		environmentTypes = Collections.unmodifiableSet(environmentParts.keySet());
	}

	public ICompileEnvironment createEnvironment() {
		return new ExecutorCtEnvironment(this);
	}

	public Set<G5TypeSpec> getEnvironmentTypes() {
		return environmentTypes;
	}

	ICompileTimeMetaObject getObjectForType(G5TypeSpec type) {
		return environmentParts.get(type);
	}
}
