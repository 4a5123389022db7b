package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.g5rt.xbsl.api.IMeta;

import java.util.function.Supplier;

/**
 * Receives messages from the BSL objects tester by category; messages are suppliers so the text is
 * built only when a logger consumes it.
 */
public interface IBslObjectsTesterLogger {

  /**
   * Вывод статистики по текущей итерации.
   */
  void statistics(Supplier<String> msg);

  /**
   * Вывод информации о конкретном вызове и текстом команды.
   */
  void callInfo(Supplier<String> msg);

  /**
   * Вывод информации об ошибке.
   */
  void error(Supplier<String> msg);

  /**
   * Вывод информации об ошибке.
   */
  void timeout(Supplier<String> msg);

  /**
   * Вывод информации об ошибке.
   */
  void unsupported(Supplier<String> msg);

  /**
   * Вывод информации об ошибке.
   */
  void infrastructural(Supplier<String> msg);

  /**
   * Вывод информации об ошибке.
   */
  void notTested(Supplier<String> msg);

  /**
   * Определяет нужно ли логировать работу метода.
   *
   * @param receiver объект
   * @param method тип вызывавемого метода
   * @param methodName имя метода
   * @param t ошибка
   * @return {@code false} если нужно отключить логирование
   */
  default boolean needLog(Object receiver, IMeta method, String methodName, Throwable t) {
    // Default logs everything; implementations may filter by receiver, method or error.
    return true;
  }

  /**
   * Never calls the suppliers, so no message text is ever built.
   */
  class BslObjectsTesterLoggerNoOp implements IBslObjectsTesterLogger {
    @Override
    public void statistics(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void callInfo(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void error(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void timeout(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void unsupported(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void infrastructural(Supplier<String> msg) {
      // doesn't do anything
    }

    @Override
    public void notTested(Supplier<String> msg) {
      // doesn't do anything
    }
  }

  /**
   * Statistics and call info go to standard output; every error category goes to standard error.
   */
  class BslObjectsTesterLoggerToConsole implements IBslObjectsTesterLogger {
    @Override
    public void statistics(Supplier<String> msg) {
      System.out.println(msg.get());
    }

    @Override
    public void callInfo(Supplier<String> msg) {
      System.out.println(msg.get());
    }

    @Override
    public void error(Supplier<String> msg) {
      System.err.println(msg.get());
    }

    @Override
    public void timeout(Supplier<String> msg) {
      System.err.println(msg.get());
    }

    @Override
    public void unsupported(Supplier<String> msg) {
      System.err.println(msg.get());
    }

    @Override
    public void infrastructural(Supplier<String> msg) {
      System.err.println(msg.get());
    }

    @Override
    public void notTested(Supplier<String> msg) {
      System.err.println(msg.get());
    }
  }
}
