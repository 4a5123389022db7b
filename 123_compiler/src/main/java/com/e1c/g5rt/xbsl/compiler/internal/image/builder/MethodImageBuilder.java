/*
 * Accumulates one compiled method's name, owner type, modifier bits, parameters, variables,
 * lambdas, try/catch blocks, return types and extra data, and turns them into a MethodImage in
 * build. The module builder supplies this method's operand as its index in the module method list,
 * and lambdas and try blocks get their indexes the same way from this builder's lists. Parameter
 * lists are created lazily and filled in step, one entry per addParam call. Modifiers pack flags
 * into one int: setFunction uses bit 1, setStatic 2, setAnonymous 4, abstract 8, override 0x10,
 * and the visibility scope bits 8-11.
 */
package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.engine.image.LambdaImage;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.TryBlockImage;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Строитель образа метода.
 */
public class MethodImageBuilder extends BlockImageBuilder implements IOperandProvider {
  /** Владелец метода. */
  private final G5TypeSpec owner;

  /** Счётчик системных переменных. */
  private int systemVarsCount;

  /** Счётчик лямбд без контекста. */
  private int lambdasCount;

  /** Имя метода. */
  private final Term name;

  /** Модификаторы. */
  private int modifiers;

  /** Строители образов лямбда функции. */
  private List<LambdaImageBuilder> lambdaBuilders;

  /** Блоки try/catch. */
  private List<TryBlockImageBuilder> tryBlockBuilders;

  /** Значения по умолчанию параметров. */
  private List<Object> paramDefValues;

  /** Адрес первой команды метода. */
  private int startAddr;

  /** Аннотации. */
  private final Set<G5Annotation> annotations;

  /** Аннотации параметров. */
  private final List<Set<G5Annotation>> paramAnnotations = new ArrayList<>();

  /** Типы параметров. */
  private ImmutableList.Builder<G5TypeSet> paramTypes;

  /** Имена параметров. */
  private List<Term> paramNames;

  /** Типы возвращаемых значений. */
  private Collection<IG5Type> returnTypes;

  /** Указывает на адрес конца метода. */
  private final SimpleOperandProvider endMethodAddr = new SimpleOperandProvider();

  /** Явное описание. */
  private Term explicitPresentation;

  /** Дополнительная информация. */
  private final Map<String, Map<Object, List<Object>>> additionalData = new HashMap<>();

  /**
   * Конструктор.
   * @param moduleBuilder Строитель образа модуля.
   * @param owner Владелец метода.
   * @param name Имя метода.
   * @param isAbstract Признак абстрактности.
   * @param isOverride Признак переопределения.
   * @param annotations Аннотации.
   */
  public MethodImageBuilder(final ModuleImageBuilder moduleBuilder, final G5TypeSpec owner, final Term name,
      final boolean isAbstract, final boolean isOverride, final Set<G5Annotation> annotations) {
    // The module builder becomes the block owner, which getOwner casts back.
    super(moduleBuilder);
    this.name = name;
    this.owner = owner;
    // Override and abstract bits are set only here; no setter changes them later.
    if (isOverride) {
      this.modifiers |= 0x10;
    }
    if (isAbstract) {
      this.modifiers |= 8;
    }
    this.annotations = annotations;
  }

  @Override
  public ModuleImageBuilder getOwner() {
    // The cast holds because the constructor accepts only a ModuleImageBuilder as owner.
    return (ModuleImageBuilder) super.getOwner();
  }

  /** Получить имя метода. */
  public Term getName() {
    return name;
  }

  /** Установить признак функции. */
  public void setFunction(final boolean func) {
    if (func) {
      modifiers |= 1;
    } else {
      modifiers &= ~1;
    }
  }

  /** Установить признак анонимности. */
  public void setAnonymous(final boolean anonymous) {
    if (anonymous) {
      modifiers |= 4;
    } else {
      modifiers &= ~4;
    }
  }

  /** Установить признак статичности. */
  public void setStatic(final boolean func) {
    if (func) {
      modifiers |= 2;
    } else {
      modifiers &= ~2;
    }
  }

  /** Указывает что метод анонимный. */
  public boolean isAnonymous() {
    return (modifiers & 4) != 0;
  }

  /** Установить область видимости метода (биты 8-11 модификаторов). */
  public void setVisibilityScope(final VisibilityScope scope) {
    // Clearing bits 8-11 first replaces any earlier scope instead of OR-ing onto it; e.g.
    // modifiers 0x105 with a scope of ordinal 2 gives nonvs 0x005 and a result of 0x205. An
    // ordinal above 15 would reach bit 12 and up.
    final int nonvs = modifiers & ~0xf00;
    this.modifiers = (scope.ordinal() << 8) | nonvs;
  }

  /** Получить модификаторы. */
  public int getModifiers() {
    return modifiers;
  }

  /** Добавить параметр метода. */
  public void addParam(final Term name, final Collection<IG5Type> types, final Object paramDefValue,
      final Set<G5Annotation> annotations) {
    // The check runs before any list is touched, so a failure leaves all four parameter lists the
    // same length.
    G5Preconditions.checkArgumentNotNull(annotations);
    // Index i in the types, names, default values and annotations lists always describes parameter
    // i.
    getParamTypes().add(G5TypeSet.typeSet(types));
    getParamNames().add(name);
    getParamDefValues().add(paramDefValue);
    this.paramAnnotations.add(annotations);
  }

  /** Установить адрес первой команды. */
  public void setStartAddr(final int startAddr) {
    this.startAddr = startAddr;
  }

  /** Получить адрес первой команды. */
  public int getStartAddr() {
    return startAddr;
  }

  /** Указать типы возвращаемых значений. */
  public void setReturnTypes(final Collection<IG5Type> returnTypes) {
    this.returnTypes = returnTypes;
  }

