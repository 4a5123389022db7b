/*
 * Publishes the encoding and hashing types of this module to the runtime through one provider
 * instance. That instance returns a single fixed, immutable list of the types' shared instances,
 * whatever compatibility mode is passed in.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingExceptionG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class StdlibTypesProvider implements ITypesProvider {
	/** Единственный экземпляр. */
	public static final StdlibTypesProvider INSTANCE = new StdlibTypesProvider();

	/**
	 * Callers iterate the entries in this order. Reading each INSTANCE here runs the
	 * initialization of those classes no later than this class's own initialization.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
			.add(Base64EncodingG5Type.INSTANCE, 
					Base64KindG5Type.INSTANCE, 
					EncodingsG5Type.INSTANCE,
					HashAlgorithmG5Type.INSTANCE, 
					DataHashingG5Type.INSTANCE,
					CheckSumG5Type.INSTANCE,
					DataHashingExceptionG5Type.INSTANCE
					)
			.build();

	private StdlibTypesProvider() {
	}

	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
		return TYPES;
	}
}
