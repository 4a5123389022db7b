/*
 * Decides which overloads of a method or constructor fit a call, given the argument type sets
 * (positional and named), any explicit generic arguments and an optional expected return type. The
 * public entry points for compile-time methods, global-context methods, runtime methods and
 * constructors each build a meta-object provider, a candidate provider, a visibility filter and a
 * priority filter, then hand them to findOverloads. findOverloads gathers candidates for each
 * receiver type and runs findOverloadsInt on each one. That step fills a Diagnostic for every
 * candidate, keeps only the candidates whose diagnostic is empty, and records every candidate in a
 * shared MostCommon. getOverloads then narrows the kept set. The remaining helpers find declared
 * overloads that positional arguments cannot tell apart.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.annotations.G5Annotations;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads.Diagnostic;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads.MostCommon;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads.Overload;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.J8Arrays;
import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Holds only static helpers and nested value types; nothing is instantiated and no state is kept
 * apart from the two constants near the end.
 */
public final class OverloadsManager {

  /**
   * Says how an ArgsInfo that carries no real arguments should be handled; a null kind on ArgsInfo
   * means a normal call with real arguments.
   */
  public enum ArgsInfoComputeKind {
    /**
     * Compute with exists type variables
     */
    COMPUTE,

    /**
     * Compute with exists type variables and infers type variables.
     * Using for compute expected return type
     */
    COMPUTE_WITH_INFERENCE,
    ;
  }

  /**
   * Argument types of one call: pos holds one type set per positional argument in order, and named
   * maps an argument name to its type set. An empty type set means the type is not known, and
   * findOverloadsInt then skips the type check for it.
   */
  public static final class ArgsInfo {

    /**
     * Has no arguments; findOverloadsInt stops after the visibility and generic checks for this
     * kind, so only those checks decide whether a candidate is kept.
     */
    public static final ArgsInfo COMPUTE_WITH_INFERENCE =
        new ArgsInfo(Collections.emptyList(), Collections.emptyMap(),
            ArgsInfoComputeKind.COMPUTE_WITH_INFERENCE);
    /**
     * Shared instance that every pos factory returns for zero arguments; its computeKind is null.
     */
    public static final ArgsInfo EMPTY = new ArgsInfo(Collections.emptyList(),
        Collections.emptyMap());

    public final List<? extends Set<? extends IG5Type>> pos;
    public final Map<String, ? extends Set<? extends IG5Type>> named;
    public final ArgsInfoComputeKind computeKind;

    public static ArgsInfo named(String name, Set<? extends IG5Type> type) {
      return new ArgsInfo(Collections.emptyList(), Collections.singletonMap(name, type));
    }

    /**
     * An empty list yields EMPTY, so argument-less calls never create new instances.
     */
    public static ArgsInfo pos(List<? extends Set<? extends IG5Type>> pos) {
      if (pos.isEmpty()) {
        return EMPTY;
      }

      return new ArgsInfo(pos, Collections.emptyMap());
    }

    /**
     * Arrays.asList wraps the array as the positional list.
     */
    public static ArgsInfo pos(Set<? extends IG5Type>... pos) {
      //noinspection ConstantConditions
      if (pos.length == 0) {
        return EMPTY;
      }

      return new ArgsInfo(Arrays.asList(pos), Collections.emptyMap());
    }

    /**
     * Each single type becomes its own type set, one per argument position.
     */
    public static ArgsInfo pos(IG5Type... pos) {
      //noinspection ConstantConditions
      if (pos.length == 0) {
        return EMPTY;
      }

      List<G5TypeSet> types = J8Arrays.stream(pos)
                                      .map(t -> t.asTypeSet())
                                      .collect(Collectors.toList());
      return new ArgsInfo(types, Collections.emptyMap());
    }

    /**
     * Leaves computeKind null, so isComputing is false and full argument matching applies.
     */
    public ArgsInfo(List<? extends Set<? extends IG5Type>> pos,
                    Map<String, ? extends Set<? extends IG5Type>> named) {

      this(pos, named, null);
    }

    private ArgsInfo(List<? extends Set<? extends IG5Type>> pos,
                     Map<String, ? extends Set<? extends IG5Type>> named,
                     ArgsInfoComputeKind computeKind) {

      this.pos = pos;
      this.named = named;
      this.computeKind = computeKind;
    }

