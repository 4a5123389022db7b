/*
 * Fluent builder for compile-time descriptions of global-context methods. A static meth factory
 * records namespace, name and demultiplexer number, and the optional returns and genParams calls
 * add return types and generic parameters. build then picks one of four method classes. Ordinary
 * parameters and annotations come from the CtMetaParamsBuilder superclass, so build reads
 * inherited state as well as the fields here. Each build call creates a new object from the
 * builder's current state.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.google.common.base.Preconditions;

import java.util.Collection;

public final class GcCtMetaMethodBuilder extends CtMetaParamsBuilder<GcCtMetaMethodBuilder> {

    /**
     * Shared empty arrays let build test genParamNames.length without null checks when genParams
     * is never called.
     */
    private final static Term[] EMPTY_GEN_PARAM_NAMES = new Term[0];

    private final static IGenericSpec.GenBounds[] EMPTY_GEN_PARAM_BOUNDS = new IGenericSpec.GenBounds[0];

    private NamespaceTerm ns;

    private Term name;

    private int methodNumberInDemux;

    /**
     * Stays null until returns is called; on the no-parameter path build treats null as a void
     * method.
     */
    private Collection<? extends IG5TypeRef> returnTypes = null;

    private Term[] genParamNames = EMPTY_GEN_PARAM_NAMES;

    private IGenericSpec.GenBounds[] genParamBounds = EMPTY_GEN_PARAM_BOUNDS;

    /**
     * Private, so instances come only from the meth factories, which always set name and number.
     */
    private GcCtMetaMethodBuilder(){
    }

    /**
     * Combines the two name spellings into one Term and delegates to the Term overload.
     */
    public static GcCtMetaMethodBuilder meth(NamespaceTerm ns, String enName, String ruName, int methodNumberInDemux) {
        return meth(ns, Term.term(enName, ruName), methodNumberInDemux);
    }

    public static GcCtMetaMethodBuilder meth(NamespaceTerm ns, Term term, int methodNumberInDemux) {
        final GcCtMetaMethodBuilder builder = new GcCtMetaMethodBuilder();
        builder.ns = ns;
        builder.name = term;
        builder.methodNumberInDemux = methodNumberInDemux;
        return builder;
    }

    /**
     * Используйте эту функцю для установки возвращаемых типов если нужно только указать что
     * возвращаемый тип - void не надо вызывать этот метод.
     *
     * @param returnTypes разрешенные возвращаемые типы
     * @return билдер, для дальнейшей конфигурации
     */
    public GcCtMetaMethodBuilder returns(Collection<? extends IG5TypeRef> returnTypes) {
        this.returnTypes = returnTypes;
        return this;
    }

    /**
     * Both arrays are stored as given, with no copy and no length check. The generic method
     * classes index them by the same position, so entry i of each must describe the same generic
     * parameter.
     */
    public GcCtMetaMethodBuilder genParams(Term[] genParamNames, IGenericSpec.GenBounds[] genParamBounds) {
        this.genParamNames = genParamNames;
        this.genParamBounds = genParamBounds;
        return this;
    }

    public IGcCtMetaMethod build() {
        // Every slot reserved by params(count) must be filled by p(), otherwise build fails with
        // IllegalArgumentException before anything is created.
        Preconditions.checkArgument(paramNames.length==paramCount);
        // Only the namespace is checked; a null name passes through to the created method.
        Preconditions.checkArgument(ns != null, "ns");
        // With no ordinary and no generic parameters, one of the no-parameter classes is chosen,
        // split on whether returns was called. Otherwise the generic names decide. For example,
        // two ordinary parameters and no generic ones give GcCtMetaMethod, while zero ordinary
        // parameters and one generic parameter still give GenericGcCtMetaMethod.
        if (paramNames.length == 0 && genParamNames.length == 0) {
            if (returnTypes == null) {
                return new NoParamsVoidGcCtMetaMethod(ns, name, false, annotations, methodNumberInDemux);
            }
            else {
                return new NoParamsGcCtMetaMethod(ns, name, false, returnTypes, annotations, methodNumberInDemux);
            }
        }
        else{
            if(genParamNames.length == 0){
                // returnTypes may still be null on this path, because returns is optional here
                // too.
                return new GcCtMetaMethod(ns, name, returnTypes, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations, methodNumberInDemux);
            }
            else{
                return new GenericGcCtMetaMethod(ns,
                        name,
                        returnTypes,
                        paramTypes,
                        paramNames,
                        paramDefaults,
                        paramAnnotations,
                        genParamNames,
                        genParamBounds,
                        annotations,
                        methodNumberInDemux);
            }
        }
    }

}
