package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.IG5Type;

/**
 * Аннотация условия по переменной типов для {@link BslMethod#conditions()}.
 * Имеет параметры:
 * typeVar - имя переменной типов
 * bslTypes - BSL-типы переменной
 * genTypes - генерик-типы переменной
 */
public @interface BslGenTypeCondition {
    /**
     * No Target or Retention is declared, so this type is meant only as a nested value inside
     * BslMethod conditions.
     */
    String typeVar();
    Class<? extends IG5Type>[] bslTypes() default {};
    BslGenType[] genTypes() default {};
}