    /**
     * Returns a cached instance with count empty type sets and kind COMPUTE, so the same count
     * always gives the same object; rawGeneric uses it as placeholder generic arguments.
     */
    public static ArgsInfo computing(int count) {
      return COMPUTING_ARGS_CACHE.getUnchecked(count);
    }

    public boolean hasNamed() {
      return !named.isEmpty();
    }

    public boolean hasPos() {
      return !pos.isEmpty();
    }

    /**
     * When this is true, getOverloads keeps every clean candidate instead of narrowing them,
     * because matching on unknown types proves nothing.
     */
    public boolean hasUnknownInTypes() {
      for (Set<? extends IG5Type> ts : pos) {
        if (IG5Type.hasUnknown(ts)) {
          return true;
        }
      }
      for (Set<? extends IG5Type> ts : named.values()) {
        if (IG5Type.hasUnknown(ts)) {
          return true;
        }
      }

      return false;
    }

    public boolean isComputing() {
      return computeKind != null;
    }
  }

  /**
   * Pairs a method name with a function that pulls candidate methods from a compile-time meta
   * object.
   */
  public static final class MethodSource<T extends ICompileTimeMetaMethod> {

    private final String name;
    private final Function<ICompileTimeMetaObject, Collection<? extends T>> methsProvider;

    private MethodSource(String name,
                         Function<ICompileTimeMetaObject, Collection<? extends T>> methsProvider) {

      this.name = name;
      this.methsProvider = methsProvider;
    }

    /**
     * The raw Function cast is needed because the lambda is typed on ICompileTimeMetaMethod rather
     * than T, so the element type is unchecked.
     */
    public static <T extends ICompileTimeMetaMethod> MethodSource<T> staticMeth(String name) {
      Function<ICompileTimeMetaObject, Collection<? extends ICompileTimeMetaMethod>> methsProvider =
          mo -> mo.findStaticMetaMethod(name);
      return new MethodSource<>(name, (Function) methsProvider);
    }

    public static <T extends ICompileTimeMetaMethod> MethodSource<T> meth(String name) {
      Function<ICompileTimeMetaObject, Collection<? extends ICompileTimeMetaMethod>> methsProvider =
          mo -> mo.findPermanentMetaMethod(name);
      return new MethodSource<>(name, (Function) methsProvider);
    }

    /**
     * The given collection is returned for any meta object, which is then ignored.
     */
    public static <T extends ICompileTimeMetaMethod> MethodSource<T> meths(
        String name,
        Collection<? extends T> meths) {

      return new MethodSource<>(name, mo -> meths);
    }

    public String getName() {
      return name;
    }
  }

  /**
   * Counterpart of MethodSource for global-context methods; it keeps no name.
   */
  public static final class GcMethodSource<T extends IGcCtMetaMethod> {

    private final Function<IGcCtMetaObject, Collection<? extends T>> methsProvider;

    private GcMethodSource(Function<IGcCtMetaObject, Collection<? extends T>> methsProvider) {
      this.methsProvider = methsProvider;
    }

    public static <T extends IGcCtMetaMethod> GcMethodSource<T> meth(Name name) {
      Function<IGcCtMetaObject, Collection<? extends IGcCtMetaMethod>> methsProvider =
          mo -> mo.findGlobalMetaMethod(name);
      return new GcMethodSource<>((Function) methsProvider);
    }

    public static <T extends IGcCtMetaMethod> GcMethodSource<T> meths(
        Collection<? extends T> meths) {
      return new GcMethodSource<>(mo -> meths);
    }

  }

  /**
   * Uses the receiver's type set as the receiver types, and returns the same meta object and
   * namespace context for every type.
   */
  public static Overloads<ICompileTimeMetaMethod> findCtMethod(IG5Type type,
                                                               ICompileTimeMetaObject mo,
                                                               MethodSource methodSource,
                                                               List<G5TypeSet> genArgs,
                                                               @Nullable G5TypeSet expectedRetType,
                                                               ArgsInfo argsInfo,
                                                               @Nullable IG5Type moduleOwner,
                                                               INamespaceContext nsContext) {

    return findCtMethod(type.asTypeSet(), spec -> mo, t -> nsContext,
        methodSource, genArgs, expectedRetType, argsInfo, moduleOwner);
  }

