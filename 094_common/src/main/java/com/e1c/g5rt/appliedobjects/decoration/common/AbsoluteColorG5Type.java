/*
 * Describes the absolute-color value type through one shared instance, giving its English and
 * Russian qualified names in the decoration namespace and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap(
    tsValueClass = "AbsoluteColor",
    tsTypeValue = "absoluteColorG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/Color/AbsoluteColor",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Decoration/AbsoluteColorG5Type"
)
public final class AbsoluteColorG5Type extends G5SimpleType {

  public static final AbsoluteColorG5Type INSTANCE = new AbsoluteColorG5Type();

  private static final QNames TYPE_NAME = QNames.create(
      DecorationNamespace.STD_DECORATION,
      "AbsoluteColor",
      "АбсолютныйЦвет"
  );

  private AbsoluteColorG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::AbsoluteColor";
  }

  /**
   * Declaring the general color type as the base makes every absolute color also a color;
   * ColorG5Type reports itself as not final, which permits this.
   */
  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return ColorG5Type.INSTANCE.asTypeSet();
  }
}
