package com.e1c.g5rt.xbsl.compiler;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.annotations.G5Annotations;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java8.util.stream.StreamSupport;

public final class BslBinder extends BslBinderBase {

  private enum VarSearchContext {
    EVERYWHERE, LOCALS, OBJECT, GLOBALS_AND_SINGLETONS, EVERYWHERE_BUT_SINGLETONS;

    boolean inLocals() {
      return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == LOCALS;
    }

    boolean inObject() {
      return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == OBJECT;
    }

    boolean inSingletons() {
      return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS;
    }

    boolean inGlobals() {
      return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS || this
          == EVERYWHERE_BUT_SINGLETONS;
    }
  }

  private class BindingVisitor extends AstVisitor {

    @Override
    public void endVisit(MethodRef node) {
      boolean typed = node.isExplicitMethodParams();
      Collection<IG5Type> sourceTypes = G5TypeSet.emptyTypeSet();
      List<G5TypeSet> explArgTypes = null;
      if (typed) {
        explArgTypes = new ArrayList<>(node.getMethodParams().size());
        for (CompoundTypeName param : node.getMethodParams()) {
          G5TypeSet types = param.getTypeInfo().getTypes();
          explArgTypes.add(types);
        }
      }
      Overloads<? extends IParameterCollection> overloads = null;
      IPName methodName = getMethodName(node);
      // Method references with an explicit type literal, or without a context prefix, resolve
      // their source type first; pure context references (no type literal) skip straight to method
      // lookup below.
      if (!node.isContext() || (methodName == null && node.getTypeLiteral() != null)) {
        if (node.getTypeLiteral() != null) {
          IG5Type type = (IG5Type) node.getTypeLiteral().getValue();
          if (type == null) {
            return;
          }
          overloads = getStaticMethodRef(type, node, explArgTypes);
          if (overloads == null) {
            return;
          }
          sourceTypes = overloads.types;
          // An overload set with nothing visible means the name is not a static member of the
          // type; clearing it makes the code below search again as an instance method of
          // sourceTypes.
          if (overloads.isEmptyVisible()) {
            overloads = null;
          }
        } else if (node.isCtor()) {
          IG5Type type = tryGetType(node, true);
          if (type == null) {
            return;
          }
          sourceTypes = Collections.singleton(type);
        } else if (node.getSegments().size() > 1) {
          IG5Type type = tryGetType(node, true);
          if (type == null) {
            return;
          }
          if (type instanceof G5SingletonType) {
            node.setSingletonAccess(true);
          }
          sourceTypes = Collections.singleton(type);
        } else {
          assert node.getSegments().size() == 1;
          if (node.isExplicitObjectCtx()) {
            if (!thisAllowed()) {
              errorThisAccess(node);
              return;
            }
            if (bindStaticVariableAccess(node.getFirst(), VarSearchContext.OBJECT, true)) {
              sourceTypes = getMethodRefInstanceType(node);
            }
          } else if (node.isExplicitGlobalCtx()) {
            IG5Type singletonType = tryGetType(node, true);
            if (singletonType instanceof G5SingletonType) {
              sourceTypes = Collections.singleton(singletonType);
              node.setSingletonAccess(true);
            } else if (bindStaticVariableAccess(node.getFirst(),
                VarSearchContext.GLOBALS_AND_SINGLETONS, true)) {
              sourceTypes = getMethodRefInstanceType(node);
            }
          } else if (noRefTypeGenArgs(node)
              && bindStaticVariableAccess(node.getFirst(), VarSearchContext.LOCALS, false)) {
            sourceTypes = getMethodRefInstanceType(node);
          } else {
            IG5Type type = tryGetType(node, false);
            if (type != null) {
              overloads = getStaticMethodRef(type, node, explArgTypes);
              if (overloads == null) {
                return;
              }
              sourceTypes = overloads.types;
              if (overloads.isEmptyVisible()) {
                overloads = null;
              }
            }
            // Neither a type nor a static method matched, so fall back to variables anywhere, and
            // finally to the name as a type for an instance reference.
            if (overloads == null) {
              if (noRefTypeGenArgs(node)
                  && bindStaticVariableAccess(node.getFirst(), VarSearchContext.EVERYWHERE,
                  false)) {
                if (node.getFirst().isSingletonAccess()) {
                  sourceTypes = getTypes(node.getFirst()).getTypes();
                  assert Iterables.getOnlyElement(sourceTypes) instanceof G5SingletonType;
                  node.setSingletonAccess(true);
                } else {
                  sourceTypes = getMethodRefInstanceType(node);
                }
              } else {
                type = tryGetType(node, true);
                sourceTypes = type == null ? G5TypeSet.emptyTypeSet() : Collections.singleton(
                    type);
              }
            }
          }
        }
      }
      // An empty source set outside a context reference means resolution already failed and
      // reported an error; continuing would only add noise.
      if (sourceTypes.isEmpty() && !node.isContext()) {
        assert !diagnosticsCollector.getErrors().isEmpty();
        return;
      }
      if (sourceTypes.size() == 1) {
        node.setType(Iterables.getOnlyElement(sourceTypes));
      }
      // A reference without a method name, such as a bare type reference, stops after its type is
      // set.
      if (methodName == null) {
        return;
      }
      OverloadsManager.ArgsInfo argTypes = getRefArgs(node, explArgTypes);
      G5TypeSet expectedRetType = getExpectedRefRetType(node);
      if (overloads == null) {
        List<G5TypeSet> genArgs = bindRefGenArgs(node);
        if (node.isCtor()) {
          IG5Type type = Iterables.getOnlyElement(sourceTypes);
          overloads = OverloadsManager.findCtCtor(type, getMetaObject(type, node), argTypes);
        } else if (node.isContext()) {
          if (node.isExplicitObjectCtx()) {
            if (!thisAllowed()) {
              errorThisAccess(node);
              return;
            }
            MethodScope methScope = getMethodScope();
            overloads = OverloadsManager.findCtMethod(
                methScope.owner, getMetaObject(methScope.owner, null),
                OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
                genArgs, expectedRetType, argTypes, methScope.owner, objectContext());
          } else if (node.isExplicitGlobalCtx()) {
            IName name = resolveName(methodName);
            overloads = findGlobalMethods(name, genArgs, expectedRetType, argTypes);
          } else {
            IName name = resolveName(methodName);
            overloads = resolveContextMethod(name, genArgs, expectedRetType, argTypes, true);
          }
        } else {
          MethodScope methScope = getMethodScope();
          overloads = OverloadsManager.findCtMethod(
              sourceTypes, spec -> getMetaObject(spec, node), t -> typeContext(t),
              OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
              genArgs, expectedRetType, argTypes, methScope.owner);
        }
      }
      // More than one checked overload means the argument types could not pick one; for
      // global-context methods, candidates from two or more namespaces are reported as ambiguous
      // rather than as an inference failure.
      if (overloads.getChecked().size() > 1) {
        if (node.isCtor()) {
          error(IMessageList.Messages.can_not_inference_overloaded_ctor_param_types(), node,
              DiagnosticCode.TYPE_INFERENCE_ERROR);
          node.setTypeInfo(TypeInfo.T_ERROR);
          return;
        }
        if (overloads.isGlobalContext()) {
          @SuppressWarnings("unchecked") Overloads<IGcCtMetaMethod> casted = (Overloads<IGcCtMetaMethod>) overloads;
          // Limiting to two distinct namespaces is enough to decide whether more than one exists.
          if (StreamSupport.stream(casted.getChecked()).map(o -> o.namespace)
              .distinct().limit(2).count() > 1) {
            String ns = namespacesStrForMessageOverloads(casted.getChecked());
            error(IMessageList.Messages.meth__0__is_ambiguous_possible_namespaces__1(
                methodName(sourceTypes, methodName), ns), node,
                DiagnosticCode.AMBIGUOUS_METHOD);
          } else {
            error(IMessageList.Messages.can_not_inference_overloaded_method_param_types(), node,
                DiagnosticCode.TYPE_INFERENCE_ERROR);
            node.setTypeInfo(TypeInfo.T_ERROR);
          }
        } else {
          error(IMessageList.Messages.can_not_inference_overloaded_method_param_types(), node,
              DiagnosticCode.TYPE_INFERENCE_ERROR);
          node.setTypeInfo(TypeInfo.T_ERROR);
        }
      } else if (!overloads.hasMatch()) {
        // Without explicit parameters, a failure other than an argument count mismatch is reported
        // as a mismatch between the expected function type and the type of the most common
        // candidate.
        if (!typed && !overloads.isEmptyVisible() && !overloads.checkDiagn(
            d -> d.diagnosticCode != StandardDiagnosticCodes.INVALID_ARG_COUNT)) {
          G5GenType expected = getExpectedFuncType(node);
          Overloads.Overload<? extends IParameterCollection> meth = overloads.getMostCommonValue();
          G5GenType act = getMethodRefType(node, meth, -1);
          errorIncompatibleTypes(expected.asTypeSet(), act.asTypeSet(), node);
        } else {
          addDiagnostics(overloads, node, node.getMethodParams(), getRefMethGenParams(node),
              node.isCtor(), node.isStatic());
        }
      } else {
        Overloads.Overload<? extends IParameterCollection> overload = overloads.single();
        if (node.isContext()) {
          node.setObjectContext(isFromObjectContext(overload));
        }
        IParameterCollection meta = overload.overload;
        if (node.isSingletonAccess()) {
          node.setType(Iterables.getOnlyElement(sourceTypes));
        } else {
          node.setType(overload.type);
        }
        // A namespace-qualified name ("::") is only accepted for global methods and constructors;
        // a method with an owner rejects it.
        if (methodName instanceof PQName && !node.isCtor() && meta.owner() != null) {
          error(IMessageList.Messages.unexpected_token__0("::"), node,
              DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER);
          return;
        } else if (G5Annotations.requireNamedArgs(meta)) {
          if (!noArgs(node, meta)) {
            error(IMessageList.Messages.named_call_method_ref(), node);
          }
        }
        node.setMeta(meta);
        node.setGenMethod(overload.genericInfo);
        MethodScope methScope = getMethodScope();
        // A context reference that got no type from the overload takes the enclosing owner's type
        // when the method belongs to that owner.
        if (node.isContext() && node.getType() == null && methScope.owner != null
            && methScope.owner.getSpec().equals(meta.owner())) {
          node.setType(methScope.owner);
        }
        if (!node.isStatic()) {
          node.setStatic(isLocalStaticMeth(meta));
        }
        if (overload.type != null) {
          if (meta.owner() != null) {
            addDependency(overload.type.getSpec());
          } else {
            assert meta instanceof IGcCtMetaMethod;
          }
        }
        if (meta instanceof ModuleMethodBinding) {
          ModuleMethodBinding mmb = (ModuleMethodBinding) meta;
          node.setLocalDeclaration(methScope.methodsMap.get(mmb));
        }
        G5GenType expected = getExpectedFuncType(node);
        // When arguments are inferred the whole parameter list is used; otherwise only as many
        // parameters as were given, e.g. 2 positional args against a 3-parameter method yields a
        // function of 2 params.
        G5GenType actual = getMethodRefType(node, overload,
            argTypes == OverloadsManager.ArgsInfo.COMPUTE_WITH_INFERENCE ? -1
                : argTypes.pos.size());
        node.setTypeInfo(TypeInfo.typeInfo(actual));
        if (expected != null && !actual.canBeAssignedTo(expected)) {
          errorIncompatibleTypes(expected.asTypeSet(), actual.asTypeSet(), node);
          node.setTypeInfo(TypeInfo.T_ERROR);
        }
      }

      checkNotRawInstance(node);
    }

