/*
 * Serves as the single colors container that exposes nine fixed palette colors, one per palette
 * kind, each through its own getter, and reports the colors-container type.
 */
package com.e1c.g5rt.appliedobjects.decoration.common.color;

import com.e1c.g5rt.appliedobjects.decoration.common.ColorsG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class Colors implements IG5TypeHolder {

  public static final Colors INSTANCE = new Colors();

  /**
   * Each palette color is created once when the class loads, so every getter call returns the same
   * shared instance; such a color still equals any other PaletteColor of the same kind.
   */
  private static final Color RED = new PaletteColor(PaletteColorKind.RED);
  private static final Color GREEN = new PaletteColor(PaletteColorKind.GREEN);
  private static final Color BLUE = new PaletteColor(PaletteColorKind.BLUE);
  private static final Color ORANGE = new PaletteColor(
      PaletteColorKind.ORANGE);
  private static final Color YELLOW = new PaletteColor(
      PaletteColorKind.YELLOW);
  private static final Color LIGHT_BLUE = new PaletteColor(
      PaletteColorKind.LIGHT_BLUE);
  private static final Color VIOLET = new PaletteColor(
      PaletteColorKind.VIOLET);
  private static final Color PURPLE = new PaletteColor(
      PaletteColorKind.PURPLE);
  private static final Color PINK = new PaletteColor(PaletteColorKind.PINK);

  /**
   * The private constructor keeps INSTANCE the only container.
   */
  private Colors() {
  }

  @Override
  public IG5Type getG5Type() {
    return ColorsG5Type.INSTANCE;
  }

  /**
   * These colors report the general color type, not the absolute-color type.
   */
  public Color getRed() {
    return RED;
  }

  public Color getGreen() {
    return GREEN;
  }

  public Color getBlue() {
    return BLUE;
  }

  public Color getOrange() {
    return ORANGE;
  }

  public Color getYellow() {
    return YELLOW;
  }

  public Color getLightBlue() {
    return LIGHT_BLUE;
  }

  public Color getViolet() {
    return VIOLET;
  }

  public Color getPurple() {
    return PURPLE;
  }

  public Color getPink() {
    return PINK;
  }

}
