/*
 * Describes the connection security level enum type to the runtime: a single instance, created
 * through a private constructor, whose items are the cached enum constants, whose default value is
 * SECURE, and whose qualified name and unique id are fixed.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.connection;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Gives the tsValueClass and tsTypeValue names and places both in the Types/systemEnums package.
 */
@TSTypeMap(
  tsValueClass = "V8ConnectionSecurityLevelG5Enum",
  tsTypeValue = "v8ConnectionSecurityLevelG5Type",
  tsValueClassPackage = "Types/systemEnums",
  tsTypeValuePackage = "Types/systemEnums"
)
public final class V8ConnectionSecurityLevelG5Type extends G5EnumType {

  public static final V8ConnectionSecurityLevelG5Type INSTANCE = new V8ConnectionSecurityLevelG5Type();

  private static final QNames Q_NAMES = QNames.create(V8AdministratorG5Type.STD_V8_ADMINISTRATION,
    "V8ConnectionSecurityLevel", "УровеньБезопасностиСоединенийV8");

  private V8ConnectionSecurityLevelG5Type() {
  }

  @Override
  public List<? extends IG5EnumItem> getItems() {
    // Returns the enum's shared list, so the item order follows the constant declarations.
    return V8ConnectionSecurityLevelG5Enum.cachedValues();
  }

  @Override
  public IG5EnumItem getDefaultValue() {
    return V8ConnectionSecurityLevelG5Enum.SECURE;
  }

  @Override
  public QNames getQNames() {
    return Q_NAMES;
  }

  @Override
  public String getUniqueId() {
    return "Std::AdministrationConnectionSecurityLevel";
  }
}
