/*
 * Declares the InputOutputException type in the InputOutput namespace, with its base types taken
 * from ExceptionG5Type.typeSet. The private constructor keeps INSTANCE as the one object, and
 * StreamTypesProvider registers that object.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class InputOutputExceptionG5Type extends G5SimpleType {

  private static final QNames TYPE_NAME = QNames.create(
    ReadableStreamG5Type.STD_INPUTOUTPUT, "InputOutputException", "ИсключениеВводаВывода"
  );

  public static final InputOutputExceptionG5Type INSTANCE = new InputOutputExceptionG5Type();

  private InputOutputExceptionG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::InputOutputException";
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return ExceptionG5Type.typeSet();
  }

}
