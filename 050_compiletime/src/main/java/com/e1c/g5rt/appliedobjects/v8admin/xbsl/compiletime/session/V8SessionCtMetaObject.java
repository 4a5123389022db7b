/*
 * Describes, for compile time, the methods and properties of the V8Session type, through one
 * shared instance. When INSTANCE is created, two static factories build immutable lists. One holds
 * two instance methods that each take one string parameter. The other holds 46 read-only
 * properties typed as durations, instants, UUIDs, strings, numbers or booleans. Each entry carries
 * the owner type spec, an English name, a Cyrillic name and an ordinal, and the two overrides of
 * CompileMetaObjectBase return these prebuilt lists unchanged on every call.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session;

import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time meta object for V8Session type.
 */
public final class V8SessionCtMetaObject extends CompileMetaObjectBase
{
/**
 * Must stay declared above INSTANCE: static fields initialize in text order, and building INSTANCE
 * runs the list factories, which pass OWNER to every builder. If the two were swapped, each entry
 * would be built while OWNER was still null.
 */
public static final G5TypeSpec OWNER = V8SessionG5Type.INSTANCE;
/**
 * Sole instance, because the constructor is private. Its two lists are built once, during class
 * initialization.
 */
public static final V8SessionCtMetaObject INSTANCE = new V8SessionCtMetaObject();

/**
 * Filled by a field initializer, so the list exists before any caller can reach the object. It is
 * never reassigned.
 */
private final List<ITypeCtMetaMethod> methods = createMethodsList();
/**
 * Built in the same way as methods, and likewise fixed for the life of INSTANCE.
 */
private final List<ITypeCtMetaProperty> properties = createPropertiesList();

/**
 * Private, so nothing outside this class can create a second copy with its own lists.
 */
private V8SessionCtMetaObject()
{
}

/**
 * Builds the method descriptors in ordinal order. Each call to meth takes the owner, the English
 * name, the Cyrillic name and an ordinal that counts up from 0 in the order the methods are added.
 */
private static List<ITypeCtMetaMethod> createMethodsList()
{
    // The expected size of 2 matches the two add calls below. It only sizes the builder, so adding
    // a third method still works, but the hint should be kept in step.
    ImmutableList.Builder<ITypeCtMetaMethod> __nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
    // Ordinal 0. params(1) declares one parameter, and exactly one p(...) follows to supply it as
    // a string-typed parameter. The declared count and the number of p calls have to agree.
    __nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InterruptCurrentCall", "ПрерватьТекущийСерверныйВызов", 0)
        .params(1)
        .p("ErrorMessage", "СообщениеОбОшибке", StringG5Type.typeSet(), "").build());
    // Ordinal 1. It has the same single string parameter, with the same names, as the method
    // above, so both methods present an identical signature.
    __nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "TerminateSession", "ЗавершитьСеанс", 1)
        .params(1)
        .p("ErrorMessage", "СообщениеОбОшибке", StringG5Type.typeSet(), "").build());
    // The result is a Guava ImmutableList, so a caller that receives it through
    // getPermanentMetaMethods cannot add, remove or reorder entries.
    return __nonStaticMethods.build();
}

/**
 * Returns the same prebuilt list on every call, without copying or rebuilding it.
 */
@Override
public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
{
    return methods;
}

/**
 * Builds the property descriptors. The ordinals run without gaps from 0 to 45, in the same order
 * the properties are added, so a new property should take the next free ordinal, 46.
 */
