/*
 * Supplies localized display text for the connection security level enum. Messages is a
 * factory-made implementation of this interface, each abstract method carries its Russian default
 * text, and presentationOf maps an enum constant to the matching method.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.connection;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {

  IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

  @RuString("Защищенное")
  String V8ConnectionSecurityLevelG5Enum_SECURE();

  @RuString("Защищенное при установке соединения")
  String V8ConnectionSecurityLevelG5Enum_SECURE_ON_CONNECT();

  @RuString("Незащищенное")
  String V8ConnectionSecurityLevelG5Enum_UNSECURE();

  @RuString("")
  static String presentationOf(V8ConnectionSecurityLevelG5Enum val) {
    switch (val) {
      case SECURE:
        return Messages.V8ConnectionSecurityLevelG5Enum_SECURE();
      case SECURE_ON_CONNECT:
        return Messages.V8ConnectionSecurityLevelG5Enum_SECURE_ON_CONNECT();
      case UNSECURE:
        return Messages.V8ConnectionSecurityLevelG5Enum_UNSECURE();
    }
    // Reached only by a constant without a case above; a null argument fails earlier with
    // NullPointerException from the switch.
    throw new IllegalStateException("Value " + val + " cannot be presented");
  }
}
