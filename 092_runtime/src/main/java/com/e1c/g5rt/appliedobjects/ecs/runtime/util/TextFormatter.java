/*
 * Builds a " / 'text'" suffix from optional text, cutting the text to textLimit characters plus
 * "..."; null or blank text yields an empty string.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime.util;

import com.e1c.g5rt.utils.common.G5Strings;

public final class TextFormatter {

  public static String trimText(String text, int textLimit) {
    String formattedText;
    if (G5Strings.isNullOrBlank(text)) {
      formattedText = "";
    } else {
      // For example, "abcdef" with limit 3 gives " / 'abc...'".
      formattedText = String.format(" / '%s'", (text.length() <= textLimit ? text : text.substring(0, textLimit) + "..."));
    }

    return formattedText;
  }

  private TextFormatter() {
  }
}
