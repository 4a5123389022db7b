/*
 * Read-only view of the launch settings used to pick and build the command: whether a script runs,
 * its module and method, debug mode and port, module path and language variant.
 */
package com.e1c.g5rt.executor.client;

import com.e1c.g5rt.executor.core.MethodDescription;
import com.e1c.g5rt.executor.core.ModuleDescription;
import com.e1c.g5rt.utils.common.LangAlias;

/**
 * Интерфейс получения данных. Служит для определения режима исполнения команды.
 */
public interface IExecutionContext {

  boolean executeScript();

  ModuleDescription getModuleDescription();

  MethodDescription getMethodDescription();

  boolean enableDebug();

  int getDebugPort();

  String getModulesPath();

  LangAlias getLanguageVariant();
}
