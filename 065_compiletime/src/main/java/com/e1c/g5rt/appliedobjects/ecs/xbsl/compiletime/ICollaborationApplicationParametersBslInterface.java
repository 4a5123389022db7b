/*
 * Two constructors create application parameters, either empty or with id and public key given;
 * toString and the getter/setter pairs then act on the instance passed as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Параметры приложения */
public interface ICollaborationApplicationParametersBslInterface<TEcsAppParams>
{
  TEcsAppParams constructorEmpty();
  TEcsAppParams constructorWithParameters(UUID applicationId, String applicationPublicKey);

  String toString(TEcsAppParams self);

  UUID getApplicationId(TEcsAppParams self);
  void setApplicationId(TEcsAppParams self, UUID applicationId);

  String getApplicationPublicKey(TEcsAppParams self);
  void setApplicationPublicKey(TEcsAppParams self, String applicationPublicKey);
}