    /**
     * Builds the function type of the referenced method: an optional leading instance parameter,
     * then the first count parameters with generics resolved against the overload's type, then the
     * return type (void if none). A negative count means all parameters.
     */
    private G5GenType getMethodRefType(MethodRef node,
        Overloads.Overload<? extends IParameterCollection> overload, int count) {
      MethodScope methScope = getMethodScope();
      IParameterCollection meth = overload.overload;
      IG5Type type = overload.type;
      IGeneric genInfo = overload.genericInfo;
      List<G5TypeSet> argTypes = new ArrayList<>(meth.getParametersCount());
      if (node.needInstance()) {
        argTypes.add(type.asTypeSet());
      } else if (BslBinderUtils.refNeedInstance(node) && methScope.owner != null) {
        argTypes.add(methScope.owner.asTypeSet());
      }
      // A static context reference inside an enum to a method of the type-type is resolved against
      // the enum's type object so its generic parameters bind to the enum.
      if (node.isStatic() && node.isContext() && methScope.owner instanceof G5EnumType
          && meth.owner() == TypeG5Type.INSTANCE) {
        type = TypeG5Type.of(methScope.owner);
      }
      if (count < 0) {
        count = meth.getParametersCount();
      }
      for (int i = 0; i < count; i++) {
        G5TypeSet argType = G5TypeSet.typeSet(
            GenericUtils.resolve(type, genInfo, meth, meth.getParameterTypes(i)));
        argTypes.add(ExpressionTypeComputer.fixFuncParamType(argType));
      }
      if (node.isCtor()) {
        return FuncG5Type.func(argTypes, type.asTypeSet());
      }
      ICompileTimeMetaMethod m = (ICompileTimeMetaMethod) meth;
      G5TypeSet ret = m.hasReturnValue() ? G5TypeSet.typeSet(
          GenericUtils.resolve(type, genInfo, meth, m.getReturnTypes())) : VoidG5Type.typeSet();
      return FuncG5Type.func(argTypes, ExpressionTypeComputer.fixFuncRetType(ret));
    }

