package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;

/**
 * Обобщенные функции
 *
 */
public final class G5Utils {
	
	/**
	 * Булево {@code true} по английски (для использования в конфигах)
	 */
	public static final String VALUE_TRUE_EN = "True"; //$NON-NLS-1$
	
	/**
	 * Enum 'Истина'
	 */
	public static final String VALUE_TRUE_RU = "Истина"; //$NON-NLS-1$
	
	/**
	 * Булево {@code false} по английски (для использования в конфигах)
	 */
	public static final String VALUE_FALSE_EN = "False"; //$NON-NLS-1$
	
	/**
	 * Enum 'Ложь'
	 */
	public static final String VALUE_FALSE_RU = "Ложь"; //$NON-NLS-1$
	
	/**
	 * Получить значение или вернуть значение по умолчанию, если нет первого
	 * 
	 * @param <T> тип значения
	 * @param value значение, которое может быть {@code null}
	 * @param replacement значение для замены {@code null}-
	 * @return {@code value != null ? value : replacement}
	 */
	@Nonnull
	public static <T> T replaceNull(@Nullable T value, T replacement) {
		// The replacement is not checked, so a null replacement breaks the @Nonnull result.
		return value != null
			? value
			: replacement;
	}
	
	/**
	 * Развернутый вариант {@link #replaceNull(Object, Object)}, который позволяет определить значение по требованию
	 * 
	 * @param <T> тип значения
	 * @param value значение, которое может быть {@code null}
	 * @param replacement делегат, возвращающий значение умолчанию для замены {@code null}
	 * @return {@code value != null ? value : replacement.get()}
	 */
	@Nonnull
	public static <T> T replaceNull(@Nullable T value, IValueGetter<T> replacement) {
		// The getter runs only when value is null, so a costly default is built only when needed.
		return value != null
			? value
			: replacement.get();
	}
	
	/**
	 * Если первый параметр {@code != null}, вызвать делегат для получения результата
	 * 
	 * @param <F> тип конвертируемого значение
	 * @param <T> тип возвращаемого значения
	 * @param value конвертируемое значение
	 * @param mapper делегат для возвращения результата конвертации
	 * @return {@code value != null ? mapper.map(value) : null}
	 */
	@Nullable
	public static <F, T> T mapNotNull(@Nullable F value, IMapper<F, T> mapper) {
		// The mapper is never called with null.
		return value != null
			? mapper.map(value)
			: null;
	}
	
	/**
	 * Если первый параметр {@code != null}, вызвать делегат для получения результата. Если же результат, вернувший
	 * делегатом, {@code == null} или входное значение {@code == null}, то вернуть значение по умолчанию.
	 * 
	 * @param <F> тип конвертируемого значение
	 * @param <T> тип возвращаемого значения
	 * @param value конвертируемое значение
	 * @param mapper делегат для возвращения результата конвертации
	 * @param defVal значение по умолчанию
	 * @return результат конвертации или {@code defVal}, если значение или результат равны {@code null}
	 */
	@Nonnull
	public static <F, T> T mapNotNullOrDefault(@Nullable F value, IMapper<F, T> mapper, T defVal) {
		if (value == null) {
			return defVal;
		}
		// A null from the mapper is also replaced by defVal.
		T result = mapper.map(value);
		return result != null ? result : defVal;
	}
	
	
	
	private G5Utils() {
		// prevent instantiation
	}

	/**
	 * Computed once when the class loads, so later assertion setting changes are not seen.
	 */
	private static final boolean ASSERTS_ENABLED = assertsEnabledInt();

	private static boolean assertsEnabledInt() {
		// присваивание выполнится только при включенных ассертах
		boolean assertsEnabled = false;
		// The assignment is an intentional side effect of the assert; without -ea the expression
		// is never evaluated.
		assert assertsEnabled = true;

		return assertsEnabled;
	}

	/**
	 * @return признак того, что в текущей среде включены ассерты
	 */
	public static boolean isAssertsEnabled(){
		return ASSERTS_ENABLED;
	}


	/**
	 * Делегат доступа к значению
	 * 
	 * @param <T> тип значения
	 */
	public static interface IValueGetter<T> {
		
		/**
		 * Получение значения
		 * 
		 * @return значение
		 */
		T get();
		
	}
	
	/**
	 * Делегат преобразовния значения
	 * 
	 * @param <F> тип исходного значения
	 * @param <T> тип результирующего значения
	 */
	public static interface IMapper<F, T> {
		
		/**
		 * Преобразование одного значения в другое
		 * 
		 * @param value конвертируемое значение
		 * @return результат конвертации
		 */
		T map(F value);
		
	}
}
