/*
 * Registers the administration module's runtime types with the applied-objects types API. A static
 * list gathers the shared INSTANCE of sixteen type classes, and the singleton provider hands out
 * that same list on every request. Building the list while this class loads initializes each
 * listed type class, so their INSTANCE fields are set before the provider is used.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.server.V8ServerAdministrationG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessStateG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class AdministrationTypesProvider implements ITypesProvider {

  /**
   * Guava's builder keeps insertion order and yields a list that cannot be modified, so callers of
   * getTypes cannot alter the registry. A new type is exposed only by adding its INSTANCE here.
   */
  private final static ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
    .add(V8AdministratorG5Type.INSTANCE)
    .add(V8ClusterG5Type.INSTANCE)
    .add(V8ClusterManagerG5Type.INSTANCE)
    .add(V8ConnectionG5Type.INSTANCE)
    .add(V8InfobaseG5Type.INSTANCE)
    .add(V8InfobaseDescriptionG5Type.INSTANCE)
    .add(V8LockG5Type.INSTANCE)
    .add(V8ServerAdministrationG5Type.INSTANCE)
    .add(V8SessionG5Type.INSTANCE)
    .add(V8WorkProcessG5Type.INSTANCE)
    .add(V8WorkServerG5Type.INSTANCE)
    .add(AdministrationClusterExceptionG5Type.INSTANCE)
    .add(V8ConnectionSecurityLevelG5Type.INSTANCE)
    .add(V8InfobaseDeletionModeG5Type.INSTANCE)
    .add(V8ProcessChoicePriorityG5Type.INSTANCE)
    .add(V8WorkProcessStateG5Type.INSTANCE)
    .build();

  public final static AdministrationTypesProvider INSTANCE = new AdministrationTypesProvider();

  /**
   * Private, so INSTANCE stays the only provider.
   */
  private AdministrationTypesProvider() {
  }

  @Override
  public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
    return TYPES;
  }
}
