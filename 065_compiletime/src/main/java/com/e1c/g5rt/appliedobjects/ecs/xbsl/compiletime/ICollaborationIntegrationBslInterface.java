/*
 * Integration script type: getters read identity, active flag, external system kind and
 * parameters, participants, navigation link and whether messages can be edited, each from the
 * instance passed as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Интеграция */
public interface ICollaborationIntegrationBslInterface<TIntegration>
{
  UUID getId(TIntegration self);
  String getName(TIntegration self);
  String getKey(TIntegration self);
  boolean getActive(TIntegration self);
  String getExternalSystemKind(TIntegration self);
  Object getExternalSystemParameters(TIntegration self);
  Object getParticipants(TIntegration self);
  String getEndPointNavigationLink(TIntegration self);
  boolean getMessageEditingAvailable(TIntegration self);

  String toString(TIntegration self);
}
