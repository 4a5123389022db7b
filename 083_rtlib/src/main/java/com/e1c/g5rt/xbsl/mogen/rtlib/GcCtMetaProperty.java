/*
 * Compile-time description of a global-context property, identified by namespace plus name rather
 * than by an owner type, so null is passed as owner to the base class. Writability is kept as a
 * bit in flags. The qualified name built from namespace and name also serves as toString.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;

import java.util.Collection;

/**
 * Глобальное свойство
 */
public class GcCtMetaProperty extends CompileTimeMetaPropertyBase implements IGcCtMetaProperty {

    /**
     * The only bit defined in flags; isWriteable tests it with a mask.
     */
    private static final int WRITABLE = 1;

    private final NamespaceTerm namespace;

    private final int flags;

    GcCtMetaProperty(NamespaceTerm ns,
                     Term name,
                     Collection<? extends IG5TypeRef> types,
                     boolean isWriteable,
                     int propertyNumberInDemux) {
        super(null, name, types, propertyNumberInDemux);
        this.namespace = ns;
        int flags = 0;
        if (isWriteable) {
            flags |= WRITABLE;
        }
        this.flags=flags;
    }

    public QNames getQNames() {
        return QNames.create(namespace, getNameTerm());
    }

    public boolean isWriteable(){
        return (flags & WRITABLE) != 0;
    }

    @Override
    public String toString() {
        // getQNames is overridable, so here a subclass's own namespace is used as well.
        return getQNames().getFullNameInDefault();
    }
}
