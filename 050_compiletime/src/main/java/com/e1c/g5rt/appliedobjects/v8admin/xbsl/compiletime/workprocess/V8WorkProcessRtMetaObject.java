/*
 * Reads work-process properties at runtime. A caller passes a property index and a receiver, and
 * the index selects the matching getter on the IV8WorkProcessBslInterface implementation given to
 * the constructor. The property list comes from V8WorkProcessCtMetaObject.INSTANCE, whose indexes
 * 0 to 16 match the cases below one to one. Every one of those properties is declared readonly,
 * and setPropertyN refuses all writes.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class V8WorkProcessRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final IV8WorkProcessBslInterface impl;

    public V8WorkProcessRtMetaObject(IV8WorkProcessBslInterface impl) {
        // The check runs only when assertions are enabled; otherwise any implementation is
        // accepted without being checked.
        assert MetaUtilsRt.checkBslImplName(IV8WorkProcessBslInterface.class, impl);
        this.impl = impl;
        // This must happen in the constructor because properties is final. The list mirrors the
        // compile-time list so that the indexes agree.
        this.properties = createPropertiesList(V8WorkProcessCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return V8WorkProcessCtMetaObject.OWNER;
    }

    private final List<ITypeRtMetaProperty> properties;

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * The numeric getters (the int results at indexes 4, 8, 9 and 10 and the double at index 12)
     * go through MetaUtilsRt.asNum. Booleans are boxed by Java, and every other value is returned
     * as the implementation produced it. For example, number 9 returns asNum(getPort(receiver)),
     * while number 6 returns the UUID from getWorkProcessId unchanged.
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0: // Активен
                return ((IV8WorkProcessBslInterface)impl).getRunning(thisRef);
            case 1: // Включен
                return ((IV8WorkProcessBslInterface)impl).getEnable(thisRef);
            case 2: // ВремяЗапуска
                return ((IV8WorkProcessBslInterface)impl).getStartTime(thisRef);
            case 3: // ВремяПревышенияПоПамяти
                return ((IV8WorkProcessBslInterface)impl).getMemoryUsageExcessTime(thisRef);
            case 4: // ДоступнаяПроизводительность
                return MetaUtilsRt.asNum(((IV8WorkProcessBslInterface)impl).getAvailablePerformance(thisRef));
            case 5: // ИдПроцесса
                return ((IV8WorkProcessBslInterface)impl).getProcessId(thisRef);
            case 6: // ИдРабочегоПроцесса
                return ((IV8WorkProcessBslInterface)impl).getWorkProcessId(thisRef);
            case 7: // ИмяКомпьютера
                return ((IV8WorkProcessBslInterface)impl).getComputerName(thisRef);
            case 8: // ОтносительнаяПроизводительность
                return MetaUtilsRt.asNum(((IV8WorkProcessBslInterface)impl).getRelativePerformance(thisRef));
            case 9: // Порт
                return MetaUtilsRt.asNum(((IV8WorkProcessBslInterface)impl).getPort(thisRef));
            case 10: // ПотреблениеПамяти
                return MetaUtilsRt.asNum(((IV8WorkProcessBslInterface)impl).getMemoryUsage(thisRef));
            case 11: // СостояниеРабочегоПроцесса
                return ((IV8WorkProcessBslInterface)impl).getWorkProcessState(thisRef);
            case 12: // СреднееКоличествоПотоков
                return MetaUtilsRt.asNum(((IV8WorkProcessBslInterface)impl).getAverageThreadCount(thisRef));
            case 13: // СредняяДлительностьВызова
                return ((IV8WorkProcessBslInterface)impl).getAverageCallDuration(thisRef);
            case 14: // СредняяДлительностьВызововСервисов
                return ((IV8WorkProcessBslInterface)impl).getAverageServiceCallDuration(thisRef);
            case 15: // СредняяДлительностьВызововСубд
                return ((IV8WorkProcessBslInterface)impl).getAverageDbmsCallsDuration(thisRef);
            case 16: // СредняяДлительностьОбработкиВызоваРабочимПроцессом
                return ((IV8WorkProcessBslInterface)impl).getAverageWorkProcessCallProcessingDuration(thisRef);
            // An index outside 0 to 16 means the caller's list and the compile-time list disagree;
            // the message is only the index.
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Every compile-time property is declared readonly, so any index throws here, with the index
     * as its message.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        throw new IllegalStateException(Integer.toString(number));
    }
}
