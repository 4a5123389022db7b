/*
 * Runtime bridge for email connection parameters: numbered property reads and writes are forwarded
 * to an IEmailConnectionParametersBslInterface, with the receiver as the first argument. The
 * property list is built from EmailConnectionParametersCtMetaObject.INSTANCE. Writes to the port
 * and to both timeouts go through NonNegativeValuesValidator first. Any number outside 0 to 6
 * throws IllegalStateException, with the number as its message.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

import org.threeten.bp.Duration;

/**
 * Метатип и инстанс-объект Параметры соединения
 */
public final class EmailConnectionParametersRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	
	public EmailConnectionParametersRtMetaObject(IEmailConnectionParametersBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IEmailConnectionParametersBslInterface.class, impl);
		this.impl = impl;
		properties = createPropertiesList(EmailConnectionParametersCtMetaObject.INSTANCE);
	}
	
	public G5TypeSpec owner() {
		return EmailConnectionParametersCtMetaObject.OWNER;
	}
	
	// Properties
	
	private final List<ITypeRtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.getServer(thisRef);
			// The port from the implementation is converted with MetaUtilsRt.asNum before it is
			// returned; the other six values go back unchanged.
			case 1: return MetaUtilsRt.asNum(impl.getPort(thisRef));
			case 2: return impl.getAuthentication(thisRef);
			case 3: return impl.getUseSsl(thisRef);
			case 4: return impl.getAllowStartTls(thisRef);
			case 5: return impl.getConnectionTimeout(thisRef);
			case 6: return impl.getDataTransferTimeout(thisRef);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: impl.setServer(thisRef, (String) value); break;
			// The validator runs before the conversion and the setter, so the implementation is
			// reached only if validate returns normally; asInt is then called with -1 as its
			// second argument.
			case 1:
				NonNegativeValuesValidator.INSTANCE.validate(value);
				impl.setPort(thisRef, MetaUtilsRt.asInt(value, -1));
			break;
			// Authentication is passed on uncast. In the String, Boolean and Duration cases, a
			// value of the wrong class throws ClassCastException.
			case 2: impl.setAuthentication(thisRef, value); break;
			case 3: impl.setUseSsl(thisRef, (Boolean) value); break;
			case 4: impl.setAllowStartTls(thisRef, (Boolean) value); break;
			// Both timeouts use the same validate-then-cast order as the port.
			case 5:
				NonNegativeValuesValidator.INSTANCE.validate(value);
				impl.setConnectionTimeout(thisRef, (Duration) value);
			break;
			case 6:
				NonNegativeValuesValidator.INSTANCE.validate(value);
				impl.setDataTransferTimeout(thisRef, (Duration) value);
			break;
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	// Bsl functional interface
	private final IEmailConnectionParametersBslInterface impl;
	
}
