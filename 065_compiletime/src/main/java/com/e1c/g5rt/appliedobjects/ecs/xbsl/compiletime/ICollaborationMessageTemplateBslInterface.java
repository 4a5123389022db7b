/*
 * Message template script type: getters return id, name, integration id, presentation, parameter
 * presentations and template text from the instance passed as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Шаблон сообщения */
public interface ICollaborationMessageTemplateBslInterface<TEcsMessageTemplate>
{
  UUID getId(TEcsMessageTemplate self);
  String getName(TEcsMessageTemplate self);
  UUID getIntegrationId(TEcsMessageTemplate self);
  String getPresentation(TEcsMessageTemplate self);
  Object getParametersPresentations(TEcsMessageTemplate self);
  String getTemplate(TEcsMessageTemplate self);

  String toString(TEcsMessageTemplate self);
}
