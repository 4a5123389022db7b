/*
 * Exposes a message to BSL code read-only by forwarding to the receiver. Values that need
 * converting for BSL are adapted on the way out: a missing date becomes BSL Undefined, and the
 * recipient and attachment lists are wrapped into typed read-only BSL arrays. The class keeps no
 * state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAttachment;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsMessage;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationMessageBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.UUID;

/***
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationMessageBslInterface}.
 */
public class CollaborationMessageBslImpl implements ICollaborationMessageBslInterface<EcsMessage> {

  @Override
  public UUID getId(final EcsMessage receiver) {
    return receiver.getId();
  }

  @Override
  public String getText(final EcsMessage receiver) {
    return receiver.getText();
  }

  @Override
  public String getData(final EcsMessage receiver) {
    return receiver.getData();
  }

  @Override
  public String getDataType(final EcsMessage receiver) {
    return receiver.getDataType();
  }

  @Override
  public UUID getAuthorId(final EcsMessage receiver) {
    return receiver.getAuthorId();
  }

  @Override
  public UUID getConversationId(final EcsMessage receiver) {
    return receiver.getConversationId();
  }

  @Override
  public Object getCreateDate(final EcsMessage receiver) {
    // A null creation date is returned as BSL Undefined rather than null, and a set date passes
    // through unchanged. This is why the return type is Object.
    return RuntimeMetaObject.nullToBslUndefined(receiver.getCreateDate());
  }

  @Override
  public Object getUpdateDate(final EcsMessage receiver) {
    // The update date follows the same rule, so a message with no update date shows Undefined in
    // BSL.
    return RuntimeMetaObject.nullToBslUndefined(receiver.getUpdateDate());
  }

  @Override
  public IG5ReadableArray<UUID> getRecipients(final EcsMessage receiver) {
    // The wrapped array is cast to the UUID array type the interface declares, and its items are
    // typed by UuidG5Type.
    return (IG5ReadableArray<UUID>)G5ReadableArray.wrapItems(UuidG5Type.INSTANCE, receiver.getRecipients());
  }

  @Override
  public IG5ReadableArray<EcsAttachment> getAttachments(final EcsMessage receiver) {
    // Attachment items are wrapped with CollaborationAttachmentG5Type as their BSL type, and the
    // array is cast to match the interface.
    return (IG5ReadableArray<EcsAttachment>)G5ReadableArray.wrapItems(CollaborationAttachmentG5Type.INSTANCE,
        receiver.getAttachments());
  }

  @Override
  public boolean getDeleted(final EcsMessage receiver) {
    return receiver.isDeleted();
  }

  @Override
  public String toString(final EcsMessage receiver) {
    return receiver.toString();
  }
}
