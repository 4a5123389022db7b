package com.e1c.g5rt.xbsl.compiler;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Annotation;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IterableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.SequenceCtMetaObject;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;
import com.e1c.g5rt.xbsl.language.validation.SyntaxErrorsHolder;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.Lists;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;
import org.eclipse.xtext.nodemodel.INode;

/**
 * Связывание аст-дерева.
 * <p>
 * Обеспечивает:
 * <ul>
 * <li>привязку переменных к их декларациям;</li>
 * <li>вычисление наборов типов для выражений и деклараций с проверкой их корректности.</li>
 * </ul>
 */
public final class BslBinder extends BslBinderBase
{

  // Список методов, для которых важно отслеживать их корректное использование
  private static final List<ICompileTimeMetaMethod> SORTBY_METHODS =
    Lists.of(IterableCtMetaObject.SORTBY_METH, SequenceCtMetaObject.SORTBY_METH);

  /**
   * Обходчик аст, выполняющий привязку и проверки при входе в узлы и выходе из них.
   */
  private class BindingVisitor
    extends AstVisitor
  {

    // Реализация Compound Types
    @Override
    public void endVisit(CompoundTypeName ctn)
    {
      // Runs on exit, so every member type name has already been bound and getG5Type() reflects
      // its resolved type.
      checkCompoundTypeHierarchy(ctn);
    }

    /**
     * Проверка избыточности типов.
     * Должно остаться только базовый тип, потомки которых не перечислены в списке.
     */
    private void checkCompoundTypeHierarchy(CompoundTypeName ctn)
    {
      // A single type (or none) cannot be redundant, so the quadratic pairwise scan below is
      // skipped.
      if (ctn.size() <= 1)
      {
        return;
      }
      // Collects types already reported as exact duplicates, so "A, A" gives one warning instead
      // of one per ordered pair.
      Set<IG5Type> skip = new HashSet<>();
      for (ITypeName tn1 : ctn.getTypeNames())
      {
        for (ITypeName tn2 : ctn.getTypeNames())
        {
          // Pairs a name with itself are skipped by identity, and unresolved names are skipped
          // because they are reported elsewhere.
          if (tn1 == tn2 || tn1.getG5Type() == null || tn2.getG5Type() == null)
          {
            continue;
          }
          // Equal types are reported once, at the first name of the pair in iteration order, then
          // the subtype test is skipped because an equal type is also assignable.
          if (tn1.getG5Type().equals(tn2.getG5Type()))
          {
            if (!skip.contains(tn1.getG5Type()))
            {
              warning(IMessageList.Messages.type__0__is_same_or_supertype_for__1(typePres(tn2.getG5Type()),
                                                                                 typePres(tn1.getG5Type())),
                      tn1, DiagnosticCode.COMPOUND_TYPE_EXCESS);
              skip.add(tn1.getG5Type());
            }
            continue;
          }
          // Here tn1 is a strict subtype of tn2, so tn1 adds nothing to the union and the warning
          // goes on tn1. Each ordered pair is tested, so a list with several subtypes gets one
          // warning per subtype and supertype.
          if (tn1.getG5Type().canBeAssignedTo(tn2.getG5Type()))
          {
            warning(IMessageList.Messages.type__0__is_same_or_supertype_for__1(typePres(tn2.getG5Type()),
                                                                               typePres(tn1.getG5Type())),
                    tn1, DiagnosticCode.COMPOUND_TYPE_EXCESS);
          }
        }
      }
    }

    @Override
    public void endVisit(FinallySection node)
    {
      closeVarScope(node);
    }

    @Override
    public void endVisit(ElsePartStatement node)
    {
      closeVarScope(node);
    }

    @Override
    public void endVisit(ForToStatement node)
    {
      // The body scope is closed before exitLoop and before the check, so variables declared in
      // the body are not visible while the statement itself is validated.
      closeVarScope(node.getBodyStatements());
      exitLoop();
      checkForToStatement(node);
    }

    /**
     * Контроль корректности for each.
     */
    @Override
    public void endVisit(ForEachStatement node)
    {
      closeVarScope(node.getBodyStatements());
      exitLoop();
      checkForEachStatement(node);
    }

    @Override
    public void endVisit(VariableDeclaration node)
    {
      TypeInfo types;
      // A for-to counter is always numeric, whatever its declaration says.
      if (node.eContainer() instanceof ForToStatement)
      { // for name to
        types = TypeInfo.T_NUMBER;
      }
      else if (node.eContainer() instanceof ForEachStatement)
      { // for each name in
        Expression collection = ((ForEachStatement)node.eContainer()).getCollection();
        TypeInfo collectionType = getTypeIfCanAccessMembersWithWarn(collection);
        // An iteration variable over an erroneous or Undefined-only collection gets T_ERROR, which
        // suppresses later cascading errors, while an unknown collection keeps the variable
        // unknown.
        if (hasTypeError(collectionType))
        {
          types = TypeInfo.T_ERROR;
        }
        else if (collectionType == TypeInfo.T_UNKNOWN)
        {
          types = TypeInfo.T_UNKNOWN;
        }
        else if (collectionType == TypeInfo.T_UNDEFINED)
        {
          types = TypeInfo.T_ERROR;
        }
        else if (collectionType == TypeInfo.T_STRING)
        {
          // Iterating a String yields String items.
          types = TypeInfo.T_STRING;
        }
        else
        {
          // Undefined is removed from the collection types first, so a nullable collection still
          // gives its item types.
          G5TypeSet collectionTypes = getTypes(collection).removeUndef().getTypes();
          types = getCollectionItemTypes(collectionTypes);
        }
      }
      else
      {
        types = getTypes(node);
      }
      node.setBindedType(types);
      // The binded type must be set before the declaration is registered in the scope, because
      // later lookups read it.
      bindVariableDeclaration(node, false, false);
    }

    /**
     * Типы элементов из коллекций.
     * @param collectionTypes типы коллекций, из которых идет итерация
     * @return типы итератора или {@link TypeInfo#T_ERROR} / {@link TypeInfo#T_UNKNOWN} в случае
     *  отсутствия чего-либо
     */
    private TypeInfo getCollectionItemTypes(G5TypeSet collectionTypes)
    {
      // Only the most common types are kept before the type arguments are extracted. For example,
      // for {List<Number>, Array<Number>} a shared iterable base is expected to give Number once.
      G5TypeSet commons = G5Types.getMostCommonTypes(collectionTypes, true);
      Set<IG5Type> result = new HashSet<>();
      for (IG5Type common : commons)
      {
        G5GenType iterType = common.getGenericBase(IterableG5Type.INSTANCE);
        if (iterType == null)
        {
          // Types with no Iterable base add nothing. If none of them has one, the result is empty
          // and becomes T_ERROR.
          continue;
        }
        Set<? extends IG5Type> itemTypes = iterType.typeArg(0);
        if (itemTypes.isEmpty())
        {
          // An iterable with no known item type turns the whole result into unknown, even when
          // other collections in the set are typed.
          return TypeInfo.T_UNKNOWN; // не будем ругаться
        }
        result.addAll(itemTypes);
      }
      return TypeInfo.emptyToError(result);
    }

    @Override
    public void endVisit(IfPartStatement node)
    {
      // The condition's scope is closed before the predicate check, on the same pattern as the
      // loop statements.
      closeVarScope(node.getConditional());
      if (node.getConditional() != null)
      {
        Expression predicate = node.getConditional().getPredicate();
        checkPredicate(predicate);
      }
    }

    @Override
    public boolean visit(CaseStatement node)
    { // подготовка к разбору варов
      if (node.getSource() != null)
      {
        // A case with a source expression reserves a system variable to hold the evaluated source
        // while the when branches run. Case statements without a source are predicate-only and
        // need none.
        currentScope().addSystemVariable();
      }
      return true;
    }

    @Override
    public boolean visit(CreatorInvocation node)
    {
      ITypeName tn = node.getTypeName();
      if (tn != null)
      {
        // Binding first without the second flag, then again with it only when the type is not a
        // bare raw generic used with constructor arguments. That way a raw generic such as
        // Map(...) with arguments can later get its parameters inferred from them.
        bindType(tn, false);
        IG5Type type = tn.getG5Type();
        if (type == null || node.getParams() == null || node.getParams().size() == 0
          || !isBindedRaw(tn))
        {
          bindType(tn, true);
        }
      }
      return true;
    }

    private boolean isBindedRaw(ITypeName tn)
    {
      IG5Type type = tn.getG5Type();
      // It is raw only when it was written without explicit generic arguments and resolves to the
      // raw form of its own spec.
      return !(tn instanceof GenTypeName) && type instanceof G5GenType
        && type.equals(IG5Type.makeRaw(type.getSpec()));
    }

    @Override
    public void endVisit(CaseStatement node)
    {
      setTypeInfo(node.getSource());
      checkNoNextStatementIfTerminated(node);
      // проверка на недостижимые ветки с инвариантным значением
      Set<Object> handledConstants = new HashSet<>();
      Set<IG5Type> handledTypes = new HashSet<>();
      for (WhenPartStatement whenPart : node.getWhenParts())
      {
        for (Expression expr : whenPart.getExpressions())
        {
          // Constant values repeated across when parts are unreachable. This relies on
          // equals/hashCode of the computed constants.
          Object value = computeValue(expr);
          if (value != null && !handledConstants.add(value))
          {
            error(IMessageList.Messages.value_has_been_handled(), expr, DiagnosticCode.UNREACHABLE_WHEN);
            continue;
          }
          if (!(expr instanceof IsExpression))
          {
            continue;
          }
          IsExpression isExpr = (IsExpression)expr;
          if (isExpr.getTypes() == null)
          {
            // An is-expression with unresolved types aborts the whole duplicate scan, not just
            // this expression, so later when parts are not checked.
            return;
          }
          for (IG5Type type : isExpr.getTypes().getTypeInfo().getTypes())
          {
            if (!handledTypes.add(type))
            {
              error(IMessageList.Messages.type__0__has_been_handled(typePres(type)), expr,
                    DiagnosticCode.UNREACHABLE_WHEN);
            }
          }
        }
      }
    }

    /**
     * Отметка типа коллекции в контексте.
     */
    @Override
    public boolean visit(CollectionInitializer node)
    {
      // The literal is registered as in progress until endVisit, so nested expressions can see the
      // collection that encloses them.
      bindingCollectionLiterals.add(node);
      return true;
    }

    /**
     * Вычисляет типы параметров генерика и проверяет
     * типы параметров исходной коллекции на соответствие им.
     */
    @Override
    public void endVisit(CollectionInitializer node)
    {
      bindingCollectionLiterals.remove(node);

      // The cached type is cleared so that getTypes recomputes it now that all children are bound.
      // Otherwise a value computed before the children were bound would be reused.
      node.setTypeInfo(null); // типы пересчитываются при вызове ниже
      TypeInfo ti = getTypes(node);
      // A collection initializer always resolves to a single generic type, so this cast assumes
      // getTypes never returns an error or a union for it.
      G5GenType type = (G5GenType)ti.getSingleType();
      G5GenTypeSpec genSpec = type.getSpec();
      int count = node.getGenArgs().size();
      // Zero explicit arguments means "infer from items". A wrong nonzero count is reported at the
      // last argument, unless an empty-parameter syntax error already covers it.
      if (genSpec.genParamsCount() != node.getGenArgs().size() && count != 0)
      {
        if (!SyntaxErrorsHolder.hasSyntaxError(node, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE))
        {
          error(IMessageList.Messages.wrong_gen_type__0__count_exp__1__act__2(typePres(genSpec),
                                                                              genSpec.genParamsCount(),
                                                                              count),
                (AstNode)node.getGenArgs().get(count - 1),
                DiagnosticCode.GEN_TYPE_PARAMS_COUNT);
        }
        node.setTypeInfo(TypeInfo.T_ERROR);
        return;
      }

      checkNotRawInstance(node.getGenArgs());

      // Inference failed when no arguments were given and parameters remain unknown. The error is
      // suppressed if an item already has a type error, to avoid a cascade.
      if (count == 0 && IG5Type.hasUnknownParams(type))
      {
        if (!StreamSupport.stream(node.getParams()).anyMatch(param -> hasTypeError(param))
          && !SyntaxErrorsHolder.hasSyntaxError(node, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE))
        {
          String typePres = typePres(genSpec);
          if (genSpec.hasBaseWithSpec(ReadableMapG5Type.INSTANCE))
          {
            error(IMessageList.Messages.no_gen_type_params__0__of_map(typePres), node, DiagnosticCode.RAW_TYPE);
          }
          else
          {
            error(IMessageList.Messages.no_gen_type_params__0__of_collection(typePres), node,
                  DiagnosticCode.RAW_TYPE);
          }
        }
        node.setTypeInfo(TypeInfo.T_ERROR);
      }

      // The item checks are skipped for a raw type, since it has no type arguments to check
      // against.
      if (!type.equals(IG5Type.makeRaw(genSpec)))
      {
        if (node.getKind() == InitializerKind.MAP)
        {
          // A type argument inferred from the items always fits them, so the check only runs for
          // explicitly given arguments.
          if (!node.isType0ComputedFromItems())
          {
            TypeInfo keyTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(0));
            // Map literal params alternate key and value: even indices are keys and odd indices
            // are values. For example, params [k0, v0, k1, v1] check k0 and k1 against arg 0.
            for (int i = 0; i < node.getParams().size(); i += 2)
            {
              Expression arg = node.getParams().get(i);
              checkCanHoldValue(keyTypes, getTypes(arg), arg);
            }
          }

          if (!node.isType1ComputedFromItems())
          {
            TypeInfo valueTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(1));
            for (int i = 1; i < node.getParams().size(); i += 2)
            {
              Expression arg = node.getParams().get(i);
              checkCanHoldValue(valueTypes, getTypes(arg), arg);
            }
          }
        }
        else
        {
          if (!node.isType0ComputedFromItems())
          {
            TypeInfo itemTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(0));
            for (Expression arg : node.getParams())
            {
              checkCanHoldValue(itemTypes, getTypes(arg), arg);
            }
          }
        }
      }
    }

    @Override
    public void endVisit(WhenPartStatement node)
    {
      closeVarScope(node);
      CaseStatement caseSt = (CaseStatement)node.eContainer();
      // A case without a source is a chain of boolean predicates. Such a case allows only one
      // expression per when part.
      boolean predicate = caseSt.getSource() == null;
      int count = 0;
      for (Expression expr : node.getExpressions())
      {
        if (++count > 1 && predicate)
        {
          error(IMessageList.Messages.multiple_values_allowed_only_with_case_expression(),
                expr, DiagnosticCode.OTHER);
          continue;
        }
        if (hasTypeError(expr))
        {
          continue;
        }
        if (expr instanceof IsExpression && !predicate)
        {
          IsExpression isEx = (IsExpression)expr;
          // A source-less IS or binary expression already produced a syntax error, so no type
          // check follows.
          if (isEx.getSource() == null)
          {
            // аналогично binExpr.getLeft() == null
            continue; // ошибка case IS уже была
          }
        }
        if (expr instanceof BinaryExpression && !predicate)
        {
          BinaryExpression binExpr = (BinaryExpression)expr;
          if (binExpr.getLeft() == null)
          {
            continue; // skip error
          }
        }
        if (predicate)
        {
          checkPredicate(expr);
          continue;
        }
        TypeInfo leftTypes = getTypes(caseSt.getSource());
        TypeInfo rightTypes = getTypes(expr);
        checkIsTypes(expr, leftTypes, rightTypes);
      }
    }

    /**
     * Проверка совместимости типа значения с проверяемыми типами.
     */
    private void checkIsTypes(AstNode node, TypeInfo valueType, TypeInfo isTypes)
    {
      BslBinderUtils.CommonInheritorCheckResult inheritor =
        BslBinderUtils.canBeCommonInheritor(valueType, isTypes);
      // When only Undefined could be common to both sides, the check can succeed only for
      // Undefined, which is an error unless Undefined itself is being tested.
      if (inheritor == BslBinderUtils.CommonInheritorCheckResult.ONLY_UNDEFINED
        && !isTypes.equals(TypeInfo.T_UNDEFINED))
      {
        error(IMessageList.Messages.type_intersection_can_has_only__0(typePres(UndefinedG5Type.INSTANCE)),
              node, DiagnosticCode.ONLY_UNDEFINED_IN_INTERSECTION);
      }
      else if (inheritor == BslBinderUtils.CommonInheritorCheckResult.NO)
      {
        error(IMessageList.Messages.incompatible_types__0__and__1(typePres(valueType), typePres(isTypes)),
              node, DiagnosticCode.NO_COMMON_INHERITOR);
      }
    }

    @Override
    public void endVisit(ElsIfPartStatement node)
    {
      closeVarScope(node.getConditional());
      if (node.getConditional() != null)
      {
        Expression predicate = node.getConditional().getPredicate();
        checkPredicate(predicate);
      }
    }

    @Override
    public void endVisit(TryStatement tryCatch)
    {
      checkTry(tryCatch);
      checkNoNextStatementIfTerminated(tryCatch);
    }

    @Override
    public void endVisit(DeclareVariableStatement node)
    {
      bindVariableDeclaration(node, node.getKind() != DeclarationKind.USE, false);
      checkUseCloseable(node);
      checkLocalShadowing(node);

      // An initializer of type Never means the expression never completes normally, so the
      // declaration itself is unreachable. The error is placed on its first visible token.
      if (getTypes(node.getInitializer()).equals(TypeInfo.T_NEVER))
      {
        INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(node));
        error(IMessageList.Messages.unreachable_statement(), node, textNode, DiagnosticCode.UNREACHABLE_STATEMENT);
      }
    }

    private void checkLocalShadowing(DeclareVariableStatement node)
    {

      MethodScope methScope = BslBinder.this.getMethodScope();
      // The shadowing check applies only in instance methods of an owning object, because static
      // methods cannot see instance properties.
      if (methScope.owner == null)
      {
        return;
      }
      if (BslBinder.this.methContext().method.isStatic())
      {
        return;
      }

      if (G5Strings.isNullOrEmpty(node.getName()))
      {
        return;
      }
      Name name = new Name(node.getName());

      ICompileTimeMetaProperty prop = getMetaObject(methScope.owner, null)
        .findPermanentMetaProperty(name.getName());
      if (prop == null)
      {
        return;
      }
      // A shadowing warning is given only when the property is visible from this context. Hidden
      // properties cannot be confused with the local.
      ICompileTimeMetaProperty availableVar =
        (ICompileTimeMetaProperty)BslVisibilityUtils.filter(methScope.owner, prop, objectContext());
      if (availableVar != null)
      {
        warning(IMessageList.Messages.local_var__0__shadowing_object_prop(node.getName()), node,
                DiagnosticCode.VAR_SHADOWING);
      }
    }

    /**
     * Контроль декларирования use.
     */
    private void checkUseCloseable(DeclareVariableStatement node)
    {
      if (node.getKind() != DeclarationKind.USE)
      {
        return;
      }
      TypeInfo types = node.getBindedType();
      if (hasTypeError(types))
      {
        return;
      }
      List<IG5Type> notCloseable = StreamSupport.stream(types.getTypes())
        .filter(type -> !type.canBeAssignedTo(CloseableG5Type.INSTANCE))
        .collect(Collectors.toList());
      // A union may carry Undefined from an optional initializer. Undefined is tolerated there,
      // but a single Undefined type is still reported.
      if (!types.isSingle())
      { // могло получиться undefined
        notCloseable.remove(UndefinedG5Type.INSTANCE);
      }
      if (types != TypeInfo.T_UNKNOWN && !notCloseable.isEmpty())
      {
        error(IMessageList.Messages.type__0__not__1(typePres(notCloseable), typePres(CloseableG5Type.INSTANCE)),
              node, DiagnosticCode.NOT_CLOSEABLE_TYPE);
      }
      if (node.getInitializer() == null)
      {
        error(IMessageList.Messages.use_not_initialized(), node, DiagnosticCode.USE_NO_INIT);
      }
    }

    /**
     * Проверка, что возвращаемое значение метода используется, если в аннотации было указано, что
     * это необходимо сделать.
     */
    private void checkMethodValueUsage(final MethodInvocation invocation)
    {
      ICompileTimeMetaMethod meth = invocation.getMethod();
      if (meth == null || !meth.getAnnotations().contains(CheckValueUsageG5Annotation.INSTANCE))
      {
        return;
      }

      // An error is given only when the call is used as a statement, so its result is discarded.
      if (!BslBinderUtils.isProcedureInvocation(invocation, lambda -> getTypes(lambda)))
      {
        return;
      }

      error(IMessageList.Messages.method_return_value_not_used(), invocation.getPrefix(),
            DiagnosticCode.UNUSED_VALUE);
    }

    /**
     * Проверка корректности использования методов сортировки в API потоков.<br>
     * Пример ошибки: <code>Список.СортироватьПо(...).СортироватьПо(...)</code>
     */
    private void checkStreamApiMethodUsage(final DynamicMethodInvocation node)
    {
      final ICompileTimeMetaMethod method = node.getMethod();
      if (method == null)
      {
        return;
      }
      final DynamicMethodInvocation prevNode = AstUtil.getPrevInvocation(node);
      // The previous call counts as a sort only if it is any SortBy or ThenSortBy. A null previous
      // call yields false.
      final boolean previousMethIsSortMeth = Optional.ofNullable(prevNode)
        .map(prev -> ((MethodInvocation)prev).getMethod())
        .filter(prev -> methodsContains(SORTBY_METHODS, prev)
          || isStdMethEquals(IterableCtMetaObject.THENSORTBY_METH, prev)
          || isStdMethEquals(SequenceCtMetaObject.THENSORTBY_METH, prev))
        .isPresent();
      // A SortBy right after another sort would discard the earlier ordering, so it is reported.
      if (methodsContains(SORTBY_METHODS, method) && previousMethIsSortMeth)
      {
        error(IMessageList.Messages.method__0__cannot_be_called_after_method__1__call(
                BslBinderUtils.getFeaturePNameStr(((DynamicVariableAccess)node.getPrefix()).getVarName()),
                BslBinderUtils.getFeaturePNameStr(((DynamicVariableAccess)prevNode.getPrefix()).getVarName())),
              node.getName(),
              DiagnosticCode.INVALID_METHOD_USAGE);
      }
      // The && operator binds tighter than ||. The iterable ThenSortBy is reported with no sort
      // before it even at the start of a chain, while the sequence ThenSortBy is reported only
      // when a call of some other kind precedes it.
      if ((isStdMethEquals(IterableCtMetaObject.THENSORTBY_METH, method) && !previousMethIsSortMeth)
        || isStdMethEquals(SequenceCtMetaObject.THENSORTBY_METH, method)
        && prevNode != null && !previousMethIsSortMeth)
      {
        final String name =
          BslBinderUtils.getFeaturePNameStr(((DynamicVariableAccess)node.getPrefix()).getVarName());
        final String allowed = IterableCtMetaObject.SORTBY_METH.getNameTerm().inLang(langAlias) + ", "
          + IterableCtMetaObject.THENSORTBY_METH.getNameTerm().inLang(langAlias);

        error(IMessageList.Messages.method__0__can_only_be_called_after_methods__1__call(
                name,
                allowed),
              node.getName(),
              DiagnosticCode.INVALID_METHOD_USAGE);
      }
    }

    private boolean methodsContains(final Collection<ICompileTimeMetaMethod> methods,
                                    final ICompileTimeMetaMethod method)
    {
      for (final ICompileTimeMetaMethod m : methods)
      {
        // Comparison goes through isStdMethEquals rather than reference equality, so overridden or
        // specialised copies of the standard methods still match.
        if (isStdMethEquals(m, method))
        {
          return true;
        }
      }
      return false;
    }
  }

}