    private boolean isLocalStaticMeth(IParameterCollection meta) {
      MethodScope methScope = getMethodScope();
      return methScope.staticMO.getPermanentMetaMethods().contains(meta) || (methScope.owner != null
          && getMetaObject(methScope.owner, null).getStaticMetaMethods().contains(meta));
    }

    /**
     * With method generic arguments present, the type part must have none; otherwise a dot after
     * generic arguments means they belong to a type, so the name cannot be a plain variable.
     */
    private boolean noRefTypeGenArgs(MethodRef ref) {
      if (!ref.getMethGenParams().isEmpty()) {
        return ref.getGenParams().isEmpty();
      }
      return !ref.isDotAfterGen();
    }

    /**
     * True when the reference carries no arguments: either explicit empty parentheses or an
     * expected function type that gives none.
     */
    private boolean noArgs(MethodRef ref, IParameterCollection pc) {
      if (ref.isExplicitMethodParams() && ref.getMethodParams().size() == 0) {
        return true;
      } else {
        OverloadsManager.ArgsInfo args = getRefArgs(ref, Collections.emptyList());
        return !args.isComputing() && !args.hasPos() && !args.hasNamed();
      }
    }

    /**
     * Looks up a static method on type and marks the reference static; the flag is reset when
     * nothing static is visible so the caller can retry as an instance method. Returns null when
     * there is no method name, leaving the node as a reference to the type.
     */
    @Nullable
    private Overloads<? extends IParameterCollection> getStaticMethodRef(IG5Type type,
        MethodRef node, List<G5TypeSet> explArgTypes) {
      node.setStatic(true);
      OverloadsManager.ArgsInfo argTypes = getRefArgs(node, explArgTypes);
      List<G5TypeSet> genArgs = bindRefGenArgs(node);
      G5TypeSet expectedRetType = getExpectedRefRetType(node);
      IPName methodName = getMethodName(node);
      if (methodName == null) {
        node.setStatic(true);
        node.setType(type);
        return null;
      }
      Overloads<? extends IParameterCollection> overloads;
      MethodScope methScope = getMethodScope();
      // Enum members are looked up as methods of the enum's type object, not as static methods of
      // the enum.
      if (type instanceof G5EnumType) {
        G5GenType enumType = TypeG5Type.of(type);
        overloads = OverloadsManager.findCtMethod(
            enumType, getMetaObject(enumType, node),
            OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
            genArgs, expectedRetType, argTypes, methScope.owner, typeContext(type));
      } else {
        ICompileTimeMetaObject mo = getMetaObject(type, node);
        overloads = OverloadsManager.findCtMethod(
            type, mo, OverloadsManager.MethodSource.staticMeth(NamespaceUtils.getName(methodName)),
            genArgs, expectedRetType, argTypes, methScope.owner, typeContext(type));
      }
      if (overloads.isEmptyVisible()) {
        node.setStatic(false);
      }
      return overloads;
    }

