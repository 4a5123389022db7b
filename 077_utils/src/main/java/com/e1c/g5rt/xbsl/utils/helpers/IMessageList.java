/*
 * Declares the localized error texts used when checking the numbers, types and presence of
 * arguments passed to methods and constructors. The shared Messages instance comes from
 * LocalizableFactory, so callers get a message by calling one of the methods on it. Each method
 * has a Russian template attached through RuString. The placeholders {0}, {1} and {2} in a
 * template match the method's arguments in declaration order.
 */
package com.e1c.g5rt.xbsl.utils.helpers;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable()
public interface IMessageList
{
	/**
	 * Interface fields are implicitly static and final, so this single instance is created once,
	 * when the interface is initialized, and is shared by every caller.
	 */
	static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	/**
	 * Most checks come in pairs: one message names the offending parameter by its index, and a
	 * second, shorter form states only the problem with the value.
	 */
	@RuString("Значение числового параметра \"{0}\" выходит за рамки диапазона допустимых значений")
	public String number_param__0__is_out_of_allowed_range(int paramIndex);

	@RuString("Значение выходит за рамки диапазона допустимых значений")
	public String number_value_is_out_of_allowed_range();

	@RuString("Значение числового параметра \"{0}\" не является целым")
	public String number_param__0__is_not_int(int paramIndex);

	@RuString("Значение не является целым")
	public String number_value_is_not_int();

	@RuString("Неправильный тип параметра \"{0}\"")
	public String bad_param__0__(int paramIndex);

	@RuString("Неправильный тип значения")
	public String bad_value();

	/**
	 * In the two-argument forms, {0} takes paramIndex and {1} takes methodName, so the order of
	 * the arguments must match the template.
	 */
	@RuString("Числовой параметр {0} метода \"{1}\" может принимать только целое значение")
	public String number_param__0__of_method__1__can_have_only_integer_value(int paramIndex, String methodName);

	/**
	 * The stated upper limit 2^63-1 equals Long.MAX_VALUE, and the 2^31-1 in the next template
	 * equals Integer.MAX_VALUE; the lower limit in both is zero.
	 */
	@RuString("Числовой параметр {0} метода \"{1}\" может принимать только целое значение в диапазоне от 0 до 2^63-1.")
	public String number_param__0__of_method__1__can_have_only_unsigned_long_value(int paramIndex, String methodName);

	@RuString("Числовой параметр {0} метода \"{1}\" может принимать только целое значение в диапазоне от 0 до 2^31-1.")
	public String number_param__0__of_method__1__can_have_only_unsigned_int_value(int paramIndex, String methodName);

	@RuString("Числовой параметр {0} конструктора {1} может принимать только целое значение")
	public String number_param__0__of_ctor__1__can_have_only_integer_value(int paramIndex, String ctorName);

	@RuString("Неправильный тип параметра {0} метода \"{1}\"")
	public String bad_param__0__type_of_method__1(int paramIndex, String methodName);

	/**
	 * Here the array element index fills {0}, the parameter index fills {1} and the expected type
	 * name fills {2}.
	 */
	@RuString("Элемент массива {0}, переданного в параметре {1} имеет недопустимый тип. Ожидается: {2}")
	public String invalid_array_item_type(int itemIndex, int paramIndex, String expectedType);

	@RuString("Недопустимый тип \"{0}\" элемента коллекции. Ожидается: {1}")
	public String invalid_collection_item_type__0__expected__1(String actualType, String expectedType);

	@RuString("Ключ элемента соответствия, переданного в параметре {0} имеет недопустимый тип. Ожидается: {1}")
	public String invalid_map_key_item_type(int paramIndex, String expectedType);

	@RuString("Значение элемента соответствия, переданного в параметре {0} имеет недопустимый тип. Ожидается: {1}")
	public String invalid_map_value_item_type(int paramIndex, String expectedType);

	@RuString("Недопустимо использование пустого значения в качестве значения параметра {0}.")
	public String incorrect_using_empty_value_for_parameter__0(int paramIndex);

	@RuString("Параметр {0} метода \"{1}\" не задан.")
	public String parameter__0__method__1__not_defined(int paramIndex, String methodName);

}