  /**
   * With no receiver types, findOverloads calls the provider with a null spec; the lambda ignores
   * it and returns mo.
   */
  public static Overloads<ICompileTimeMetaMethod> findCtContextMethod(
      ICompileTimeMetaObject mo,
      MethodSource methodSource,
      List<G5TypeSet> genArgs,
      @Nullable G5TypeSet expectedRetType,
      ArgsInfo argsInfo,
      @Nullable IG5Type moduleOwner,
      INamespaceContext nsContext) {

    return findCtMethod(Collections.emptyList(), spec -> mo, t -> nsContext,
        methodSource, genArgs, expectedRetType, argsInfo, moduleOwner);
  }

  /**
   * The visibility predicate is built per receiver type from the module owner and that type's
   * namespace context; no priority filtering is applied.
   */
  public static Overloads<ICompileTimeMetaMethod> findCtMethod(
      Collection<IG5Type> types,
      Function<G5TypeSpec, ICompileTimeMetaObject> moProvider,
      Function<IG5Type, INamespaceContext> nsContextProvider,
      MethodSource methodSource,
      List<G5TypeSet> genArgs,
      @Nullable G5TypeSet expectedRetType,
      ArgsInfo argsInfo,
      @Nullable IG5Type moduleOwner) {

    return findOverloads(
        types, moProvider, methodSource.methsProvider, genArgs, expectedRetType, argsInfo,
        t -> BslVisibilityUtils.visibilityPredicateMeta(moduleOwner, nsContextProvider.apply(t)),
        BslVisibilityUtils.NO_PRIORITY_FILTER);
  }

  /**
   * No receiver types are passed, so findOverloads applies the priority filter and skips
   * getOverloads.
   */
  public static Overloads<IGcCtMetaMethod> findGcCtMethod(GcMethodSource methodSource,
                                                          INamespaceContext.NsAvailability availability,
                                                          List<G5TypeSet> genArgs,
                                                          @Nullable G5TypeSet expectedRetType,
                                                          ArgsInfo argsInfo,
                                                          INamespaceContext nsContext) {

    Function<IG5Type, Predicate<IGcCtMetaMethod>> visibilityFilter =
        t -> BslVisibilityUtils.visibilityPredicateQNamed(availability, nsContext);

    // Ranks each overload by how its qualified-name namespace relates to nsContext, using the
    // namespace taken from the method itself.
    Function<Overload<IGcCtMetaMethod>, Integer> priorityFunc =
        NameLookup.priorityByNs(
            overload -> BslVisibilityUtils.QNAMED_NS_SUPPLIER.apply(overload.overload), nsContext);

    // NameLookup.filter reduces the clean overloads using that ranking.
    Function<Collection<? extends Overload<IGcCtMetaMethod>>, List<Overload<IGcCtMetaMethod>>>
        priorityFilter =
        methods -> NameLookup.filter(methods,
            priorityFunc,
            NameLookup.filterNo());

    return findOverloads(
        Collections.emptyList(), spec -> null, methodSource.methsProvider, genArgs,
        expectedRetType, argsInfo, visibilityFilter, priorityFilter);
  }

  public static Overloads<IParameterCollection> findCtCtor(IG5Type type,
                                                           ICompileTimeMetaObject mo,
                                                           ArgsInfo argsInfo) {

    return findCtorInt(type, mo, argsInfo);
  }

  //======= FOR RT

  public static IMetaMethod getRtMethod(IG5Type type,
                                        IMetaObject mo,
                                        ICompileTimeMetaMethod ctMeth) {

    // Maps a compile-time method to its runtime one. Candidates are found by the English name, and
    // the call's argument list is rebuilt from the compile-time parameter types.
    Collection<? extends IMetaMethod> meths = mo.findPermanentMetaMethod(ctMeth.getNameTerm().en());
    ArgsInfo argsInfo;
    // A method with no parameters matches against the shared EMPTY argument list.
    if (ctMeth.getParametersCount() == 0) {
      argsInfo = ArgsInfo.EMPTY;
    } else {
      List<G5TypeSet> args = new ArrayList<>(ctMeth.getParametersCount());
      for (int i = 0; i < ctMeth.getParametersCount(); i++) {
        // The parameter types are resolved against the receiver type with no generic arguments,
        // and each position gets its resolved types as an argument type set.
        args.add(G5TypeSet.typeSet(resolve(type, null, ctMeth, i)));
      }
      argsInfo = ArgsInfo.pos(args);
    }

    // Runs without visibility or priority filters and takes the single result of the search.
    return findOverloadsNoFilters(type, meths, argsInfo).single().overload;
  }

