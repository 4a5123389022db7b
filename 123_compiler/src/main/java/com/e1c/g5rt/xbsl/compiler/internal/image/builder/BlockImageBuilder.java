package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Строитель образа блока.
 */
public abstract class BlockImageBuilder {
  /** Владелец блока. */
  private final BlockImageBuilder owner;

  /** Строители образов переменных блока. */
  private final List<VariableImageBuilder> variableBuilders = new ArrayList<>();

  /**
   * Конструктор.
   * @param owner Владелец блока в цепочке, может быть null.
   */
  public BlockImageBuilder(BlockImageBuilder owner) {
    // A null owner marks the root of the chain; ModuleImageBuilder passes null.
    this.owner = owner;
  }

  /** Получить владельца блока в цепочке. */
  public BlockImageBuilder getOwner() {
    return owner;
  }

  /** Получить количество переменных. */
  public int getVarsCount() {
    return variableBuilders.size();
  }

  /** Добавить переменную в блок. */
  public VariableImageBuilder addVariable(final Term name, final boolean readonly) {
    final VariableImageBuilder variableBuilder = new VariableImageBuilder(this, name);
    variableBuilder.setIsReadonly(readonly);
    variableBuilders.add(variableBuilder);
    return variableBuilder;
  }

  /** Получить переменные блока. */
  protected VariableImage[] buildVariables() {
    // An empty block shares the MethodImage.EMPTY_VARS array instead of allocating a new one.
    if (variableBuilders.isEmpty()) {
      return MethodImage.EMPTY_VARS;
    }
    final int size = variableBuilders.size();
    final VariableImage[] variables = new VariableImage[size];
    // Images are built in insertion order, so array position i matches the index from
    // getVariableIndex.
    for (int i = 0; i < size; i++) {
      variables[i] = variableBuilders.get(i).build();
    }
    return variables;
  }

  /**
   * Returns the position in this block's variable list, or -1 if the builder was not added here;
   * indexOf compares by equals, so the position is where the builder was added.
   */
  int getVariableIndex(final VariableImageBuilder variableBuilder) {
    return variableBuilders.indexOf(variableBuilder);
  }

}
