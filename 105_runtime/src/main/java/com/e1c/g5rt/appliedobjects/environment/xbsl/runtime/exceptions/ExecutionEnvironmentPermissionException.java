/*
 * Applied exception for a refused read of environment data. The superclass keeps the
 * SecurityException's text, while getMessage returns a user-facing text.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentPermissionExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class ExecutionEnvironmentPermissionException
    extends G5AppliedExceptionWithUsefulJavaStack
{

  /**
   * Returned by getMessage in place of the superclass text.
   */
  private final String message;

  public ExecutionEnvironmentPermissionException(String name, SecurityException se)
  {
    super(se.getMessage());

    // Message naming the refused variable or property.
    message = IMessagesList.Messages.access_to_variable_denied(name);
  }

  public ExecutionEnvironmentPermissionException(SecurityException se)
  {
    super(se.getMessage());

    // Generic message for bulk reads where no single name applies.
    message = IMessagesList.Messages.access_to_variables_denied();
  }

  @Override
  public String getMessage()
  {
    return message;
  }

  /**
   * Type under which BSL code sees this exception.
   */
  public IG5Type getG5Type()
  {
    return ExecutionEnvironmentPermissionExceptionG5Type.INSTANCE;
  }

}
