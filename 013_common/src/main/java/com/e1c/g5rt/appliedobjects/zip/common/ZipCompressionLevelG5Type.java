/*
 * Registers the Zip compression level enumeration as a G5 enum type with one shared INSTANCE. Its
 * items are the cached values of ZipCompressionLevelG5Enum. Its qualified name lives in the
 * Archiving namespace declared by ZipReaderG5Type, so loading this class also initializes that
 * one.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/** Укровень сжатия Zip */
@TSTypeMap(
  tsValueClass="ZipCompressionLevelG5Enum",
  tsTypeValue="zipCompressionLevelG5Type",
  tsValueClassPackage = "Types/systemEnums",
  tsTypeValuePackage = "Types/systemEnums"
)
public final class ZipCompressionLevelG5Type extends G5EnumType {
  /**  Единственный неизменяемый экземпляр класса */
  public static final ZipCompressionLevelG5Type INSTANCE = new ZipCompressionLevelG5Type();
  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(ZipReaderG5Type.STD_ARCHIVING, "ZipCompressionLevel", "УровеньСжатияZip");

  /**
   * {@inheritDoc}
   */

  @SuppressWarnings("unchecked")

  @Override
  public List<? extends IG5EnumItem> getItems() {
    // Generic lists are invariant, so the enum list is cast through Object. Every call returns the
    // same immutable list, in declaration order from NO_COMPRESSION to MAXIMUM.
    return (List<IG5EnumItem>) (Object)ZipCompressionLevelG5Enum.cachedValues();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    // Matches the English part of TYPE_NAME.
    return "ZipCompressionLevel";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