  @Override
  public int getOperand() {
    // The operand is this method's current index in the module's method list, recomputed on each
    // call.
    return getOwner().getMethodIndex(this);
  }

  /** Указать явное описание. */
  public void setExplicitInfo(final Term presentation) {
    explicitPresentation = presentation;
  }

  /** Построить образ метода. */
  public MethodImage build() {
    // Variables, lambdas and try blocks are built from their builders at this moment, so whatever
    // was set on them before this call is what the image gets.
    return new MethodImage(owner, name, modifiers, buildVariables(), buildLambdas(), buildParamDefValues(),
        buildTryBlocks(), buildParamTypes(), paramAnnotations, buildParamNames(),
        startAddr, buildReturnTypes(), annotations, explicitPresentation, additionalData);
  }

  /** Построить типы возвращаемых значений. */
  public Collection<IG5Type> buildReturnTypes() {
    // A return type collection that was never set becomes an empty list; a set one is passed on as
    // given.
    return returnTypes == null
        ? Collections.emptyList()
        : returnTypes;
  }

  /** Добавить блок try/catch. */
  public TryBlockImageBuilder addTryBlock() {
    final TryBlockImageBuilder tryBuilder = new TryBlockImageBuilder(this);
    getTryBlockBuilders().add(tryBuilder);
    return tryBuilder;
  }

  /** Добавить системную переменную. */
  public VariableImageBuilder addSystemVariable(final String type) {
    // Names are '#' plus the type plus a running counter, e.g. type "x" gives #x0, then #x1, so
    // system variables stay distinct within the method.
    final VariableImageBuilder variableBuilder = addVariable(Term.term("#" + type + systemVarsCount++), false);
    variableBuilder.setIsSystem(true);
    return variableBuilder;
  }

  /** Добавить лямбду с контекстом. */
  public LambdaImageBuilder addLambdaWithContext() {
    final LambdaImageBuilder builder = new LambdaImageBuilder(this);
    getLambdas().add(builder);
    return builder;
  }

  /** Добавить лямбду без контекста. */
  public int addLambda() {
    // Returns the count before incrementing, so the first call gives 0, the second 1.
    return lambdasCount++;
  }

  /** Вернуть провайдер для конечной команды. */
  public SimpleOperandProvider getEndMethodAddr() {
    // The same provider object is returned on every call; module commands that use it read its
    // operand only when the command array is built.
    return endMethodAddr;
  }

  /** Добавить дополнительные данные по ключу; повторное добавление ключа запрещено. */
  public void addAdditionalData(final String key, final Map<Object, List<Object>> value) {
    // A repeated key throws IllegalStateException instead of overwriting the earlier map.
    if (additionalData.containsKey(key)) {
      final String message = String.format("Additional data with key \"%s\" already added", key);
      throw new IllegalStateException(message);
    }
    additionalData.put(key, value);
  }

  /** Получить индекс блока try/catch. */
  int getTryBlockIndex(final TryBlockImageBuilder tryBlockBuilder) {
    // Gives -1 when no try block was ever added, the same result indexOf gives for an absent
    // element.
    return tryBlockBuilders != null
        ? tryBlockBuilders.indexOf(tryBlockBuilder)
        : -1;
  }

  /** Получить индекс лямбды. */
  int getLambdaIndex(final LambdaImageBuilder lambda) {
    return lambdaBuilders != null
        ? lambdaBuilders.indexOf(lambda)
        : -1;
  }

  private List<G5TypeSet> buildParamTypes() {
    // The list builder is created on the first addParam; with no parameters an empty immutable
    // list is used.
    return paramTypes == null
        ? ImmutableList.of()
        : paramTypes.build();
  }

  private List<Term> buildParamNames() {
    return paramNames == null
        ? Collections.emptyList()
        : paramNames;
  }

  private List<Object> getParamDefValues() {
    if (paramDefValues == null) {
      paramDefValues = new ArrayList<>();
    }
    return paramDefValues;
  }

  private List<TryBlockImageBuilder> getTryBlockBuilders() {
    if (tryBlockBuilders == null) {
      tryBlockBuilders = new ArrayList<>();
    }
    return tryBlockBuilders;
  }

  private ImmutableList.Builder<G5TypeSet> getParamTypes() {
    if (paramTypes == null) {
      paramTypes = ImmutableList.builder();
    }
    return paramTypes;
  }

  private List<Term> getParamNames() {
    if (paramNames == null) {
      paramNames = new ArrayList<>();
    }
    return paramNames;
  }

  private List<LambdaImageBuilder> getLambdas() {
    if (lambdaBuilders == null) {
      lambdaBuilders = new ArrayList<>();
    }
    return lambdaBuilders;
  }

  private List<LambdaImage> buildLambdas() {
    if (lambdaBuilders == null) {
      return Collections.emptyList();
    }
    // Lambda images keep list order, so each image's position matches the operand its builder
    // reported.
    return StreamSupport
        .stream(lambdaBuilders)
        .map(b -> b.build())
        .collect(Collectors.toList());
  }

  private Object[] buildParamDefValues() {
    if (paramDefValues != null) {
      return paramDefValues.toArray(new Object[0]);
    }
    return MethodImage.EMPTY_OBJS;
  }

  private TryBlockImage[] buildTryBlocks() {
    if (tryBlockBuilders == null) {
      return new TryBlockImage[0];
    }

    final int size = tryBlockBuilders.size();
    final TryBlockImage[] tryBlocks = new TryBlockImage[size];
    for (int i = 0; i < size; i++) {
      // Try block images keep insertion order, which is the index getTryBlockIndex reports.
      tryBlocks[i] = tryBlockBuilders.get(i).build();
    }
    return tryBlocks;
  }

}
