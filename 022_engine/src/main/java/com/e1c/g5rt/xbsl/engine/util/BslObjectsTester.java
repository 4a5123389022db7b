/*
 * Exercises the public members of a set of runtime types with random arguments and checks what
 * each call returns. run collects every constructor, instance method, static method and property
 * of the tested types, then makes repeated passes. Each pass calls every member whose receiver and
 * arguments can be drawn from a shared pool of test values (testInstances), and values returned by
 * successful calls are added to that pool. The passes end when every member has been exercised or
 * a pass exercises nothing new. Results of the wrong type, non-runtime results and unexpected
 * exceptions are reported once each, and counters and timings are gathered into Statistics. All
 * random choices and the process's clock and random sources come from one seed, and the fluent
 * setters must be called before run.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.IG5FuncValDispatcher;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.INamedElement;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Mutable;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.utils.common.time.TimeService;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.proxy.BslProcessProxy;
import com.e1c.g5rt.xbsl.api.proxy.RtEnvProxy;
import com.e1c.g5rt.xbsl.engine.corelib.NumberCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.RandomGeneratorG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.StringsCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.NotBslProcessException;
import com.e1c.g5rt.xbsl.engine.runtime.func.FuncOperations;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.SimpleTimeLimiter;
import com.google.common.util.concurrent.TimeLimiter;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.zip.CRC32;

import java8.util.Comparators;
import java8.util.Sets;
import java8.util.stream.RefStreams;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;

public class BslObjectsTester {

  /**
   * Single-thread limiter shared by all testers, created on the first get; useSingleThread selects
   * it instead of the pool below.
   */
  private static final Supplier<TimeLimiter> SINGLE_TIME_LIMITER =
      Suppliers.memoize(() -> SimpleTimeLimiter.create(Executors.newSingleThreadExecutor()));
  /**
   * Shared pool sized at half the processors, with at least one thread.
   */
  private static final Supplier<TimeLimiter> TIME_LIMITER =
      Suppliers.memoize(() -> SimpleTimeLimiter
          .create(Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() / 2))));

  /**
   * Recursion limit for addTestInstance, which starts at depth 1 for a call result. Depth 2 covers
   * its property values and iterated elements, depth 3 their children, and anything deeper is not
   * added.
   */
  private static final int MAX_ADD_DEPTH = 3;

  /**
   * Members that are always excluded; the constructor adds them to ignoredRefs.
   */
  private static final Set<IMeta> BASE_IGNORE =
      Sets.of(StringsCtMetaObject.REPEAT_METH,
          NumberCtMetaObject.ROUND1_METH,
          NumberCtMetaObject.ROUND2_METH
      );

  /**
   * Specs that are never tested and whose values are never pooled, whether they appear as types or
   * as values.
   */
  private static final Set<G5TypeSpec> IGNORE_TEST_TYPES = Sets.of(
      RandomGeneratorG5Type.INSTANCE,
      NeverG5Type.INSTANCE,
      VoidG5Type.INSTANCE
  );
  /**
   * Preferred arguments for type parameters, picked by resolveGenArg more often than other
   * candidates.
   */
  private static final List<IG5Type> TOP_GEN_PARAM_TYPES =
      Arrays.asList(NumberG5Type.INSTANCE, StringG5Type.INSTANCE);

  private final IBslObjectsTesterLogger logger;
  private final IRuntimeEnvironment runtimeEnvironment;
  private final IBslProcess process;
  private final List<G5TypeSpec> types;
  private final List<IG5Type> simpleTypes;
  private final List<IG5Type> genTypes;
  /**
   * Pool of values that calls have produced, keyed by spec. addTestInstance fills it, capped at
   * maxInstances per key, and getTestInstances reads it to top up receivers and arguments.
   */
  private final Map<G5TypeSpec, List<Object>> testInstances = new HashMap<>();

  /**
   * Null until useSingleThread is called; if it is still null, run falls back to the shared pool.
   */
  private TimeLimiter timeLimiter;

  /**
   * Максимальное количество тестовых значений на один тип.
   */
  private int n;
  /**
   * Cap on pooled values per spec; the constructor sets it to twice n, at most 60.
   */
  private int maxInstances;
  private int timeLimitInvoke = 50;
  private int timeLimitToString = 20;
  private final StringBuilder errorBuilder = new StringBuilder();

  private final Statistics statistics = new Statistics();
  private final Random random;
  private final long seed;

  /**
   * Root-cause stack hashes of exceptions already written to errorBuilder, so each failure site is
   * reported once.
   */
  private final Set<String> reportedExceptions = new HashSet<>();
  /**
   * Members already reported for a non-runtime result, either top-level or nested; shared by both
   * reports so a member is named once.
   */
  private final Set<IMeta> reportedNulls = new HashSet<>();
  private final Set<IMeta> reportedWrongTypes = new HashSet<>();

  /**
   * Keyed by identity so each meta object builds its MetaRef once.
   */
  private final Map<IMeta, MetaRefBuilder.MetaRef> refsCache = new IdentityHashMap<>();
  private Set<MetaRefBuilder.MetaRef> ignoredRefs = new HashSet<>();

  /**
   * Создает тестер.
   *
   * @param logger      логгер
   * @param types       Список тестируемых типов
   * @param process     процесс, в котором выполняются вызовы
   * @param seed        рандом
   */
  public BslObjectsTester(IBslObjectsTesterLogger logger, IBslProcess process, Collection<? extends G5TypeSpec> types, long seed) {
    // The parameter is replaced by the proxy before it is stored, so every later call sees the
    // English alias, the seeded random sources and the fixed clock.
    process = fixEnv(process, seed);

    // Runs before the final fields below are assigned; this works because refsCache and
    // ignoredRefs are set by field initializers, which run before the constructor body.
    ignore(BASE_IGNORE);

    this.logger = logger;
    this.runtimeEnvironment = process.getEnvironment();
    this.process = process;
    // Keeps only concrete, non-ignored specs, removes duplicates and sorts them by English
    // qualified name in descending order. The member lists that run builds therefore have a fixed
    // order before the seeded shuffle.
    this.types = types.stream()
        .filter(t -> !t.isAbstract())
        .filter(t -> !IGNORE_TEST_TYPES.contains(t))
        .distinct()
        .sorted(Comparators.reversed(Comparators.comparing((G5TypeSpec t) -> t.getQNames().en())))
        .collect(Collectors.toList());
    // Default number of values per parameter and calls per member, taken from the argument's size
    // and capped at 30.
    this.n = Math.min(types.size(), 30);
    this.seed = seed;
    this.random = new Random(seed);
    this.maxInstances = n * 2;

    // Built from the constructor argument rather than this.types, so abstract types are kept here.
    // Exceptions, annotations and closeables are removed, and the result is the candidate list for
    // random type arguments.
    simpleTypes = types.stream()
        .filter(t -> !IGNORE_TEST_TYPES.contains(t))
        .filter(IG5Type.class::isInstance)
        .map(IG5Type.class::cast)
        .filter(t -> !t.canBeAssignedTo(ExceptionG5Type.INSTANCE))
        .filter(t -> !t.canBeAssignedTo(AnnotationG5Type.INSTANCE))
        .filter(t -> !t.canBeAssignedTo(CloseableG5Type.INSTANCE))
        .distinct()
        .sorted(Comparators.reversed(Comparators.comparing((IG5Type t) -> t.getSpec().getQNames().en())))
        .collect(Collectors.toList());

    // Only generic specs whose type parameters have no bounds are kept. Each is specialized with
    // random simple types, which assumes simpleTypes is not empty.
    genTypes = types.stream()
        .filter(G5GenTypeSpec.class::isInstance)
        .map(G5GenTypeSpec.class::cast)
        .filter(
            genType -> IntStream.range(0, genType.genParamsCount())
                .allMatch(i -> genType.genParamBounds(i).typeBounds.isEmpty()))
        .flatMap(genType -> {
          // About the k-th root of n, where k is the number of type parameters. With n = 30 and k
          // = 2, exp(ln 30 / 2) ≈ 5.48 rounds to 5 specializations, and with k = 1 it gives 30.
          int cnt = (int) Math.round(Math.exp(Math.log(n) / genType.genParamsCount()));
          return IntStream.range(0, cnt)
              .mapToObj(i -> nRandom(genType.genParamsCount(), simpleTypes))
              .map(l -> l.stream().map(IG5Type::asTypeSet).collect(Collectors.toList()))
              .map(genType::specialize);
        })
        .distinct()
        .sorted(Comparators.reversed(Comparators.comparing((G5GenType g) -> g.getSpec().getQNames().en())))
        .collect(Collectors.toList());
  }

  /**
   * Получить конструктор с заданным количеством параметров.
   * Если такого конструктора нет, выбросить unchecked исключение.
   *
   * @param metaObj метаобъект
   * @param paramCount кол-во параметров
   * @return конструктор
   */
  public static IMeta ctor(ICompileTimeMetaObject metaObj, int paramCount) {
    // get() throws NoSuchElementException when no constructor has exactly paramCount parameters.
    return metaObj.getMetaConstructors().stream()
        .filter(c -> c.getParametersCount() == paramCount)
        .findFirst()
        .get();
  }

  public BslObjectsTester ignore(Collection<IMeta> ignore) {
    // Stored as MetaRefs, so an override is matched by its signature rather than by identity;
    // invoke and testProperties rely on this when a resolved override is checked.
    ignoredRefs.addAll(
        ignore.stream()
        .map(this::metaRef)
        .collect(Collectors.toSet())
    );
    return this;
  }

  public BslObjectsTester useSingleThread() {
    this.timeLimiter = SINGLE_TIME_LIMITER.get();
    return this;
  }

  public BslObjectsTester setTimeLimitForInvoke(int ms) {
    this.timeLimitInvoke = ms;
    return this;
  }

  public BslObjectsTester setTimeLimitForToString(int ms) {
    this.timeLimitToString = ms;
    return this;
  }

  public BslObjectsTester setMaxInstances(int maxInstances) {
    this.maxInstances = maxInstances;
    return this;
  }

  public BslObjectsTester setCallsCount(int n) {
    this.n = n;
    return this;
  }

  /**
   * Запустить тестирование.
   *
   * @return статистика
   */
  public Statistics run() {
    // освобождаем память перед тестированием
    System.gc();
    // The two collections around finalization give finalizers a chance to release memory held by
    // unreachable objects before timing starts.
    System.runFinalization();
    System.gc();

    // A limiter chosen with useSingleThread is kept; otherwise the shared pool is used.
    if (timeLimiter == null) {
      this.timeLimiter = TIME_LIMITER.get();
    }

    List<IMeta> ctors = new ArrayList<>();
    List<IMeta> methods = new ArrayList<>();
    List<IMeta> staticMethods = new ArrayList<>();
    List<IMeta> props = new ArrayList<>();

    for (G5TypeSpec type : types) {
      IMetaObject metaObject = getMetaObject(type);
      // Within each type, every kind of member is sorted by signature, so with a given seed the
      // shuffle in testAll produces the same order every time.
      ctors.addAll(
          metaObject.getMetaConstructors()
              .stream()
              .filter(c -> !ignoredRefs.contains(metaRef(c)))
              .sorted(Comparator.comparing(c -> metaRef(c).signature))
              .collect(Collectors.toList())
      );
      methods.addAll(
          metaObject.getPermanentMetaMethods()
              .stream()
              .filter(c -> !ignoredRefs.contains(metaRef(c)))
              .sorted(Comparator.comparing(c -> metaRef(c).signature))
              .collect(Collectors.toList())
      );
      staticMethods.addAll(
          metaObject.getStaticMetaMethods()
              .stream()
              .filter(c -> !ignoredRefs.contains(metaRef(c)))
              .sorted(Comparator.comparing(c -> metaRef(c).signature))
              .collect(Collectors.toList())
      );
      props.addAll(
          metaObject.getPermanentMetaProperties()
              .stream()
              .filter(c -> !ignoredRefs.contains(metaRef(c)))
              .sorted(Comparator.comparing(c -> metaRef(c).signature))
              .collect(Collectors.toList())
      );
    }

    logger.statistics(() -> "Seed: " + seed);
    testAll(ctors, methods, staticMethods, props);
    logger.statistics(statistics::toString);
    return statistics;
  }

  private MetaRefBuilder.MetaRef metaRef(IMeta meta) {
    // Built without the flag that MetaRefBuilder.build takes as its second argument and cached by
    // identity, so ignore checks and sorting do not rebuild the ref.
    return refsCache.computeIfAbsent(meta, m -> MetaRefBuilder.build(m, false));
  }

  private void testAll(
      List<IMeta> ctors,
      List<IMeta> meths,
      List<IMeta> staticMeths,
      List<IMeta> props
  ) {
    // Total before the passes begin; Statistics subtracts notTestedRefCount from it to report how
    // many members were tested.
    statistics.allRefsCount = ctors.size() + meths.size() + staticMeths.size() +  props.size();

    // Shuffling with the seeded random varies which members run first, and so which results reach
    // the pool before later members need them.
    Collections.shuffle(ctors, random);
    Collections.shuffle(meths, random);
    Collections.shuffle(staticMeths, random);
    Collections.shuffle(props, random);

    long startTime = Instant.now().getEpochSecond();
    // Повторяем проходы, пока новые тестовые объекты позволяют протестировать что-то еще
    while (!ctors.isEmpty() || !meths.isEmpty() || !props.isEmpty() || !staticMeths.isEmpty()) {
      // Each tester returns the members it could not run yet, keeping their order. A member counts
      // as done once it has been invoked, whether or not the call succeeded.
      List<IMeta> ctors1 = testConstructors(ctors);
      List<IMeta> staticMeths1 = testMethods(staticMeths, true);
      List<IMeta> meths1 = testMethods(meths, false);
      List<IMeta> props1 = testProperties(props);

      // No list shrank in this pass, meaning nothing new could be run, so the loop stops instead
      // of repeating the same pass.
      if (ctors.equals(ctors1)
          && meths.equals(meths1)
          && props.equals(props1)
          && staticMeths.equals(staticMeths1)) {
        break;
      }

      ctors = ctors1;
      meths = meths1;
      staticMeths = staticMeths1;
      props = props1;
    }
    // Whole seconds, because both readings are epoch seconds.
    statistics.testTime = Instant.now().getEpochSecond() - startTime;

    logger.notTested(() -> "\nNotTested:");
    // Leftover members are turned into text by metaLog, so overloads that share a name and arity
    // print once, and each printed line adds one to notTestedRefCount.
    Stream.concat(
        Stream.concat(ctors.stream(), meths.stream()),
        Stream.concat(staticMeths.stream(), props.stream())
    )
        .map(this::metaLog)
        .distinct()
        .sorted()
        .forEach(str -> {
          statistics.notTestedRefCount++;
          logger.notTested(() -> "  " + str);
        });

    // Errors are gathered in errorBuilder during the passes and logged in one block at the end.
    if (errorBuilder.length() != 0) {
      logger.error(() -> "\nErrors:");
      logger.error(errorBuilder::toString);
    }
  }

  private List<IMeta> testProperties(List<IMeta> props) {
    List<IMeta> reTest = new ArrayList<>();
    for (IMeta meta : props) {
      G5TypeSpec spec = meta.owner();
      // Receivers come from instances of the owner's raw type; a base type's pool also holds
      // subtype values that addTestInstance registered there.
      List<Object> testObjects = getTestInstances(IG5Type.makeRaw(spec));
      if (!testObjects.isEmpty()) {
        Object receiver = testObjects.get(random.nextInt(testObjects.size()));
        ITypeRtMetaProperty prop = (ITypeRtMetaProperty) resolveOverload(meta, receiver);

        // Свойство может быть переопределено в типе получателя
        if (prop != meta && ignoredRefs.contains(metaRef(prop))) {
          continue;
        }

        // The declared property types are resolved against the receiver's actual type, so a
        // generic property gets the concrete types used for the result check and for the values to
        // assign.
        Collection<? extends IG5Type> propTypes = GenericUtils.resolve(getObjectType(receiver), null, prop, prop.getTypes());
        // A mutable holder, because the lambda below cannot assign a local variable; it keeps the
        // last assigned value for the error report.
        final Mutable<Object> setValue = new Mutable<>(null);
        try {
          Object value = prop.get(receiver, process);
          handleResult(receiver, prop, Collections.emptyList(), propTypes, value);
          if (prop.isWriteable()) {
            for (IG5Type type : propTypes) {
              List<Object> objects = getTestInstances(type);
              if (!objects.isEmpty()) {
                // Picks with repetition, at most n values of each property type, and assigns each
                // one in turn. An exception stops all further assignments for this receiver.
                nRandom(Math.min(n, objects.size()), objects).forEach(v -> {
                  setValue.set(v);
                  prop.set(receiver, v, process);
                });
              }
            }
          }
        } catch (Throwable e) {
          // The error is reported against the declared meta and not the resolved override, with
          // the value being assigned, if there was one, as its only parameter.
          handleException(receiver,
              meta,
              setValue.get() == null ? Collections.emptyList() : Collections.singletonList(setValue.get()),
              e);
        }
      } else {
        // No receiver exists yet; the property is tried again in the next pass.
        reTest.add(meta);
      }
    }
    return reTest;
  }

  private IMeta resolveOverload(IMeta meta, Object receiver) {
    // Chooses the implementation that actually runs for this receiver; for constructors the
    // receiver is the type itself.
    return FuncOperations.processOverload(FuncOperations.MetaRefResolved.typeRef(meta), receiver, process).meta;
  }

  private void addTestInstance(Object value, int depth, Consumer<RuntimeException> errorLogger) {
    // Size limits below keep very large strings, byte strings and collections out of the pool, so
    // later calls and logging stay small.
    if (depth > MAX_ADD_DEPTH) {
      return;
    }

    if (value instanceof G5TypeSpec && IGNORE_TEST_TYPES.contains(value)) {
      return;
    }

    if (value instanceof String && ((String) value).length() > 300) {
      return;
    }

    if (value instanceof ByteString && ((ByteString) value).size() > 50 * 1024) {
      return;
    }

    if (value instanceof IG5ReadableCollection && ((IG5ReadableCollection) value).size() > 20) {
      return;
    }

    if (value instanceof IG5ReadableMap && ((IG5ReadableMap) value).size() > 15) {
      return;
    }

    // Values that have no runtime type are reported through errorLogger and not pooled.
    IG5Type objectType = getObjectTypeOrNull(value, errorLogger);
    if (objectType == null) {
      return;
    }

    G5TypeSpec spec = objectType.getSpec();
    IMetaObject metaObject = getMetaObject(spec);
    List<Object> instances = this.testInstances.computeIfAbsent(spec, s -> new ArrayList<>());
    // contains compares by equals, so equal values are pooled once.
    if (instances.contains(value)) {
      return;
    }

    // A full pool replaces a random slot and closes the value it pushes out, because that value is
    // no longer reachable from the tester. testObjectsCount grows only on a real append.
    if (instances.size() >= maxInstances) {
      Object oldValue = instances.set(random.nextInt(instances.size()), value);
      closeIfNeeded(oldValue);
    } else {
      instances.add(value);
      statistics.testObjectsCount += 1;
    }

    // The value is also registered under every base spec, directly or through further bases, so a
    // request for a supertype's pool can also return it.
    getBaseGenSpecs(spec).forEach(s -> {
      List<Object> baseInstances = this.testInstances.computeIfAbsent(s, sp -> new ArrayList<>());
      if (!baseInstances.contains(value)) {
        assert IG5Type.makeRaw(s).canValueBeAssigned(value);
        if (baseInstances.size() >= maxInstances) {
          Object oldBaseValue = baseInstances.set(random.nextInt(baseInstances.size()), value);
          closeIfNeeded(oldBaseValue);
        } else {
          baseInstances.add(value);
        }
      }
    });

    // Property values and iterated elements are pooled one level deeper. Failing getters or
    // iteration are ignored, because the value itself is already in the pool.
    for (ITypeRtMetaProperty prop : metaObject.getMetaProperties(value)) {
      try {
        addTestInstance(prop.get(value, process), depth + 1, errorLogger);
      } catch (RuntimeException ignore) {
      }
    }

    if (value instanceof IG5Iterable) {
      try {
        for (Object o : (IG5Iterable) value) {
          addTestInstance(o, depth + 1, errorLogger);
        }
      } catch (RuntimeException ignore) {
      }
    }
  }

  private List<IMeta> testMethods(List<IMeta> methods, boolean isStatic) {
    List<IMeta> reTest = new ArrayList<>();
    for (IMeta meta : methods) {
      ITypeRtMetaMethod meth = (ITypeRtMetaMethod) meta;
      G5TypeSpec spec = meth.owner();
      List<Object> testObjects = getTestInstances(IG5Type.makeRaw(spec));
      // An instance method with conditions on type arguments only runs on receivers whose runtime
      // generic type satisfies those conditions.
      if (!isStatic && !meth.genTypeCondition().isEmpty()) {
        testObjects = testObjects.stream().filter(i -> {
          IG5Type receiverType = getObjectType(i);
          return receiverType instanceof G5GenType && checkGenTypeConditions((G5GenType) receiverType, meth);
        }).collect(Collectors.toList());
      }
      // Instance methods with no suitable receiver wait for a later pass, while static methods
      // always run with a null receiver.
      if (!isStatic && testObjects.isEmpty()) {
        reTest.add(meta);
        continue;
      }
      Object receiver = isStatic ? null : testObjects.get(random.nextInt(testObjects.size()));
      // false means the method could not be called yet, for example when an argument type has no
      // values; failed calls still count as tested.
      if (!testMethod(receiver, meth)) {
        reTest.add(meta);
      }
    }
    return reTest;
  }

  private boolean testMethod(@Nullable  Object receiver, ITypeRtMetaMethod meth) {
    // Заполняем параметры метода
    List<List<Object>> paramsList = new ArrayList<>(); // Список наборов параметров
    IG5Type objectType = receiver == null ? null : getObjectType(receiver);
    IGeneric generic = null;
    List<Set<IG5Type>> genArgs = null;
    // For a generic method each type parameter gets a random type set. If one cannot be resolved
    // the method is retried later, and a different random choice may then succeed.
    if (meth.isGeneric()) {
      genArgs = new ArrayList<>();  // Типы-аргументы generic-метода
      for (int i = 0; i < meth.genParamsCount(); i++) {
        Set<IG5Type> arg = resolveGenArg(meth, meth.genParamName(i).en());
        if (arg.isEmpty()) {
          return false;
        }
        genArgs.add(arg);
      }
      generic = IGeneric.fromSpecAndArgs(meth, genArgs);
    }
    // Type arguments are passed ahead of the ordinary arguments, one G5TypeSet per type parameter,
    // so they become the first entries of every parameter set. The log builders leave these
    // entries out.
    for (int i = 0; i < meth.genParamsCount(); i++) {
      ArrayList<Object> genArg = new ArrayList<>();
      genArg.add(G5TypeSet.typeSet(genArgs.get(i)));
      paramsList.add(genArg);
    }
    for (int i = 0; i < meth.getParametersCount(); i++) {
      List<Object> p = new ArrayList<>();
      Collection<? extends IG5Type> types = GenericUtils.resolve(objectType, generic, meth, meth.getParameterTypes(i));
      // Candidates come from every resolved type of the parameter; the receiver itself is excluded
      // by identity so it is not passed to its own method.
      types.forEach(
          type -> getTestInstances(type).stream().filter(v -> v != receiver).forEach(p::add)
      );
      if (p.isEmpty()) {
        return false;
      }
      paramsList.add(p);
    }

    // A method with no parameters and no type parameters is called once with an empty argument
    // list; otherwise formParamList builds up to n random sets.
    List<List<Object>> parameterList =
        meth.getParametersCount() == 0 && meth.genParamsCount() == 0 ? Collections.singletonList(Collections.emptyList()) : formParamList(paramsList);
    Collection<? extends IG5Type> returnTypes = G5TypeSet.emptyTypeSet();
    // Without a return value the expected type set stays empty. handleResult accepts a null result
    // from such methods before it checks the type.
    if (meth.hasReturnValue()) {
      returnTypes = GenericUtils.resolve(objectType, generic, meth, meth.getReturnTypes());
    }
    for (final List<Object> p : parameterList) {
      invoke(receiver, meth, p, returnTypes);
    }

    // true even if every call failed, because the member has now been exercised.
    return true;
  }

  private List<IMeta> testConstructors(List<IMeta> ctors) {
    List<IMeta> reTest = new ArrayList<>();
    for (IMeta ctor : ctors) {
      if (!testConstructor(ctor.owner(), (IMetaConstructor) ctor)) {
        reTest.add(ctor);
      }
    }
    return reTest;
  }

  private boolean testConstructor(G5TypeSpec spec, IMetaConstructor ctor) {
    // A generic spec needs concrete type arguments before it can be constructed. If none can be
    // found, the constructor waits for a later pass.
    IG5Type objectType = spec instanceof G5SimpleType ? (G5SimpleType) spec : resolveGenType((G5GenTypeSpec) spec);
    if (objectType == null) {
      return false;
    }

    // Заполняем параметры конструктора
    List<List<Object>> paramsList = new ArrayList<>(); // Список наборов параметров для генерации вызовов
    // A constructor must return exactly the specialized type that it was called on.
    G5TypeSet returnTypes = objectType.asTypeSet();
    for (int i = 0; i < ctor.getParametersCount(); i++) {
      List<Object> p = new ArrayList<>();
      // Parameter types are resolved against the constructed type, so a constructor of a generic
      // type receives values of its actual type arguments.
      Collection<? extends IG5Type> parameterTypes = GenericUtils.resolve(objectType, null, ctor, ctor.getParameterTypes(i));
      for (IG5Type pType : parameterTypes) {
        p.addAll(getTestInstances(pType));
      }
      if (p.isEmpty()) {
        return false;
      }
      paramsList.add(p);
    }
    List<List<Object>> parameterList =
        ctor.getParametersCount() == 0 ? Collections.singletonList(Collections.emptyList()) : formParamList(paramsList);
    for (final List<Object> p : parameterList) {
      // The type is passed as the receiver, which is how invoke tells constructors from methods.
      invoke(objectType, ctor, p, returnTypes);
    }

    return true;
  }

  /**
   * Попробовать подставить в типы твердые типы, на которых удастся протестить generic тип.
   *
   * @return сконструированные типы или null
   */
  @Nullable
  private IG5Type resolveGenType(G5GenTypeSpec spec) {
    // Типы-аргументы для параметров generic-типа
    List<G5TypeSet> typeArgs = new ArrayList<>();
    // One unresolvable type parameter makes the whole spec unusable this time, and null tells
    // testConstructor to retry later.
    for (int i = 0; i < spec.genParamsCount(); i++) {
      G5TypeSet arg = resolveGenArg(spec, spec.genParamName(i).en());
      if (arg.isEmpty()) {
        return null;
      }
      typeArgs.add(arg);
    }

    return spec.specialize(typeArgs);
  }

  private G5TypeSet resolveGenArg(IGenericSpec genTS, String typeParam) {
    IGenericSpec.GenBounds bounds = genTS.genParamBounds(genTS.genParamIndx(typeParam));
    List<IG5Type> allTypes = G5Lists.concat(this.simpleTypes, this.genTypes);
    // With no bounds, the probability is 1/4 of picking any known type and 3/4 of picking Number
    // or String. The random choice assumes the combined list is not empty.
    if (bounds.typeBounds.isEmpty()) {
      if (!random.nextBoolean() && !random.nextBoolean()) {
        return randomFromList(allTypes).asTypeSet();
      } else {
        return randomFromList(TOP_GEN_PARAM_TYPES).asTypeSet();
      }
    }

    // Only bounds that are all concrete types are supported; any other bound gives an empty set,
    // which stops the caller.
    if (bounds.typeBounds.stream().allMatch(IG5Type.class::isInstance)) {
      Set<IG5Type> tBounds =
          bounds.typeBounds.stream().map(IG5Type.class::cast).collect(Collectors.toSet());

      // Top types satisfying the bounds are preferred
      List<IG5Type> allOkTopTypes = TOP_GEN_PARAM_TYPES
          .stream()
          .filter(t -> t.canBeAssignedTo(tBounds))
          .collect(Collectors.toList());
      // If some preferred types meet the bounds, one of them is taken with probability 3/4.
      if (!allOkTopTypes.isEmpty() && (random.nextBoolean() || random.nextBoolean())) {
        return randomFromList(allOkTopTypes).asTypeSet();
      }

      List<IG5Type> allOkTypes = allTypes
          .stream()
          .filter(t -> t.canBeAssignedTo(tBounds))
          .collect(Collectors.toList());

      // Reached when the 1/4 branch above found no other type that meets the bounds; a preferred
      // type is then used if there is one, and otherwise the result is empty.
      if (allOkTypes.isEmpty()) {
        if (!allOkTopTypes.isEmpty()) {
          return randomFromList(allOkTopTypes).asTypeSet();
        } else {
          return G5TypeSet.emptyTypeSet();
        }
      }

      return randomFromList(allOkTypes).asTypeSet();
    } else {
      return G5TypeSet.emptyTypeSet();
    }
  }

  private <T> T randomFromList(List<T> list) {
    // nextInt throws IllegalArgumentException on an empty list, so callers must pass a non-empty
    // list.
    int index = random.nextInt(list.size());
    return list.get(index);
  }

  private boolean checkGenTypeConditions(G5GenType genType, ITypeRtMetaMethod meth) {
    // Each condition pairs a type variable with allowed types. The variable is resolved against
    // the receiver's generic type, and every type it resolves to must be assignable to the allowed
    // types.
    for (Map.Entry<G5TypeVariable, Collection<? extends IG5TypeRef>> e : meth.genTypeCondition()
        .entrySet()) {
      Collection<? extends IG5Type> types = GenericUtils.resolve(genType, genType, meth, e.getValue());
      try {
        if (!IGeneric
            .resolve(e.getKey(), IGeneric.G5TypeResolveContext.resolveContext(genType))
            .stream()
            .allMatch(type -> type.canBeAssignedTo(types))) {
          return false;
        }
      } catch (IllegalArgumentException ex) {
        logger.unsupported(errorLog(meth, genType, Collections.emptyList(), ex.getMessage()));
        return false;
      }
    }
    return true;
  }

  private List<Object> getTestInstances(IG5Type type) {
    return getTestInstances(type, n);
  }

  private List<Object> getTestInstances(IG5Type type, int n) {
    // Function-typed parameters cannot be filled from the pool, so constant functions are created
    // for them instead.
    if (type.getSpec() instanceof FuncG5Type) {
      return getFuncInstances(((G5GenType)type));
    }

    final G5TypeSpec typeSpec = type.getSpec();
    // Пропускаем singleton-типы без собственного метаобъекта
    if (type instanceof G5SingletonType
        && BslOperations.getSelfMetaObjectForType(process, type.getSpec()) instanceof MetaObjects.EmptyMetaObject) {
      return Collections.emptyList();
    }

    // A singleton spec offers exactly its single instance, and an enum offers all of its items,
    // even when there are more than n.
    if (typeSpec instanceof G5SingletonType) {
      return new ArrayList<>(Collections.singletonList(getMetaObject(typeSpec).getInstance(process)));

    } else if (typeSpec instanceof G5EnumType) {
      return new ArrayList<>(((G5EnumType) typeSpec).getItems());

    } else {
      // The meta object's own test objects are always included and are not limited to n. The
      // filter is needed because a spec's pool can hold values whose type arguments differ from
      // the requested type.
      List<Object> objects = getMetaObject(typeSpec)
          .getTestObjects()
          .stream()
          .filter(filterByType(type))
          .collect(Collectors.toList());

      // The pool only fills up to n. For example, with n = 30 and 2 built-in objects, a shuffled
      // pool of 50 adds up to 28 values that are not already in the list and have a matching type.
      if (objects.size() < n && testInstances.containsKey(typeSpec)) {
        ArrayList<Object> instances = new ArrayList<>(testInstances.get(typeSpec));
        Collections.shuffle(instances, random);
        instances.stream()
            .filter(v -> !objects.contains(v))
            .filter(filterByType(type))
            .limit(n - objects.size())
            .forEach(objects::add);
      }
      return objects;
    }
  }

  private List<Object> getFuncInstances(G5GenType type) {
    // Candidate results for the function are gathered from the pools of its return types; no
    // declared return type means any object or undefined.
    Set<? extends IG5Type> retTypes = G5TypeSet.typeSet(FuncG5Type.extractRetTypes(type));

    if (retTypes.isEmpty()) {
      retTypes = G5Types.OBJ_UNDEF;
    }

    Collection<Object> results;

    if (retTypes.size() == 1) {
      IG5Type retType = Iterables.getOnlyElement(retTypes);
      // A function that returns nothing is represented by a single constant function that returns
      // null.
      if (retType == VoidG5Type.INSTANCE) {
        results = Lists.newArrayList((Object) null);
      } else {
        results = getTestInstances(retType);
      }
    } else {
      // With several return types, results are kept in an identity set so that the same object
      // from two pools counts once.
      results = Collections.newSetFromMap(new IdentityHashMap<>(n));
      List<? extends IG5Type> retTypesList = new ArrayList<>(retTypes);
      Collections.shuffle(retTypesList, random);

      int tryCount = 0;
      // At most three rounds. In each round every remaining return type gets a portion of the
      // missing n values.
      while (results.size() < n && !retTypesList.isEmpty() && ++tryCount <= 3) {
        int portion = getPortionSize(results.size(), n, retTypesList.size(), tryCount);

        Iterator<? extends IG5Type> iter = retTypesList.iterator();
        while (iter.hasNext()) {
          int before = results.size();
          results.addAll(getTestInstances(iter.next(), portion));
          int added = results.size() - before;

          // исключаем тип, не давший новых значений
          // (на первой попытке - давший меньше порции) и пересчитываем порцию
          if ((tryCount == 1 && added < portion) || added == 0) {
            // Once a type is dropped, the remaining values are split among fewer types, so each of
            // those types gets a larger portion.
            iter.remove();
            if (retTypesList.isEmpty()) {
              break;
            } else {
              portion = getPortionSize(results.size(), n, retTypesList.size(), tryCount);
            }
          }
        }
      }
    }

    // Every gathered value becomes a function that ignores its arguments and returns that value.
    return results.stream().map(r -> instanceToFunc(type, r)).collect(Collectors.toList());
  }

  private int getPortionSize(int currentSize, int maxSize, int portionsCount, int tryCount) {
    // The multiplier is 1 in round 1, 1.5 in round 2 and 2.25 in round 3. With n = 30, 0 collected
    // and 4 types, the portion is 7.5, truncated to 7; with 20 collected and 2 types in round 2 it
    // is 5 × 1.5, again 7. The result is never below 1.
    double multiplier = tryCount > 1 ? tryCount * 0.75 : tryCount;
    double portionRaw = ((double) (maxSize - currentSize)) / portionsCount;
    return (int) Math.max(1.0, portionRaw * multiplier);
  }

  private IG5FuncValDispatcher instanceToFunc(G5GenType type, Object result) {
    return new IG5FuncValDispatcher() {
      @Override
      public G5GenType getG5Type() {
        return type;
      }

      // Returns the captured value for any arguments.
      public Object call(Object... args) {
        return result;
      }
    };
  }

  private Predicate<Object> filterByType(IG5Type type) {
    // Compares each value's runtime type, not its static class, against the requested type.
    return s -> {
      IG5Type objType = getObjectType(s);
      return objType.canBeAssignedTo(type);
    };
  }

  /**
   * Подготовить наборы параметров к вызову, случайно выбирая значения каждого параметра.
   */
  private List<List<Object>> formParamList(List<List<Object>> params) {
    List<List<Object>> result = new ArrayList<>();
    if (!params.isEmpty()) {
      // The number of calls is the size of the longest candidate list, capped at n. With n = 30
      // and lists of 3 and 5 values, 5 sets are built.
      int count =
          Math.min(n, params.stream().map(List::size).max(Integer::compareTo).get());

      // Заполняем все параметры, чтобы количество значений было одинаковым
      params.forEach(p -> fill(p, count));

      // Формируем наборы, забирая случайное значение каждого параметра
      for (int i = 0; i < count; i++) {
        List<Object> paramSet = new ArrayList<>();
        for (List<Object> paramValues : params) {
          // Each value is removed once picked, so a list is consumed without reuse beyond the
          // repeats that fill added. This mutates the caller's lists, and values beyond count in
          // longer lists stay unused.
          paramSet.add(paramValues.remove(random.nextInt(paramValues.size())));
        }
        result.add(paramSet);
      }
    }
    return result;
  }

  private void invoke(
      Object receiver,
      IMeta meta,
      List<Object> params,
      Collection<? extends IG5Type> returnTypes) {
    // An overload that resolves to an ignored override is skipped without counting a call.
    IMeta metaResolved = resolveOverload(meta, receiver);
    if (metaResolved != meta && ignoredRefs.contains(metaRef(metaResolved))) {
      return;
    }

    try {
      statistics.callsCount += 1;
      long before = Instant.now().toEpochMilli();

      // The call runs on the limiter's thread and is cut off after timeLimitInvoke milliseconds;
      // constructors receive the type as their first argument.
      Object result = timeLimiter.callWithTimeout(() -> {
        if (metaResolved instanceof IMetaMethod) {
          return ((IMetaMethod) metaResolved).invoke(receiver, params.toArray(), process);
        } else {
          return ((IMetaConstructor) metaResolved).invoke((IG5Type) receiver, params.toArray(), process);
        }
      }, timeLimitInvoke, TimeUnit.MILLISECONDS);

      // Wall-clock milliseconds, accumulated per resolved member for the Longest list in
      // Statistics.
      long time = Instant.now().toEpochMilli() - before;
      addInvokeTime(metaResolved, time);

      statistics.successCalls += 1;
      if (handleResult(receiver, metaResolved, params, returnTypes, result)) {
        logger.callInfo(invokeLog(metaResolved, receiver, params, result));
      }
    } catch (UncheckedExecutionException | ExecutionException | ExecutionError e) {
      // The limiter wraps the callee's exception, so the original cause is classified.
      handleException(receiver, metaResolved, params, e.getCause());
    } catch (TimeoutException | InterruptedException e) {
      // A timed-out call is charged the full limit as its time and logged as a timeout, not as an
      // error.
      addInvokeTime(metaResolved, timeLimitInvoke);
      statistics.timeouts += 1;
      logger.timeout(errorLog(metaResolved, receiver, params, "timeout"));
    }
  }

  private void addInvokeTime(IMeta meta, long time) {
    // Starts at zero the first time a member is seen and then adds each call's time.
    statistics.executionTime.computeIfAbsent(meta, k -> new Mutable<>(0L)).modify(v -> (long)v + time);
  }

  private void handleException(Object receiver, IMeta meta, List<Object> params, Throwable e) {
    // Failures caused by the environment, such as interrupts, running out of memory, recursion
    // through hashCode or toString, or a sequence that was changed or already consumed, are logged
    // as infrastructural and not counted as errors.
    if (e instanceof G5InterruptedException || e instanceof InterruptedException) {
      logger.infrastructural(errorLog(meta, receiver, params, "Interrupted"));
      return;
    } else if (e instanceof OutOfMemoryError) {
      logger.infrastructural(errorLog(meta, receiver, params, "OutOfMemory"));
      return;
    } else if (e instanceof StackOverflowError
        && RefStreams.of(e.getStackTrace())
        .filter(sf -> sf.getMethodName().contains("hashCode")).count() > 100) {
      logger.infrastructural(errorLog(meta, receiver, params, "StackOverflow#HashCode"));
      return;
    } else if (e instanceof StackOverflowError
        && RefStreams.of(e.getStackTrace())
        .filter(sf -> sf.getMethodName().contains("toString")).count() > 100) {
      logger.infrastructural(errorLog(meta, receiver, params, "StackOverflow#toString"));
      return;
    } else if (receiver instanceof IG5Sequence) {
      if (e instanceof ConcurrentModificationException) {
        logger.infrastructural(errorLog(meta, receiver, params, "G5Sequence#CME"));
        return;
      }
      if (e instanceof IllegalStateException
          && e.getMessage() != null
          && e.getMessage().contains("stream has already been operated upon or closed")) {
        logger.infrastructural(errorLog(meta, receiver, params, "G5Sequence#Closed"));
        return;
      }
    }
    // This exception is dropped without logging or counting.
    if (e instanceof NotBslProcessException) {
      return;
    }

    // wrapException returning non-null means the process can express the exception as an applied
    // error.
    if (e instanceof G5AppliedException || BslOperations.wrapException(process, e) != null) {
      // прикладные исключения считаются ожидаемыми ошибками вызова
      statistics.errorCalls += 1;
      return;
    }

    // логгер может отказаться от записи исключения
    boolean needLog = logger.needLog(receiver, meta, metaLog(meta), e);
    // Exceptions the logger declines are only counted. Accepted ones are added to errorBuilder
    // once per distinct root-cause stack hash.
    if (!needLog) {
      statistics.notLogged += 1;
    } else if (reportedExceptions.add(causeStackHash(e))) {
      errorBuilder.append(errorLog(meta, receiver, params, e).get());
    }
  }

  private boolean handleResult(
      Object receiver,
      IMeta meta,
      List<Object> params,
      Collection<? extends IG5Type> returnTypes,
      Object result
  ) {
    // Null is a valid result only for methods without a return value; in every other case the
    // checks below treat it as a non-runtime value.
    if (result == null) {
      if (meta instanceof ICompileTimeMetaMethod && !((ICompileTimeMetaMethod) meta).hasReturnValue()) {
        return true;
      }
    }

    // Errors are ignored here because a missing type is reported below, once per member.
    IG5Type resultType = getObjectTypeOrNull(result, error -> {});

    if (resultType == null) {
      if (reportedNulls.add(meta)) {
        errorBuilder.append(
            errorLog(meta, receiver, params, "Not bsl value returned: " + (result == null ? "null" : result.getClass())).get());
      }

      // Rejected results never reach the pool, so they are closed here if they hold resources.
      closeIfNeeded(result);
      return false;
    } else if (!resultType.canBeAssignedTo(returnTypes)) {
      if (reportedWrongTypes.add(meta)) {
        errorBuilder.append(
            errorLog(meta, receiver, params, "Wrong result type: " + resultType).get());
      }
      closeIfNeeded(result);
      return false;
    } else {

      // A value whose type has the iterable base must also implement IG5Iterable, or
      // addTestInstance could not walk its elements. This is reported on every call, not once per
      // member.
      if (resultType.getSpec().hasBaseWithSpec(IterableG5Type.INSTANCE) && !(result instanceof IG5Iterable)) {
        errorBuilder.append(
            errorLog(meta, receiver, params, "Iterable in bsl, but not IG5Iterable: " + result.getClass()).get());
      }

      // Valid results go into the pool. Errors found in nested values are reported once per
      // member, using the same set as non-runtime results.
      addTestInstance(result, 1, error -> {
        if (reportedNulls.add(meta)) {
          errorBuilder.append(errorLog(meta, receiver, params, "Not bsl value inside result:\n" + stackTrace(error)).get());
        }
      });

      // true tells invoke to log the call details.
      return true;
    }
  }

  /**
   * Exceptions from close are ignored, because the value is being discarded anyway.
   */
  private static void closeIfNeeded(Object obj) {
    try {
      if (obj instanceof AutoCloseable) {
        ((AutoCloseable) obj).close();
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * Collects every base spec, direct or through further bases, but not the spec itself.
   */
  private static Set<G5TypeSpec> getBaseGenSpecs(G5TypeSpec spec) {
    Set<G5TypeSpec> result = new HashSet<>();
    getBaseGenSpecsInt(spec, result);
    return result;
  }

  private static void getBaseGenSpecsInt(G5TypeSpec spec, Set<G5TypeSpec> result) {
    // The result set removes duplicates, but a base reached through several paths is still visited
    // again.
    for (IG5TypeSpecRef base : spec.getBaseSpecs()) {
      result.add(base.getSpec());
      getBaseGenSpecsInt(base.getSpec(), result);
    }
  }

  private IMetaObject getMetaObject(G5TypeSpec spec) {
    return BslOperations.getMetaObjectForType(process, spec);
  }

  private IG5Type getObjectType(Object s) {
    return BslOperations.getObjectType(runtimeEnvironment, s);
  }

  @Nullable
  private IG5Type getObjectTypeOrNull(Object s, Consumer<RuntimeException> errorLogger) {
    // A RuntimeException thrown while getting the type goes to the consumer, and null is returned.
    try {
      return getObjectType(s);
    } catch (RuntimeException e) {
      errorLogger.accept(e);
      return null;
    }
  }

  /**
   * Заполнить лист элементами из самого себя, чтобы сайз стал size.
   */
  private <T> void fill(List<T> source, int size) {
    // Pads a list with random copies of its existing elements; an empty list or one that is
    // already long enough is left unchanged. For example, 3 values padded to 5 gain 2 random
    // repeats.
    if (!source.isEmpty() && source.size() < size) {
      // The copies go into a separate list because the loop bound reads source.size(); adding to
      // source directly would shrink the bound.
      List<T> append = new ArrayList<>(size - source.size());
      for (int i = 0; i < size - source.size(); i++) {
        append.add(source.get(random.nextInt(source.size())));
      }
      source.addAll(append);
    }
  }

  private <T> List<T> nRandom(int n, List<T> source) {
    // Picks with repetition, so duplicates are possible; source must not be empty unless n is 0.
    List<T> result = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      int indx = random.nextInt(source.size());
      result.add(source.get(indx));
    }
    return result;
  }

  private String metaLog(IMeta meta) {
    // Constructors print as "ctor" followed by their parameter count, and methods as their English
    // name followed by their count, so overloads with the same arity look identical.
    return String.format("Type: %s\tMeta: %s",
        IG5Type.makeRaw(meta.owner()),
        (meta instanceof INamedElement ? ((INamedElement) meta).getNameTerm().en() : "ctor") +
            (meta instanceof IParameterCollection ? ((IParameterCollection) meta).getParametersCount() : ""));
  }

  private java.util.function.Supplier<String> invokeLog(IMeta meta, Object receiver, List<Object> params, Object result) {
    // Built lazily so the logger can skip formatting; %.100s cuts the receiver, each parameter
    // list and the result to 100 characters.
    return () -> String.format("%s\tReceiver: %.100s\tParams: [%.100s]\nResult: %.100s",
        metaLog(meta),
        receiver == null ? "null" : toString(receiver),
        params
            .stream()
            .filter(p -> !(p instanceof G5TypeSet)) // Don't log service parameters
            .map(p -> toString(p))
            .collect(Collectors.joining(",")),
        result != null ? toString(result) : "null");
  }

  private java.util.function.Supplier<String> errorLog(IMeta meta, Object receiver, List<Object> params, Throwable e) {
    return errorLog(meta, receiver, params, stackTrace(e));
  }

  private java.util.function.Supplier<String> errorLog(IMeta meta, Object receiver, List<Object> params, String message) {
    // Unlike invokeLog, nothing is truncated, so full stack traces are kept.
    return () -> String.format("\n%s\tReceiver: %s\tParams: [%s]\nError: %s",
        metaLog(meta),
        receiver == null ? "null" : toString(receiver),
        params.stream()
        .filter(p -> !(p instanceof G5TypeSet)) // Do not log service parameters
        .map(p -> toString(p))
        .collect(Collectors.joining(",")),
        message);
  }

  private String toString(Object p) {
    try {
      // Formatting is done under its own time limit; a slow or failing conversion becomes
      // "<timeout>" or "<error>", so writing a log entry cannot hang the run.
      return timeLimiter.callWithTimeout(
          () -> BslOperations.toString(process, p), timeLimitToString, TimeUnit.MILLISECONDS);
    } catch (TimeoutException e) {
      return "<timeout>";
    } catch (Throwable e) {
      return "<error>";
    }
  }

  private static String stackTrace(Throwable t) {
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    return sw.toString();
  }

  /**
   * Produces hash of the stacktrace of the root cause of the given exception.
   *
   * <p>Used to group exceptions thrown from the same place.</p>
   */
  public static String causeStackHash(Throwable e) {
    // Groups by the innermost cause, so different wrappers around the same failure hash the same.
    while (e.getCause() != null) {
      e = e.getCause();
    }

    final CRC32 digest = new CRC32();
    digest.update(e.getClass().getSimpleName().getBytes(StandardCharsets.UTF_8));
    int count = 0;
    int e1cCount = 0;
    for (StackTraceElement st : e.getStackTrace()) {
      // Counts frames whose class name contains either of the two package markers.
      if (st.getClassName().contains(".e1c.") || st.getClassName().contains("._1c.")) {
        e1cCount += 1;
      }
      digest.update(st.getClassName().getBytes(StandardCharsets.UTF_8));
      digest.update(st.getMethodName().getBytes(StandardCharsets.UTF_8));
      // Only the top frame's line number is hashed; deeper frames are matched by class and method
      // name only.
      if (count == 0) {
        digest.update(String.valueOf(st.getLineNumber()).getBytes(StandardCharsets.UTF_8));
      }
      // Stops once more than 11 frames have been hashed and more than 5 marked frames have been
      // seen; otherwise the whole trace is hashed.
      if (count++ > 10 && e1cCount > 5) {
        break;
      }
    }
    // The unsigned 32-bit CRC value written in base 36.
    return BigInteger.valueOf(digest.getValue()).toString(36);
  }

  private static String metaToStr(IMeta meta) {
    QName owner = meta.owner().getQNames().en();
    if (meta instanceof ICompileTimeMetaMethod) {
      return owner + "." + ((ICompileTimeMetaMethod) meta).getNameTerm().en();
    } else if (meta instanceof ICompileTimeMetaProperty) {
      return owner + "." + ((ICompileTimeMetaProperty) meta).getNameTerm().en();
    } else if (meta instanceof IMetaConstructor) {
      return owner + ".#ctor" + ((IMetaConstructor) meta).getParametersCount();
    } else {
      // Only compile-time methods, properties and constructors have a text form; any other kind
      // throws.
      throw new IllegalArgumentException(meta.getClass().getSimpleName());
    }
  }

  private static IBslProcess fixEnv(IBslProcess process, long seed) {
    // These random sources are separate from the tester's own random, although they use the same
    // seed.
    Random random = new Random(seed);
    SecureRandom secureRandom = new SecureRandom(Longs.toByteArray(seed));
    // The clock is fixed at the instant whose epoch milliseconds equal the seed, in UTC.
    ITimeService timeService = TimeService.fixed(Instant.ofEpochMilli(seed), ZoneOffset.UTC);

    // Overrides only the language alias, the random sources and the clock; every other call goes
    // to the wrapped environment.
    IRuntimeEnvironment fixedEnv = new RtEnvProxy(process.getEnvironment()) {
      @Override
      public LangAlias getDefaultAlias() {
        return LangAlias.English;
      }

      @Override
      public Random random() {
        return random;
      }

      @Override
      public SecureRandom secureRandom() {
        return secureRandom;
      }

      @Override
      public ITimeService timeService() {
        return timeService;
      }
    };

    // Only getEnvironment is overridden, so code reaching the environment through this process
    // gets the fixed one.
    return new BslProcessProxy(process) {
      @Override public IRuntimeEnvironment getEnvironment() {
        return fixedEnv;
      }
    };
  }

  public static final class Statistics {

    /**
     * Accumulated invoke milliseconds per resolved member, including the charge for each timeout.
     */
    public Map<IMeta, Mutable<Long>> executionTime = new HashMap<>();

    public int testObjectsCount;
    public int callsCount;
    public int successCalls;
    public int errorCalls;
    public int timeouts;
    public int notLogged;
    public int allRefsCount;
    public int notTestedRefCount;
    public long testTime;

    @Override
    public String toString() {
      // The five members with the largest accumulated time, in descending order because the key is
      // negated.
      List<Map.Entry<IMeta, Mutable<Long>>> longest = new ArrayList<>(executionTime.entrySet())
          .stream()
          .sorted(Comparator.comparing(o -> -1L * o.getValue().get()))
          .limit(5)
          .collect(Collectors.toList());

      String longestObjects = longest.stream()
          .map(v -> "  " + metaToStr(v.getKey()) + " " + v.getValue().get() + " ms")
          .collect(Collectors.joining("\n"));
      // testedMeta is the number of collected members minus those left untested.
      return "\ntestObjectsCount=" + testObjectsCount +
          "\ncallsCount=" + callsCount +
          "\nsuccessCalls=" + successCalls +
          "\nerrorCalls=" + errorCalls +
          "\ntimeouts=" + timeouts +
          "\nnotLogged=" + notLogged +
          "\ntestedMeta=" + (allRefsCount - notTestedRefCount) +
          "\nnotTestedMeta=" + notTestedRefCount +
          "\ntestTime=" + testTime + "s" +
          "\n\nLongest:\n" + longestObjects;
    }
  }
}
