/*
 * Declares the Zip file as a simple G5 type with one shared instance. It is named ZipFile /
 * ФайлZip in the Archiving namespace owned by ZipReaderG5Type.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/** Тип Файл Zip */
public final class ZipFileG5Type extends G5SimpleType {
  /**  Единственный неизменяемый экземпляр класса */
  public static final ZipFileG5Type INSTANCE = new ZipFileG5Type();
  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(ZipReaderG5Type.STD_ARCHIVING, "ZipFile", "ФайлZip");

  /**
   * Private, so INSTANCE remains the only object of this type.
   */
  private ZipFileG5Type() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    return "ZipFile";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
