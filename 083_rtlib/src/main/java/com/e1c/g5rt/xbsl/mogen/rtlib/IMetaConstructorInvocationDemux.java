package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Creates objects through a single numbered entry point; implementations override create to
 * dispatch on the constructor index.
 */
public interface IMetaConstructorInvocationDemux {

    default Object create(IG5Type type,
                          int number,
                          Object[] params,
                          IBslProcess bslProcess) {
        // By default no constructor can be invoked, so an implementation that exposes constructors
        // must override this.
        throw new UnsupportedOperationException();
    }

    /**
     * Создание списка конструкторов, доступного для существа времени выполнения
     *
     * @param mObj мета-объект конструкторов, для которых создаётся список конструкторов для
     *            существа времени выполнения
     * @return список всех конструкторов, которые видит пользователь (существо времени
     *         выполнения)
     */
    default List<IMetaConstructor> createConstructorList(ICompileTimeMetaObject mObj){
        final List<? extends IParameterCollection> ctors = ImmutableList.copyOf(mObj.getMetaConstructors());
        ImmutableList.Builder<IMetaConstructor> retList = ImmutableList.builderWithExpectedSize(ctors.size());
        // The list position i becomes the constructor number passed back to create, so create must
        // use the same order as getMetaConstructors.
        for (int i = 0; i < ctors.size(); i++) {
            retList.add(new MetaConstructorInDemux(this, i, ctors.get(i)));
        }
        return retList.build();
    }

}
