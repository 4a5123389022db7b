package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.G5GenTypeSpec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация генерик-типа для мета-класса, мета-метода или мета-параметра-метода.
 * Именно в этой аннотации указывается тип генерика для типа тек. мета-класса, метода, параметра-метода
 * Используется тоько в Java виде типов для мета-класса, метода, параметра-метода
 * Имеет обязательные параметры:
 * value - класс генерик-типа (расширяемый от G5GenTypeSpec)
 * args - аргументы генерик-типа
 */
@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@Repeatable(BslGenTypes.class)
public @interface BslGenType {
	// Repeatable via BslGenTypes; args has no default, so every use must list its generic
	// arguments, possibly empty.
	Class<? extends G5GenTypeSpec> value();
	BslGenArg[] args();
}
