/*
 * Describes the cluster administration exception as a runtime type: one shared instance that
 * reports a bilingual qualified name in the Administration namespace, a fixed unique id, and the
 * exception type set as its base types.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class AdministrationClusterExceptionG5Type extends G5SimpleType {

  /**
   * Reading the namespace from V8AdministratorG5Type initializes that class before this name is
   * built.
   */
  private static final QNames TYPE_NAME = QNames.create(
    V8AdministratorG5Type.STD_V8_ADMINISTRATION, "AdministrationClusterException", "ИсключениеАдминистрированияКластера");
  public static final AdministrationClusterExceptionG5Type INSTANCE = new AdministrationClusterExceptionG5Type();

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::AdministrationClusterException";
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return ExceptionG5Type.typeSet();
  }

}
