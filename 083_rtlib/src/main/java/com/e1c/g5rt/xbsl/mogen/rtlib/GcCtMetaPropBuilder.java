/*
 * Fluent builder for global-context property descriptions. prop sets namespace, name and
 * demultiplexer number, and types, readonly and annotations adjust the result. build then creates
 * a plain GcCtMetaProperty, or a GcCtMetaPropertyWithAnnotations when the annotation set is
 * non-empty. Properties are writable unless readonly is called.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class GcCtMetaPropBuilder {

    private NamespaceTerm ns;

    private Term name;

    private int propertyNumberInDemux;

    /**
     * Must be set through types before build, which rejects null with IllegalArgumentException.
     */
    private Collection<? extends IG5TypeRef> types = null;

    private boolean readonly = false;

    protected Set<G5Annotation> annotations = Collections.emptySet();

    private GcCtMetaPropBuilder(){
    }

    public static GcCtMetaPropBuilder prop(NamespaceTerm ns, String enName, String ruName, int propertyNumberInDemux) {
        return prop(ns, Term.term(enName, ruName), propertyNumberInDemux);
    }

    public static GcCtMetaPropBuilder prop(NamespaceTerm ns, Term term, int propertyNumberInDemux) {
        final GcCtMetaPropBuilder builder = new GcCtMetaPropBuilder();
        builder.ns = ns;
        builder.name = term;
        builder.propertyNumberInDemux = propertyNumberInDemux;
        return builder;
    }

    public GcCtMetaPropBuilder types(Collection<? extends IG5TypeRef> types) {
        this.types = types;
        return this;
    }

    public GcCtMetaPropBuilder readonly() {
        readonly = true;
        return this;
    }

    /**
     * Stored as given; a null set makes build fail with NullPointerException at
     * annotations.isEmpty().
     */
    public GcCtMetaPropBuilder annotations(Set<G5Annotation> annotations){
        this.annotations = annotations;
        return this;
    }

    public GcCtMetaProperty build() {
        Preconditions.checkArgument(types != null, "types");
        // The readonly flag is inverted into the writable argument, so the default of false yields
        // a writable property.
        return annotations.isEmpty() ? new GcCtMetaProperty(ns, name, types, !readonly, propertyNumberInDemux) : new GcCtMetaPropertyWithAnnotations(ns, name, types, !readonly, annotations, propertyNumberInDemux);
    }

}