    /**
     * Explicit parameter types win; otherwise they come from the expected function type, and with
     * neither the arguments are inferred.
     */
    private OverloadsManager.ArgsInfo getRefArgs(MethodRef node, List<G5TypeSet> explArgTypes) {
      List<G5TypeSet> argTypes;
      if (!node.isExplicitMethodParams()) {
        argTypes = getExpectedRefType(node);
      } else {
        argTypes = explArgTypes;
      }
      return argTypes == null ? OverloadsManager.ArgsInfo.COMPUTE_WITH_INFERENCE
          : OverloadsManager.ArgsInfo.pos(argTypes);
    }

    /**
     * Returns null when there is no expected function type or it returns void, so the return type
     * does not constrain overload choice.
     */
    @Nullable
    private G5TypeSet getExpectedRefRetType(MethodRef node) {
      G5GenType expected = getExpectedFuncType(node);
      if (expected == null) {
        return null;
      }
      Set<? extends IG5Type> retTypes = FuncG5Type.extractRetTypes(expected);
      if (retTypes.equals(VoidG5Type.typeSet())) {
        return null;
      }
      return G5TypeSet.typeSet(retTypes);
    }

    /**
     * Derives argument types from the expected function type, whose last type argument is the
     * return type. When the reference needs an instance, the first parameter is that instance and
     * is skipped; e.g. Func<Owner, A, R> for an instance reference yields [A].
     */
    @Nullable
    private List<G5TypeSet> getExpectedRefType(MethodRef node) {
      G5GenType expected = getExpectedFuncType(node);
      if (expected == null) {
        return null;
      }
      MethodScope methScope = getMethodScope();
      G5TypeSet first =
          expected.getTypeArgs().size() > 1 ? G5TypeSet.typeSet(FuncG5Type.extractParamTypes(
              expected, 0)) : null;
      int indent = 0;
      if (node.needInstance()) {
        indent = 1;
      } else if (BslBinderUtils.refNeedInstance(node) && methScope.owner != null
          && methScope.owner.asTypeSet().equals(first)) {
        indent = 1;
      }
      int paramsCount = expected.getTypeArgs().size() - 1;
      List<G5TypeSet> argTypes = new ArrayList<>(paramsCount);
      for (int i = indent; i < paramsCount; ++i) {
        argTypes.add(G5TypeSet.typeSet(FuncG5Type.extractParamTypes(expected, i)));
      }
      return argTypes;
    }

