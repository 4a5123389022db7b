/*
 * Accessors the Application script type delegates to, each taking the underlying instance as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import java.util.UUID;

/** Интерфейс для типа Приложение */
public interface ICollaborationApplicationBslInterface<TEcsApplication>
{
  UUID getId(TEcsApplication self);
  String getName(TEcsApplication self);

  String toString(TEcsApplication self);
}
