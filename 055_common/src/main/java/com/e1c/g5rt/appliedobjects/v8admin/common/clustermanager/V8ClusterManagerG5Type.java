/*
 * Defines the V8 cluster manager runtime type: one shared instance whose qualified name sits in
 * the Administration namespace and whose unique id is a fixed string.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class V8ClusterManagerG5Type extends G5SimpleType {

  public static final V8ClusterManagerG5Type INSTANCE = new V8ClusterManagerG5Type();

  private static final QNames TYPE_NAME = QNames.create(
    V8AdministratorG5Type.STD_V8_ADMINISTRATION, "V8ClusterManager", "МенеджерКластераV8");

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    // Kept as a literal independent of TYPE_NAME.
    return "Std::AdministrationClusterManager";
  }
}
