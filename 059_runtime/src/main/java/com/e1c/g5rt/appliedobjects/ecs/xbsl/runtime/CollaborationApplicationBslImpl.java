/*
 * Exposes an EcsApplication's identifier, name and text form to BSL code. Each method forwards
 * straight to the receiver passed in, and the class keeps no fields, so one instance can serve any
 * number of applications.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplication;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationApplicationBslInterface;

import java.util.UUID;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationApplicationBslInterface}.
 */
public final class CollaborationApplicationBslImpl implements ICollaborationApplicationBslInterface<EcsApplication> {

  @Override
  public UUID getId(final EcsApplication receiver) {
    return receiver.getId();
  }

  @Override
  public String getName(final EcsApplication receiver) {
    return receiver.getName();
  }

  @Override
  public String toString(final EcsApplication receiver) {
    return receiver.toString();
  }
}
