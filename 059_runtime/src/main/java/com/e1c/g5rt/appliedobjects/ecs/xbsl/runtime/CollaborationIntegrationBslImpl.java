/*
 * Exposes an integration with an external system to BSL code read-only, forwarding each call to
 * the receiver. The two collection values, the external system parameters and the participants,
 * are wrapped into typed read-only BSL collections. Every other value is returned as the receiver
 * gives it, and the class keeps no state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsIntegration;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationIntegrationBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;

import java.util.UUID;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationIntegrationBslInterface}.
 */
public final class CollaborationIntegrationBslImpl implements ICollaborationIntegrationBslInterface<EcsIntegration> {

  @Override
  public UUID getId(final EcsIntegration receiver) {
    return receiver.getIntegrationId();
  }

  @Override
  public String getName(final EcsIntegration receiver) {
    return receiver.getName();
  }

  @Override
  public String getKey(final EcsIntegration receiver) {
    return receiver.getKey();
  }

  @Override
  public boolean getActive(final EcsIntegration receiver) {
    return receiver.getIsActive();
  }

  @Override
  public String getExternalSystemKind(final EcsIntegration receiver) {
    return receiver.getExternalSystemKind();
  }

  @Override
  public Object getExternalSystemParameters(final EcsIntegration receiver) {
    // The parameters are wrapped as a BSL readable map typed from String to String, built with
    // ReadableMapG5Type.of, so BSL sees both keys and values as strings.
    return G5ReadableMap.wrap(ReadableMapG5Type.of(StringG5Type.INSTANCE, StringG5Type.INSTANCE),
        receiver.getExternalSystemParameters());
  }

  @Override
  public Object getParticipants(final EcsIntegration receiver) {
    // Participant identifiers become a read-only BSL array whose items are typed by UuidG5Type.
    return G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, receiver.getParticipants());
  }

  @Override
  public String getEndPointNavigationLink(final EcsIntegration receiver) {
    return receiver.getEndPointNavigationLink();
  }

  @Override
  public boolean getMessageEditingAvailable(final EcsIntegration receiver) {
    return receiver.getMessageEditingAvailable();
  }

  @Override
  public String toString(final EcsIntegration receiver) {
    return receiver.toString();
  }
}
