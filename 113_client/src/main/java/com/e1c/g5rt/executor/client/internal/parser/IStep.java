package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;

/**
 * Разбор есть последовательность из шагов. Переходы между шагами осуществляются
 * в зависимости от данных.
 */
interface IStep {
  /**
   * Implementations run the following step themselves, so one call drives the rest of the chain.
   */
  void run(@Nonnull final ExecutionContext config);
}
