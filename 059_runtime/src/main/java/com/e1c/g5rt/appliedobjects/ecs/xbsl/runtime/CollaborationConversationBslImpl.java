/*
 * Exposes a conversation's properties to BSL code read-only by forwarding each call to the
 * receiver. Only the participant list needs converting, into a typed BSL array. The class keeps no
 * state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsConversation;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationConversationBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import java.util.UUID;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationConversationBslInterface}.
 */
public class CollaborationConversationBslImpl implements ICollaborationConversationBslInterface<EcsConversation> {

  @Override
  public UUID getId(final EcsConversation receiver) {
    // The BSL Id maps to the receiver's conversationId.
    return receiver.getConversationId();
  }

  @Override
  public String getTitle(final EcsConversation receiver) {
    return receiver.getTitle();
  }

  @Override
  public String getKey(final EcsConversation receiver) {
    return receiver.getKey();
  }

  @Override
  public boolean getVisible(final EcsConversation receiver) {
    // The BSL Visible property maps to getIsVisible on the receiver.
    return receiver.getIsVisible();
  }

  @Override
  public CollaborationConversationKindG5Enum getKind(final EcsConversation receiver) {
    return receiver.getConversationKind();
  }

  @Override
  public UUID getIntegrationId(final EcsConversation receiver) {
    return receiver.getIntegrationId();
  }

  @Override
  public String getExternalConversationId(final EcsConversation receiver) {
    return receiver.getExternalConversationId();
  }

  @Override
  public Object getParticipantIds(final EcsConversation receiver) {
    // The member identifiers are wrapped as a read-only BSL array whose items are typed by
    // UuidG5Type. The interface signature declares the result as Object.
    return G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, receiver.getMembers());
  }

  @Override
  public String toString(final EcsConversation receiver) {
    return receiver.toString();
  }
}