    protected boolean isFromObjectContext(Overloads.Overload<?> overload) {
      MethodScope methScope = getMethodScope();
      if (methScope.owner != null && overload.type != null) {
        return methScope.owner.canBeAssignedTo(overload.type);
      }
      return false;
    }

    private AstNode getMethodNameNode(MethodRef ref) {
      if (ref.getSegments().isEmpty()) {
        return ref.getFirst();
      } else {
        return ref.getSegments().get(ref.getSegments().size() - 1);
      }
    }

    /**
     * Returns null when the method name segment is empty, such as for an incomplete reference.
     */
    @Nullable
    private IPName getMethodName(MethodRef ref) {
      if (ref.getSegments().isEmpty()) {
        if (AstUtil.isNullOrEmptyFN(ref.getFirst())) {
          return null;
        }
        return ref.getFirst().asName();
      } else {
        FeatureName segment = ref.getSegments().get(ref.getSegments().size() - 1);
        if (Strings.isNullOrEmpty(segment.getName())) {
          return null;
        }
        return segment.asName();
      }
    }

    /**
     * Joins the first name and segments with dots into a type name; for non-constructors the last
     * segment is the method and is left out. A namespace on any inner segment is an error and
     * yields null.
     */
    @Nullable
    private IPName getTypeName(MethodRef ref) {
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append(ref.getFirst().getName());
      List<FeatureName> segments;
      if (ref.isCtor()) {
        segments = ref.getSegments();
      } else {
        if (!ref.getSegments().isEmpty()) {
          segments = ref.getSegments().subList(0, ref.getSegments().size() - 1);
        } else {
          segments = ref.getSegments();
        }
      }
      for (FeatureName seg : segments) {
        if (seg.isNamespaceSet()) {
          error(IMessageList.Messages.unexpected_token__0("::"), seg);
          return null;
        }
        nameBuilder.append('.').append(seg.getName());
      }
      return NamespaceUtils.createName(
          !ref.getFirst().isNamespaceEmpty() ? ref.getFirst().getNamespace() : null,
          nameBuilder.toString());
    }

    @Nullable
    private IG5Type tryGetType(MethodRef ref, boolean error) {
      IPName tn = getTypeName(ref);
      if (tn == null) {
        return null;
      }
      G5TypeSpec spec = findType(tn, ref, error);
      if (spec == null) {
        return null;
      }
      return specialize(spec, ref.isExplicitGenParams() ? ref.getGenParams() : null, ref, error);
    }
  }
}
