package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.internal.ExecutionContext;

/**
 * Данный шаг начинается всегда, он - самый первый при старте работы Исполнителя.
 *
 * По системному свойству config.type выбирает разбор JSON или параметров командной строки.
 */
public final class FirstStep extends AbstractStep {

  @Override
  protected IStep perform(final ExecutionContext config) {
    // Any value other than "JSON" in any letter case, including an unset property, selects
    // command-line parsing.
    final String parserType = System.getProperty("config.type");
    if ("JSON".equalsIgnoreCase(parserType)) {
      return new ParseJsonStep();
    }

    return new CheckEmptyParamsStep();
  }

}
