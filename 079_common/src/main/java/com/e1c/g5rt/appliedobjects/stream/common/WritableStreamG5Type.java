/*
 * Declares the WritableStream type in the InputOutput namespace, with base types from
 * CloseableG5Type.typeSet. The private constructor keeps INSTANCE as the single object.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class WritableStreamG5Type extends G5SimpleType {

  public static final WritableStreamG5Type INSTANCE = new WritableStreamG5Type();

  public static final QNames TYPE_NAME = QNames.create(
    ReadableStreamG5Type.STD_INPUTOUTPUT, "WritableStream", "ПотокЗаписи"
  );

  private WritableStreamG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::WritableStream";
  }

  @Override
  public boolean isFinal() {
    // Reported as not final; StringWritableStreamG5Type and TemporaryWritableStreamG5Type both
    // list this type in their getBaseTypes.
    return false;
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return CloseableG5Type.typeSet();
  }

}