  public static Overloads<IMetaMethod> findMethod(@Nullable IG5Type type,
                                                  IMetaObject mo,
                                                  MethodSource<IMetaMethod> methodSource,
                                                  List<G5TypeSet> genArgs,
                                                  ArgsInfo argsInfo,
                                                  @Nullable IG5Type moduleOwner,
                                                  INamespaceContext nsContext) {

    // A null receiver means a call in the current context, so the lookup is done on mo itself
    // without receiver types.
    if (type == null) {
      // Casting through Overloads<?> is required because the two Overloads types are not related
      // by Java generics; the expected return type is not used here.
      return (Overloads<IMetaMethod>) (Overloads<?>)
          findCtContextMethod(mo, methodSource, genArgs, null, argsInfo, moduleOwner, nsContext);
    }
    return (Overloads<IMetaMethod>) (Overloads<?>)
        findCtMethod(type, mo, methodSource, genArgs, null, argsInfo, moduleOwner, nsContext);
  }

  @Nullable
  public static Overloads<IMetaConstructor> findCtor(IG5Type type, ICompileTimeMetaObject mo,
                                                     ArgsInfo argsInfo) {
    // Same unchecked double cast as findMethod, because constructors come back typed as
    // IParameterCollection.
    return (Overloads<IMetaConstructor>) (Overloads<?>) findCtorInt(type, mo, argsInfo);
  }

  private static Overloads<IParameterCollection> findCtorInt(IG5Type type,
                                                             ICompileTimeMetaObject mo,
                                                             ArgsInfo argsInfo) {

    // Constructors are matched without visibility rules, explicit generic arguments or expected
    // return type.
    Collection<? extends IParameterCollection> ctors = mo.getMetaConstructors();
    return findOverloadsNoFilters(type, ctors, argsInfo);
  }

  private static <T extends IParameterCollection, IMetaObjectType>
  Overloads<T> findOverloads(Collection<IG5Type> types,
                             Function<G5TypeSpec, IMetaObjectType> moProvider,
                             Function<IMetaObjectType, Collection<? extends T>> methsProvider,
                             List<G5TypeSet> genArgs,
                             @Nullable G5TypeSet expectedRetType,
                             ArgsInfo argsInfo,
                             Function<IG5Type, Predicate<T>> visibilityFilter,
                             Function<Collection<? extends Overload<T>>, List<Overload<T>>>
                                 priorityFilter) {

    // Insertion order is kept because getOverloads may return the first entry, and equal entries
    // found through several receiver types are stored once.
    Collection<Overload<T>> overloads = new LinkedHashSet<>(1);
    Overloads.MostCommon<T> mostCommon = new Overloads.MostCommon<>();
    // Receiver-less lookups get the priority filter and skip getOverloads; a null spec is passed
    // to the provider.
    if (types.isEmpty()) {
      IMetaObjectType mo = moProvider.apply(null);
      Collection<? extends T> meths = methsProvider.apply(mo);
      findOverloadsInt(null, meths, genArgs, expectedRetType, argsInfo, visibilityFilter.apply(null),
          overloads, mostCommon);
      overloads = priorityFilter.apply(overloads);
    } else {
      // All receiver types feed one overload set and one MostCommon, so the result covers the
      // whole union type.
      for (IG5Type type : types) {
        IMetaObjectType mo = moProvider.apply(type.getSpec());
        Collection<? extends T> meths = methsProvider.apply(mo);
        findOverloadsInt(type, meths, genArgs, expectedRetType, argsInfo, visibilityFilter.apply(type),
            overloads, mostCommon);
      }
    }

    // When MostCommon holds no value, only the receiver types go into the result.
    if (mostCommon.getValue() == null) {
      return new Overloads<>(types, null);
    }
    // No clean candidate: the result carries MostCommon so callers can report the closest failing
    // one.
    if (overloads.isEmpty()) {
      return new Overloads<>(types, mostCommon);
    }

    return new Overloads<>(types,
        types.isEmpty() ? overloads : getOverloads(argsInfo, overloads, moProvider), mostCommon);
  }

