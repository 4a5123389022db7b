/*
 * Registers the eval environment part as a ServiceLoader service via AutoService. It supplies
 * EvalTypesProvider as its types provider and maps no types to meta objects.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.eval.common.EvalTypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Collections;
import java.util.Map;
import com.google.auto.service.AutoService;

@AutoService(IBslEnvironmentPart.class)
public final class EvalBslEnvironmentPart implements IBslEnvironmentPart
{
  private static final Map<G5TypeSpec, IMetaObject> ENV_PART = Collections.emptyMap();
  public static final EvalBslEnvironmentPart INSTANCE = new EvalBslEnvironmentPart();
  
  @Override
  public ITypesProvider getTypesProvider()
  {
    return EvalTypesProvider.INSTANCE;
  }

  @Override
  public IMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode)
  {
    // ENV_PART is empty, so this returns null for every type and compatibility mode.
    return ENV_PART.get(g5Type);
  }
}
