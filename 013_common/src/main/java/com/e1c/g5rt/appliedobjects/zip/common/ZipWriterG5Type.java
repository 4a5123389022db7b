/*
 * Declares the Zip writer as a simple G5 type with one shared instance. It is named ZipWriter /
 * ЗаписьZip in the Archiving namespace owned by ZipReaderG5Type.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/** Тип Запись Zip */
public final class ZipWriterG5Type extends G5SimpleType {
  /**  Единственный неизменяемый экземпляр класса */
  public static final ZipWriterG5Type INSTANCE = new ZipWriterG5Type();
  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(ZipReaderG5Type.STD_ARCHIVING, "ZipWriter", "ЗаписьZip");

  /**
   * Private, so INSTANCE remains the only object of this type.
   */
  private ZipWriterG5Type() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    return "ZipWriter";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
