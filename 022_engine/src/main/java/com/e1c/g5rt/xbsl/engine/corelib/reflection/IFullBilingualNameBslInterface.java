package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.List;

/**
 * TValue is the name object and TTerm the bilingual string type returned for its parts, as used by
 * getNamespace and getName.
 */
public interface IFullBilingualNameBslInterface<TValue, TTerm> {

    /**
     * @param some ACTUAL
     * @return property
     * <i>.ПространствоИмен:БилингвальнаяСтрока readonly</i>
     */
    TTerm getNamespace(TValue some);
    /**
     * @param some ACTUAL
     * @return property
     * <i>.Имя:БилингвальнаяСтрока readonly</i>
     */
    TTerm getName(TValue some);

    /**
     * @param some ACTUAL
     * @param variant ACTUAL
     * @return метод FullBilingualName.ВСтроку From#0
     * <i>.ВСтроку(Вариант:ВариантЯзыка):Строка</i>
     */
    String toString(TValue some, BuiltinLanguageVariantG5Enum variant);
    /**
     * @param some ACTUAL
     * @return метод FullBilingualName.ВСтроку From#1
     * <i>.ВСтроку():Строка</i>
     */
    String toString(TValue some, IBslProcess bslProcess);

    /**
     * Объекты для тестирования
     */
    List<TValue> getTestObjects();
}
