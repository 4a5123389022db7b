/*
 * Declares, once per JVM, the 17 read-only properties a work-process object exposes, each with an
 * English name, a second name, a numeric index and an allowed type set. V8WorkProcessRtMetaObject
 * builds its runtime property list from INSTANCE and answers getPropertyN by the same indexes, so
 * the index given here decides which getter a property reaches. Nothing here changes after class
 * initialization.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess;

import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessStateG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8WorkProcessCtMetaObject extends CompileMetaObjectBase {

    /**
     * OWNER must stay declared above INSTANCE. Static fields initialize in textual order, and the
     * INSTANCE constructor reads OWNER while building the list, so reversing the two would build
     * every property with a null owner.
     */
    public static final G5TypeSpec OWNER = V8WorkProcessG5Type.INSTANCE;

    public static final V8WorkProcessCtMetaObject INSTANCE = new V8WorkProcessCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    /**
     * Being private, this constructor leaves INSTANCE as the only instance, so the property list
     * is built once.
     */
    private V8WorkProcessCtMetaObject() {
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // The expected size 17 equals the number of add calls below. It only presizes the builder,
        // so an 18th property would still be accepted, but it would need index 17 and a matching
        // case in the runtime getPropertyN.
        var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(17);
        // Indexes run from 0 to 16 in insertion order. The int and double getters of
        // IV8WorkProcessBslInterface, such as AvailablePerformance and AverageThreadCount, all map
        // to the number type set.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Running", "Активен", 0)
            .types(BooleanG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Enable", "Включен", 1)
            .types(BooleanG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "StartTime", "ВремяЗапуска", 2)
            .types(InstantG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "MemoryUsageExcessTime", "ВремяПревышенияПоПамяти", 3)
            .types(DurationG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "AvailablePerformance", "ДоступнаяПроизводительность", 4)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "ProcessId", "ИдПроцесса", 5)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "WorkProcessId", "ИдРабочегоПроцесса", 6)
            .types(UuidG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "ComputerName", "ИмяКомпьютера", 7)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "RelativePerformance", "ОтносительнаяПроизводительность", 8)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 9)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "MemoryUsage", "ПотреблениеПамяти", 10)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        // This enum-typed property takes its type set from the G5 type of the USED constant
        // instead of from a base-type helper.
        properties.add(CtMetaPropBuilder.prop(OWNER, "WorkProcessState", "СостояниеРабочегоПроцесса", 11)
            .types(G5TypeSet.typeSet(V8WorkProcessStateG5Enum.USED.getG5Type()))
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "AverageThreadCount", "СреднееКоличествоПотоков", 12)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "AverageCallDuration", "СредняяДлительностьВызова", 13)
            .types(DurationG5Type.typeSet())
            .readonly()
            .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "AverageServiceCallDuration", "СредняяДлительностьВызововСервисов", 14)
                .types(DurationG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "AverageDbmsCallsDuration", "СредняяДлительностьВызововСубд", 15)
                .types(DurationG5Type.typeSet())
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder
            .prop(OWNER, "AverageWorkProcessCallProcessingDuration", "СредняяДлительностьОбработкиВызоваРабочимПроцессом",
                16)
            .types(DurationG5Type.typeSet())
            .readonly()
            .build());
        // The built list is immutable, so getPermanentMetaProperties hands it out directly without
        // copying it.
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * Returns the same spec that every property above was built with.
     */
    public G5TypeSpec owner() {
        return OWNER;
    }
}
