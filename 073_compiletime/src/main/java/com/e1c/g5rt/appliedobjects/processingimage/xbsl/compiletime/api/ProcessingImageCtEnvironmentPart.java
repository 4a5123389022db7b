/*
 * Registers compile-time metaobjects for the processing image type and the image size type, and is
 * discovered as an ICtEnvironmentPart service through AutoService. A static map keyed by type spec
 * is built when the class loads. It is then checked against the provider's types for the LAST
 * compatibility mode. getMetaObject reads from this map and does not consult the compatibility
 * mode.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageTypeProvider;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.ImageSizeCtMetaObject;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.ProcessingImageCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class ProcessingImageCtEnvironmentPart implements ICtEnvironmentPart
{
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
    static
    {
        ENV_PART = ImmutableMap.<G5TypeSpec, ICompileTimeMetaObject>builder()
            .put(ProcessingImageG5Type.INSTANCE, ProcessingImageCtMetaObject.INSTANCE)
            .put(ImageSizeG5Type.INSTANCE, ImageSizeCtMetaObject.INSTANCE)
            .build();

        // Consistency check
        if (!ProcessingImageTypeProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST)
            .containsAll(ENV_PART.keySet()))
        {
            // Throwing inside the static initializer makes class initialization fail with
            // ExceptionInInitializerError, so a mismatch surfaces on first use of the class.
            throw new IllegalStateException();
        }
    }

    /**
     * This field is declared after the static block, so the map is already built when the instance
     * is created.
     */
    public static final ICtEnvironmentPart INSTANCE = new ProcessingImageCtEnvironmentPart();

    public ITypesProvider getTypesProvider()
    {
        return ProcessingImageTypeProvider.INSTANCE;
    }

    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // Any type other than the two keys yields null.
        return ENV_PART.get(ig5Type);
    }

}
