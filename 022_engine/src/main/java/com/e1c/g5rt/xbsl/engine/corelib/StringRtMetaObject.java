/*
 * Runtime dispatcher for string values. It maps 40 numbered methods, iteration, index access and a
 * byte-based constructor onto an IStringBslInterface implementation. Which compile-time descriptor
 * backs the method and constructor lists depends on the compatibility mode passed to the
 * constructor. Arguments are validated where needed, counts and positions are narrowed with asInt,
 * and int results are wrapped with asNum before returning. Several methods share a script name and
 * are told apart only by their case number: replace, split and contains each have a plain-string
 * overload and a G5Pattern overload.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.OneCharValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.Iterator;
import java.util.List;

public final class StringRtMetaObject extends MetaObjectBase implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;
    private final IStringBslInterface impl;
    /**
     * Kept because the method and constructor lists depend on the compatibility mode; owner and
     * the index info are read from static members of StringCtMetaObject instead.
     */
    private final StringCtMetaObject ctMOInstance;

    public StringRtMetaObject(IStringBslInterface impl, G5CompatibilityMode cmptMode) {
        assert MetaUtilsRt.checkBslImplName(IStringBslInterface.class, impl);
        this.impl = impl;
        // Descriptors are picked by compatibility mode, so the same implementation can be exposed
        // with different method lists.
        ctMOInstance = StringCtMetaObject.get(cmptMode);
        methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
        ctors = createConstructorList(ctMOInstance);
        
    }

    @Override
    public G5TypeSpec owner() {
        return StringCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            // Methods whose implementation returns an int (length, compareTo, find, findFromEnd,
            // occurrenceCount) go through asNum to become a script number.
            case 0: return MetaUtilsRt.asNum(impl.length(thisRef));
            case 1: return impl.isEmpty(thisRef);
            case 2: return impl.onlyLetters(thisRef);
            case 3: return impl.onlyDigits(thisRef);
            case 4: return impl.onlyLettersOrDigits(thisRef);
            case 5: return MetaUtilsRt.asNum(impl.compareTo(thisRef, params[0], (Boolean) params[1]));
            case 6: return impl.trimFromBegin(thisRef);
            case 7: return impl.trimFromEnd(thisRef);
            case 8: return impl.trim(thisRef);
            case 9: return impl.toUpperCase(thisRef);
            case 10: return impl.toLowerCase(thisRef);
            case 11: return impl.reverse(thisRef);
            case 12: return impl.remove(thisRef, params[0], (Boolean) params[1]);
            case 13: return impl.insert(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            case 14:
                // The pad character in the second argument must pass OneCharValidator; the target
                // length is the first argument narrowed to int.
                OneCharValidator.INSTANCE.validate(params[1]);
                return impl.padFromBegin(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            case 15:
                OneCharValidator.INSTANCE.validate(params[1]);
                return impl.padFromEnd(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            case 16: return impl.removeRange(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            // Case 17 replaces plain-text occurrences with a case-sensitivity flag. Cases 18 and
            // 19 take a G5Pattern, with replacement text or an IG5Func callback respectively.
            case 17: return impl.replace(thisRef, params[0], params[1], (Boolean) params[2]);
            case 18:
                // In the pattern overloads the third argument is a count, so it is checked as
                // non-negative before being narrowed.
                NonNegativeValuesValidator.INSTANCE.validate(params[2]);
                return impl.replace(thisRef, (G5Pattern) params[0], params[1], MetaUtilsRt.asInt(params[2], 2), bslProcess);
            case 19:
                NonNegativeValuesValidator.INSTANCE.validate(params[2]);
                return impl.replace(thisRef, (G5Pattern) params[0], (IG5Func) params[1], MetaUtilsRt.asInt(params[2], 2), bslProcess);
            case 20: return impl.replaceRange(thisRef, params[0], MetaUtilsRt.asInt(params[1], 1), params[2]);
            case 21: return impl.substringFromBegin(thisRef, MetaUtilsRt.asInt(params[0], 0));
            case 22: return impl.substringFromEnd(thisRef, MetaUtilsRt.asInt(params[0], 0));
            case 23: return impl.substring(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            case 24: return impl.split(thisRef, params[0], (Boolean) params[1]);
            case 25:
                NonNegativeValuesValidator.INSTANCE.validate(params[2]);
                // The pattern split has a non-negative limit as its third argument; the plain
                // split in case 24 has no limit.
                return impl.split(thisRef, (G5Pattern) params[0], (Boolean) params[1], MetaUtilsRt.asInt(params[2], 2));
            case 26: return impl.fullMatch(thisRef, (G5Pattern) params[0]);
            case 27: return impl.contains(thisRef, params[0], (Boolean) params[1]);
            case 28: return impl.contains(thisRef, (G5Pattern) params[0]);
            case 29: return impl.startsWith(thisRef, params[0], (Boolean) params[1]);
            case 30: return impl.endsWith(thisRef, params[0], (Boolean) params[1]);
            // find and findFromEnd take the start position as the second argument, narrowed to
            // int, and the result is wrapped as a number.
            case 31: return MetaUtilsRt.asNum(impl.find(thisRef, params[0], MetaUtilsRt.asInt(params[1], 1), params[2]));
            case 32: return MetaUtilsRt.asNum(impl.findFromEnd(thisRef, params[0], MetaUtilsRt.asInt(params[1], 1), params[2]));
            case 33: return MetaUtilsRt.asNum(impl.occurrenceCount(thisRef, params[0]));
            case 34: return impl.getLines(thisRef);
            case 35: return impl.charAt(thisRef, MetaUtilsRt.asInt(params[0], 0));
            case 36: return impl.toBytes(thisRef, params[0]);
            case 37:
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                // crop requires a positive length; the second argument is cast straight to String.
                return impl.crop(thisRef, MetaUtilsRt.asInt(params[0], 0), (String) params[1]);
            case 38: return impl.presentation(thisRef);
            case 39: return impl.toString(thisRef);
            // Any number outside 0 to 39 throws IllegalStateException carrying the number.
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public boolean hasIterator() {
        // Always true, so every string value is iterable; iterator delegates to the implementation
        // for each receiver.
        return true;
    }

    @Override
    public Iterator<?> iterator(Object receiver) {
        final Object thisRef = receiver;
        return impl.iterator(thisRef);
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        return StringCtMetaObject.INDEX_INFO;
    }

    @Override
    public Object indexGet(Object receiver, Object index, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // The script index is narrowed to an int before the implementation looks up the character.
        return impl.indexGet(thisRef, MetaUtilsRt.asInt(index, -1));
    }

    @Override
    public Object create(IG5Type metaObject, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            // The only constructor, number 0, builds a string from a ByteString and a second
            // argument passed through unconverted.
            case 0: return impl.constructFromBytes((ByteString) params[0], params[1]);
            default :  throw new IllegalStateException(Integer.toString(number));
        }
    }
    
    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
    
    @Override
    public List<Object> getTestObjects() {
        // Sample values come from the implementation's bslTestObjects.
        return impl.bslTestObjects();
    }

}