  /**
   * Narrows the clean candidates found through receiver types; it leaves them unchanged whenever
   * the arguments are too vague to choose.
   */
  private static <T extends IParameterCollection, IMetaObjectType>
  Collection<Overload<T>> getOverloads(ArgsInfo argsInfo,
                                       Collection<Overload<T>> overloads,
                                       Function<G5TypeSpec, IMetaObjectType> moProvider) {

    if (overloads.isEmpty()) {
      return overloads;
    }

    // Several candidates may stand for one method overridden across the receiver types; if
    // OverrideUtils gives a common base, that single entry replaces them all.
    if (overloads.size() > 1) {
      Overload<T> base = OverrideUtils.tryResolveCommonOverridedMeth(overloads, moProvider);
      if (base != null) {
        return Collections.singleton(base);
      }
    }

    // Named, unknown-typed or placeholder arguments make the match uncertain, so every candidate
    // is kept.
    if (argsInfo.hasNamed()
        || argsInfo.hasUnknownInTypes()
        || argsInfo.isComputing()) {

      return overloads;
    }

    // Looks for any candidate that is not an abstract type method owned by a namespace nested in
    // the standard one.
    Optional<Overload<T>> method = StreamSupport.stream(overloads)
                                                .filter(overload ->
                                                    !(overload.overload instanceof ITypeCtMetaMethod)
                                                        || !((ITypeCtMetaMethod) overload.overload).isAbstract()
                                                        || !NamespaceUtils.isNestedInStd(
                                                        overload.type.getSpec().getQNames().getNamespace()))
                                                .findFirst();
    // If such a candidate exists, all are kept; if all are abstract standard methods, for example
    // two from two receiver types, only the first in insertion order is returned.
    if (method.isPresent()) {
      return overloads;
    }
    return Collections.singleton(overloads.iterator().next());
  }


