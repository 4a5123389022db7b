/*
 * Describes the type of the colors container, the object that hands out the fixed palette colors,
 * as a singleton type with English and Russian qualified names and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "unknown",
    tsTypeValue = "colorsG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Decoration/ColorsG5Type"
)
public final class ColorsG5Type extends G5SingletonType {

  public static final QNames TYPE_NAME = QNames.create(
      DecorationNamespace.STD_DECORATION,
      "Colors",
      "Цвета"
  );
  public static final ColorsG5Type INSTANCE = new ColorsG5Type();

  private ColorsG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::Colors";
  }

}
