package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, указывающая на значение типа
 * {@link DurationG5Type}
 * Обязательные параметры (по умолчанию - 0):
 * ms - количество миллисекунд
 * s - количество секунд
 * m - количество минут
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDefaultDuration {
	// The three fields are separate components with zero defaults, so m=1, s=30 describes ninety
	// seconds of total duration.
	int ms() default 0;
	int s() default 0;
	int m() default 0;
}
