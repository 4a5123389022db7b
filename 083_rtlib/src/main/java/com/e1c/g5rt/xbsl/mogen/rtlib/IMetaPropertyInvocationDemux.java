package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcRtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * Методы доступа (чтения и записи) метаданных, необходимых для
 * демультиплексирования
 */
public interface IMetaPropertyInvocationDemux {

    /**
     * Default for an object without properties: any number is rejected and the message names it.
     */
    default Object getPropertyN(int number, Object thisRef, IBslProcess bslProcess) {
        throw new UnsupportedOperationException(
                "There is no property under index " + number);
    }

    default void setPropertyN(int number, Object thisRef, Object value, IBslProcess bslProcess) {
        throw new UnsupportedOperationException(
                "There is no property under index " + number);
    }

    /**
     * Создание списка свойств объекта, доступного для существа времени выполнения.
     *
     * @param mObj мобъект, свойства которого нужно получить
     * @return список всех свойств объекта, которые видит пользователь **во
     *         время выполнения**
     */
    default List<ITypeRtMetaProperty> createPropertiesList(ICompileTimeMetaObject mObj){
        // Only permanent properties are listed; the index in this list becomes the number passed
        // to getPropertyN and setPropertyN, so both must follow the same order.
        final List<? extends ITypeCtMetaProperty> ctProperties = ImmutableList.copyOf(mObj.getPermanentMetaProperties());
        final List<ITypeRtMetaProperty> properties = Lists.newArrayListWithCapacity(ctProperties.size());
        for (int i = 0; i < ctProperties.size(); i++) {
            properties.add(new MetaPropertyInDemux(this, i, ctProperties.get(i)));
        }
        // The returned list cannot be modified, which keeps indices and numbers aligned.
        return Collections.unmodifiableList(properties);
    }

    /**
     * Создание списка свойств глобального контекста, доступного для существа времени
     * выполнения.
     *
     * @param mObj мобъект, глобальный контекст которого нужно получить
     * @return список всех свойств объекта, которые видит пользователь **во
     *         время выполнения**
     */
    default List<IGcRtMetaProperty> createGcPropertiesList(IGcCtMetaObject mObj){
        final List<? extends IGcCtMetaProperty> ctProperties =
                ImmutableList.copyOf(mObj.getGlobalMetaProperties());
        final List<IGcRtMetaProperty> properties = Lists.newArrayListWithCapacity(ctProperties.size());
        // Global properties are numbered by their position in getGlobalMetaProperties, for example
        // the third element gets number 2.
        for (int i = 0; i < ctProperties.size(); i++) {
            properties.add(new GcMetaPropertyInDemux(this, i, ctProperties.get(i)));
        }
        return Collections.unmodifiableList(properties);
    }

}
