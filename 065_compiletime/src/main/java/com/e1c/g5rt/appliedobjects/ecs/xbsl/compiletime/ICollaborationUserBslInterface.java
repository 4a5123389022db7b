/*
 * User script type: getters return the collaboration and application user ids, names, matching
 * key, image, email, phone and lock flag of the instance passed as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Пользователь */
public interface ICollaborationUserBslInterface<TEcsUser>
{
  UUID getId(TEcsUser self);
  UUID getApplicationUserId(TEcsUser self);
  String getName(TEcsUser self);
  String getFullName(TEcsUser self);
  String getMatchingKey(TEcsUser self);
  Object getImage(TEcsUser self);
  String getEmail(TEcsUser self);
  String getPhone(TEcsUser self);
  boolean getLocked(TEcsUser self);

  String toString(TEcsUser self);
}