private static List<ITypeCtMetaProperty> createPropertiesList()
{
    // Expected size 46 equals the number of add calls, ordinals 0 through 45. Raise it together
    // with any new property to keep the sizing hint accurate.
    ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(46);
    // Every property below follows one pattern: a single type set from a base G5 type, then
    // readonly(). So none of them is declared writable. Values that are durations use
    // DurationG5Type, and points in time use InstantG5Type.
    properties.add(CtMetaPropBuilder.prop(OWNER, "HibernateSessionTerminateTime", "ВремяЗавершенияСпящегоСеанса", 0)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "PassiveSessionHibernateTime", "ВремяЗасыпанияПассивногоСеанса", 1)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "BeginTime", "ВремяНачала", 2)
        .types(InstantG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "LastActivityTime", "ВремяПоследнейАктивности", 3)
        .types(InstantG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CallDurationTotal", "ДлительностьВызововВсего", 4)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CallDurationLast5Min", "ДлительностьВызововЗа5Мин", 5)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ServiceCallDurationCurrent", "ДлительностьВызововСервисаТекущее", 6)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ServiceCallDurationTotal", "ДлительностьВызововСервисовВсего", 7)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ServiceCallDurationLast5Min", "ДлительностьВызововСервисовЗа5Мин", 8)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsCallDurationTotal", "ДлительностьВызововСубдВсего", 9)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsCallDurationLast5Min", "ДлительностьВызововСубдЗа5Мин", 10)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsCallDurationCurrent", "ДлительностьВызововСубдТекущее", 11)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CallDurationCurrent", "ДлительностьВызововТекущее", 12)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    // The four identifier properties, ordinals 13 to 16, are all typed as UUIDs. SessionNumber and
    // the other session numbers further down are typed as numbers instead.
    properties.add(CtMetaPropBuilder.prop(OWNER, "InfobaseId", "ИдИнфобазы", 13)
        .types(UuidG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ProcessId", "ИдПроцесса", 14)
        .types(UuidG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "SessionId", "ИдСеанса", 15)
        .types(UuidG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ConnectionId", "ИдСоединения", 16)
        .types(UuidG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "UserName", "ИмяПользователя", 17)
        .types(StringG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ApplicationName", "ИмяПриложения", 18)
        .types(StringG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CurrentServiceName", "ИмяТекущегоСервиса", 19)
        .types(StringG5Type.typeSet())
        .readonly().build());
    // Counts, data sizes and memory figures from here on are typed with NumberG5Type. CPU times
    // return to DurationG5Type at ordinals 40 to 42.
    properties.add(CtMetaPropBuilder.prop(OWNER, "CallCountTotal", "КоличествоВызововВсего", 20)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CallCountLast5Min", "КоличествоВызововЗа5Мин", 21)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ComputerName", "ИмяКомпьютера", 22)
        .types(StringG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "Locale", "КодЯзыка", 23)
        .types(StringG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "SessionNumber", "НомерСеанса", 24)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsBlockSessionId", "НомерСеансаБлокирующегоСубд", 25)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ManagedLockSessionNumber", "НомерСеансаВыполнившегоУправляемуюБлокировку", 26)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "WriteDataSizeTotal", "ОбъемДанныхЗаписанныхНаДискВсего", 27)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "WriteDataSizeLast5Min", "ОбъемДанныхЗаписанныхНаДискЗа5Мин", 28)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "WriteDataSizeCurrent", "ОбъемДанныхЗаписанныхНаДискТекущее", 29)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ClientSentReceivedDataSize", "ОбъемДанныхПереданныхИПолученныхКлиентом", 30)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ClientSentReceivedDataSizeLast5Min", "ОбъемДанныхПереданныхИПолученныхКлиентомЗа5Мин", 31)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsSentReceivedDataSizeTotal", "ОбъемДанныхПереданныхИПолученныхСубдВсего", 32)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsSentReceivedDataSizeLast5Min", "ОбъемДанныхПереданныхИПолученныхСубдЗа5Мин", 33)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ReadDataSizeTotal", "ОбъемДанныхСчитанныхСДискаВсего", 34)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ReadDataSizeLast5Min", "ОбъемДанныхСчитанныхСДискаЗа5Минут", 35)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "ReadDataSizeCurrent", "ОбъемДанныхСчитанныхСДискаТекущее", 36)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "MemoryUsageTotal", "ПотреблениеПамятиВсего", 37)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "MemoryUsageLast5Min", "ПотреблениеПамятиЗа5Мин", 38)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "MemoryUsageCurrent", "ПотреблениеПамятиТекущее", 39)
        .types(NumberG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CpuTimeTotal", "ПроцессорноеВремяВсего", 40)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CpuTimeLast5Min", "ПроцессорноеВремяЗа5Мин", 41)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "CpuTimeCurrent", "ПроцессорноеВремяТекущее", 42)
        .types(DurationG5Type.typeSet())
        .readonly().build());
    properties.add(CtMetaPropBuilder.prop(OWNER, "DbmsConnection", "СоединениеСубд", 43)
        .types(StringG5Type.typeSet())
        .readonly().build());
    // The only boolean-typed property in the list.
    properties.add(CtMetaPropBuilder.prop(OWNER, "HibernateSession", "СпящийСеанс", 44)
        .types(BooleanG5Type.typeSet())
        .readonly().build());
    // Added last with ordinal 45, so its position ends the list even though it sits apart from the
    // other string properties.
    properties.add(CtMetaPropBuilder.prop(OWNER, "DataSeparation", "РазделениеДанных", 45)
        .types(StringG5Type.typeSet())
        .readonly().build());
    // As with the method list, the result is immutable, so getPermanentMetaProperties can hand it
    // out directly.
    return properties.build();
}

/**
 * Returns the list built at construction, the same object on every call.
 */
@Override
public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
{
    return properties;
}

/**
 * Exposes the V8SessionG5Type singleton, the same spec stamped on every method and property
 * descriptor built above.
 */
public G5TypeSpec owner()
{
    return OWNER;
}

}
