/*
 * Stateless singleton that presents a QNames value as a full bilingual name. It exposes the
 * namespace and the simple name as Terms and renders the full name either in the default language
 * or in a chosen one.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection.impl;

import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.IFullBilingualNameBslInterface;

import java.util.Arrays;
import java.util.List;

/**
 * Реализация типа "ПолноеДвуязычноеИмя".
 */
public class FullBilingualNameBslImpl implements IFullBilingualNameBslInterface<QNames, Term> {

    /**
     * Единственный экземпляр данного класса.
     */
    public static final FullBilingualNameBslImpl INSTANCE = new FullBilingualNameBslImpl();

    private FullBilingualNameBslImpl() {
    }

    @Override
    public Term getNamespace(QNames self) {
        // Builds a new Term from the namespace's English and Russian parts. Each part is converted
        // with toString, so callers get a plain Term rather than the namespace object.
        return Term.term(self.getNamespace().en().toString(), self.getNamespace().ru().toString());
    }

    @Override
    public Term getName(QNames self) {
        return self.getName();
    }

    @Override
    public String toString(QNames self, IBslProcess bslProcess) {
        // As in BilingualStringBslImpl, the process is ignored and the full name is rendered with
        // LangAlias.DEFAULT.
        return self.getFullName(LangAlias.DEFAULT);
    }

    @Override
    public String toString(QNames self, BuiltinLanguageVariantG5Enum lang) {
        return self.getFullName(lang.getValue());
    }

    @Override
    public List<QNames> getTestObjects() {
        // The test objects are the qualified names of the built-in String and Number types. Both
        // are static constants, so no type lookup is needed.
        return Arrays.asList(
                StringG5Type.TYPE_NAME,
                NumberG5Type.TYPE_NAME
        );
    }

}
