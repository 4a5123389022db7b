/*
 * Declares the ReadableStream type and also owns STD_INPUTOUTPUT, the InputOutput namespace nested
 * inside the Std base namespace, which every other stream type here uses for its QNames. Its base
 * types come from CloseableG5Type.typeSet, and the private constructor keeps INSTANCE as the only
 * object.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap(
  tsValueClass = "G5ReadableStream",
  tsTypeValue = "readableStreamG5Type",
  tsValueClassPackage = "Runtime/Contexts/Streams/G5ReadableStream",
  tsTypeValuePackage = "Runtime/Contexts/Streams/ReadableStreamG5Type"
)
public final class ReadableStreamG5Type extends G5SimpleType {

  public static final ReadableStreamG5Type INSTANCE = new ReadableStreamG5Type();

  /**
   * When another class reads this field, ReadableStreamG5Type is initialized first, including
   * INSTANCE.
   */
  public static final NamespaceTerm STD_INPUTOUTPUT = StdBaseNs.STD.createInner("InputOutput", "ВводВывод");

  public static final QNames TYPE_NAME = QNames.create(
    STD_INPUTOUTPUT, "ReadableStream", "ПотокЧтения"
  );

  private ReadableStreamG5Type() {
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public String getUniqueId() {
    return "Std::ReadableStream";
  }

  @Override
  public Set<? extends IG5Type> getBaseTypes() {
    return CloseableG5Type.typeSet();
  }

}
