/*
 * Declares the TemporaryWritableStream type in the InputOutput namespace, based on WritableStream
 * through WritableStreamG5Type.INSTANCE. It also exposes the default in-memory buffer size as a
 * public constant.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class TemporaryWritableStreamG5Type extends G5SimpleType {

  public static final TemporaryWritableStreamG5Type INSTANCE = new TemporaryWritableStreamG5Type();

  /**
   * Размер буфера в памяти по умолчанию (в байтах)
   */
  public static final int DEFAULT_MEMORY_BUFFER_SIZE = 100 * 1024;

  private static final QNames TYPE_NAME = QNames.create(
    ReadableStreamG5Type.STD_INPUTOUTPUT, "TemporaryWritableStream", "ВременныйПотокЗаписи"
  );

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::TemporaryWritableStream";
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return WritableStreamG5Type.INSTANCE.asTypeSet();
  }

}
