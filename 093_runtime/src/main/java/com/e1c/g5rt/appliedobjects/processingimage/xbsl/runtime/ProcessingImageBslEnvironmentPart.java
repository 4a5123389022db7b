/*
 * Registers the image-processing script types with the runtime: a static immutable table maps each
 * of two type specs to a meta-object wrapping its script implementation, and lookups only read
 * that table. The class is listed for service loading, and the type definitions themselves come
 * from a shared provider.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageTypeProvider;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.ImageSizeRtMetaObject;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.ProcessingImageRtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(IBslEnvironmentPart.class)
public class ProcessingImageBslEnvironmentPart implements IBslEnvironmentPart {

  public static final IBslEnvironmentPart INSTANCE = new ProcessingImageBslEnvironmentPart();

  /**
   * Built once in the static initializer and never changed, so every instance, including INSTANCE
   * and any created through service loading, shares the same two meta-objects.
   */
  private static final Map<G5TypeSpec, IMetaObject> ENV_PART;

  static {
    var builder = new ImmutableMap.Builder<G5TypeSpec, IMetaObject>();

    builder.put(
        ProcessingImageG5Type.INSTANCE,
        new ProcessingImageRtMetaObject(new  ProcessingImageBslImpl())
    );

    builder.put(
        ImageSizeG5Type.INSTANCE,
        new ImageSizeRtMetaObject(new  ImageSizeBslImpl())
    );

    ENV_PART = builder.build();
  }

  public ITypesProvider getTypesProvider() {
    return ProcessingImageTypeProvider.INSTANCE;
  }

  @Override
  public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
    // The compatibility mode is not consulted, and a type spec absent from the table yields null.
    return ENV_PART.get(ig5Type);
  }
}
