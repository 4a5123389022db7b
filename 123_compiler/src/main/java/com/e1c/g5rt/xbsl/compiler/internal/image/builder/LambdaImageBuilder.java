/*
 * Collects what one context-capturing lambda needs, namely the address of its method and the
 * indexes of outer local variables it uses, and packs them into a LambdaImage. Its operand is its
 * position in the owning method's lambda list.
 */
package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.xbsl.engine.image.LambdaImage;

import java.util.ArrayList;

public final class LambdaImageBuilder implements IOperandProvider {
  private static final int[] EMPTY_EXT_VAR_PTRS = new int[0];

  /** Владелец строителя лямбды. */
  private final MethodImageBuilder owner;

  /** Адрес метода анонимной функции. */
  private Integer methodPtr;

  /** Индексы локальных внешних переменных. */
  private ArrayList<Integer> localPtrs;

  /** Конструктор. */
  LambdaImageBuilder(final MethodImageBuilder owner) {
    this.owner = owner;
  }

  /** Установить адрес метода. */
  public void setMethodPtr(final int methodPtr) {
    this.methodPtr = methodPtr;
  }

  /** Добавить локальную переменную. */
  public void addLocalPtr(final int ptr) {
    if (localPtrs == null) {
      localPtrs = new ArrayList<>();
    }
    localPtrs.add(ptr);
  }

  /** Построить образ. */
  public LambdaImage build() {
    final int[] extVarPtrs;
    if (localPtrs == null) {
      // One shared empty array is used when no locals were captured.
      extVarPtrs = EMPTY_EXT_VAR_PTRS;
    } else {
      extVarPtrs = new int[localPtrs.size()];
      for (int i = 0; i < localPtrs.size(); i++) {
        extVarPtrs[i] = localPtrs.get(i);
      }
    }
    return new LambdaImage(methodPtr, extVarPtrs);
  }

  @Override
  public int getOperand() {
    // The index is looked up at call time with indexOf, which compares by identity here since
    // equals is not overridden, so it is -1 for a builder not added through addLambdaWithContext.
    return owner.getLambdaIndex(this);
  }

}
