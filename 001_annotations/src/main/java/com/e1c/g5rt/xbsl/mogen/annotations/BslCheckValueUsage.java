package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, значение которого необходимо проверять на выполнение ограничений при передаче в параметры мета-метода, описанные аннотацией {@link BslValidate}
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslCheckValueUsage {
}
