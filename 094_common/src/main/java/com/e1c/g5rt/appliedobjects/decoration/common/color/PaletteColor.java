/*
 * Represents a color named by a palette kind rather than by components; it serializes as PALETTE
 * followed by the kind's name and reports the general color type.
 */
package com.e1c.g5rt.appliedobjects.decoration.common.color;

import com.e1c.g5rt.appliedobjects.decoration.common.ColorG5Type;
import com.e1c.g5rt.types.IG5Type;

import java.util.Objects;

public final class PaletteColor extends Color {

  public final PaletteColorKind paletteColorKind;

  public PaletteColor(PaletteColorKind paletteColorKind) {
    this.paletteColorKind = paletteColorKind;
  }

  @Override
  public String serializeToString() {
    // The enum constant name forms the text, so RED gives PALETTE(RED); renaming a constant
    // changes the serialized form.
    return "PALETTE(" + paletteColorKind.name() + ")";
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
    return paletteColorKind.equals(((PaletteColor) o).paletteColorKind);
  }

  @Override
  public int hashCode() {
    return Objects.hash(paletteColorKind);
  }

  @Override
  public IG5Type getG5Type() {
    return ColorG5Type.INSTANCE;
  }

}
