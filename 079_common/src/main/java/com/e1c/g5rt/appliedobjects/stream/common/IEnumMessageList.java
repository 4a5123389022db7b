/*
 * Supplies localized presentation strings for BytesOrderG5Enum. LocalizableFactory builds the
 * Messages implementation from this annotated interface, and presentationOf picks the message for
 * a given constant.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Messages list used in {@link BytesOrderG5Enum}.
 */
@Localizable
public interface IEnumMessageList {

  public static final IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

  @RuString("От младшего к старшему")
  String BytesOrderG5Enum_LITTLE_ENDIAN();

  @RuString("От старшего к младшему")
  String BytesOrderG5Enum_BIG_ENDIAN();

  @RuString("")
  public static String presentationOf(BytesOrderG5Enum value) {
    // Each constant returns from its own case. A constant added to the enum without a case reaches
    // the throw, and a null value fails at the switch with a NullPointerException.
    switch (value) {
      case LITTLE_ENDIAN:
        return Messages.BytesOrderG5Enum_LITTLE_ENDIAN();

      case BIG_ENDIAN:
        return Messages.BytesOrderG5Enum_BIG_ENDIAN();
    }
    throw new IllegalStateException("Value " + value + " cannot be presented");
  }
}
