/*
 * Global-context property that also carries a set of annotations, returned by getAnnotations.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Set;

public final class GcCtMetaPropertyWithAnnotations extends GcCtMetaProperty {

    /**
     * Separate copy of the namespace, because the superclass receives null for it and would build
     * QNames from that. getQNames is overridden to use this field, and toString in the superclass
     * picks that override up.
     */
    private final NamespaceTerm namespace;

    private final Set<G5Annotation> annotations;

    GcCtMetaPropertyWithAnnotations(NamespaceTerm namespace,
                                    Term name,
                                    Collection<? extends IG5TypeRef> types,
                                    boolean isWriteable,
                                    Set<G5Annotation> annotations,
                                    int number) {
        super(null, name, types, isWriteable, number);
        this.namespace = namespace;
        this.annotations=annotations;
    }

    @Override
    public QNames getQNames() {
        return QNames.create(namespace, getNameTerm());
    }

    /**
     * Returns the very set handed to the builder, not a copy.
     */
    @Override
    public Set<G5Annotation> getAnnotations() {
        return annotations;
    }

}
