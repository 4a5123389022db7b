/*
 * Holds the decoration namespace, nested under the standard namespace with English and Russian
 * names, in which every decoration type name is created.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;

public final class DecorationNamespace {

  /**
   * Пространство имен типа {@code СтдОформление} для платформы.
   */
  public static final NamespaceTerm STD_DECORATION =
      StdBaseNs.STD.createInner(
          "Decoration",
          "Оформление"
      );

  private DecorationNamespace() {
  }

}