  private static <T extends IParameterCollection>
  void findOverloadsInt(@Nullable IG5Type type,
                        Collection<? extends T> meths,
                        List<G5TypeSet> genArgs,
                        @Nullable G5TypeSet expectedRetType,
                        ArgsInfo argsInfo,
                        Predicate<T> visibilityFilter,
                        Collection<Overload<T>> overloads,
                        MostCommon<T> mostCommon) {

    // A void expected return counts as no expectation, so inference is not tried against void.
    if (expectedRetType == VoidG5Type.typeSet()) {
      expectedRetType = null;
    }

    for (T meth : meths) {
      // Collects every reason the candidate fails; the candidate is added to overloads only when
      // nothing was recorded.
      Diagnostic d = new Diagnostic();
      // An invisible method still goes through all later checks, so its diagnostic stays complete
      // for MostCommon.
      if (!visibilityFilter.test(meth)) {
        d.invisible = true;
      }
      IGeneric generic = null;
      if (isGenMethod(meth)) {
        ICompileTimeMetaMethod mm = (ICompileTimeMetaMethod) meth;
        // Explicit generic arguments: a method with 2 generic parameters given 1 argument gets
        // genArgsDiff 1, and its generic falls back to the raw placeholder form.
        if (!genArgs.isEmpty()) {
          generic = IGeneric.fromSpecAndArgs(mm, genArgs);
          d.genArgsDiff = Math.abs(mm.genParamsCount() - genArgs.size());
          if (d.genArgsDiff != 0) {
            generic = rawGeneric(mm);
          }
          // Bounds are checked only for indices that exist in both the parameters and the given
          // arguments.
          for (int i = 0; i < Math.min(mm.genParamsCount(), genArgs.size()); i++) {
            IGenericSpec.BoundsCheckResult result = mm.checkBound(i, genArgs);
            if (result.unsatisfied()) {
              d.genArgWrongBounds.add(new Pair<>(i, result));
            }
          }

        } else if (argsInfo.isComputing()) {
          if (expectedRetType != null) {
            List<G5TypeSet> resolved = GenTypeComputer.resolveOverWithRet(
                type, mm, argsInfo, expectedRetType, true);
            if (resolved != null) {
              generic = IGeneric.fromSpecAndArgs(mm, resolved);
            }
          }
          if (generic == null) {
            generic = rawGeneric(mm);
            if (argsInfo.computeKind == ArgsInfoComputeKind.COMPUTE_WITH_INFERENCE) {
              d.canNotInferenceGenArgs = true;
            }
          }

        } else {

          // Inference first from the argument types, then from the expected return type; if both
          // fail the raw generic is used and the failure is recorded.
          List<G5TypeSet> resolved = GenTypeComputer.resolveOver(type, mm, argsInfo, mm, true);
          if (resolved == null && expectedRetType != null) {
            resolved = GenTypeComputer.resolveOverWithRet(type, mm, argsInfo, expectedRetType, true);
          }
          if (resolved != null) {
            generic = IGeneric.fromSpecAndArgs(mm, resolved);
          } else {
            d.canNotInferenceGenArgs = true;
            generic = rawGeneric(mm);
          }
        }

      } else if (!genArgs.isEmpty()) {

        // A generic argument list on a non-generic method is an error.
        d.notGenericWithExplicitArgs = true;
      }

      // Type methods may hold only when the owner's type variables satisfy conditions; each
      // variable that fails is reported by the owner's generic parameter name.
      if (meth instanceof ITypeCtMetaMethod) {
        IGeneric finalGeneric = generic;
        Function<Collection<? extends IG5TypeRef>, Collection<? extends IG5Type>> typesResolver =
            typeRefs -> GenericUtils.resolve(type, finalGeneric, meth, typeRefs);
        for (G5TypeVariable typeVariable : GenericUtils.getWrongTypeConditions((ITypeCtMetaMethod) meth, type,
            typesResolver)) {
          // Takes the receiver's base type that matches the method's owner to turn the variable
          // name into a parameter index and then a name.
          G5GenType methOwnerType = (G5GenType) type.getBaseWithSpec(meth.owner());
          G5GenTypeSpec spec = methOwnerType.getSpec();
          d.conditionRestrictions.add(spec.genParamName(spec.genParamIndx(typeVariable.getName())));
        }
      }

      // The overload is built before argument matching so MostCommon sees it even when matching
      // fails.
      Overload<T> overload = new Overload<>(type, generic, meth);

      // Inference mode skips all argument matching: the candidate is judged on visibility and
      // generics only.
      if (argsInfo.computeKind == ArgsInfoComputeKind.COMPUTE_WITH_INFERENCE) {
        mostCommon.set(overload, d);
        if (d.isEmpty()) {
          overloads.add(overload);
        }
        continue;
      }

      // Extra positional arguments: 3 arguments against 2 parameters give extraParamsCount 1. Too
      // few arguments are handled per parameter below.
      int diff = argsInfo.pos.size() - meth.getParametersCount();
      if (diff > 0) {
        d.extraParamsCount = diff;
      }

      // Counts named arguments consumed, duplicates included; it is compared with named.size()
      // later to detect names that fit no parameter.
      int usedNamed = 0;
      for (int i = 0; i < meth.getParametersCount(); i++) {
        // Parameter i is filled positionally when there are more than i positional arguments.
        boolean asPos = argsInfo.pos.size() > i;
        Set<? extends IG5Type> argType;
        String name = null;
        String enName = null;
        String ruName = null;
        boolean hasEn = false;
        boolean hasRu = false;
        if (argsInfo.hasNamed()) {
          enName = meth.getParameterName(i, LangAlias.English);
          ruName = meth.getParameterName(i, LangAlias.Russian);
          hasEn = argsInfo.named.containsKey(enName);
          // The Russian name is checked only when it differs from the English one, so a name
          // shared by both languages is not counted twice.
          hasRu = !enName.equals(ruName) && argsInfo.named.containsKey(ruName);

          if (hasEn && hasRu) {
            d.duplicatedNamedArgs.add(new Pair<>(enName, ruName));
            usedNamed++;
          }
          // A named argument that targets a parameter already filled by position is a duplicate,
          // and it is counted as used.
          if (asPos) {
            if (hasEn) {
              d.duplicatedNamedPosArgs.add(new Pair<>(enName, i));
              usedNamed++;
            }
            if (hasRu) {
              d.duplicatedNamedPosArgs.add(new Pair<>(ruName, i));
              usedNamed++;
            }
          }
        }

        // A positional argument takes precedence over a named one; after that the English name is
        // tried before the Russian one.
        if (asPos) {
          argType = argsInfo.pos.get(i);

        } else if (hasEn) {
          argType = argsInfo.named.get(enName);
          name = enName;
          usedNamed++;

        } else if (hasRu) {
          argType = argsInfo.named.get(ruName);
          name = ruName;
          usedNamed++;

        } else {
          // An unsupplied parameter is an error only when it has no default value.
          if (!meth.parameterHasDefaultValue(i)) {
            d.noRequiredParam.add(i);
          }
          continue;
        }

        // An empty argument type set means the type is unknown, so the type check is skipped;
        // placeholder arguments are never reported as wrong.
        if (!argType.isEmpty()) {
          // Positional arguments are reported under the parameter's English name.
          if (name == null) {
            name = meth.getParameterName(i, LangAlias.English);
          }

          Collection<? extends IG5Type> paramTypesResolved;
          try {
            paramTypesResolved = resolve(type, generic, meth, i);
          } catch (IGenericSpec.G5SpecializationException e) {
            continue;
          }

          if (!paramTypesResolved.isEmpty()) {

            // Argument types {Number, Undefined} against parameter {Number} give a warning, and
            // Undefined is then accepted, so the argument is not also reported as a wrong type.
            if (argType.size() > 1 && argType.contains(UndefinedG5Type.INSTANCE)) {
              if (!paramTypesResolved.contains(UndefinedG5Type.INSTANCE)) {
                d.warnMayBeUndefined.add(name);
              }
              paramTypesResolved =
                  G5Collections.concat(paramTypesResolved, UndefinedG5Type.INSTANCE.asTypeSet());
            }

            if (!IG5Type.canHoldValue(paramTypesResolved, argType)) {
              d.wrongArgTypes.add(name);
            }
          }
        }
      }

      // Some named arguments matched no parameter: names that equal neither language's name of any
      // parameter are reported as unknown.
      if (usedNamed != argsInfo.named.size()) {
        HashSet<String> names = new HashSet<>(argsInfo.named.keySet());
        for (int i = 0; i < meth.getParametersCount(); i++) {
          names.remove(meth.getParameterName(i, LangAlias.English));
          names.remove(meth.getParameterName(i, LangAlias.Russian));
        }

        if (!names.isEmpty()) {
          d.unknownNamedArgs.addAll(names);
        }
      }

      // Methods marked as requiring named arguments reject every positional argument, and all of
      // them are counted.
      if (G5Annotations.requireNamedArgs(meth) && argsInfo.hasPos()) {
        d.posInsteadNamedCount = argsInfo.pos.size();
      }
      // Every candidate is recorded in MostCommon, whether or not it passed.
      mostCommon.set(overload, d);
      if (d.isEmpty()) {
        overloads.add(overload);
      }
    }
  }

