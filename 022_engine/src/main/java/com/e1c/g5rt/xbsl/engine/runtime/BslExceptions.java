/*
 * Static factories that build the runtime's exception objects for type-check, arithmetic,
 * comparison and dynamic-execution failures, formatting message text through Messages and wrapping
 * it in the matching exception class. None of the factories throws; each returns a new exception
 * for the caller to raise. Type-check messages render whole type sets through
 * TypePresentationUtils in the environment's default language alias, while comparison and
 * dynamic-execution messages use a single type's signature in the English alias. Overloads that
 * take a value first resolve its runtime type with BslOperations.getObjectType and then pass type
 * sets down to the four-argument TypeCheckG5Exception variant.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.types.vals.exceptions.ArithmeticG5Exception;
import com.e1c.g5rt.types.vals.exceptions.CompareG5Exception;
import com.e1c.g5rt.types.vals.exceptions.DynamicExecutionG5Exception;
import com.e1c.g5rt.types.vals.exceptions.TypeCheckG5Exception;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import static com.e1c.g5rt.xbsl.engine.runtime.IMessageList.Messages;
import com.e1c.g5rt.xbsl.engine.runtime.exceptions.MethodNotFoundDynamicExecutionG5Exception;
import com.e1c.g5rt.xbsl.engine.runtime.exceptions.PropertyNotFoundDynamicExecutionG5Exception;

import java.util.Collection;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public final class BslExceptions {

  /**
   * The message names the argument by its number together with the bad type name and the function,
   * e.g. argument 2 of some function given a string.
   */
  public static TypeCheckG5Exception TypeCheckG5Exception(int argNum, String typeName, String functionName) {
    String s = Messages.bad_argument__0_type__1_for_function__2(argNum, typeName, functionName);
    return new TypeCheckG5Exception(s);
  }

  /**
   * Passes the caller's text through unchanged, for messages already built elsewhere.
   */
  public static TypeCheckG5Exception TypeCheckG5Exception(String message) {
    return new TypeCheckG5Exception(message);
  }

  /**
   * The value's actual type is a single type, so asTypeSet wraps it as a one-element set to
   * compare against the expected set.
   */
  public static TypeCheckG5Exception TypeCheckG5Exception(IRuntimeEnvironment env, Object val, G5TypeSet expected) {
    IG5Type actualType = BslOperations.getObjectType(env, val);
    return TypeCheckG5Exception(actualType.asTypeSet(), expected, env);
  }

  /**
   * Both sides are turned into sets so the shared set-based overload can render them the same way.
   */
  public static TypeCheckG5Exception TypeCheckG5Exception(IRuntimeEnvironment env, Object val, IG5Type expected) {
    IG5Type actualType = BslOperations.getObjectType(env, val);
    return TypeCheckG5Exception(actualType.asTypeSet(), expected.asTypeSet(), env);
  }

  /**
   * The environment serves twice, as the source of the default alias and as the type-spec
   * provider, so an IRuntimeEnvironment is passed where an ITypeSpecByNameProvider is expected.
   */
  public static TypeCheckG5Exception TypeCheckG5Exception(Collection<? extends IG5Type> type,
                                                          Collection<? extends IG5Type> expected,
                                                          IRuntimeEnvironment env)
  {
    return TypeCheckG5Exception(type, expected, env.getDefaultAlias(), env);
  }

  public static TypeCheckG5Exception TypeCheckG5Exception(Collection<? extends IG5Type> type,
                                                          Collection<? extends IG5Type> expected,
                                                          LangAlias langAlias,
                                                          ITypeSpecByNameProvider typeSpecByNameProvider)
  {
    // Actual and expected types are rendered with the same alias and provider so both halves of
    // the message read in one language.
    final String s =  Messages.type_check_exception(getTypePresentation(type, langAlias, typeSpecByNameProvider),
        getTypePresentation(expected, langAlias, typeSpecByNameProvider));
    return new TypeCheckG5Exception(s);
  }

  /**
   * Builds the message for a method argument whose value does not match the declared parameter
   * type, naming the parameter by its index.
   */
  public static TypeCheckG5Exception methodParamTypeCheckG5Exception(Object value,
                                                                     Collection<? extends IG5Type> expected,
                                                                     IParameterCollection params,
                                                                     int paramIndex,
                                                                     IRuntimeEnvironment env)
  {
    IG5Type actualType = BslOperations.getObjectType(env, value);
    String actualTypeStr = getTypePresentation(actualType.asTypeSet(), env);
    String expectedType = getTypePresentation(expected, env);
    // The parameter name is looked up in the default alias, matching the language of the rendered
    // types.
    String paramName = params.getParameterName(paramIndex, env.getDefaultAlias());

    String s;
    // Only parameter collections that also carry qualified names can name their method; otherwise
    // the shorter message without a method name is used.
    if (params instanceof IQNamed) {
      String method = ((IQNamed)params).getQNames().getName(env.getDefaultAlias());
      s = Messages.type__0__of_parameter_value__1__of_method__2__does_not_match_expected_type__3__(
          actualTypeStr, paramName, method, expectedType);
    } else {
      s = Messages.type__0__of_parameter_value__1__does_not_match_expected_type__2__(
          actualTypeStr, paramName, expectedType);
    }

    return new TypeCheckG5Exception(s);
  }

  /**
   * Both operands are converted to text through the process so the message can quote the failing
   * expression, e.g. "a + b" for operation "+".
   */
  public static ArithmeticG5Exception arithmeticException(IBslProcess process,
                                                          Object op1,
                                                          Object op2,
                                                          String operation,
                                                          Throwable cause)
  {
    String op1Str = BslOperations.toString(process, op1);
    String op2Str = BslOperations.toString(process, op2);

    String s;
    // A date-time overflow gets a message about exceeding bounds rather than the generic
    // arithmetic one. In both branches the cause is kept on the exception.
    if (cause instanceof DateTimeUtils.DateTimeOverflowException) {
      s = Messages.result_of_expression__0__1__2__exceeds_bounds(op1Str, operation, op2Str);
    } else {
      s = Messages.arithmetic_exception_computing_expression__0__1__2(op1Str, operation, op2Str);
    }
    return new ArithmeticG5Exception(s, cause);
  }

  public static ArithmeticG5Exception arithmeticExceptionInFunc(String name) {
    String s = Messages.arithmetic_exception_in_func__0__invocation(name);
    return new ArithmeticG5Exception(s);
  }

  /**
   * The original cause is kept so the underlying failure stays visible in the chain.
   */
  public static ArithmeticG5Exception zeroDivideException(Throwable cause) {
    String s = Messages.division_by_zero();
    return new ArithmeticG5Exception(s, cause);
  }

  /**
   * The type's signature is always rendered with the English alias here, whatever the
   * environment's default is.
   */
  public static CompareG5Exception notComparableException(IG5Type type) {
    String s = Messages.type__0__is_not_comparable(type.getSignature(LangAlias.English));
    return new CompareG5Exception(s);
  }

  /**
   * Used when two operand types cannot be compared with each other, as opposed to one type that is
   * not comparable at all.
   */
  public static CompareG5Exception compareException(IG5Type type1, IG5Type type2) {
    String s = Messages.types__0__and__1__are_not_comparable(type1.getSignature(LangAlias.English), type2.getSignature(LangAlias.English));
    return new CompareG5Exception(s);
  }

  public static DynamicExecutionG5Exception notIndexedValDynamicException(IG5Type type) {
    return new DynamicExecutionG5Exception(
        Messages.index_operator_not_defined_for_value_of__0__type(type.getSignature(LangAlias.English)));
  }

  public static DynamicExecutionG5Exception indexedReadOnlyDynamicException(IG5Type type) {
    String s = Messages.index__of__0__is_readonly(type.getSignature(LangAlias.English));
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception funcTypeCallWithNamedParams() {
    return new DynamicExecutionG5Exception(Messages.func_type_call_with_named_params());
  }

  /**
   * Returns the PropertyNotFound subclass under the general DynamicExecutionG5Exception return
   * type, so callers can tell a missing property apart by its class.
   */
  public static DynamicExecutionG5Exception propertyNotFoundDynamicException(String name, IG5Type type) {
    String s = Messages.property__0__not_found_for_value_of__1__type(name, type.getSignature(LangAlias.English));
    return new PropertyNotFoundDynamicExecutionG5Exception(s);
  }

  /**
   * Likewise returns the MethodNotFound subclass so a missing method can be distinguished from
   * other dynamic failures.
   */
  public static DynamicExecutionG5Exception methodNotFoundDynamicException(String name, IG5Type type) {
    String s = Messages.method__0__not_found_for_value_of__1__type(name, type.getSignature(LangAlias.English));
    return new MethodNotFoundDynamicExecutionG5Exception(s);
  }

  /**
   * Note the argument order: the type comes first here, unlike the property-not-found factory.
   */
  public static DynamicExecutionG5Exception propertyNonWritableDynamicException(IG5Type type, String name) {
    String s = Messages.property__01__not_writable(type.getSignature(LangAlias.English), name);
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception notEnoughParametersDynamicException() {
    String s = Messages.not_enough_actual_parameters();
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception tooManyParametersDynamicException() {
    String s = Messages.too_many_actual_parameters();
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception notFunctionalTypeException() {
    return new DynamicExecutionG5Exception(Messages.value_is_not_functional());
  }

  public static DynamicExecutionG5Exception constructorNotFoundDynamicException(String name) {
    // A null type name is replaced by an empty string before formatting.
    String s =  Messages.constructor_for_type__0__not_found((null != name) ? name : "");
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception ambiguousPropertyDynamicException(String name, String possibleNamespaces) {
    // The property name gets the same null-to-empty substitution; the list of candidates is passed
    // as given.
    String s = Messages.prop__0__is_ambiguous_possible_props__1((null != name) ? name : "", possibleNamespaces);
    return new DynamicExecutionG5Exception(s);
  }

  public static DynamicExecutionG5Exception ambiguousMethodDynamicException(String name, String possibleProps) {
    String s = Messages.method__0__is_ambiguous_possible_methods__1((null != name) ? name : "", possibleProps);
    return new DynamicExecutionG5Exception(s);
  }

  /**
   * Single-argument variant for an ambiguous call when no candidate list is available.
   */
  public static DynamicExecutionG5Exception ambiguousMethodDynamicException(String name) {
    String s = Messages.ambiguous_method__0__call(name);
    return new DynamicExecutionG5Exception(s);

  }

  public static DynamicExecutionG5Exception procAsFuncCallException() {
    return new DynamicExecutionG5Exception(Messages.proc_as_func_call());
  }

  public static DynamicExecutionG5Exception unknownMethodTypeArgs() {
    return new DynamicExecutionG5Exception(Messages.gen_meth_params_unknown());
  }

  /**
   * Prevents instantiation of this utility holder.
   */
  private BslExceptions() {
  }

  /**
   * Convenience overload that takes alias and type provider both from the environment.
   */
  static String getTypePresentation(Collection<? extends IG5TypeRef> type, IRuntimeEnvironment env) {
    return TypePresentationUtils.typePres(type, env.getDefaultAlias(), env);
  }

  /**
   * Shared rendering path used by the type-check factories above.
   */
  static String getTypePresentation(Collection<? extends IG5TypeRef> type,
                                    LangAlias langAlias,
                                    ITypeSpecByNameProvider typeSpecByNameProvider)
  {
    return TypePresentationUtils.typePres(type, langAlias, typeSpecByNameProvider);
  }

}
