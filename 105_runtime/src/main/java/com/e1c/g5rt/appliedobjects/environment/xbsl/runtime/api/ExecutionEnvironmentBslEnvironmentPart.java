/*
 * Registered with AutoService as an IBslEnvironmentPart service so a service loader can find it.
 * It supplies the execution environment types provider. It also maps the execution environment
 * type to a runtime meta object that wraps ExecutionEnvironmentBslImpl.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentG5Type;
import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentTypesProvider;
import com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.ExecutionEnvironmentRtMetaObject;
import com.e1c.g5rt.appliedobjects.environment.xbsl.runtime.ExecutionEnvironmentBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Map;

import java8.util.Maps;
import com.google.auto.service.AutoService;

@AutoService(IBslEnvironmentPart.class)
public final class ExecutionEnvironmentBslEnvironmentPart
    implements // .api
               IBslEnvironmentPart
{
  /**
   * Empty map, so any type other than the one checked below yields null.
   */
  private static final Map<G5TypeSpec, IMetaObject> ENV_PART = Maps.of();

  public static final ExecutionEnvironmentBslEnvironmentPart INSTANCE =
    new ExecutionEnvironmentBslEnvironmentPart();

  // .api

  public ITypesProvider getTypesProvider()
  {
    return ExecutionEnvironmentTypesProvider.INSTANCE;
  }

  @Override
  public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
  {
    // Identity comparison against the type singleton. A fresh meta object is built on each call,
    // bound to the caller's compatibility mode.
    if (ig5Type == ExecutionEnvironmentG5Type.INSTANCE)
      return new ExecutionEnvironmentRtMetaObject(ExecutionEnvironmentBslImpl.INSTANCE, cmptMode);

    return ENV_PART.get(ig5Type);
  }

}
