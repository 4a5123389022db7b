/*
 * Groups the Multimedia types into common, server and client sets and hands them to the runtime as
 * an ITypesProvider through one shared instance. getTypes returns the common and server sets
 * combined, whatever compatibility mode is passed. ALL_TYPES joins all three sets.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;

public final class MultimediaTypesProvider implements ITypesProvider {

	public static final ImmutableSet<G5TypeSpec> 
		COMMON_TYPES = ImmutableSet.of(
			MultimediaG5Type.INSTANCE
			, BarcodeProcessingResultG5Type.INSTANCE 
			, BarcodeKindG5Type.INSTANCE
			, MultimediaExceptionG5Type.INSTANCE
		);

	public static final ImmutableSet<G5TypeSpec>
		SERVER_TYPES = ImmutableSet.of(
			RectangularAreaG5Type.INSTANCE
		);
	
	public static final ImmutableSet<G5TypeSpec>
		CLIENT_TYPES = ImmutableSet.of(
				
		);
		
	public static final Collection<G5TypeSpec> 
		ALL_TYPES = G5Collections.concat(
			COMMON_TYPES, 
			SERVER_TYPES, 
			CLIENT_TYPES
		);

	public static final MultimediaTypesProvider INSTANCE = new MultimediaTypesProvider();

	private MultimediaTypesProvider() {
		//do nothing
	}

	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {				
		// Guava's union is an unmodifiable view: common types come first, then server types not
		// already present.
		return Sets.union(COMMON_TYPES, SERVER_TYPES);
	}

}
