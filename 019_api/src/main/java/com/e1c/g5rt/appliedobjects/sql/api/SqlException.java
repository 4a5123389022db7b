package com.e1c.g5rt.appliedobjects.sql.api;

/**
 * Исключение, которое выбрасывают методы, представляющие слой доступа к SQL БД.
 * 
 * <p>
 * Это непроверяемое исключение.
 */
public class SqlException extends RuntimeException {
  
  public SqlException(String driverErrorMessage) {
    super(driverErrorMessage);
  }
  
  public SqlException(Throwable cause) {
    // Copies the cause's message, which may be null; a null cause throws NullPointerException
    // here.
    super(cause.getMessage(), cause);
  }
  
  public SqlException(String driverErrorMessage, Throwable cause) {
    super(driverErrorMessage, cause);
  }
  
}
