/*
 * Runs the formattable Presentation method at run time. callMethodN receives member number 0 from
 * the list the constructor builds from FormattableCtMetaObject. It forwards the receiver, the
 * format string and the process to the IFormattableBslInterface implementation.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class FormattableRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {
	
	public FormattableRtMetaObject(IFormattableBslInterface impl) {
		// Checked only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IFormattableBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(FormattableCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}
	
	@Override
	public G5TypeSpec owner() {
		return FormattableCtMetaObject.OWNER;
	}
	
	private final IFormattableBslInterface impl;
	
	private final List<ITypeRtMetaMethod> methods;
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	@Override
	public Object callMethodN(int number, Object receiver, Object[] params,
			IBslProcess bslProcess) {
		final java.lang.Object thisRef=receiver;
			
		switch (number) {
		// params[0] is the Format argument declared on PRESENTATION_METH. A non-String value fails
		// the cast with ClassCastException.
		case 0:  return impl.presentation(thisRef, (java.lang.String)params[0], bslProcess);
		}
		// Presentation is the only method, so any other number throws with that number as the
		// message.
		throw new IllegalStateException(Integer.toString(number));
	}
}
