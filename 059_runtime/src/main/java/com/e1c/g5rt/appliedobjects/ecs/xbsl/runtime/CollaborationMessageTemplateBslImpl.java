/*
 * Exposes a message template to BSL code read-only, forwarding each call to the receiver. The list
 * of parameter presentations is the only value converted, into a read-only BSL array of strings.
 * The class keeps no state.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsMessageTemplate;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationMessageTemplateBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import java.util.UUID;

/***
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationMessageTemplateBslInterface}.
 */
public class CollaborationMessageTemplateBslImpl
    implements ICollaborationMessageTemplateBslInterface<EcsMessageTemplate> {

  @Override
  public UUID getId(final EcsMessageTemplate receiver) {
    // The BSL Id maps to the receiver's messageTemplateId.
    return receiver.getMessageTemplateId();
  }

  @Override
  public String getName(final EcsMessageTemplate receiver) {
    return receiver.getName();
  }

  @Override
  public UUID getIntegrationId(final EcsMessageTemplate receiver) {
    return receiver.getIntegrationId();
  }

  @Override
  public String getPresentation(final EcsMessageTemplate receiver) {
    return receiver.getPresentation();
  }

  @Override
  public Object getParametersPresentations(final EcsMessageTemplate receiver) {
    // The presentations are wrapped as a read-only BSL array whose items are typed by
    // StringG5Type. The interface declares the result as Object.
    return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, receiver.getParametersPresentations());
  }

  @Override
  public String getTemplate(final EcsMessageTemplate receiver) {
    return receiver.getTemplate();
  }

  @Override
  public String toString(final EcsMessageTemplate receiver) {
    return receiver.toString();
  }
}
