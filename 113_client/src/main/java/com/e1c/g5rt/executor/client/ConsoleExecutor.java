package com.e1c.g5rt.executor.client;

import com.e1c.g5rt.executor.client.internal.ExecutionContext;
import com.e1c.g5rt.executor.client.internal.parser.FirstStep;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.compiler.BslParser;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;

import java.util.concurrent.ForkJoinPool;

import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public final class ConsoleExecutor {
  static {
    // Replaces the root JUL handlers with the SLF4J bridge, so java.util.logging output is routed
    // through SLF4J instead of being printed twice.
    SLF4JBridgeHandler.removeHandlersForRootLogger();
    SLF4JBridgeHandler.install();
    LoggerFactory.getLogger(ConsoleExecutor.class.getName());

    // Прогреем частые импорты
    ForkJoinPool.commonPool().submit(() -> BslParser.parse("Консоль.Записать(\"Привет!\")"));
    ForkJoinPool.commonPool().submit(() -> MetaObjects.getMetaObject(NumberG5Type.INSTANCE, G5CompatibilityMode.LAST));
  }

  /**
   * Разбирает аргументы командной строки, выполняет скрипт и завершает процесс.
   *
   * @param args аргументы командной строки
   */
  public static void run(String[] args, final Integer debugPort, final String modulesPath) {
    // The script libraries are found by ServiceLoader through the context class loader: it must be
    // the loader of the executor's jars, not the bootstrap's.
    Thread.currentThread().setContextClassLoader(ConsoleExecutor.class.getClassLoader());
    final ExecutionContext config = new ExecutionContext(args);
    config.setDebugPort(debugPort);
    config.setModulesPath(modulesPath);
    new FirstStep().run(config);
    // Exits with 0 only when no step called System.exit first. Error paths in the steps exit with
    // their own codes before reaching this line.
    System.exit(0);
  }
}
