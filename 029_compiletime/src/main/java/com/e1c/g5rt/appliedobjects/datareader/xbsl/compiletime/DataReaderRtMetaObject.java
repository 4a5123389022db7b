/*
 * Dispatches runtime calls on a data reader object to an IDataReaderBslInterface implementation,
 * choosing the target by the integer index the runtime passes in. Both the method list and the
 * constructor list are built from DataReaderCtMetaObject.INSTANCE, so the indices here must stay
 * aligned with that compile-time description. Each case unpacks the positional params array and
 * runs a validator on selected arguments. It then calls the implementation with the receiver as
 * its ref, and converts numeric results with MetaUtilsRt before returning them.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyArrayValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

@SuppressWarnings({ "unchecked" })
public final class DataReaderRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    
    private final List<IMetaConstructor> ctors;
    private final IDataReaderBslInterface impl;

    // The assert runs only when assertions are enabled, so in normal runs no name check is made on
    // the implementation.
    public DataReaderRtMetaObject(IDataReaderBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IDataReaderBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(DataReaderCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.ctors = createConstructorList(DataReaderCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return DataReaderCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }
    @Override
    @SuppressWarnings({ "unchecked" })
    public Object callMethodN(int number,
            Object receiver, Object[] params, IBslProcess bslProcess)
    {
    	Object thisRef = receiver;
    	// Argument positions follow the interface parameter order after ref. For example, readLine
    	// takes readBytesCount at params[0] and lineSplitters at params[1], so case 4 validates
    	// params[1], while readTo and skipTo validate params[0].
    	switch (number) {
    		case 0:  {
    			PositiveValuesValidator.INSTANCE.validate(params[0]);
    			Object elVar1 = params[0];
    			Object varRw = impl.read(thisRef, elVar1, bslProcess);
    			return varRw;
    		}
    		case 1:  {
    			NotEmptyArrayValidator.INSTANCE.validate(params[0]);
    			Object varRw1 = impl.readTo(thisRef, params[0], MetaUtilsRt.undefToNull(params[1]), bslProcess);
    			return varRw1;
    		}
    		case 2:  {
    			// Boxed Integer and Long results from readByte and the readIntNN methods go
    			// through asNumUndef, while the primitive long from skip and skipTo goes through
    			// asNum.
    			Integer trivialToNum1 = impl.readByte(thisRef);
    			return MetaUtilsRt.asNumUndef(trivialToNum1);
    		}
    		case 3:  {
    			PositiveValuesValidator.INSTANCE.validate(params[0]);
    			Object varRw2 = impl.readCharacters(thisRef, params[0], MetaUtilsRt.undefToNull(params[1]));
    			return varRw2;
    		}
    		case 4:  {
    			NotEmptyArrayValidator.INSTANCE.validate(params[1]);
    			Object varRw3 = impl.readLine(thisRef, MetaUtilsRt.undefToNull(params[0]), params[1]);
    			return varRw3;
    		}
    		case 5:  {
    			Integer trivialToNum8 = impl.readInt16(thisRef, params[0]);
    			return MetaUtilsRt.asNumUndef(trivialToNum8);
    		}
    		case 6:  {
    			Integer trivialToNum9 = impl.readInt32(thisRef, params[0]);
    			return MetaUtilsRt.asNumUndef(trivialToNum9);
    		}
    		case 7:  {
    			Long trivialToNum10 = impl.readInt64(thisRef, params[0]);
    			return MetaUtilsRt.asNumUndef(trivialToNum10);
    		}
    		case 8:  {
    			PositiveValuesValidator.INSTANCE.validate(params[0]);
    			Object elVar4 = params[0];
    			long returnValue1 = impl.skip(thisRef, elVar4);
    			return MetaUtilsRt.asNum(returnValue1);
    		}
    		case 9:  {
    			NotEmptyArrayValidator.INSTANCE.validate(params[0]);
    			long returnValue2 = impl.skipTo(thisRef, params[0], MetaUtilsRt.undefToNull(params[1]));
    			return MetaUtilsRt.asNum(returnValue2);
    		}
    		case 10:  {
    			// The primitive boolean is autoboxed and returned without conversion.
    			return impl.isReadCompleted(thisRef);
    		}
    		// Any index outside 0 to 10 throws with the index as its message, so number 11 gives
    		// the message "11".
    		default:
    			throw new IllegalStateException(Integer.toString(number));
    	}
    }
    @Override
    public Object create(IG5Type type, int number,
            Object[] params,  IBslProcess bslProcess)
    {
    	switch (number) {
    		// Index 0 builds a reader from the stream alone, and index 1 also passes an options
    		// object as params[1]; any other index throws, as in callMethodN.
    		case 0: return impl.constructorDefault(params[0]);
    		case 1: return impl.constructor(params[0], params[1]);
    		default:
    			throw new IllegalStateException(Integer.toString(number));
    	}
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
