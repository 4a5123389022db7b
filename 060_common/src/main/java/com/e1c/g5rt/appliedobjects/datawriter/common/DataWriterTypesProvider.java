/*
 * Hands the type system this module's three types through one shared provider: DataWriter,
 * DataWriterOptions and BytesOrderMark. The private constructor keeps INSTANCE the only one.
 */
package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class DataWriterTypesProvider implements ITypesProvider
{
    private static final ImmutableList<G5TypeSpec> TYPES = 
                    ImmutableList.<G5TypeSpec>builder()
                    .add(DataWriterG5Type.INSTANCE)
                    .add(DataWriterOptionsG5Type.INSTANCE)
                    .add(BytesOrderMarkG5Type.INSTANCE)
                    .build();
                    
    public static final ITypesProvider INSTANCE = new DataWriterTypesProvider();
    
    private DataWriterTypesProvider() {}
    
    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode)
    {
        // The compatibility mode is ignored, so every mode gets the same immutable list in the
        // order the builder added the types.
        return TYPES;
    }
}
