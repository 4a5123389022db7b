/*
 * Declares, for compile time, two global-context methods, Eval/Вычислить and Execute/Выполнить,
 * each taking one string parameter. The list is built once inside the singleton and returned by
 * getGlobalMetaMethods.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.xbsl.api.GcCtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.GcCtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Eval global context meta-object.
 *
 */
public final class EvalGlobalContextCtMetaObject extends GcCtMetaObjectBase {
  /**
   * Must stay declared before INSTANCE. Static fields initialize in textual order, and building
   * INSTANCE runs createMethodsList, which reads NS.
   */
  public static final NamespaceTerm NS = ObjectG5Type.INSTANCE.getQNames().getNamespace();

  /**
   * Singleton instance.
   */
  public static final EvalGlobalContextCtMetaObject INSTANCE = new EvalGlobalContextCtMetaObject();

  private final List<IGcCtMetaMethod> methods = createMethodsList();

  private EvalGlobalContextCtMetaObject() {
  }

  private static List<IGcCtMetaMethod> createMethodsList() {
    final ImmutableList.Builder<IGcCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
    // This 0, and the 1 on Execute, are the numbers EvalGlobalContextRtMetaObject.callMethodN
    // switches on, so they must stay in step with its cases.
    nonStaticMethods.add(GcCtMetaMethodBuilder.meth(NS, "Eval", "Вычислить", 0).returns(G5TypeSet.emptyTypeSet())
        .params(1)
        .p("Expression", "Выражение", StringG5Type.typeSet())
        .build());
    // No return type is set here, unlike Eval; the runtime side returns null for this method.
    nonStaticMethods.add(GcCtMetaMethodBuilder.meth(NS, "Execute", "Выполнить", 1).params(1)
        .p("Code", "Код", StringG5Type.typeSet())
        .build());
    return nonStaticMethods.build();
  }

  @Override
  public List<? extends IGcCtMetaMethod> getGlobalMetaMethods() {
    return methods;
  }
}