  private static boolean isGenMethod(IParameterCollection meth) {
    return meth instanceof ICompileTimeMetaMethod && ((ICompileTimeMetaMethod) meth).isGeneric();
  }

  /**
   * Builds the generic with an empty placeholder type set for each generic parameter; non-generic
   * methods give null.
   */
  @Nullable
  private static IGeneric rawGeneric(IParameterCollection meth) {
    if (!isGenMethod(meth)) {
      return null;
    }
    IGenericSpec spec = (IGenericSpec) meth;
    List<? extends Set<? extends IG5Type>> args = ArgsInfo.computing(spec.genParamsCount()).pos;
    return IGeneric.fromSpecAndArgs(spec, args);
  }

  /**
   * Unbounded cache keyed by argument count, so computing(count) returns one shared instance per
   * count.
   */
  private static final LoadingCache<Integer, ArgsInfo> COMPUTING_ARGS_CACHE =
      CacheBuilder.newBuilder().
          build(CacheLoader.from(count -> new ArgsInfo(
              Collections.nCopies(count, G5TypeSet.emptyTypeSet()), Collections.emptyMap(),
              ArgsInfoComputeKind.COMPUTE)));

  private static final Predicate<IParameterCollection> NO_VISIBILITY_FILTER = o -> true;

  /**
   * Matches a ready collection with no meta object, no explicit generic arguments, no expected
   * return, every candidate visible and no priority filter.
   */
  public static <T extends IParameterCollection> Overloads<T> findOverloadsNoFilters(
      @Nullable IG5Type type,
      Collection<? extends T> meths,
      ArgsInfo argsInfo) {

    Collection<IG5Type> types = type == null ? Collections.emptyList() : type.asTypeSet();
    return findOverloads(types, spec -> null, m -> meths, Collections.emptyList(), null,
        argsInfo, t -> NO_VISIBILITY_FILTER, BslVisibilityUtils.NO_PRIORITY_FILTER);
  }

