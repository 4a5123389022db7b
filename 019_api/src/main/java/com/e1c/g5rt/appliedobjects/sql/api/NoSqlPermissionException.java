/*
 * Final SqlException subtype that carries only the driver's error text, so callers can catch it
 * apart from other SQL failures.
 */
package com.e1c.g5rt.appliedobjects.sql.api;

public final class NoSqlPermissionException extends SqlException {
  
  public NoSqlPermissionException(String driverErrorMessage) {
    super(driverErrorMessage);
  }

}
