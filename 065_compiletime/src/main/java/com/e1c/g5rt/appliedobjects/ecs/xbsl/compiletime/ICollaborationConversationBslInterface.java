/*
 * Conversation script type: getters return the id, title, key, visibility, kind, integration id,
 * external id and participant ids of the instance passed as self, plus its string form.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Разговор */
public interface ICollaborationConversationBslInterface<TConversation>
{
  UUID getId(TConversation self);
  String getTitle(TConversation self);
  String getKey(TConversation self);
  boolean getVisible(TConversation self);
  Object getKind(TConversation self);
  UUID getIntegrationId(TConversation self);
  String getExternalConversationId(TConversation self);
  Object getParticipantIds(TConversation self);

  String toString(TConversation self);
}
