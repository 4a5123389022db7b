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
 * Средства рефлексии над типом полного билингвального имени
 */
public final class FullBilingualNameRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    /** список доступных методов для вызова */
    private final List<ITypeRtMetaMethod> methods;

    /** список доступных для чтения или записи свойств */
    private final List<ITypeRtMetaProperty> properties;

    /** ссылка на код реализации */
    private final IFullBilingualNameBslInterface impl;

    /**
     * Lists are rebuilt from the compile-time singleton, so numbering always tracks
     * FullBilingualNameCtMetaObject.
     */
    public FullBilingualNameRtMetaObject(IFullBilingualNameBslInterface impl){
        // Checked only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IFullBilingualNameBslInterface.class, impl);
        this.impl = impl;

        this.methods = createMethodsList(FullBilingualNameCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(FullBilingualNameCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return FullBilingualNameCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    /**
     * Вызов метода полного билингвального имени по номеру.
     * <pre>
     *                              <i>           0 - метод ВСтроку</i>
     *                              <i>           1 - метод ВСтроку</i>
     * </pre>
     * @param number номер метода
     * @param selfObject объект, у которого вызывается метод
     * @param params параметры вызова
     * @param bslProcess процесс
     * @return (<i>.ВСтроку(Вариант:ВариантЯзыка):Строка</i> | <i>.ВСтроку():Строка</i>)
     * @exception IllegalStateException если number не в пределах от 0 до 1
     */
    public Object callMethodN(int number, Object selfObject, Object[] params, IBslProcess bslProcess) {
        // Case order is the reverse of BilingualString: here 0 is the variant ToString and 1 the
        // no-argument override.
        final Object some = selfObject;
        switch (number) {
            case 0: {
                // params[0] is trusted to be a language variant, as the compile-time signature
                // declares.
                return this.impl.toString(some, (BuiltinLanguageVariantG5Enum) params[0]);
            }
            case 1: return this.impl.toString(some, bslProcess);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    /**
     * Получение свойства полного билингвального имени по номеру.
     * <pre>
     *                              <i>           0 - свойство ПространствоИмен</i>
     *                              <i>           1 - свойство Имя</i>
     * </pre>
     * @param number номер свойства
     * @param selfObject объект, у которого читается свойство
     * @param bslProcess процесс
     * @return (<i>.ПространствоИмен:БилингвальнаяСтрока readonly</i> | <i>.Имя:БилингвальнаяСтрока readonly</i>)
     * @exception IllegalStateException если number не в пределах от 0 до 1
     */
    public Object getPropertyN(int number, Object selfObject, IBslProcess bslProcess) {
        final Object some = selfObject;
        switch (number) {
            // Values are whatever the implementation returns for its TTerm type.
            case 0: return this.impl.getNamespace(some);
            case 1: return this.impl.getName(some);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /** Все свойства только для чтения */
    public void setPropertyN(int number, Object selfObject, Object some, IBslProcess bslProcess) {
        // Both properties are readonly; every call throws with the number as message.
        throw new IllegalStateException(Integer.toString(number));
    }

    /**
     * Delegates test objects to the implementation; this type supplies them, BilingualString does
     * not.
     */
    @Override
    public List<Object> getTestObjects() {
        return this.impl.getTestObjects();
    }
}
