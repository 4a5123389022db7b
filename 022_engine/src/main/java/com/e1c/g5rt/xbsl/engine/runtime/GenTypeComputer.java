package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class GenTypeComputer {

  /**
   * @param argsInfo
   * указываются все аргументы, включая именованные
   */
  @Nullable
  public static List<G5TypeSet> resolveOver(
      @Nullable IG5Type owner,
      IGenericSpec spec,
      OverloadsManager.ArgsInfo argsInfo,
      IParameterCollection pColl,
      boolean canBeUnknown) {

    // Null at any stage means this overload does not fit the call.
    Map<Term, GType> resolved = tryResolveOver(spec, argsInfo, pColl);

    if (resolved == null) {
      return null;
    }

    IGeneric.G5TypeResolveContext resolveContext = getResolveContext(owner, pColl);

    List<G5TypeSet> result = buildArgs(spec, resolved, canBeUnknown, resolveContext);
    if (result == null) {
      return null;
    }

    IGeneric[] generics = getGenerics(owner, pColl, spec, result);

    if (!checkComputedTypes(pColl, argsInfo, generics)) {
      return null;
    }

    return result;
  }

  private static IGeneric.G5TypeResolveContext getResolveContext(IG5Type owner, IParameterCollection pColl) {
    // A resolve context exists only when the owner's base for the declaring type is a concrete
    // generic type; otherwise bounds are checked without one.
    if (owner == null || pColl.owner() == null) {
      return null;
    }
    IG5Type defType = owner.getBaseWithSpec(pColl.owner());
    if (defType instanceof G5GenType) {
      return IGeneric.G5TypeResolveContext.resolveContext(new IGeneric[] {(IGeneric) defType});
    }
    return null;
  }

  @Nullable
  private static List<G5TypeSet> buildArgs(
      IGenericSpec spec, Map<Term, GType> resolved,
      boolean canBeUnknown, @Nullable IGeneric.G5TypeResolveContext resolveContext) {

    // Every generic parameter of the spec needs an entry, so the get below never returns null.
    if (resolved.size() != spec.genParamsCount()) {
      // нельзя вычислить тип, какого то аргумента
      return null;
    }

    // генерируем тип для каждого аргумента
    List<G5TypeSet> args = new ArrayList<>(spec.genParamsCount());
    for (int i = 0; i < spec.genParamsCount(); i++) {
      Term term = spec.genParamName(i);
      G5TypeSet types = resolved.get(term).types;

      // проверяем что вообще что то нашли
      if (!canBeUnknown && types.isEmpty()) {
        // если нельзя вычислять типы аргументов, то пустые списки типов недопустимы
        return null;
      }

      // добавляем
      args.add(types);
    }

    // проверка ограничений аргументов спецификации
    if (!spec.checkBounds(args, resolveContext)) {
      return null;
    }

    return args;
  }

  /**
   * @param owner
   * объект владелец вызываемого метода,
   * для методов типа используется для разрешения дженерик аргументов типа из типовой спецификации,
   * используется когад аргумент при определении типа задействован в параметрах еще каких либо обобщений
   */
  @Nullable
  public static List<G5TypeSet> resolveOverWithRet(
      @Nullable IG5Type owner,
      ICompileTimeMetaMethod meth,
      OverloadsManager.ArgsInfo argsInfo,
      G5TypeSet expectedRetType,
      boolean canBeUnknown) {

    List<G5TypeSet> explicitGenArgs = new ArrayList<>(meth.genParamsCount());

    // проверяем что в возвращаемом значении дженерики целиком
    Collection<? extends IG5TypeRef> retTypes = meth.getReturnTypes();
    List<IG5TypeRef> refs = getOnlyRefs(retTypes);

    Set<? extends IG5Type> types = removeMatchingTypes(retTypes, expectedRetType);

    // The method must return at least one generic reference, and some expected return types must
    // remain after concrete return types are removed.
    if (refs.isEmpty() || types == null) {
      // метод не 'возвращает дженерик'
      return null;
    }

    Map<Term, GType> resolvedFromRet = resolveOverRet(owner, meth, refs, types);
    if (resolvedFromRet == null) {
      // не можем прочесать возвращаемые значения на предмет дженериков
      return null;
    }

    // eсли нельзя определять дженерики типа возвращаемого значения,
    // то вообще все дженерики, который были определены в типе возвращаемого значения,
    // считаем за явно указанные аргументы
    boolean hasUnresolved = false;
    for (int i = 0; i < meth.genParamsCount(); i++) {
      GType resolved = resolvedFromRet.get(meth.genParamName(i));
      if (!hasUnresolved && resolved == null) {
        hasUnresolved = true;
      }
      // A null entry marks a generic not fixed by the return type; resolveOverExplicit then leaves
      // it to inference from the arguments.
      explicitGenArgs.add(i, resolved == null ? null : resolved.types);
    }

    List<G5TypeSet> result;
    // While computing, every method generic must be fixed by the return type; otherwise the
    // arguments are inferred and checked against the return-derived values.
    if (argsInfo.isComputing()) {
      if (hasUnresolved) {
        // если какой то дженерик не удалось определить,
        // то ошибка, т.к. считается что тип вообще не определен даже в том случае,
        // когда разрешены определения пустых параметров
        return null;
      }

      result = explicitGenArgs;
    } else {
      result = resolveOverExplicit(owner, meth, argsInfo, meth, explicitGenArgs, canBeUnknown);
      if (result == null) {
        return null;
      }
    }

    IGeneric[] generics = getGenerics(owner, meth, meth, result);

    if (!checkComputedTypes(meth, argsInfo, generics)) {
      return null;
    }

    // проверка возвращаемого значения
    if (!checkType(expectedRetType, retTypes, generics)) {
      return null;
    }

    return result;
  }

  private static IGeneric[] getGenerics(
      @Nullable IG5Type owner, IParameterCollection pColl, IGenericSpec spec, List<? extends Set<? extends IG5Type>> args) {
    // тип в котором объявлен метод плюс сам метод образуют обобщенную пару типов
    IGeneric specialized = IGeneric.fromSpecAndArgs(spec, args);

    // When the owner has a generic base for the method's declaring type, that base is listed first
    // so type-level generics resolve before the method's own.
    if (owner != null) {
      IG5Type base = owner.getBaseWithSpec(pColl.owner());
      if (base instanceof IGeneric) {
        return new IGeneric[] {(IGeneric) base, specialized};
      }
    }

    return new IGeneric[] {specialized};
  }

  private static IGenericSpec[] getGenericSpecs(ICompileTimeMetaMethod meth) {
    if (meth.owner() instanceof IGenericSpec) {
      return new IGenericSpec[] {(IGenericSpec) meth.owner(), meth};
    }

    return new IGenericSpec[] {meth};
  }

  private static boolean checkType(G5TypeSet varType, Collection<? extends IG5TypeRef> assignmentType, IGeneric[] generics) {
    for (IG5TypeRef t : assignmentType) {
      Set<? extends IG5Type> tr = IGeneric.resolve(t, IGeneric.G5TypeResolveContext.resolveContext(generics));
      if (!IG5Type.canHoldValueWithUndef(varType, tr)) {
        return false;
      }
    }
    return true;
  }

  private static boolean checkComputedType(
      Collection<? extends IG5TypeRef> varRefs, Collection<? extends IG5Type> assignmentType, IGeneric[] generics) {

    try {
      G5TypeSet varTypes = resolveTypes(varRefs, generics);

      boolean result = IG5Type.canHoldValueWithUndef(varTypes, assignmentType);

      // After successful inference this check is expected to pass, so a failure trips the
      // assertion when assertions are enabled.
      assert result;
      return result;

    } catch (IGenericSpec.G5SpecializationException e) {
      // не должно произойти
      assert false;
      return false;
    }
  }

  private static G5TypeSet resolveTypes(Collection<? extends IG5TypeRef> varRefs, IGeneric[] generics) {
    G5TypeSet.G5TypeSetBuilder varTypes = G5TypeSet.builder();
    for (IG5TypeRef t : varRefs) {
      Set<? extends IG5Type> resolved = IGeneric.resolve(t, IGeneric.G5TypeResolveContext.resolveContext(generics));
      // An empty resolution means an unrestricted type, so it makes the whole set empty instead of
      // being merged.
      if (resolved.isEmpty()) {
        // пустым в переменной замещает всё
        return G5TypeSet.emptyTypeSet();
      } else {
        varTypes.addAll(resolved);
      }
    }
    return varTypes.build();
  }

  private static boolean checkComputedTypes(IParameterCollection pColl, OverloadsManager.ArgsInfo argsInfo, IGeneric[] generics) {

    // Positional arguments past the declared parameter count are skipped, as are named arguments
    // with no matching parameter name.
    for (int i = 0; i < argsInfo.pos.size(); i++) {
      if (i < pColl.getParametersCount()) {
        Collection<? extends IG5Type> act = argsInfo.pos.get(i);
        Collection<? extends IG5TypeRef> expRef = pColl.getParameterTypes(i);

        if (!checkComputedType(expRef, act, generics)) {
          return false;
        }
      }
    }

    for (Map.Entry<String, ? extends Set<? extends IG5Type>> entry : argsInfo.named.entrySet()) {
      Set<? extends IG5Type> act = entry.getValue();

      int pIndx = pColl.getParamIndex(entry.getKey());
      if (pIndx == -1) {
        continue;
      }

      Collection<? extends IG5TypeRef> expRef = pColl.getParameterTypes(pIndx);

      if (!checkComputedType(expRef, act, generics)) {
        return false;
      }
    }

    return true;
  }

  /**
   * @param owner
   * объект владелец вызываемого метода,
   * для методов типа используется для разрешения дженерик аргументов типа из типовой спецификации,
   * используется когад аргумент при определении типа задействован в параметрах еще каких либо обобщений
   */
  @Nullable
  static List<G5TypeSet> resolveOverExplicit(
      @Nullable IG5Type owner,
      IGenericSpec spec,
      OverloadsManager.ArgsInfo argsInfo,
      IParameterCollection pColl,
      List<G5TypeSet> explicitGenArgs,
      boolean canBeUnknown) {

    Map<Term, GType> resolved = tryResolveOver(spec, argsInfo, pColl);

    if (resolved == null) {
      return null;
    }

    // A null entry in explicitGenArgs means not given, so the computed value stays.
    for (int i = 0; i < explicitGenArgs.size(); i++) {
      G5TypeSet explicit = explicitGenArgs.get(i);
      if (explicit != null) {
        Term argName = spec.genParamName(i);
        GType computed = resolved.get(argName);

        if (computed != null) {
          // An empty explicit argument is replaced by the computed one; a non-empty explicit
          // argument must be able to hold the computed types and is kept unchanged.
          if (explicit.isEmpty()) {
            resolved.put(argName, computed);
          } else if (!IG5Type.canHoldValue(explicit, computed.types)) {
            // явно указаный аргумент не подходит по дженерикам
            return null;
          }
        } else {
          // если тип аргумента не определен и в нем еще участвует дженерик,
          // то всё равно будет не определенным
          resolved.put(argName, GType.methParamType(explicit));
        }
      }
    }

    IGeneric.G5TypeResolveContext resolveContext = getResolveContext(owner, pColl);

    return buildArgs(spec, resolved, canBeUnknown, resolveContext);
  }

  @Nullable
  public static Map<Term, GType> tryResolveOver(IGenericSpec spec, OverloadsManager.ArgsInfo argsInfo, IParameterCollection pColl) {
    Map<Term, GType> master = new HashMap<>(spec.genParamsCount());

    // Parameters with no generic references are skipped, and so are those whose arguments are
    // fully absorbed by concrete types; the returned map may therefore omit some generics, which
    // buildArgs later rejects.
    for (int i = 0; i < pColl.getParametersCount(); i++) {
      Collection<? extends IG5TypeRef> defRefs = pColl.getParameterTypes(i);
      List<IG5TypeRef> refs = getOnlyRefs(defRefs);
      if (refs.isEmpty()) {
        // текущий аргумент не содержит дженериков
        continue;
      }

      Set<? extends IG5Type> argTypes;
      // Positional arguments take priority; named arguments are tried only for indexes past the
      // positional count, English alias first.
      if (argsInfo.pos.size() > i) {
        // если не ключ, то определяем тип аргумента по позиции,
        argTypes = argsInfo.pos.get(i);
      } else {
        // иначе сначала находим по алиасу английскому,
        // если не нашли, то то ищем по алиасу русскому,
        // если и его не было, то идет разрешение без указания аргумента
        argTypes = argsInfo.named.get(pColl.getParameterName(i, LangAlias.English));
        if (argTypes == null) {
          argTypes = argsInfo.named.get(pColl.getParameterName(i, LangAlias.Russian));
        }
      }

      // пытаемся уточнить аргумент через его базовые обобщенные типы,
      // поскольку аргумент может содержать не только простые типы, но и обобщенные, надо их выкинуть,
      // получается что конечный набор типов будет зависеть от порядка аргументов, хотя по идее не должно.
      // в обобщенности может быть не собственный параметр а тип типовой спецификации, поэтому резолвить надо вне рекурсии
      argTypes = removeMatchingTypes(defRefs, argTypes);
      if (argTypes == null) {
        // тип аргумента не определен
        continue;
      }

      Map<Term, GType> local;
      if ((local = resolveOver(spec, refs, argTypes)) == null) {
        // ошибка, метод не походит
        return null;
      }

      if (local.isEmpty()) {
        // словарь для текущего аргумента не определен,
        // поэтому не надо анализировать
        continue;
      }

      // Candidates from different arguments are intersected, so one generic used by several
      // parameters must agree across all of them; processing order can change the lowered result.
      if (!intersectTypes(master, local)) {
        // были типы аргументов, но они не совпали
        return null;
      }
    }

    return master;
  }

  private static List<IG5TypeRef> getOnlyRefs(Collection<? extends IG5TypeRef> defRefs) {
    return StreamSupport.<IG5TypeRef>stream(defRefs).
        filter((r) -> r instanceof G5TypeVariable || r instanceof G5ParameterizedType).
        collect(Collectors.toList());
  }

  /**
   * Из списка типов удаляет все совпадаюшие с необобщенными ссылками,
   * ссылки на дженерики и обобщенные типы не учитываются.
   *
   * @return
   * оставшиеся типы или null, если ничего не осталось
   */
  @Nullable
  private static Set<? extends IG5Type> removeMatchingTypes(
      Collection<? extends IG5TypeRef> defRefs, @Nullable Set<? extends IG5Type> argTypes) {

    if (argTypes == null) {
      return null;
    }

    // Each concrete reference removes the argument types assignable to it; the rest must come from
    // generic references, and null means nothing is left for generics to infer.
    for (IG5TypeRef ref : defRefs) {
      if (ref instanceof G5TypeVariable || ref instanceof G5ParameterizedType) {
        // обобщения тут не учитываем
        continue;
      }

      // необобщенные ссылки исключаем из списка 
      G5TypeSet.G5TypeSetBuilder tsb = G5TypeSet.builder();
      for (IG5Type t : argTypes) {
        if (!t.canBeAssignedTo((IG5Type) ref)) {
          tsb.add(t);
        }
      }

      if (tsb.isEmpty()) {
        return null;
      } else {
        argTypes = tsb.build();
      }
    }

    return argTypes;
  }

  /**
   * Разрешает определения для дженериков данного метода.
   * <notice>
   * ВНИМАНИЕ!
   * Данный метод <b>НЕ РЕШАЕТ</b> задачу вычисления типов аргументов!
   * Он просто определяет ВОЗМОЖНЫЕ типы для аргументов.
   * </notice>
   *
   * Возвращаемый словарь может содержать не все дженерики спецификации.
   */
  private static Map<Term, GType> resolveOver(
          IGenericSpec spec, List<IG5TypeRef> refs, Set<? extends IG5Type> argTypes) {

    Map<Term, GType> local = new HashMap<>(spec.genParamsCount());
    boolean wasBadParameterized = false;

    for (IG5TypeRef ref : refs) {

      if (ref instanceof G5TypeVariable) {
        // <arg>
        // : arg, arg?
        Term term = getParamTerm(spec, ((G5TypeVariable) ref).getName());
        if (term == null) {
          // дженерика в данной спецификации не существует
          continue;
        }

        mergeType(local, term, GType.methParamType(argTypes));

      } else {
        // Parameterized<TypeArg>
        // пытаемся распарсить и резолвить обобщенный тип, т.к. он имеет в параметрах дженерики
      //   : arr<arg>, list<str>, set<Universal>
        // : satrt<normalArg>, typeReg<Universal> итд ..

        G5ParameterizedType parameterized = (G5ParameterizedType) ref;
        MutableBoolean fullMatched = new MutableBoolean(false);

        Map<Term, GType> resolved;
        if ((resolved = resolveParameterized(
          spec, parameterized, argTypes, fullMatched)) == null) {
          // ошибка в параметрах, такой метод точно не подходит 
          return null;
        }

        // A parameterized reference that found nothing and was not a full match is only
        // remembered, not treated as an error yet.
        if (!fullMatched.getValue() && resolved.isEmpty()) {
          // ничего не нашли, пока не трогаем список определенных дженериков,
          // но отметим что что то пошло не так
          wasBadParameterized = true;
        }

        mergeTypes(local, resolved);
      }
    }

    // Failure is reported only when nothing at all was inferred and some parameterized reference
    // failed; partial results from other references are kept.
    if (local.isEmpty() && wasBadParameterized) {
      // вообще ничего не нашли, была ошибка при резолвинге обобщенных,
      // поэтому точно ничего лучшего не будет 
      return null;
    }

    return local;
  }

  /**
   * Вычислить типы для обобщений метода через возвращаемые значения
   *
   * @param spec
   * метод текущей спецификации
   * @param refs
   * список ссылок, которые анализируются
   * @param expRetTypes
   * известные возвращаемые типы
   */
  private static Map<Term, GType> resolveOverRet(
      @Nullable IG5Type owner, ICompileTimeMetaMethod spec,
      List<IG5TypeRef> refs, Set<? extends IG5Type> expRetTypes) {

    IGenericSpec[] generics = getGenericSpecs(spec);

    Map<Term, GType> local = new HashMap<>(spec.genParamsCount());

    // типы, полученные через типы возвращаемых значений заполняются даже в том случае, 
    // если не удалось получить для метода обобщения, а только для типовой спецификации,
    // не удалось разрешить
    // это нужно для того, чтобы с учетом определенных аргументов дополнить список,
    // типов возвращаемых значений, когда он дополняется явными указанными типами аргументов,
    // поскольку тогда указанные типы аргументов дополняет сам тип возвращаемого значения,
    // если условно были аргументы, которые явно не подходили, то поискать те, то нельзя,
    // поэтому получаем какой то набор типо, в которы точно можно вернуть значение,
    // затем пытаемся аргументы которые смогли вычислить сужать по типам возвращаемого значения
    Set<IG5Type> matchedGenTypes = new HashSet<>();

    for (IG5TypeRef ref : refs) {

      if (ref instanceof G5ParameterizedType) {

        // пытаемся распарсить и резолвить обобщенный тип, т.к. он имеет в параметрах дженерики
      //   : arr<N>, list<str>, set<Universal>
        // : satrt<normalArg>, typeReg<Universal> итд ..
        G5ParameterizedType parameterized = (G5ParameterizedType) ref;
        Map<Term, GType> resolved = resolveParameterizedRet(spec, parameterized, expRetTypes);
        if (resolved == null) {
          // параметрезид имеет в дженериках аргументы которые не сходятся с другими
          return null;
        }

        if (!resolved.isEmpty()) {
          // нашли дженерики, поэтому викидываем из возвращаемого значения аргументы которые указали

          if (spec.owner() instanceof G5GenTypeSpec) {
            // проверяем все параметры обобщенной типовой спецификации,
            // если какой то тип не определен, то дополняем результат текущим набором типов
            G5GenType genType = owner == null ? null : owner.getGenericBase((G5GenTypeSpec) spec.owner());
            G5GenTypeSpec genSpec = genType == null ? (G5GenTypeSpec) spec.owner() : genType.getSpec();
            for (int i = 0; i < genSpec.genParamsCount(); i++) {
              Term pName = genSpec.genParamName(i);
              // Parameters of the owning type spec that the return type did not fix take the
              // owner's actual type arguments, so parameterized.resolve gets a value for every
              // parameter.
              if (!resolved.containsKey(pName)) {
                if (genType == null) {
                  // без владельца параметр типовой спецификации не определить
                  return null;
                }
                resolved.put(pName,
                    GType.genParamType(G5TypeSet.typeSet(genType.typeArg(i)), genSpec.genParamKind(i)));
              }
            }
          }

          IG5Type genType = parameterized.resolve(resolved, generics);
          matchedGenTypes.add(genType);

          if (!intersectTypes(local, resolved)) {
            // были типы аргументов, но они не совпали, а значит срань какая то, ошибка:(
            return null;
          }
        }
      }
    }

    // Expected return types already covered by a resolved parameterized return type are removed,
    // so a bare type variable in the return binds only to what is left.
    if (!matchedGenTypes.isEmpty()) {
      // исключаем типы которые уже были хорошо подобраны предыдущим обобщением
      G5TypeSet.G5TypeSetBuilder sb = G5TypeSet.builder();
      for (IG5Type t : expRetTypes) {
        if (!IG5Type.canHoldValue(t.asTypeSet(), matchedGenTypes)) {
          sb.add(t);
        }
      }
      expRetTypes = sb.build();
    }

    if (expRetTypes.isEmpty()) {
      // дженерики больше не могут быть определены
      return local;
    }

    // что то осталось рассмотреть
    for (IG5TypeRef ref : refs) {
      if (ref instanceof G5TypeVariable) {
        // <arg>
        // : arg, arg?
        Term term = getParamTerm(spec, ((G5TypeVariable) ref).getName());
        if (term == null) {
          // дженерика в данной спецификации не существует
          continue;
        }

        if (!intersectTypes(local, Collections.singletonMap(term, GType.methParamType(expRetTypes)))) {
          // были типы аргументов, но они не совпали, а значит срань какая то, ошибка:(
          return null;
        }
      }
    }

    return local;
  }

  private static Map<Term, GType> resolveParameterizedRet(
      IGenericSpec owner, G5ParameterizedType parameterized, Set<? extends IG5Type> expRetTypes) {
    G5GenTypeSpec pSpec = parameterized.getSpec();
    Map<Term, GType> master = new HashMap<>(owner.genParamsCount());

    // цикл по известным типам, по которым сможем воссоздать
    for (IG5Type argType : expRetTypes) {
      // Simple types have no type arguments, so they cannot bind any generic of the return
      // reference.
      if (argType instanceof G5SimpleType) {
        continue;
      }

      // пытаемся получить базовый обобщенный тип
      // определяют ли дженерики типовой спецификации
      IG5TypeSpecRef base = parameterized.getBaseWithSpec(argType.getSpec());
      // Only results that are not IG5Type, that is parameterized references, can still hold
      // generics worth resolving; null or a concrete base type is skipped.
      if (base == null || base instanceof IG5Type) {
        continue;
      }

      // The reference is replaced by its base form for this argument type, and the loop keeps that
      // reassigned value for the next expected return type.
      parameterized = (G5ParameterizedType) base;

      G5GenType gen = (G5GenType) argType;
      Map<Term, GType> local = new HashMap<>(owner.genParamsCount());

      // цикл по параметрам со стороны обобщенного типа
      for (int i = 0; i < parameterized.getSpec().genParamsCount(); i++) {
        Set<? extends IG5TypeRef> defRefs = parameterized.typeParam(i);

        // берем m<T> и m<Num>
        // m<T> - в параметр которого собираемся сохранить можно будет сохранить только Num
        // даже если исходное m<int?> больше чем Num, все равно в T надо сохранить только Num,
        // потому что при презапаске можно указать только T
        // m<int?> можно так распарсить, только если в T указать int и int?
        G5TypeSet genArg = G5TypeSet.typeSet(gen.typeArg(i));

        // для аргумента TODO вынести
        List<IG5TypeRef> refs = new ArrayList<>(defRefs.size());

        for(IG5TypeRef ref : defRefs) {
          if (ref instanceof G5TypeVariable || ref instanceof G5ParameterizedType) {
            // переменные и презаседы отдаем в работу,
            // особого фильтра тут не требуется, если нужно, то позже исключим его из списка возвращаемых
            refs.add(ref);
          } else {

            // параметр базового обобщения вообще не дженерик?
            Set<IG5Type> matched = StreamSupport.stream(genArg).
                filter((t) -> t.canBeAssignedTo((IG5Type) ref)).collect(Collectors.toSet());

            if (matched.isEmpty()) {
              // типы не подходят
              continue;
            }

            genArg = G5TypeSet.typeSet(Sets.difference(genArg, matched));
          }
        }

        for (IG5TypeRef ref : refs) {

          if (ref instanceof G5TypeVariable) {
            // TArg
            // <arg>
            // : arg, arg?
            Term term = getParamTerm(owner, ((G5TypeVariable) ref).getName());
            if (term == null) {
              // дженерика в данной спецификации не существует
              continue;
            }

            mergeType(local, term, GType.genParamType(genArg, pSpec.genParamKind(i)));
          } else {

            // Parameterized<TypeArg>
            // пытаемся распарсить и резолвить обобщенный тип, т.к. он имеет в параметрах дженерики
          //   : arr<arg>, list<str>, set<Universal>
            // : satrt<normalArg>, typeReg<Universal> итд ..

            Map<Term, GType> resolved = resolveParameterizedRet(
                owner, (G5ParameterizedType) ref, genArg);

            if (resolved == null) {
              // параметрезид имеет в дженериках аргументы которые не сходятся с другими
              return null;
            }

            mergeTypes(local, resolved);
          }
        }
      }

      if (!intersectTypes(master, local)) {
        // были типы аргументов, но они не совпали, а значит срань какая то, ошибка:(
        return null;
      }
    }

    return master;
  }

  /**
   * @param owner
   * спецификация, дженерики которой разрешаются
   * 
   * @param parameterized
   * обобщенный тип параметра метода
   *
   * @param fullMatched
   * признак, что параметры обобщенного типа совпали целиком, может быть null
   */
  private static Map<Term, GType> resolveParameterized(
      IGenericSpec owner, G5ParameterizedType parameterized,
      Set<? extends IG5Type> argTypes, @Nullable MutableBoolean fullMatched) {

    G5GenTypeSpec pSpec = parameterized.getSpec();
    Map<Term, GType> master = new HashMap<>(owner.genParamsCount());

    // цикл по известным типам
    for (IG5Type argType : argTypes) {
      // Argument types without a generic base of this spec are ignored; if none has one, the
      // result is an empty map, not a failure.
      G5GenType gen = argType.getGenericBase(pSpec);
      if (gen == null) {
        // тип не является обобщением, не участвует в разрешении
        continue;
      }

      Map<Term, GType> local = new HashMap<>(owner.genParamsCount());

      // цикл по параметрам со стороны обобщенного типа
      int fullMatches = 0;
      params:
      for (int i = 0; i < pSpec.genParamsCount(); i++) {
        Set<? extends IG5TypeRef> defRefs = parameterized.typeParam(i);
        G5TypeSet genArg = G5TypeSet.typeSet(gen.typeArg(i));

        // для аргумента
        List<IG5TypeRef> refs = new ArrayList<>(defRefs.size());
        Iterator<? extends IG5TypeRef> it = defRefs.iterator();
        while (it.hasNext()) {
          IG5TypeRef ref = it.next();
          if (ref instanceof G5TypeVariable || ref instanceof G5ParameterizedType) {
            // переменные и презаседы отдаем в работу 
            refs.add(ref);
          } else {

            // параметр базового обобщения вообще не дженерик?
            Set<IG5Type> matched = StreamSupport.stream(genArg).
                filter((t) -> t.canBeAssignedTo((IG5Type) ref)).collect(Collectors.toSet());

            if (matched.isEmpty()) {
              // типы не подходят
              continue;
            }

            // Types that fit a concrete reference are removed, so only the rest are left to bind
            // to generic references of the same parameter.
            genArg = G5TypeSet.typeSet(Sets.difference(genArg, matched));

            if (!genArg.isEmpty()) {
              // не все типы отсеяли, переходим к следующей ссылке
              continue;
            }

            // все типы аргумента подошли, параметр совпал целиком
            fullMatches++;
            // The labelled continue skips the generic references of this parameter entirely,
            // because its concrete references already absorbed all argument types.
            continue params;
          }
        }

        for (IG5TypeRef ref : refs) {

          if (ref instanceof G5TypeVariable) {
            // T
            // <T>
            // aliasOfT? ..
            Term term = getParamTerm(owner, ((G5TypeVariable) ref).getName());
            if (term == null) {
              // дженерика в данной спецификации не существует
              continue;
            }

            mergeType(local, term, GType.genParamType(genArg, pSpec.genParamKind(i)));
          } else {

            // Parameterized<TypeArg>
            // пытаемся распарсить и резолвить обобщенный тип, т.к. он имеет в параметрах дженерики
          //   : arr<arg>, list<str>, set<Universal>
            // : satrt<normalArg>, typeReg<Universal> итд ..

            Map<Term, GType> resolved = resolveParameterized(
                owner, (G5ParameterizedType) ref, genArg, null);

            if (resolved == null) {
              // параметрезид имеет в дженериках аргументы которые не сходятся с другими
              return null;
            }

            mergeTypes(local, resolved);
          }
        }
      }

      // When every type parameter of this argument matched concrete references completely, the
      // parameterized reference carries no generics to infer, and an empty map is returned right
      // away, leaving any remaining argument types unchecked.
      if (fullMatches == pSpec.genParamsCount()) {
        // все параметры совпали целиком
        if (fullMatched != null) {
          fullMatched.setTrue();
        }
        return Collections.emptyMap();
      }

      if (!intersectTypes(master, local)) {
        // были типы аргументов, но они не совпали, а значит срань какая то, ошибка:(
        return null;
      }
    }

    return master;
  }

  private static void mergeTypes(Map<Term, GType> local, Map<Term, GType> resolved) {
    for (Map.Entry<Term, GType> entry : resolved.entrySet()) {
      mergeType(local, entry.getKey(), entry.getValue());
    }
  }

  @Nullable
  private static Term getParamTerm(IGenericSpec spec, String name) {
    int indx = -1;
    for (int i = 0; i < spec.genParamsCount(); i++) {
      if (spec.genParamName(i).hasValue(name)) {
        indx = i;
        break;
      }
    }

    if (indx == -1) {
      return null;
    }

    return spec.genParamName(indx);
  }

  /**
   * Сохранить тип в списке со словарем, текущий тип и тип по ключу объединяются,
   * пустой тип замещает сохраненный.
   */
  private static void mergeType(Map<Term, GType> types, Term name, GType type) {
    if (type.isEmpty()) {
      // сохранять никаких ограничений не надо
      types.put(name, type);
      return;
    }

    GType existing = types.get(name);

    if (existing == null) {
      types.put(name, type);
      return;
    }

    types.put(name, existing.union(type));
  }

  /**
   * Сохранить тип в списке со словарем, текущий тип и тип по ключу идет через И 
   * (тоесть дан старая пара < T,int>, вызвали метод, что T = {Num,int?},
   * тот отбрасываются все типы, которые не входят в int, тем самым для T остается int)..
   *
   * @param master
   * главный словарь, в который надо производить слияние
   *
   * @param local
   * локальный словарь, в котором находятся новые резолвинги аргументов
   *
   * @return
   * true, если слияние прошло успешно
   */
  private static boolean intersectTypes(
      Map<Term, GType> master, Map<Term, GType> local) {

    for (Map.Entry<Term, GType> entry : local.entrySet()) {
      GType types = master.get(entry.getKey());
      if (types == null) {
        master.put(entry.getKey(), entry.getValue());
        continue;
      }

      GType intersect = types.intersect(entry.getValue());
      if (intersect == null) {
        master.clear();
        return false;
      }

      master.put(entry.getKey(), intersect);
    }

    return true;
  }

  /**
   * Набор типов, вычисленный для дженерика,
   * canBeLowed - можно ли при пересечении сужать набор до нижних типов.
   *
   * @see IGenericSpec.GenParamKind
   */
  private final static class GType implements IG5TypeSetSource {

    G5TypeSet types;
    boolean canBeLowed;

    GType(G5TypeSet types, boolean canBeLowed) {
      this.types = types;
      this.canBeLowed = canBeLowed;
    }

    /**
     * Types inferred directly from method arguments are always lowerable.
     */
    static GType methParamType(Collection<? extends IG5Type> type) {
      return new GType(G5TypeSet.typeSet(type), true);
    }

    /**
     * Only OUT generic parameters are marked lowerable; every other parameter kind keeps its set
     * exact during intersection.
     */
    static GType genParamType(G5TypeSet type, IGenericSpec.GenParamKind kind) {
      return new GType(type, kind == IGenericSpec.GenParamKind.OUT);
    }

    boolean isEmpty() {
      return types.isEmpty();
    }

    @Override
    public String toString() {
      return (canBeLowed ? "\u2193" : "") + types.toString();
    }

    /**
     * The union stays lowerable only if both parts were lowerable.
     */
    GType union(GType other) {
      return new GType(types.union(other.types), canBeLowed && other.canBeLowed);
    }

    /**
     * An empty set on either side yields an empty, non-lowerable result instead of failure,
     * because an empty set stands for an unrestricted argument; null is returned only when two
     * non-empty sets have nothing in common.
     */
    @Nullable
    GType intersect(GType other) {
      if (isEmpty() || other.isEmpty()) {
        // философский вопрос AND 0 = 0
        return new GType(G5TypeSet.emptyTypeSet(), false);

      } else {
        GType intersection = intersectInt(other);
        if (intersection.isEmpty()) {
          return null;
        } else {
          return intersection;
        }
      }
    }

    /**
     * A side with canBeLowed narrows toward the types of the other side it can be assigned to;
     * when both can, the larger of the two narrowed sets wins and stays lowerable, and when
     * neither can, plain set intersection is used.
     */
    private GType intersectInt(GType other) {

      if (canBeLowed) {
        // this - может уточняться
        G5TypeSet lower1 = getLower(types, other.types);
        if (!other.canBeLowed) {
          // this - может уточняться, а other - нет
          return new GType(lower1, false);
        }

        G5TypeSet lower2 = getLower(other.types, types);
        // оба могут уточняться, берем больший из наборов
        if (lower1.size() >= lower2.size()) {
          return new GType(lower1, true);
        } else {
          return new GType(lower2, true);
        }
      }

      // This branch hands the work to the lowerable side, so the lowering logic lives in one
      // place; the recursive call cannot recurse again because other.canBeLowed is true.
      if (other.canBeLowed) {
        return other.intersectInt(this);
      }

      // нет уточняемых
      G5TypeSet intersect = G5TypeSet.typeSet(Sets.intersection(types, other.types));
      return new GType(intersect, false);
    }

    private static G5TypeSet getLower(G5TypeSet main, G5TypeSet second) {
      G5TypeSet.G5TypeSetBuilder sb = G5TypeSet.builder();
      for (IG5Type type : main) {
        for (IG5Type oType : second) {
          if (type.canBeAssignedTo(oType)) {
            sb.add(oType);
          }
        }
      }
      return sb.build();
    }

    @Override
    public G5TypeSet asTypeSet() {
      return types;
    }
  }
}
