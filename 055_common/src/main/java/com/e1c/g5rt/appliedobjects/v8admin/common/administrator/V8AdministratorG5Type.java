/*
 * Defines the V8 administrator runtime type and owns the Administration namespace, derived from
 * STD_V8, in which the other administration types build their qualified names.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.administrator;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

public final class V8AdministratorG5Type extends G5SimpleType {

  public static final V8AdministratorG5Type INSTANCE = new V8AdministratorG5Type();

  /**
   * The other type classes read this field to build their names, so initializing any of them
   * initializes this class first.
   */
  public final static NamespaceTerm STD_V8_ADMINISTRATION = ITypesProvider.STD_V8.createInner("Administration", "Администрирование");

  private static final QNames TYPE_NAME = QNames.create(
    STD_V8_ADMINISTRATION, "V8Administrator", "АдминистраторV8");

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::AdministrationAdministrator";
  }
}
