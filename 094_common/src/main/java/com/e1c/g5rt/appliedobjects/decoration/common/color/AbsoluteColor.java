/*
 * Represents a concrete color as red, green and blue components from 0 to 255 plus an alpha from 0
 * to 1, each checked on construction, and serializes it to an RGB or RGBA hex string built by
 * HexadecimalColor.
 */
package com.e1c.g5rt.appliedobjects.decoration.common.color;

import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteColorG5Type;
import com.e1c.g5rt.types.IG5Type;

import java.math.BigDecimal;
import java.util.Objects;

public final class AbsoluteColor extends Color {

  public static final BigDecimal MIN_ALPHA_VALUE = BigDecimal.ZERO;
  public static final BigDecimal MAX_ALPHA_VALUE = BigDecimal.ONE;

  /**
   * Index 0, 1 or 2 marks red, green or blue in the thrown exception; both bounds are inclusive,
   * so 255 passes while 256 or -1 fail.
   */
  private static void validateConstructorArgument(int argumentIndex, int value) {
    int minValue = 0;
    if (value < minValue || value > HexadecimalColor.MAX_COMPONENT_VALUE) {
      throw new ColorComponentOutOfRangeException(
          argumentIndex,
          minValue,
          HexadecimalColor.MAX_COMPONENT_VALUE
      );
    }
  }

  private static void validateConstructorArgumentAlpha(BigDecimal value) {
    // compareTo ignores scale, so 0.5 and 0.50 both pass; the exception reports index 3 with
    // bounds 0 and 1. A null alpha fails here with a NullPointerException.
    if (value.compareTo(MIN_ALPHA_VALUE) < 0 || value.compareTo(MAX_ALPHA_VALUE) > 0) {
      throw new ColorComponentOutOfRangeException(
          3,
          MIN_ALPHA_VALUE.intValue(),
          MAX_ALPHA_VALUE.intValue()
      );
    }
  }

  private final BigDecimal alpha;

  private final int red;
  private final int green;
  private final int blue;

  public AbsoluteColor(int red, int green, int blue, BigDecimal alpha) {
    validateConstructorArgument(0, red);
    validateConstructorArgument(1, green);
    validateConstructorArgument(2, blue);
    validateConstructorArgumentAlpha(alpha);
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public AbsoluteColor(int red, int green, int blue) {
    validateConstructorArgument(0, red);
    validateConstructorArgument(1, green);
    validateConstructorArgument(2, blue);
    this.red = red;
    this.green = green;
    this.blue = blue;
    // Omitting alpha yields a fully opaque color, which serializes in the RGB form.
    this.alpha = MAX_ALPHA_VALUE;
  }

  @Override
  public IG5Type getG5Type() {
    return AbsoluteColorG5Type.INSTANCE;
  }

  public int getRed() {
    return red;
  }

  public int getGreen() {
    return green;
  }

  public int getBlue() {
    return blue;
  }

  public BigDecimal getAlpha() {
    return alpha;
  }

  @Override
  public String serializeToString() {
    // Alpha is scaled to 0..255 and rounded: 1 gives 255 and RGB(FF0000) for pure red, while 0.5
    // gives 127.5, rounded to 128, and RGBA(FF000080); alphas near 1, such as 0.999, also round to
    // 255.
    final int alphaHexed = Math.round(alpha.multiply(BigDecimal.valueOf(255)).floatValue());
    return alphaHexed == 0xFF
        ? String.format("RGB(%s)", HexadecimalColor.createCompositeHexedStringValue(red, green,
        blue))
        : String.format("RGBA(%s)", HexadecimalColor.createCompositeHexedStringValue(red, green,
            blue, alphaHexed));
  }

  @Override
  public String toString() {
    return serializeToString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AbsoluteColor that = (AbsoluteColor) o;
    // BigDecimal.equals compares scale too, so alpha 1 and 1.00 make unequal colors; hashCode
    // stays consistent with this.
    return getRed() == that.getRed() && getGreen() == that.getGreen()
        && getBlue() == that.getBlue()
        && getAlpha().equals(that.getAlpha());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getRed(), getGreen(), getBlue(), getAlpha());
  }

}
