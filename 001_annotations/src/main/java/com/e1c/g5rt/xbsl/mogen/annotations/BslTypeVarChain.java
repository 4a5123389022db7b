package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Вариант типа зависимого типа.
 * <p>
 * Вариант типа задается путем (цепочкой вызовов) от параметров метода,
 * содержащего данную аннотацию.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER})
@Repeatable(BslTypeVarChains.class)
public @interface BslTypeVarChain
{

    /**
     * Имя параметра, от которого начинается цепочка.
     */
    String parentVar();

    /**
     * Имя свойства для перехода к следующему звену в цепочке вызовов.
     */
    String name();

}
