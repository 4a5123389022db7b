/*
 * Declares the Zip entry as a simple G5 type with one shared instance. It is named ZipEntry /
 * ЭлементZip within the Archiving namespace owned by ZipReaderG5Type.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/** Тип Элемент Zip */
public final class ZipEntryG5Type extends G5SimpleType {
  /**  Единственный неизменяемый экземпляр класса */
  public static final ZipEntryG5Type INSTANCE = new ZipEntryG5Type();
  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(ZipReaderG5Type.STD_ARCHIVING, "ZipEntry", "ЭлементZip");

  /**
   * Private, so INSTANCE remains the only object of this type.
   */
  private ZipEntryG5Type() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    return "ZipEntry";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
