/*
 * Immutable full module name made of a namespace term and a name term, both of which can be read
 * in different languages. Every constructor ends in the NamespaceTerm/Term one, which rejects null
 * parts. Equality and hashing both use the two parts.
 */
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;

import java8.util.Objects;

/**
 * Контейнер полного имени модуля.
 */
public final class ModuleName {

    public final NamespaceTerm namespace;

    public final Term name;

    public ModuleName(QNames qnames) {
        this(qnames.getNamespace(), qnames.getName());
    }

    public ModuleName(String namespace, String name) {
        this(NamespaceTerm.create(namespace), Term.term(name));
    }

    public ModuleName(String namespace, Term name) {
        this(NamespaceTerm.create(namespace), name);
    }

    public ModuleName(NamespaceTerm namespace, Term name) {
        // Null arguments are rejected here, so neither public field is null on a constructed name.
        this.namespace = G5Preconditions.checkArgumentNotNull(namespace);
        this.name = G5Preconditions.checkArgumentNotNull(name);
    }

    /**
     * Each part is rendered in the requested language, and NamespaceUtils.makeFullName joins the
     * two.
     */
    public String asString(LangAlias langAlias) {
        return NamespaceUtils.makeFullName(this.namespace.inLang(langAlias), this.name.inLang(langAlias));
    }

    public QNames asQNames() {
        return QNames.create(namespace, name);
    }

    @Override
    public String toString() {
        // Always uses English, so the text does not depend on any default language.
        return asString(LangAlias.English);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleName that = (ModuleName) o;
        return Objects.equals(namespace, that.namespace) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, name);
    }
}
