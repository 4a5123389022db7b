/*
 * Registers the Zip encryption method enumeration (ZIP20, AES128, AES256) as a G5 enum type with
 * one shared INSTANCE. TYPE_NAME is built in the Archiving namespace taken from ZipReaderG5Type.
 * It is declared before INSTANCE, so it is already assigned when INSTANCE is created.
 */
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/** Метод шифрования Zip */
@TSTypeMap(
  tsValueClass="ZipEncryptionMethodG5Enum",
  tsTypeValue="zipEncryptionMethodG5Type",
  tsValueClassPackage = "Types/systemEnums",
  tsTypeValuePackage = "Types/systemEnums"
)
public final class ZipEncryptionMethodG5Type extends G5EnumType {
  /** Наименование типа */
  private static final QNames TYPE_NAME = QNames.create(ZipReaderG5Type.STD_ARCHIVING, "ZipEncryptionMethod", "МетодШифрованияZip");
  /** Единственный неизменяемый экземпляр класса  */
  public static final ZipEncryptionMethodG5Type INSTANCE = new ZipEncryptionMethodG5Type();

  /**
   * {@inheritDoc}
   */

  @SuppressWarnings("unchecked")

  @Override
  public List<? extends IG5EnumItem> getItems() {
    // Casting through Object bridges invariant generics. The result is the enum's cached immutable
    // list, so callers get ZIP20, AES128 and AES256 in that order on every call.
    return (List<IG5EnumItem>) (Object)ZipEncryptionMethodG5Enum.cachedValues();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUniqueId() {
    // Matches the English part of TYPE_NAME.
    return "ZipEncryptionMethod";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
