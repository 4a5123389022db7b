/*
 * Declares, for the compiler, the methods of the writable stream type: two overloads of Write, one
 * for text with an encoding and one for bytes, plus Flush and Close. Each method gets a fixed
 * number that the runtime counterpart uses to route calls. Both Write overloads return the stream
 * type itself.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Метаданные записываемого потока.
 */
public final class WritableStreamCtMetaObject extends CompileMetaObjectBase {
  /**
   * Declared before INSTANCE because the constructor's field initializer reads it during static
   * initialization.
   */
  public static final G5TypeSpec OWNER = WritableStreamG5Type.INSTANCE;
  public static final WritableStreamCtMetaObject INSTANCE = new WritableStreamCtMetaObject();
  private final List<ITypeCtMetaMethod> methods = createMethodsList();

  private WritableStreamCtMetaObject() {
  }

  private static List<ITypeCtMetaMethod> createMethodsList() {
    // Encoding accepts either an encoding enum value or a string and defaults to UTF8, so a call
    // with text alone still maps to method number 0.
    ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
    //noinspection MagicNumber
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "Записать", 0)
            .returns(G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
            .params(2)
            .p("Text", "Текст", StringG5Type.typeSet())
            .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE),
                    EncodingG5Enum.UTF8
            )
            .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "Записать", 1)
            .returns(G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
            .params(1)
            .p("Bytes", "Байты", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .build());
    // Flush declares no return type or parameters. Close, below, is marked as overriding the
    // method of the closeable type.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Flush", "СброситьБуферы", 2).build());
    //noinspection MagicNumber
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 3)
            .override(CloseableG5Type.INSTANCE)
            .build());

    return nonStaticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  @Override
  public G5TypeSpec owner() {
    return OWNER;
  }

}
