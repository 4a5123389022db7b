/*
 * Ends the parser chain. With no problem it does nothing, and control returns through the steps to
 * the caller. With a problem it picks the message and whether to add the help hint by exception
 * type, prints to stderr, logs, and exits with 255. Input errors show their own message plus the
 * hint. Compilation errors are wrapped in the compilation template. Anything else appears as a
 * generic internal error, and the real cause reaches only the log.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.ParsingException;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;
import com.e1c.g5rt.executor.core.ClientInputDataException;
import com.e1c.g5rt.xbsl.api.CompilationException;
import com.google.common.annotations.VisibleForTesting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Завершающий шаг разбора для Исполнителя.
 *
 * Если шагу передана ошибка, она выводится и процесс завершается с кодом 255.
 */
public final class LastStep implements IStep {

  /**
   * Null means the chain finished normally.
   */
  private final Throwable problem;

  LastStep() {
    this.problem = null;
  }

  LastStep(final Throwable e) {
    this.problem = e;
  }

  @Override
  public void run(final ExecutionContext config) {
    if (this.problem != null) {
      if (this.problem instanceof ParsingException) {
        ExceptionHelper.handleException(this.problem.getMessage(), this.problem, true);
      } else if (this.problem instanceof ClientInputDataException) {
        ExceptionHelper.handleException(this.problem.getMessage(), this.problem, true);
      } else if ((Object) this.problem instanceof CompilationException) {
        ExceptionHelper.handleException(
            IMessagesList.Messages.script_compilation_error(this.problem.getMessage()), this.problem, false);
      } else {
        // Only the generic message is printed; the exception itself is logged with its stack
        // trace.
        ExceptionHelper.handleException(IMessagesList.Messages.internal_error(), this.problem, false);
      }
    }
  }

  /**
   * Gives tests the stored failure; throws if the step marks a normal finish.
   */
  @VisibleForTesting
  public Throwable getThrowable() {
    if (this.problem != null) {
      return this.problem;
    } else {
      throw new IllegalStateException();
    }
  }

  private static class ExceptionHelper {

    private static void handleException(
        final String errMsg, final Throwable e, final boolean needToShowHelpApplication) {
      handleException(errMsg, e, null, needToShowHelpApplication);
    }

    private static void handleException(
        final String errMsg, final Throwable e,
        final Throwable causedBy, final boolean needToShowHelpApplication) {
      // When a cause is given, its message is printed and logged after the main one.
      final boolean needCause = causedBy != null;
      System.err.println(errMsg);
      if (needCause) {
        System.err.println(causedBy.getMessage());
      }
      LOGGER.error(errMsg, e);
      if (needCause) {
        LOGGER.error(causedBy.getMessage(), causedBy);
      }
      if (needToShowHelpApplication) {
        System.err.println(IMessagesList.Messages.help_application());
      }
      // Same exit status for every reported failure, whatever its type.
      System.exit(255);
    }
  }

  /**
   * Declared after the nested helper; class initialisation still sets it before run can use it.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(LastStep.class);
}
