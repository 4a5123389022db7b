package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

/** Интерфейс для типа Описание внешней системы совместной работы */
public interface IExternalCollaborationSystemDescriptionBslInterface<IExternalSystemDescription>
{
  /**
   * The type parameter is named like an interface but is only the receiver type passed in as self.
   */
  String getExternalSystemKind(IExternalSystemDescription self);
  Object getParametersDescriptions(IExternalSystemDescription self);

  String toString(IExternalSystemDescription self);
}
