/*
 * Assertion-only check that an exception holder's simple class name matches its G5 type class
 * name. With asserts off it returns immediately. Otherwise it applies one of three rules: without
 * a G5 type only the G5Exception suffix is required; with a G5Name annotation, the annotation
 * value must equal the type class name minus G5Type, and the suffix is also required; in all other
 * cases the holder name must equal the name that getExceptionValueHolderNameByType derives. Every
 * G5AppliedException constructor calls it.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.G5Name;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Utils;

public final class G5ExceptionsClassesNamingUtils {

    /**
     * Suffix that every holder class name must end with.
     */
    static final String G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX = "G5Exception";
    static final String EXCEPTION_STRING = "Exception";
    /**
     * Suffix expected on G5 type class names and cut off when holder names are derived.
     */
    static final String G5_TYPE_SUFFIX = "G5Type";

    public static void checkG5ExceptionClassIsProperlyNamed(IG5TypeHolder exceptionTypeHolder) {
        // Returning here also skips the getG5Type call and the reflection below when the asserts
        // would not run.
        if (!G5Utils.isAssertsEnabled()) {
            return;
        }

        // getSimpleName drops the package, so only bare class names are compared.
        Class<? extends IG5TypeHolder> exceptionTypeHolderClass = exceptionTypeHolder.getClass();
        String exceptionTypeHolderClassName = exceptionTypeHolderClass.getSimpleName();

        // Если G5-тип не задан, то просто убедимся, что имя Java-класса оканчивается на G5Exception
        if (exceptionTypeHolder.getG5Type() == null) {
            assert exceptionTypeHolderClassName.endsWith(G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX)
                : "Имя класса \"" + exceptionTypeHolderClass.getName() + "\", определяющего держатель значения для bsl "
                + "исключения, "
                + "должно иметь суффикс \"" + G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX + "\"";
            return;
        }

        // Продолжаем проверку имени класса, а также если возможно, сравниваем с именем G5-типа (где задана аннотация)
        Class<? extends IG5Type> typeHolderG5TypeClass = exceptionTypeHolder.getG5Type().getClass();
        String typeHolderG5TypeClassName = typeHolderG5TypeClass.getSimpleName();

        G5Name g5NameAnnotation = exceptionTypeHolderClass.getAnnotation(G5Name.class);
        if (g5NameAnnotation != null) {
            // Drops the trailing G5Type by length, so FooExceptionG5Type gives FooException. A
            // type class name shorter than the suffix makes substring throw.
            String g5TypeName
                = typeHolderG5TypeClassName
                    .substring(0,
                               typeHolderG5TypeClassName.length() - G5_TYPE_SUFFIX.length());
            String g5TypeNameFromAnnotation = g5NameAnnotation.value();
            assert g5TypeNameFromAnnotation.equals(g5TypeName)
                : "Некорректное указание имени G5-типа в аннотации G5Name на классе \""
                + exceptionTypeHolderClass.getName() + "\". Указано \"" + g5TypeNameFromAnnotation + "\". Должно быть "
                + "- \"" + g5TypeName + "\"";

            // The annotated path still requires the G5Exception suffix but does not compare
            // against the derived name.
            assert exceptionTypeHolderClassName.endsWith(G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX)
                : "Имя класса \"" + exceptionTypeHolderClass.getName() + "\", определяющего держатель значения для " +
                "G5-типа \""
                + g5TypeName + "\", "
                + "должно иметь суффикс \"" + G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX + "\"";
            return;
        }

        // Сработает только когда имя определяющего поведение G5-типа совпадает с соответствующим определяющим
        // держателем G5-значений
        String exceptionCorrectName = getExceptionValueHolderNameByType(typeHolderG5TypeClassName);
        assert exceptionTypeHolderClassName.equals(exceptionCorrectName)
            : "Некорректное именование Java класса для держателя значения исключения. Текущее имя: \""
            + exceptionTypeHolderClass.getName() + "\". Должен называться: \"" + exceptionCorrectName + "\"";
    }

    public static String getExceptionValueHolderNameByType(String g5ExceptionBslTypeName) {
        // Cuts the last 15 characters by length without checking them. ArithmeticExceptionG5Type
        // has 25 characters and keeps its first 10, Arithmetic, so the result is
        // ArithmeticG5Exception; names shorter than 15 characters make substring throw.
        String g5ExceptionBslTypeNameNoSuffix =
            g5ExceptionBslTypeName.substring(0,
                                             g5ExceptionBslTypeName.length()
                                                 - G5_TYPE_SUFFIX.length()
                                                 - EXCEPTION_STRING.length());
        return g5ExceptionBslTypeNameNoSuffix + G5_EXCEPTION_VALUE_HOLDER_JAVA_CLASS_SUFFIX;
    }

}
