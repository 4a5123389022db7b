package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

/**
 * Lets a command take its operand when the image is built, so indices of later-added methods,
 * lambdas or constants can be used.
 */
public interface IOperandProvider {
  /**
   * Получить операнд.
   * @return Операнд.
   */
  int getOperand();
}
