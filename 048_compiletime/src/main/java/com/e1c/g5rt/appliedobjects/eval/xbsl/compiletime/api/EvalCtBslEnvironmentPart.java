/*
 * Registers through AutoService an environment part that supplies EvalTypesProvider and maps type
 * specs to compile-time meta-objects.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.eval.common.EvalTypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class EvalCtBslEnvironmentPart implements ICtEnvironmentPart {

  private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

  static {
    final ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();
    // The map is built with no entries, so getMetaObject returns null for every type.
    ENV_PART = builder.build();

    // Startup consistency check: every mapped type must appear among the provider's types in the
    // latest compatibility mode, or class initialization fails.
    if (!EvalTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
      throw new IllegalStateException();
    }
  }

  @Override
  public ITypesProvider getTypesProvider() {
    return EvalTypesProvider.INSTANCE;
  }

  @Override
  public ICompileTimeMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode) {
    // cmptMode is not consulted; lookup depends on the type alone.
    return ENV_PART.get(g5Type);
  }
}
