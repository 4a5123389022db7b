/*
 * Describes the absolute-font value type through one shared instance, giving its English and
 * Russian qualified names in the decoration namespace and a fixed unique id; unlike the
 * absolute-color type it declares no base types here.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "G5AbsoluteFont",
    tsTypeValue = "absoluteFontG5Type",
    tsValueClassPackage = "Runtime/Contexts/StdLib/Decoration/G5AbsoluteFont",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Decoration/G5AbsoluteFont"
)
public final class AbsoluteFontG5Type extends G5SimpleType {

  /**
   * The private constructor leaves this the only instance.
   */
  public static final AbsoluteFontG5Type INSTANCE = new AbsoluteFontG5Type();

  private static final QNames TYPE_NAME = QNames.create(
      DecorationNamespace.STD_DECORATION,
      "AbsoluteFont",
      "АбсолютныйШрифт"
  );

  private AbsoluteFontG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::AbsoluteFont";
  }

}
