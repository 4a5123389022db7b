package com.e1c.g5rt.appliedobjects.eval.xbsl.runtime;

/**
 * Маркер для прикладного обекта {@literal EvalGlobalContext}.
 */
public final class EvalGlobalContextObject
{
  /**
   * Stateless marker; every attachment hands out this same instance as the global context
   * receiver.
   */
  public static final EvalGlobalContextObject INSTANCE = new EvalGlobalContextObject();
}
