package com.e1c.g5rt.xbsl.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.annotations.NamedParamsG5Annotation;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.IG5Annotated;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Set;

/**
 * Информация по параметрам процедуры, функции, конструктору.
 */
public interface IParameterCollection extends IG5Annotated, IMeta {
    /**
     * Количество параметров.
     */
    int getParametersCount();

    /**
     * Имеет ли параметр значение по умолчанию. Нужна, чтобы не сравнивать объекты значений.
     */
    boolean parameterHasDefaultValue(int i);

    /**
     * Значение параметра по умолчанию.
     */
    @Nullable
    Object getParameterDefaultValue(int i);

    /**
     * Возвращаются только (возможные) жесткие типы параметра.
     */
    Collection<? extends IG5TypeRef> getParameterTypes(int i);

    /**
     * Annotations of one parameter; the collection's own annotations come from getAnnotations.
     */
    Set<G5Annotation> getParameterAnnotations(int i);

    /**
     * Имя параметра.
     * @param i    номер параметра
     * @param alias язык
     */
    default String getParameterName(int i, LangAlias alias) {
        return getParameterNameTerm(i).inLang(alias);
    }

    /**
     * Name in all languages; getParameterName picks one language from it.
     */
    Term getParameterNameTerm(int i);

    /**
     * Возвращает номер параметра по имени, -1 если не найден. Имя сравнивается на английском и русском языках.
     * @param name имя параметра
     */
    default int getParamIndex(String name) {
        // Linear scan; the first match wins, so a name equal to another parameter's name in the
        // other language resolves to the lower index.
        for (int i = 0; i < getParametersCount(); i++) {
            // Comparison is case-sensitive and calls equals on the stored name, so the argument
            // may be null here.
            if (getParameterName(i, LangAlias.English).equals(name) ||
                    getParameterName(i, LangAlias.Russian).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param signature сигнатура
     * @return true, если совпадают количество и типы параметров. Значения по умолчанию, имена и аннотации не влияют на сигнатуру.
     */
    default boolean hasSameParamsSignature(IParameterCollection signature) {
        // Counts are compared first so the loop below never indexes past the shorter collection.
        if (getParametersCount() != signature.getParametersCount()) {
            return false;
        }
        for (int i = 0; i < getParametersCount(); i++) {
            if (!BslMetaUtils.sameTypes(getParameterTypes(i), signature.getParameterTypes(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Признак того, что можно передавать только именованные параметры.
     */
    default boolean onlyNamedParams() {
        // Checks the annotations of the whole collection, not of any single parameter.
        return getAnnotations().contains(NamedParamsG5Annotation.INSTANCE);
    }
}
