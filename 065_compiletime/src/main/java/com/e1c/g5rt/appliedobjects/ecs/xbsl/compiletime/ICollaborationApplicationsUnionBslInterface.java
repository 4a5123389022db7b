/*
 * Applications union script type: one constructor takes two application UUIDs, a user matching
 * mode and a context-matching flag, and the getters return those four values from self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

public interface ICollaborationApplicationsUnionBslInterface<TEcsApplicationsUnion>
{
  TEcsApplicationsUnion constructorByStrings(UUID applicationId, UUID otherApplicationId, Object userMatchingMode, boolean matchConversationContexts);

  UUID getApplicationId(TEcsApplicationsUnion self);
  UUID getPairApplicationId(TEcsApplicationsUnion self);
  Object getUserMatchingMode(TEcsApplicationsUnion self);
  boolean getMatchConversationContexts(TEcsApplicationsUnion self);

  String toString(TEcsApplicationsUnion self);
}
