/*
 * Template for one parser step. run calls perform, then runs the returned step on the same
 * context, so the steps chain recursively until LastStep.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;

/**
 * Базовая логика одного шага парсера.
 */
abstract class AbstractStep implements IStep {

  @Override
  public void run(@Nonnull final ExecutionContext config) {
    IStep nextStep;
    try {
      nextStep = perform(config);
      if (nextStep == null) {
        throw new IllegalStateException("Step line performing is broken");
      }
    } catch (Throwable t) {
      nextStep = new LastStep(t);
    }
    nextStep.run(config);
  }

  /**
   * Выполняемая логика шага.
   *
   * @return следующий шаг алгоритма парсинга
   */
  protected abstract IStep perform(@Nonnull final ExecutionContext config);

}
