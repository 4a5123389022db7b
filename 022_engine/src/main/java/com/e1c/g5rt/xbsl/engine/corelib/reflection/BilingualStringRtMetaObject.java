package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Средства рефлексии над типом <i>БилингвальнаяСтрока</i>
 */
public final class BilingualStringRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    /** список доступных методов для вызова */
    private final List<ITypeRtMetaMethod> methods;

    /** список доступных для чтения или записи свойств */
    private final List<ITypeRtMetaProperty> properties;

    /** ссылка на код реализации */
    private final IBilingualStringBslInterface impl;

    /**
     * Method and property lists are built from the compile-time singleton, so numbering here
     * always follows BilingualStringCtMetaObject.
     */
    public BilingualStringRtMetaObject(IBilingualStringBslInterface impl){
        // Runs only with assertions enabled; in normal runs the implementation class is not
        // checked.
        assert MetaUtilsRt.checkBslImplName(IBilingualStringBslInterface.class, impl);
        this.impl = impl;

        this.methods = createMethodsList(BilingualStringCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(BilingualStringCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return BilingualStringCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    /**
     * Вызов метода типа <i>БилингвальнаяСтрока</i> по номеру.
     * <pre>
     *                              <i>           0 - метод ВСтроку</i>
     *                              <i>           1 - метод ВСтроку</i>
     *                              <i>           2 - метод Содержит</i>
     * </pre>
     * @param number номер метода
     * @param selfObject объект, у которого вызывается метод
     * @param params параметры вызова
     * @param bslProcess процесс
     * @return (<i>.ВСтроку():Строка</i> | <i>.ВСтроку(Вариант:ВариантЯзыка):Строка</i> |
     *         <i>.Содержит(Вариант:Строка):Логическое</i>)
     * @exception IllegalStateException если number не в пределах от 0 до 2
     */
    public Object callMethodN(int number, Object selfObject, Object[] params, IBslProcess bslProcess) {
        // Numbers come from the compile-time list order; changing that order without changing
        // these cases would call the wrong method.
        final Object some = selfObject;
        switch (number) {
            case 0: return this.impl.toString(some, bslProcess);
            case 1: {
                // Parameter count and types were fixed by the compile-time signature, so params[0]
                // is cast without checks; a wrong value ends in ClassCastException.
                return this.impl.toString(some, (BuiltinLanguageVariantG5Enum) params[0]);
            }
            case 2: {
                return this.impl.contains(some, (String) params[0]);
            }
            // Any number outside 0..2 is reported with the number as the message.
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    /**
     * Получение свойства типа <i>БилингвальнаяСтрока</i> по номеру.
     * <pre>
     *                              <i>           0 - свойство Английский</i>
     *                              <i>           1 - свойство Русский</i>
     * </pre>
     * @param number номер свойства
     * @param selfObject объект, у которого читается свойство
     * @param bslProcess процесс
     * @return (<i>.Английский:Строка readonly</i> | <i>.Русский:Строка readonly</i>)
     * @exception IllegalStateException если number не в пределах от 0 до 1
     */
    public Object getPropertyN(int number, Object selfObject, IBslProcess bslProcess) {
        // 0 is English and 1 is Russian, following the compile-time property list.
        final Object some = selfObject;
        switch (number) {
            case 0: return this.impl.getEnglish(some);
            case 1: return this.impl.getRussian(some);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /** Все свойства только для чтения */
    public void setPropertyN(int number, Object selfObject, Object some, IBslProcess bslProcess) {
        // No property is writable, so every number, valid or not, throws here.
        throw new IllegalStateException(Integer.toString(number));
    }
}
