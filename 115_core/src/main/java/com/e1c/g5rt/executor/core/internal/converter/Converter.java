/*
 * Turns the arguments of a call into the Object array a meta-method expects, one slot per declared
 * parameter. convert first checks the argument count against the declared parameters and their
 * defaults. When the method takes a single collection parameter, it may then fold all arguments
 * into one map or list. For each parameter it picks a value (positional, by name, or the default)
 * together with the single declared type. It then passes that value through, wraps it as a G5
 * array or map, or hands it to the converter registered for the type. Every rejection surfaces as
 * a ConverterException or an IllegalStateException.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.g5rt.executor.core.Argument;
import com.e1c.g5rt.executor.core.internal.IMessagesList;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantIterable;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Converter {

  /**
   * Collection specs that lift the argument-count check in checkArgumentsRightNumber, because the
   * arguments for such a parameter may be folded into one map or list.
   */
  private static final List<G5TypeSpec> NON_BASE_ARGUMENTS_TYPE_SPECS =
      Arrays.asList(
          ReadableMapG5Type.INSTANCE,
          MapG5Type.INSTANCE,
          ReadableArrayG5Type.INSTANCE,
          ArrayG5Type.INSTANCE);

  /**
   * Scalar converters keyed by exact type. A parameter type that is neither undefined, nor a
   * collection, nor one of these keys is rejected in convert.
   */
  private static final ImmutableMap<IG5Type, IConverter<?>> REGISTERED_CONVERTERS =
      ImmutableMap.<IG5Type, IConverter<?>>builder()
          .put(G5Types.STRING, new StringConverter())
          .put(G5Types.BOOLEAN, new BooleanConverter())
          .put(G5Types.NUMBER, new BigDecimalConverter())
          .build();

  /**
   * Returns an array the length of the declared parameter count. A missing trailing argument is
   * filled from that parameter's default, so both count checks must run before the per-parameter
   * loop.
   */
  public static Object[] convert(IMetaMethod metaMethod, List<Argument> arguments) {
    checkArgumentsRightNumber(metaMethod, arguments);

    final var metaParamsCount = metaMethod.getParametersCount();
    final var argsForProcess = processNonBaseArgumentTypes(metaMethod, arguments);
    final var converted = new Object[metaParamsCount];

    for (int paramsCounter = 0; paramsCounter < metaParamsCount; ++paramsCounter) {
      final var dataToConvert = getDataToConvert(argsForProcess, metaMethod, paramsCounter);
      // Dispatch goes on the spec of the one type chosen by getDataToConvert, so a parameter's
      // only declared type decides how its value is handled.
      final var g5Type = dataToConvert.getFirst();
      // runtime объекты не надо спецификовать, а какие либо выражения из bsl нужно спецификовать
      if (g5Type.getSpec().equals(UndefinedG5Type.INSTANCE)) {
        converted[paramsCounter] = dataToConvert.getSecond();
      } else if (g5Type.getSpec().equals(ReadableArrayG5Type.INSTANCE)) {
        converted[paramsCounter] = convertToReadableArray(dataToConvert.getSecond());
      } else if (g5Type.getSpec().equals(ArrayG5Type.INSTANCE)) {
        converted[paramsCounter] = convertToArray(dataToConvert.getSecond());
      } else if (g5Type.getSpec().equals(ReadableMapG5Type.INSTANCE)) {
        converted[paramsCounter] = convertToReadableMap(dataToConvert.getSecond());
      } else if (g5Type.getSpec().equals(MapG5Type.INSTANCE)) {
        converted[paramsCounter] = convertToMap(dataToConvert.getSecond());
      } else {
        // Lookup uses the whole type as key, not its spec, so only the exact STRING, BOOLEAN and
        // NUMBER types find a converter.
        final var converter = REGISTERED_CONVERTERS.get(g5Type);
        if (converter == null) {
          throw new ConverterException("Invalid argument type: " +
              g5Type.getSignature(LangAlias.DEFAULT));
        }
        converted[paramsCounter] = converter.convert(dataToConvert.getSecond());
      }
    }
    return converted;
  }

  /** Проверяем что количество аргументов совпадает, или есть параметры по умолчанию */
  private static void checkArgumentsRightNumber(IMetaMethod metaMethod, List<Argument> arguments) {
    final var metaParamsCount = metaMethod.getParametersCount();
    final var argumentsFact = arguments.size();
    if (metaParamsCount == argumentsFact) {
      return;
    }

    // Если у параметров есть тип коллекции (Map, ReadableMap, Array, ReadableArray),
    // то проверять количество мы не должны
    var processed = false;
    // Defaults can only cover a shortfall. With more arguments than parameters, only a collection
    // parameter keeps the call from failing.
    var needCheckDefaultValue = argumentsFact < metaParamsCount;
    var hasAllDefaultValues = true;

    // Walks from the last parameter down and stops after the first one that accepts a collection
    // type. Example: three scalar parameters, one argument, and defaults on parameters 1 and 2.
    // Indexes 2 and 1 pass the default check, index 0 is a supplied position, so nothing is
    // thrown.
    for (var i = metaParamsCount - 1; i >= 0 && !processed; i--) {
      var types = (Collection<IG5Type>) metaMethod.getParameterTypes(i);
      boolean containsNonBaseType = hasTypeWithSpecs(types, NON_BASE_ARGUMENTS_TYPE_SPECS);
      processed = containsNonBaseType;

      // Only positions past the supplied arguments need a default. Because processed is set before
      // this check, a collection parameter lacking a default still suppresses the error.
      if (needCheckDefaultValue && i > argumentsFact - 1 && !metaMethod.parameterHasDefaultValue(i)) {
        hasAllDefaultValues = false;
        break;
      }
    }

    // Throws when no collection parameter was met and there are either too many arguments or a
    // missing one without a default.
    if (!processed && (!needCheckDefaultValue || !hasAllDefaultValues)) {
      throw new ConverterException(
          IMessagesList.Messages.wrong_arguments_count(
              metaMethod.getNameTerm().inLang(LangAlias.DEFAULT),
              arguments.size(),
              metaParamsCount));
    }
  }

  /** Проверяем не идет ли структура вместо параметра */
  private static List<Argument> processNonBaseArgumentTypes(
      IMetaMethod metaMethod, List<Argument> arguments) {
    final var metaParamsCount = metaMethod.getParametersCount();

    // Only a method with exactly one parameter may have its arguments folded. Map types are tested
    // before array types, so a parameter accepting both gets a map.
    if (metaParamsCount == 1) {
      final var types = (Collection<IG5Type>) metaMethod.getParameterTypes(0);

      if (hasTypeWithSpec(types, ReadableMapG5Type.INSTANCE)
          || hasTypeWithSpec(types, MapG5Type.INSTANCE)) {
        // All arguments become one unnamed argument holding a name-to-value map. Two arguments
        // with the same name make Collectors.toMap throw IllegalStateException.
        return Collections.singletonList(
            new Argument(null, arguments.stream().collect(Collectors.toMap(Argument::name, Argument::value))));
      } else if (hasTypeWithSpec(types, ReadableArrayG5Type.INSTANCE)
          || hasTypeWithSpec(types, ArrayG5Type.INSTANCE)) {
        // An empty call is left to the parameter's default, which getDataToConvert applies because
        // index 0 lies past the supplied arguments.
        if (arguments.isEmpty() && metaMethod.parameterHasDefaultValue(0)) {
          return arguments;
        } else if (arguments.isEmpty()) {
          throw new ConverterException(
              IMessagesList.Messages.wrong_arguments_count(
                  metaMethod.getNameTerm().inLang(LangAlias.DEFAULT),
                  arguments.size(),
                  metaParamsCount));
        } else if (!(arguments.get(0).value() instanceof List)) {
          // When the first value is not already a List, every argument value is gathered in call
          // order into one list. If the first value is a List, the arguments are kept as given.
          return Collections.singletonList(
              new Argument(
                  null, arguments.stream().map(Argument::value).collect(Collectors.toList())));
        }
      }
    } else {
      // With several parameters, or none, nothing is folded. Missing trailing arguments must all
      // have defaults, and surplus arguments are rejected.
      if (metaParamsCount > arguments.size()) {
        var hasAllDefaultValues = true;
        // Checks every missing position: for example, 4 parameters and 2 arguments checks indexes
        // 2 and 3.
        for (var index = arguments.size(); index <= metaParamsCount - 1; index++) {
          if (!metaMethod.parameterHasDefaultValue(index)) {
            hasAllDefaultValues = false;
          }
        }
        if (hasAllDefaultValues) {
          return arguments;
        }
        throw new ConverterException(
            IMessagesList.Messages.wrong_arguments_count(
                metaMethod.getNameTerm().inLang(LangAlias.DEFAULT),
                arguments.size(),
                metaParamsCount));
      } else if (metaParamsCount != arguments.size()) {
        throw new ConverterException(
            IMessagesList.Messages.wrong_arguments_count(
                metaMethod.getNameTerm().inLang(LangAlias.DEFAULT),
                arguments.size(),
                metaParamsCount));
      }
    }

    return arguments;
  }

  /**
   * Returns whether any of the given specs occurs among the types; every spec is tested, even
   * after a match.
   */
  private static boolean hasTypeWithSpecs(
      Collection<IG5Type> types, Collection<G5TypeSpec> specs) {
    var hasSpecs = false;
    for (G5TypeSpec spec : specs) {
      hasSpecs |= hasTypeWithSpec(types, spec);
    }
    return hasSpecs;
  }

  /**
   * Matches on the type's spec rather than on the full type.
   */
  private static boolean hasTypeWithSpec(Collection<IG5Type> types, G5TypeSpec spec) {
    for (IG5Type type : types) {
      if (type.getSpec().equals(spec)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Picks the type and value for one parameter. The argument at the same position decides the
   * mode: an unnamed one is taken positionally, while a named one triggers a lookup by the
   * parameter's English or Russian name anywhere in the list.
   */
  private static Pair<IG5Type, Object> getDataToConvert(
      List<Argument> arguments, IParameterCollection paramProxy, int paramsCounter) {
    // A position past the supplied arguments asks for the default by passing null. Testing this
    // before arguments.get avoids reading past the list when a default exists.
    if (paramsCounter > arguments.size() - 1 && paramProxy.parameterHasDefaultValue(paramsCounter)) {
      return getParamAndValuePair(paramProxy, paramsCounter, null);
    }

    final var arg = arguments.get(paramsCounter);

    if (!arg.isNamed()) {
      return getParamAndValuePair(paramProxy, paramsCounter, arg.value());
    }

    final var engName = paramProxy.getParameterName(paramsCounter, LangAlias.English);
    final var ruName = paramProxy.getParameterName(paramsCounter, LangAlias.Russian);
    // If several arguments carry one of this parameter's names, findAny returns one of them.
    final var foundArg =
        arguments.stream()
            .filter(a -> a.isNamed() && (a.name().equals(engName) || a.name().equals(ruName)))
            .findAny();
    if (foundArg.isPresent()) {
      return getParamAndValuePair(paramProxy, paramsCounter, foundArg.get().value());
    }

    // Reached when the argument at this position is named but no argument matches this parameter's
    // names, for example a misspelled name.
    throw new IllegalStateException("Argument with name: '" + arg.name() + "' not exist");
  }

  /**
   * Builds the type-value pair. A null value means the default is wanted, and every non-null value
   * requires the parameter to declare exactly one type.
   */
  private static Pair<IG5Type, Object> getParamAndValuePair(
      IParameterCollection paramProxy, int paramsCounter, Object arg) {

    if (arg == null && paramProxy.parameterHasDefaultValue(paramsCounter)) {
      Object argValue = paramProxy.getParameterDefaultValue(paramsCounter);

      // Compiled constant collections are turned into runtime values with an empty literal loader
      // before the type test, so canValueBeAssigned sees the runtime form.
      if (argValue instanceof ConstantIterable) {
        argValue =
            BslOperations.transformCompiledValueIntoRuntimeForLoader(
                argValue, ILiteralLoader.EMPTY, new MutableBoolean(true));
      }

      final var availableG5Types = (Collection<IG5Type>) paramProxy.getParameterTypes(paramsCounter);
      // The first declared type that accepts the default wins. If none does, control falls through
      // to the null check below and fails.
      for (final var g5Type : availableG5Types) {
        if (g5Type.canValueBeAssigned(argValue)) {
          return new Pair<>(g5Type, argValue);
        }
      }
    }

    // Also reached for a null value whose parameter has no default.
    if (arg == null) {
      throw new IllegalStateException("Null arguments not allowed");
    }
    final var availableG5Types = (Collection<IG5Type>) paramProxy.getParameterTypes(paramsCounter);
    if (availableG5Types.isEmpty()) {
      throw new ConverterException(
          "Type of parameter "
              + paramProxy.getParameterName(paramsCounter, LangAlias.DEFAULT)
              + " must be defined");
    }

    // A choice of several types gives no single target, so it is rejected. The message lists every
    // signature, each followed by a comma.
    if (availableG5Types.size() > 1) {
      var sb = new StringBuilder();
      availableG5Types.forEach(
          g5Type -> sb.append(g5Type.getSignature(LangAlias.DEFAULT)).append(", "));
      throw new ConverterException("Invalid parameter complex types: " + sb.toString());
    }

    return new Pair<>(Iterables.getOnlyElement(availableG5Types), arg);
  }

  /**
   * A List is wrapped with String as the element type and an existing G5ReadableArray is returned
   * unchanged; anything else, such as a Map, fails.
   */
  private static Object convertToReadableArray(Object entries) {
    if (entries instanceof List) {
      return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, (List<?>) entries);
    } else if (entries instanceof G5ReadableArray) {
      return entries;
    }

    throw new ConverterException(
        IMessagesList.Messages.unable_to_convert_arguments_to_0(
            ReadableArrayG5Type.TYPE_NAME.getName(LangAlias.DEFAULT)));
  }

  /**
   * Only a List value is accepted, wrapped with String as the element type.
   */
  private static Object convertToArray(Object entries) {
    if (entries instanceof List) {
      return G5Array.wrapItems(StringG5Type.INSTANCE, (List<?>) entries);
    }

    throw new ConverterException(
        IMessagesList.Messages.unable_to_convert_arguments_to_0(
            ArrayG5Type.TYPE_NAME.getName(LangAlias.DEFAULT)));
  }

  /**
   * Wraps a Map, such as the one folded by processNonBaseArgumentTypes, with String keys and
   * values; any other value fails.
   */
  private static Object convertToReadableMap(Object map) {
    if (map instanceof Map) {
      return G5ReadableMap.wrapItems(
          StringG5Type.INSTANCE, StringG5Type.INSTANCE, (Map<?, ?>) map);
    }

    throw new ConverterException(
        IMessagesList.Messages.unable_to_convert_arguments_to_0(
            ReadableMapG5Type.TYPE_NAME.getName(LangAlias.DEFAULT)));
  }

  /**
   * Same rules as convertToReadableMap, but the result is a G5Map.
   */
  private static Object convertToMap(Object map) {
    if (map instanceof Map) {
      return G5Map.wrapItems(StringG5Type.INSTANCE, StringG5Type.INSTANCE, (Map<?, ?>) map);
    }

    throw new ConverterException(
        IMessagesList.Messages.unable_to_convert_arguments_to_0(
            MapG5Type.TYPE_NAME.getName(LangAlias.DEFAULT)));
  }

  /**
   * Private constructor, because the class offers only static methods.
   */
  private Converter() {
  }
}
