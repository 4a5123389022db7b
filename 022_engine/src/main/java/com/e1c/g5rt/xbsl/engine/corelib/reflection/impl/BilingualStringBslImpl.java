/*
 * Stateless singleton that presents a Term as a bilingual string. It returns the English or
 * Russian text, renders the term in the default language or a chosen one, and checks whether a
 * given text is one of its values.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection.impl;

import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.IBilingualStringBslInterface;

/**
 * Реализация типа "ДвуязычнаяСтрока".
 */
public class BilingualStringBslImpl implements IBilingualStringBslInterface<Term> {

    /**
     * Единственный экземпляр данного класса.
     */
    public static final BilingualStringBslImpl INSTANCE = new BilingualStringBslImpl();

    private BilingualStringBslImpl() {
    }

    @Override
    public String getEnglish(Term self) {
        return self.en();
    }

    @Override
    public String getRussian(Term self) {
        return self.ru();
    }

    @Override
    public String toString(Term self, IBslProcess bslProcess) {
        // The process argument is ignored, and rendering always uses LangAlias.DEFAULT rather than
        // the process environment's alias.
        return self.inLang(LangAlias.DEFAULT);
    }

    @Override
    public String toString(Term self, BuiltinLanguageVariantG5Enum lang) {
        // The enum value is converted to a language alias through getValue before being passed to
        // inLang.
        return self.inLang(lang.getValue());
    }

    @Override
    public boolean contains(Term self, String text) {
        return self.hasValue(text);
    }

}
