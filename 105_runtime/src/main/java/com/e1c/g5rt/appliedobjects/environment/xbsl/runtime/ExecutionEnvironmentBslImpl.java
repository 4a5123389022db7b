/*
 * Gives BSL code read access to environment variables, system properties and the processor count
 * by forwarding each call to the shared G5ExecutionEnvironmentManager. Every method that takes a
 * process first runs checkPermissions, which fetches the process's permission provider. A
 * SecurityException from the manager is rethrown as ExecutionEnvironmentPermissionException.
 * Single-name lookups pass the name along so the message can name it, while bulk lookups use the
 * generic message.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.environment.common.EnvironmentPropertyG5Enum;
import com.e1c.g5rt.appliedobjects.environment.runtime.G5ExecutionEnvironmentManager;
import com.e1c.g5rt.appliedobjects.environment.runtime.IExecutionEnvironmentPermissionProvider;
import com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.IExecutionEnvironmentBslInterface;
import com.e1c.g5rt.appliedobjects.environment.xbsl.runtime.exceptions.ExecutionEnvironmentPermissionException;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public class ExecutionEnvironmentBslImpl
    implements // .api
               IExecutionEnvironmentBslInterface<G5ExecutionEnvironmentManager>
{

  /**
   * Shared instance handed to ExecutionEnvironmentRtMetaObject by the environment part; the
   * private constructor keeps it the only one.
   */
  public static ExecutionEnvironmentBslImpl INSTANCE = new ExecutionEnvironmentBslImpl();

  private ExecutionEnvironmentBslImpl()
  {
    // to prevent externals creation
  }

  // .api

  @Override
  public G5ExecutionEnvironmentManager getInstance()
  {
    // The receiver passed to every other method here is this manager singleton.
    return G5ExecutionEnvironmentManager.INSTANCE;
  }

  @Override
  public String getVariable(G5ExecutionEnvironmentManager receiver,
                            String name,
                            IBslProcess process)
  {
    // The check runs before the manager is touched, so a process refused by the provider never
    // reads the variable.
    checkPermissions(process);

    try
    {
      return receiver.getVariable(name);
    }
    catch (SecurityException e)
    {
      // Wrapping with the name lets the exception report which variable was refused.
      throw new ExecutionEnvironmentPermissionException(name, e);
    }
  }

  @Override
  public IG5ReadableMap<String, String> getAllVariables(G5ExecutionEnvironmentManager receiver,
                                                        IBslProcess process)
  {
    checkPermissions(process);

    try
    {
      return receiver.getAllVariables();
    }
    catch (SecurityException e)
    {
      throw new ExecutionEnvironmentPermissionException(e);
    }
  }

  @Override
  public String getProperty(G5ExecutionEnvironmentManager receiver,
                            Object name,
                            IBslProcess process)
  {
    checkPermissions(process);

    String normalName;
    // The name arrives either as a plain string, used unchanged, or as an
    // EnvironmentPropertyG5Enum value, whose JVM property name is used instead. Any other value is
    // cast to that enum.
    if (StringG5Type.INSTANCE.canValueBeAssigned(name))
      normalName = (String)name;
    else
      normalName = ((EnvironmentPropertyG5Enum)name).getJvmName();

    try
    {
      return receiver.getProperty(normalName);
    }
    catch (SecurityException e)
    {
      // The normalized name is reported, so an enum argument shows up as its JVM property name.
      throw new ExecutionEnvironmentPermissionException(normalName, e);
    }
  }

  @Override
  public IG5ReadableMap<String, String> getAllProperties(G5ExecutionEnvironmentManager receiver,
                                                         IBslProcess process)
  {
    checkPermissions(process);

    try
    {
      return receiver.getProperties();
    }
    catch (SecurityException e)
    {
      throw new ExecutionEnvironmentPermissionException(e);
    }
  }

  @Override
  public int getProcessorCount(G5ExecutionEnvironmentManager receiver,
                               IBslProcess process)
  {
    // Only the permission check guards this call; no SecurityException handling is done here.
    checkPermissions(process);

    return receiver.processorCount();
  }

  // utils

  private void checkPermissions(IBslProcess process)
  {
    // The provider is looked up from the process's services on every call. This method returns
    // nothing, so any refusal depends on what checkCanGet does.
    IExecutionEnvironmentPermissionProvider permissionProvider =
      process.getService(IExecutionEnvironmentPermissionProvider.class);

    permissionProvider.checkCanGet();
  }

}
