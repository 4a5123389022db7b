/*
 * Declares, for the compiler, the temporary writable stream type: one constructor with an optional
 * buffer size, and two instance methods, one that opens a readable stream and one that reports the
 * size. A single shared instance builds both immutable lists once. The number given to each
 * builder is the index that the runtime counterpart switches on when it dispatches a call, so the
 * two sides must stay in step.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Метаданные временного записываемого потока.
 */
public final class TemporaryWritableStreamCtMetaObject extends CompileMetaObjectBase {
  /**
   * Must stay declared before INSTANCE. Static fields initialize in order, and the constructor's
   * field initializers read OWNER, so moving it below would register the metadata against null.
   */
  public static final G5TypeSpec OWNER = TemporaryWritableStreamG5Type.INSTANCE;
  public static final TemporaryWritableStreamCtMetaObject INSTANCE = new TemporaryWritableStreamCtMetaObject();
  private final List<ITypeCtMetaMethod> methods = createMethodsList();
  private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

  private TemporaryWritableStreamCtMetaObject() {
  }

  private static List<ITypeCtMetaMethod> createMethodsList() {
    // The numbers 0 and 1 here must match the case labels in the runtime object's callMethodN.
    // Renumbering one side sends calls to the wrong implementation method.
    ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
    //noinspection MagicNumber
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OpenReadableStream",
            "ОткрытьПотокЧтения", 0)
            .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
            .build());

    //noinspection MagicNumber
    nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "Size", "Размер", 1)
                    .returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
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

  @Override
  public List<? extends IParameterCollection> getMetaConstructors() {
    return ctors;
  }

  private static List<CompileTimeMetaConstructor> createConstructorList() {
    // Constructor number 0 matches case 0 of the runtime create switch. When a script omits the
    // argument, the buffer size defaults to 100 * 1024 = 102400 bytes.
    ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
    //noinspection MagicNumber
    constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(1)
            .p("BufferSize", "РазмерБуфера", G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE), MetaUtilsCt.bytesize(100 * 1024))
            .build());
    return constructors.build();
  }

}
