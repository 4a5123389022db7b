package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Dispatches method calls by number; callMethodN throws unless it is overridden.
 */
public interface IMetaMethodInvocationDemux {

    default Object callMethodN(int number,
                               Object thisRef,
                               Object[] params,
                               IBslProcess bslProcess) {
        throw new UnsupportedOperationException();
    }

    /**
     * Создание списка методов объекта, доступного для существа времени выполнения
     *
     * @param ctMethods список методов объекта времени компиляции
     * @return список методов объекта, которые видит пользователь (существо времени
     *         выполнения)
     */
    default List<ITypeRtMetaMethod> createMethodsList(List<? extends ITypeCtMetaMethod> ctMethods){
        ImmutableList.Builder<ITypeRtMetaMethod> methods =
                ImmutableList.builderWithExpectedSize(ctMethods.size());
        // Unlike properties and constructors, the number is taken from each method's
        // getNumberInDemux and not from i, so every element must implement IMetaInDemux.
        for (int i = 0; i < ctMethods.size(); i++) {
            methods.add(new MetaMethodInDemux(this, ctMethods.get(i)));
        }
        return methods.build();
    }

    /**
     * Создание списка методов глобального контекста, доступного для существа времени выполнения
     *
     * @param ctMethods список методов тглобального контекста времени компиляции
     * @return список методов глобального контекста, которые видит пользователь (существо времени
     *         выполнения)
     */
    default List<IGcRtMetaMethod> createGcMethodsList(List<? extends IGcCtMetaMethod> ctMethods){
        ImmutableList.Builder<IGcRtMetaMethod> methods =
                ImmutableList.builderWithExpectedSize(ctMethods.size());
        // Same rule for global methods: the list order does not decide the dispatch number.
        for (int i = 0; i < ctMethods.size(); i++) {
            methods.add(new GcMetaMethodInDemux(this, ctMethods.get(i)));
        }
        return methods.build();
    }

}
