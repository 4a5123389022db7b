/*
 * Dispatches runtime method and property access on a read result to an IReadDataResultBslInterface
 * implementation by index. Its method and property lists come from
 * ReadDataResultCtMetaObject.INSTANCE. There, indices 0 to 2 map to GetBytes, OpenReadableStream
 * and Close, and to MarkerIndex, MarkerFound and Size. Each call hands the receiver object to the
 * implementation as its ref.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

@SuppressWarnings({ "unchecked" })
public final class ReadDataResultRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    
    private final List<ITypeRtMetaProperty> properties;

    // Held as a raw type so that Object receivers can be passed as ref; calls through it are
    // therefore unchecked.
    private final IReadDataResultBslInterface impl;
    
    public ReadDataResultRtMetaObject(IReadDataResultBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IReadDataResultBslInterface.class, impl);
        this.impl = impl;
        
        this.methods = createMethodsList(ReadDataResultCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ReadDataResultCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return ReadDataResultCtMetaObject.OWNER;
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
    	switch (number) {
    		case 0:  {
    			Object varRw = impl.getBytes(thisRef);
    			return varRw;
    		}
    		case 1:  {
    			Object varRw1 = impl.openReadableStream(thisRef);
    			return varRw1;
    		}
    		case 2:  {
    			// Close is a void call, so the dispatcher returns null as its result; it is the
    			// only method here that receives the process.
    			impl.close(thisRef, bslProcess);
    			return null;
    		}
    		default:
    			throw new IllegalStateException(Integer.toString(number));
    	}
    }
    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number,
            Object receiver, IBslProcess bslProcess)
    {
    	Object thisRef = receiver;
    	switch (number) {
    		case 0: 
    			// The primitive int marker index is converted with asNum, while the boolean flag
    			// is autoboxed and the ByteSize is returned unchanged.
    			int newTfdG5Type = impl.getMarkerIndex(thisRef);
    			return MetaUtilsRt.asNum(newTfdG5Type);
    		case 1: 
    			Object newTfdG5Type1 = impl.getMarkerFound(thisRef);
    			return newTfdG5Type1;
    		case 2: 
    			Object newTfdG5Type2 = impl.getSize(thisRef);
    			return newTfdG5Type2;
    		default:
    			throw new IllegalStateException(Integer.toString(number));
    	}
    }    
    @Override
    public void setPropertyN(int number,
            Object receiver, Object value, IBslProcess bslProcess)
    {
    	// Every index throws with the index as its message, since all three properties are
    	// declared readonly in the compile-time description.
    	throw new IllegalStateException(Integer.toString(number));
    }
}
