/*
 * Supplies the compile environment with the compile-time meta objects for the data writer and its
 * options. @AutoService generates the ServiceLoader registration for ICtEnvironmentPart. A fixed
 * map pairs each type with its meta object, and a static check at class load makes sure both keys
 * are among the types the provider reports for the latest compatibility mode. getMetaObject is
 * then a plain map lookup.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterTypesProvider;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.DataWriterCtMetaObject;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.DataWriterOptionsCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * ДвоичныеДанные, часть среды компиляции.
 */
@AutoService(ICtEnvironmentPart.class)
public final class DataWriterCtEnvironmentPart implements ICtEnvironmentPart {
  //<editor-fold defaultstate="expanded" desc="Fields">

  private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART =
    ImmutableMap.<G5TypeSpec, ICompileTimeMetaObject>builder()
      .put(DataWriterG5Type.INSTANCE, DataWriterCtMetaObject.INSTANCE)
      .put(DataWriterOptionsG5Type.INSTANCE, DataWriterOptionsCtMetaObject.INSTANCE)
      .build();

  //</editor-fold>

  static {
    // This block runs after ENV_PART is built because it comes later in the class; throwing here
    // makes class initialization fail, so a map key missing from the provider stops loading at
    // once.
    if (!DataWriterTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST)
                                         .containsAll(ENV_PART.keySet())) {
      throw new IllegalStateException();
    }
  }

  /**
   * ServiceLoader creates its own instance through the implicit public constructor, separate from
   * this field.
   */
  public static final ICtEnvironmentPart INSTANCE = new DataWriterCtEnvironmentPart();

  public ITypesProvider getTypesProvider() {
    return DataWriterTypesProvider.INSTANCE;
  }

  public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
    // The compatibility mode is not used, and a type absent from the map yields null.
    return ENV_PART.get(ig5Type);
  }
}
