/*
 * Declares the StringWritableStream type in the InputOutput namespace as a subtype of
 * WritableStream. getBaseTypes returns WritableStreamG5Type.INSTANCE as a type set, and
 * WritableStreamG5Type reports isFinal as false.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class StringWritableStreamG5Type extends G5SimpleType {

  public static final StringWritableStreamG5Type INSTANCE = new StringWritableStreamG5Type();

  private static final QNames TYPE_NAME = QNames.create(
    ReadableStreamG5Type.STD_INPUTOUTPUT, "StringWritableStream", "СтроковыйПотокЗаписи"
  );

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::StringWritableStream";
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return WritableStreamG5Type.INSTANCE.asTypeSet();
  }

}
