package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.ParsingException;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;

/**
 * Проверяет наличие входных параметров. Если они есть, переходит к разбору
 * пути до скрипта и метода, иначе завершает работу (в режиме отладки - с ошибкой).
 */
public final class CheckEmptyParamsStep extends AbstractStep {

  CheckEmptyParamsStep() {
  }

  @Override
  protected IStep perform(final ExecutionContext config) {
    // Any remaining argument counts as a script path and method to parse.
    if (config.hasNext()) {
      return new ParseScriptPathAndMethodStep();
    }
    // Debug mode needs a script, so running with no arguments while a debug port is set is a usage
    // error.
    if (config.enableDebug()) {
      throw new ParsingException(IMessagesList.Messages.error_no_path_to_script_but_debug_mode_on());
    }
    // No arguments and no debug port means nothing to do: the run ends normally.
    return new LastStep();
  }

}
