/*
 * Registers this module's types with the runtime: an immutable list holding the compile-exception
 * type, returned through one shared provider instance.
 */
package com.e1c.g5rt.appliedobjects.eval.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class EvalTypesProvider implements ITypesProvider {

	public static final EvalTypesProvider INSTANCE = new EvalTypesProvider();

	/**
	 * Built once at class initialisation; as a Guava immutable list, callers cannot alter the
	 * shared collection.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
		.add(CompileExceptionG5Type.INSTANCE)
		.build();
	
	private EvalTypesProvider() {
		// Предотвращаем создание дополнительных объектов
	}
	
	@Override
	public Collection<G5TypeSpec> getTypes(final G5CompatibilityMode cmptMode) {
		return TYPES;
	}

}
