/*
 * Defines the V8 cluster runtime type as one shared instance with a bilingual qualified name in
 * the Administration namespace and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.cluster;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class V8ClusterG5Type extends G5SimpleType {

  public static final V8ClusterG5Type INSTANCE = new V8ClusterG5Type();

  private static final QNames TYPE_NAME = QNames.create(
    V8AdministratorG5Type.STD_V8_ADMINISTRATION, "V8Cluster", "КластерV8");

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    // The unique id is a separate literal and does not match the English part of the qualified
    // name.
    return "Std::AdministrationCluster";
  }
}
