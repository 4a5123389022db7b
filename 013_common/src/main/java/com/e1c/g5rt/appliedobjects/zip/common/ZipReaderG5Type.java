/*
 * Declares the Zip reader as a simple G5 type. It also owns the Archiving namespace, nested in the
 * standard namespace, which every other Zip type here uses for its qualified name. STD_ARCHIVING
 * is declared before TYPE_NAME, so it is set when TYPE_NAME is built.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Чтение Zip
 */
public final class ZipReaderG5Type extends G5SimpleType {
  /** Единственный неизменяемый экземпляр класса */
  public static final ZipReaderG5Type INSTANCE = new ZipReaderG5Type();

  /** Пакет примитивных типов "Архивация" */
  public static final NamespaceTerm STD_ARCHIVING = StdBaseNs.STD.createInner("Archiving", "Архивация");

  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(STD_ARCHIVING, "ZipReader", "ЧтениеZip");

  /**
   * Private, so INSTANCE remains the only object of this type.
   */
  private ZipReaderG5Type() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    return "ZipReader";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
