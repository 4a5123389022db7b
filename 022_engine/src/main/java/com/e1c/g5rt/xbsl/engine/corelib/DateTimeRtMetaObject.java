/*
 * Exposes a date-time type to the script runtime by turning numbered method, property and
 * constructor calls into calls on an IDateTimeBslInterface implementation. The constructor builds
 * the method, static method, property and constructor lists once from the DateTimeCtMetaObject
 * singleton. Each dispatch method then maps a number to one implementation call. Along the way,
 * numeric arguments are converted with MetaUtilsRt.asInt and int results are wrapped with
 * MetaUtilsRt.asNum. Properties are read-only, and any unknown number throws IllegalStateException
 * carrying that number.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public final class DateTimeRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaMethod> staticMethods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final IDateTimeBslInterface impl;

    public DateTimeRtMetaObject(IDateTimeBslInterface impl) {
        // Runs only when JVM assertions are enabled, so without them the implementation's name is
        // not checked at all.
        assert MetaUtilsRt.checkBslImplName(IDateTimeBslInterface.class, impl);
        this.impl = impl;
        // All four lists come from the same compile-time instance and are built once; the getters
        // below return these same list objects on every call.
        methods = createMethodsList(DateTimeCtMetaObject.INSTANCE.getPermanentMetaMethods());
        staticMethods = createMethodsList(DateTimeCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(DateTimeCtMetaObject.INSTANCE);
        ctors = createConstructorList(DateTimeCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return DateTimeCtMetaObject.OWNER;
    }
    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    @Override
    public Object callMethodN(int number, Object self, Object[] args, IBslProcess bslProcess) {
        // Number 35 is matched in its own switch before the instance switch, and self is never
        // passed to it; only its argument and the process reach impl.now.
        switch (number) {
        case 35: return impl.now(args[0], bslProcess);
        }
        Object thisRef = self;
        switch (number) {
        // dayOfYear yields a value that asNum wraps into the runtime's number form, while
        // dayOfWeek below is returned as is.
        case 0: return MetaUtilsRt.asNum(impl.dayOfYear(thisRef));
        case 1: return impl.dayOfWeek(thisRef);
        case 2: return impl.beginOfSecond(thisRef);
        case 3: return impl.endOfSecond(thisRef);
        case 4: return impl.beginOfMinute(thisRef);
        case 5: return impl.endOfMinute(thisRef);
        case 6: return impl.beginOfHour(thisRef);
        case 7: return impl.endOfHour(thisRef);
        case 8: return impl.beginOfDay(thisRef);
        case 9: return impl.endOfDay(thisRef);
        case 10: return impl.beginOfMonth(thisRef);
        case 11: return impl.endOfMonth(thisRef);
        case 12: return impl.beginOfQuarter(thisRef);
        case 13: return impl.endOfQuarter(thisRef);
        case 14: return impl.beginOfYear(thisRef);
        case 15: return impl.endOfYear(thisRef);
        // The second asInt argument is the argument's position, as the constructor calls in create
        // show with positions 0 to 6.
        case 16: return impl.addYears(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 17: return impl.addMonths(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 18: return impl.addDays(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 19: return impl.addHours(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 20: return impl.addMinutes(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 21: return impl.addSeconds(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 22: return impl.addMilliseconds(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 23: return impl.withYear(thisRef, MetaUtilsRt.asInt(args[0], 0));
        // The first argument is cast to DayOfWeekG5Enum, so a value of another type fails with
        // ClassCastException; the second is passed untouched.
        case 24: return impl.withDayOfWeek(thisRef, (DayOfWeekG5Enum) args[0], args[1]);
        case 25: return impl.withMonth(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 26: return impl.withDay(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 27: return impl.withHour(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 28: return impl.withMinute(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 29: return impl.withSecond(thisRef, MetaUtilsRt.asInt(args[0], 0));
        case 30: return impl.withMillisecond(thisRef, MetaUtilsRt.asInt(args[0], 0));
        // The argument is cast to ZoneId, so the caller must supply a zone object rather than a
        // string.
        case 31: return impl.toInstant(thisRef, (ZoneId) args[0]);
        // Numbers 32 and 33 reach the same presentation name, 32 with a format string and 33
        // without one.
        case 32: return impl.presentation(thisRef, (String) args[0], bslProcess);
        case 33: return impl.presentation(thisRef, bslProcess);
        case 34: return impl.toString(thisRef);
        // Any number not listed above, including 35 which already returned, ends here.
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object self, IBslProcess bslProcess) {
        Object thisRef = self;
        switch (number) {
        // Numbers 0 to 6 return numeric components wrapped by asNum; 7 and 8 return the date and
        // time parts unwrapped.
        case 0: return MetaUtilsRt.asNum(impl.getYear(thisRef));
        case 1: return MetaUtilsRt.asNum(impl.getMonth(thisRef));
        case 2: return MetaUtilsRt.asNum(impl.getDay(thisRef));
        case 3: return MetaUtilsRt.asNum(impl.getHour(thisRef));
        case 4: return MetaUtilsRt.asNum(impl.getMinute(thisRef));
        case 5: return MetaUtilsRt.asNum(impl.getSecond(thisRef));
        case 6: return MetaUtilsRt.asNum(impl.getMillisecond(thisRef));
        case 7: return impl.getDate(thisRef);
        case 8: return impl.getTime(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }    }

    @Override
    public void setPropertyN(int number, Object self, Object value, IBslProcess bslProcess) {
        // No property is writable, so every number, valid or not, throws with that number as the
        // message.
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public Object create(IG5Type self, int ctor, Object[] args, IBslProcess bslProcess) {
        switch (ctor) {
        // Constructor 0 parses a string; a non-string argument fails at the cast.
        case 0: return impl.ctorParse((String) args[0]);
        // For example, three arguments at positions 0, 1 and 2 are each converted by asInt before
        // ctorDate receives them.
        case 1: return impl.ctorDate(MetaUtilsRt.asInt(args[0], 0), MetaUtilsRt.asInt(args[1], 1), MetaUtilsRt.asInt(args[2], 2));
        case 2: return impl.ctorDateTime(MetaUtilsRt.asInt(args[0], 0), MetaUtilsRt.asInt(args[1], 1), MetaUtilsRt.asInt(args[2], 2), MetaUtilsRt.asInt(args[3], 3), MetaUtilsRt.asInt(args[4], 4), MetaUtilsRt.asInt(args[5], 5), MetaUtilsRt.asInt(args[6], 6));
        // Combines a LocalDate from the first argument with an uncast second argument.
        case 3: return impl.ctorDateTimePart((LocalDate) args[0], args[1]);
            default:
            throw new IllegalStateException(Integer.toString(ctor));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

    @Override
    public List<Object> getTestObjects() {
        // The test objects come straight from the implementation; this class adds nothing to them.
        return impl.getTestObjects();
    }

}
