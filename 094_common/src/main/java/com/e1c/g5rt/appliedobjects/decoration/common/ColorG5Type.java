/*
 * Describes the general color type through one shared instance, with English and Russian qualified
 * names and a fixed unique id; palette colors report this type.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "Color",
    tsTypeValue = "colorG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/Color/Color",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Decoration/ColorG5Type"
)
public final class ColorG5Type extends G5SimpleType {

  public static final QNames TYPE_NAME = QNames.create(
      DecorationNamespace.STD_DECORATION,
      "Color",
      "Цвет"
  );
  public static final ColorG5Type INSTANCE = new ColorG5Type();

  private ColorG5Type() {
  }

  @Override
  public boolean isFinal() {
    return false;
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::Color";
  }

}