  /**
   * Returns the overload with the strictly fewest parameters, or null. A tie clears the result but
   * keeps min, so counts 1,1,0 give the third entry while 2,1,1 give null; an empty input gives
   * null.
   */
  @Nullable
  public static <T extends IParameterCollection> Overload<T> getWithMinParams(
      Collection<Overload<T>> overloads) {
    int min = Integer.MAX_VALUE;
    Overload<T> result = null;
    for (Overload<T> overload : overloads) {
      if (overload.overload.getParametersCount() < min) {
        min = overload.overload.getParametersCount();
        result = overload;
      } else if (overload.overload.getParametersCount() == min) {
        result = null;
      }
    }

    return result;
  }

  /**
   * Returns declared methods that positional arguments alone cannot always tell apart, checking
   * each ordered pair.
   */
  public static <T extends IParameterCollection> LinkedHashSet<T> getAmbiguousOverloads(
      IG5Type type,
      Collection<T> methods) {

    LinkedHashSet<T> badOverloads = new LinkedHashSet<>();
    // singleNamed stays set only when exactly one method has named-only parameters; finding a
    // second one clears it.
    T singleNamed = null;
    for (T m : methods) {
      if (!m.onlyNamedParams()) {
        continue;
      }
      if (singleNamed != null) {
        singleNamed = null;
        break;
      }
      singleNamed = m;
    }
    for (T m1 : methods) {
      next_meth:
      for (T m2 : methods) {
        // A pair can be told apart when the longer method has a parameter without a default past
        // the shorter one's count.
        if (m1 == m2 || hasDifferentPosSignature(m1, m2)) {
          continue;
        }

        // Different parameter counts where either method takes only named arguments can always be
        // told apart.
        if (m1.getParametersCount() != m2.getParametersCount()) {
          if (m1.onlyNamedParams() || m2.onlyNamedParams()) {
            continue;
          }
        }

        int params = Math.min(m1.getParametersCount(), m2.getParametersCount());
        // For each shared position, the pair can be told apart if none of m2's parameter types can
        // be held by m1's parameter; an empty m2 type set does not separate them.
        for (int i = 0; i < params; i++) {
          IGeneric gen1 = rawGeneric(m1);
          IGeneric gen2 = rawGeneric(m2);
          Collection<? extends IG5Type> p1 = resolve(type, gen1, m1, i);
          Collection<? extends IG5Type> p2 = resolve(type, gen2, m2, i);
          if (!p2.isEmpty()
              && !StreamSupport.stream(p2).anyMatch(t -> IG5Type.canHoldValue(p1, t.asTypeSet()))) {
            continue next_meth;
          }
          // For the single named-only method, parameters with unrelated names also separate the
          // pair.
          if ((m1 == singleNamed || m2 == singleNamed) &&
              !termsHasIntersection(m1.getParameterNameTerm(i), m2.getParameterNameTerm(i))) {
            continue next_meth;
          }
        }

        // Nothing separated them, so both methods are reported.
        badOverloads.add(m1);
        badOverloads.add(m2);
      }
    }

    return badOverloads;
  }

  /**
   * True when either language form of t2 is a value of t1.
   */
  private static boolean termsHasIntersection(Term t1, Term t2) {
    return t1.hasValue(t2.en()) || t1.hasValue(t2.ru());
  }

  /**
   * Resolves parameter i's declared type references against the receiver type and generic
   * arguments; either of these may be null.
   */
  public static Collection<? extends IG5Type> resolve(@Nullable IG5Type type,
                                                      @Nullable IGeneric generic,
                                                      IParameterCollection meta,
                                                      int i) {

    return GenericUtils.resolve(type, generic, meta, meta.getParameterTypes(i));
  }

  /**
   * f(a) against f(a, b) gives true when b has no default and false when it has one; equal counts
   * always give false.
   */
  private static <T extends IParameterCollection> boolean hasDifferentPosSignature(T m1, T m2) {
    T mo1 = m1;
    T mo2 = m2;

    if (m1.getParametersCount() > m2.getParametersCount()) {
      mo1 = m2;
      mo2 = m1;
    }

    for (int i = mo1.getParametersCount(); i < mo2.getParametersCount(); i++) {
      if (!mo2.parameterHasDefaultValue(i)) {
        return true;
      }
    }

    return false;
  }

}
