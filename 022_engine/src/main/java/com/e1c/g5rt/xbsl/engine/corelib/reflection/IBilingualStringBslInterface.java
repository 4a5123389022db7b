package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * TTerm is the implementation's own representation of a bilingual string; the meta object passes
 * selfObject through unchecked.
 */
public interface IBilingualStringBslInterface<TTerm> {

    /**
     * @param some ACTUAL
     * @return property
     * <i>.Английский:Строка readonly</i>
     */
    String getEnglish(TTerm some);
    /**
     * @param some ACTUAL
     * @return property
     * <i>.Русский:Строка readonly</i>
     */
    String getRussian(TTerm some);

    /**
     * @param some ACTUAL
     * @return метод BilingualString.ВСтроку From#0
     * <i>.ВСтроку():Строка</i>
     */
    String toString(TTerm some, IBslProcess bslProcess);
    /**
     * @param some ACTUAL
     * @param variant ACTUAL
     * @return метод BilingualString.ВСтроку From#1
     * <i>.ВСтроку(Вариант:ВариантЯзыка):Строка</i>
     */
    String toString(TTerm some, BuiltinLanguageVariantG5Enum variant);
    /**
     * @param some ACTUAL
     * @param variant ACTUAL
     * @return метод BilingualString.Содержит From#2
     * <i>.Содержит(Вариант:Строка):Логическое</i>
     */
    boolean contains(TTerm some, String variant);

}
