/*
 * Builds EcsApplicationsUnion objects for BSL code and exposes their values read-only. Each object
 * links an application to a paired one, together with a user matching mode and a flag for matching
 * conversation contexts. Each method forwards to the receiver, and the class has no state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserMatchingModeG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationApplicationsUnionBslInterface;

import java.util.UUID;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationApplicationsUnionBslInterface}.
 */
public final class CollaborationApplicationsUnionBslImpl
    implements ICollaborationApplicationsUnionBslInterface<EcsApplicationsUnion> {

  @Override
  public EcsApplicationsUnion constructorByStrings(final UUID applicationID, final UUID pairApplicationID,
      final Object userMatchingMode, final boolean matchConversationContexts) {
    // The mode arrives as an untyped Object and is cast to CollaborationUserMatchingModeG5Enum. A
    // value of any other type throws ClassCastException here, while null passes the cast
    // unchanged.
    return new EcsApplicationsUnion(applicationID, pairApplicationID,
        (CollaborationUserMatchingModeG5Enum)userMatchingMode, matchConversationContexts);
  }

  @Override
  public UUID getApplicationId(final EcsApplicationsUnion receiver) {
    return receiver.getApplicationId();
  }

  @Override
  public UUID getPairApplicationId(final EcsApplicationsUnion receiver) {
    return receiver.getPairApplicationId();
  }

  @Override
  public Object getUserMatchingMode(final EcsApplicationsUnion receiver) {
    return receiver.getUserMatchingMode();
  }

  @Override
  public boolean getMatchConversationContexts(final EcsApplicationsUnion receiver) {
    return receiver.isMatchConversationContexts();
  }

  @Override
  public String toString(final EcsApplicationsUnion receiver) {
    return receiver.toString();
  }
}
