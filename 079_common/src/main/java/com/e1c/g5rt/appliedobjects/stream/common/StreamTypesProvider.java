/*
 * Registers the six stream-related type singletons with the runtime through ITypesProvider. The
 * list is built once when the class is initialized, and building it also initializes each listed
 * type class.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class StreamTypesProvider implements ITypesProvider {

  private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
    .add(ReadableStreamG5Type.INSTANCE)
    .add(WritableStreamG5Type.INSTANCE)
    .add(StringWritableStreamG5Type.INSTANCE)
    .add(TemporaryWritableStreamG5Type.INSTANCE)
    .add(InputOutputExceptionG5Type.INSTANCE)
    .add(BytesOrderG5Type.INSTANCE)
    .build();

  public static final StreamTypesProvider INSTANCE = new StreamTypesProvider();

  private StreamTypesProvider() {
  }

  @Override
  public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
    // The compatibility mode is ignored, so every mode gets the same list.
    return TYPES;
  }

}
