/*
 * Message script type: getters read id, text, data and its type, author, conversation, creation
 * and update dates, recipients, attachments and deletion flag; dates and collections come back as
 * untyped Object.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Сообщение */
public interface ICollaborationMessageBslInterface<TEcsMessage>
{
  UUID getId(TEcsMessage self);
  String getText(TEcsMessage self);
  String getData(TEcsMessage self);
  String getDataType(TEcsMessage self);
  UUID getAuthorId(TEcsMessage self);
  UUID getConversationId(TEcsMessage self);
  Object getCreateDate(TEcsMessage self);
  Object getUpdateDate(TEcsMessage self);
  Object getRecipients(TEcsMessage self);
  Object getAttachments(TEcsMessage self);
  boolean getDeleted(TEcsMessage self);

  String toString(TEcsMessage self);
}
