/*
 * Publishes the four decoration types (general color, absolute color, colors container and
 * absolute font) as one fixed list for registration through the types-provider interface.
 */
package com.e1c.g5rt.appliedobjects.decoration.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class DecorationTypesProvider implements ITypesProvider {

  public static final DecorationTypesProvider INSTANCE = new DecorationTypesProvider();

  /**
   * Набор типов оформления.
   */
  private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
      .add(ColorG5Type.INSTANCE)
      .add(AbsoluteColorG5Type.INSTANCE)
      .add(ColorsG5Type.INSTANCE)
      .add(AbsoluteFontG5Type.INSTANCE)
      .build();

  private DecorationTypesProvider() {
  }


  @Override
  public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
    return TYPES;
  }

}
