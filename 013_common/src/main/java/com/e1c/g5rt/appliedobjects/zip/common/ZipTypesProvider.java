package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Поставщик типов данных.
 * <p>Реализует основные типы данных приложения Работа с архивом Zip, в том числе, Г5 перечисления</p>
 */
public final class ZipTypesProvider implements ITypesProvider {
  /**
   * TYPES is declared before INSTANCE, so the list exists before the singleton can hand it out. It
   * also forces every listed type class to initialize when this class loads.
   */
  private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
          .add(ZipCompressionLevelG5Type.INSTANCE)
          .add(ZipEncryptionMethodG5Type.INSTANCE)
          .add(ZipReaderG5Type.INSTANCE)
          .add(ZipWriterG5Type.INSTANCE)
          .add(ZipEntryG5Type.INSTANCE)
          .add(ZipFileG5Type.INSTANCE)
          .build();


  /** Единственный неизменяемый экземпляр класса */
  public static final ZipTypesProvider INSTANCE = new ZipTypesProvider();

  /**
   * Private so INSTANCE is the only provider.
   */
  private ZipTypesProvider() {}

  /**
   * {@inheritDoc}
   *
   * <p>Входной параметр для этого метода игнорируется.</p>
   */
  @Override
  public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
    // The same immutable list is returned for every compatibility mode, because cmptMode is not
    // used.
    return TYPES;
  }
}
