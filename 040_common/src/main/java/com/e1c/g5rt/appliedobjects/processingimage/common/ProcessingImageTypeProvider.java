/*
 * Registers the five image-related types with the applied-objects layer through one singleton
 * provider. The list is built once during class initialization, and getTypes returns that same
 * list on every call.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class ProcessingImageTypeProvider implements ITypesProvider {

    private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
            .add(ProcessingImageG5Type.INSTANCE)
            .add(ImageFormatG5Type.INSTANCE)
            .add(ColorFormatG5Type.INSTANCE)
            .add(ImageSizeG5Type.INSTANCE)
            .add(ImageScalingG5Type.INSTANCE)
            .build();

    public static final ITypesProvider INSTANCE = new ProcessingImageTypeProvider();

    private ProcessingImageTypeProvider() {}

    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
        return TYPES;
    }

}
