/*
 * Turns the filled context into at most one executor command, runs it, and passes the result to a
 * handler. A command is built only when a source path was set, and a debug port selects the debug
 * variant. Errors thrown during execution go to LastStep. A failed result makes the default
 * handler print the error and exit with the result's own return code.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.IExecutionContext;
import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;
import com.e1c.g5rt.executor.core.Executor;
import com.e1c.g5rt.executor.core.ICommandExecutionResult;
import com.e1c.g5rt.executor.core.IExecutionResultHandler;
import com.e1c.g5rt.executor.core.IExecutorCommand;
import com.e1c.g5rt.executor.core.ScriptInfo;
import com.e1c.g5rt.executor.core.internal.command.DebugScriptCommand;
import com.e1c.g5rt.executor.core.internal.command.ExecuteScriptCommand;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.IUnclosedResourceInfo;
import com.google.common.annotations.VisibleForTesting;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConsoleExecutionStep extends AbstractStep {
  private static final Logger LOGGER = LoggerFactory.getLogger(ConsoleExecutionStep.class);
  /**
   * Default handler for the package-private constructor; tests pass their own handler through the
   * public one.
   */
  private static final IExecutionResultHandler DEFAULT_HANDLER = new ConsoleExecutionResultHandler();

  private final IExecutionResultHandler executionResultHandler;

  ConsoleExecutionStep() {
    this.executionResultHandler = DEFAULT_HANDLER;
  }

  @VisibleForTesting
  public ConsoleExecutionStep(final IExecutionResultHandler executionResultHandler) {
    this.executionResultHandler = executionResultHandler;
  }

  /**
   * Выполняет команды, собранные по контексту исполнения.
   *
   * @return шаг парсера
   */
  @Override
  public IStep perform(final ExecutionContext config) {
    // Built outside the try, so an error while loading the module goes up to AbstractStep.run,
    // which also ends in LastStep with that error.
    final List<IExecutorCommand> commands = buildCommands(config);
    try {
      // With no source path the list is empty, and the step finishes without creating an Executor.
      if (!commands.isEmpty()) {
        final Executor executor = new Executor(LOGGER);
        for (final IExecutorCommand executorCmd : commands) {
          // The handler may exit the process, so no later command runs after a failed one.
          executionResultHandler.handleResult(executor.executeCommand(executorCmd));
        }
      }
    } catch (Throwable t) {
      return new LastStep(t);
    }
    return new LastStep();
  }

  /**
   * Reads only through the interface; the module, method and port getters it calls would throw,
   * but the executeScript and enableDebug checks guard them.
   */
  private static List<IExecutorCommand> buildCommands(final IExecutionContext configuration) {
    final List<IExecutorCommand> commands = new LinkedList<>();
    if (configuration.executeScript()) {
      final ScriptInfo scriptInfo = new ScriptInfo(
          configuration.getModuleDescription(),
          configuration.getMethodDescription()
      );
      commands.add(
          configuration.enableDebug()
              ? new DebugScriptCommand(
              configuration.getLanguageVariant(),
              scriptInfo,
              configuration.getModulesPath(),
              configuration.getDebugPort()
          )
              : new ExecuteScriptCommand(
              configuration.getLanguageVariant(),
              scriptInfo,
              configuration.getModulesPath()
          )
      );
    }
    return commands;
  }

  /**
   * Reports one result to the console and the log; on error it ends the process.
   */
  private static class ConsoleExecutionResultHandler implements IExecutionResultHandler {

    @Override
    public void handleResult(final ICommandExecutionResult result) {
      if (result.hasError()) {
        final String errMsg = result.getErrorMessage();
        System.err.println(errMsg);
        LOGGER.error(errMsg);
        // The stack trace goes to debug level only; error level gets just the message.
        if (result.getException() != null) {
          LOGGER.debug(errMsg, result.getException());
        }
        // Exits with the code carried by the result, not the fixed 255 that LastStep uses.
        System.exit(result.getReturnCode());
      } else {
        // Builds the log line; for a command named run returning 42 it becomes "[run]: done!
        // Result 42", and 42 is also printed to stdout.
        String msg = String.format("[%s]: done!", result.getCommandName());
        if (result.getResult() != null) {
          final Object res = result.getResult();
          System.out.println(res);
          msg += String.format(" Result %s", res);
        }

        // Each open resource is printed as type, then module.method:line in brackets.
        if (!result.getUnclosedResources().isEmpty()) {
          System.out.println(IMessagesList.Messages.unclosed_resources());
          for (final IUnclosedResourceInfo unclosed : result.getUnclosedResources()) {
            final String info = String.format(
                "%s [%s.%s:%d]", 
                unclosed.getTypeName(), unclosed.getModuleName(), unclosed.getMethodName(),
                unclosed.getLineNumber()
            );
            System.out.println(info);
          }
        }

        LOGGER.info(msg);
      }
    }

  }

}
