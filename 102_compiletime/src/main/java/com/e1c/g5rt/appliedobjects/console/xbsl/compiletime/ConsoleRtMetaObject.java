/*
 * Runtime side of the console type: it routes script method calls by index to an
 * IConsoleBslInterface implementation. It builds its runtime method list from
 * ConsoleCtMetaObject's compile-time list, so both views share one set of indices. callMethodN
 * casts the raw parameter array to the types each implementation method expects.
 */
package com.e1c.g5rt.appliedobjects.console.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ConsoleRtMetaObject extends MetaObjectBase implements
	IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final IConsoleBslInterface impl;

	public ConsoleRtMetaObject(IConsoleBslInterface impl)
	{
		super();
		// Runs only when JVM assertions are enabled; otherwise any implementation is accepted
		// unchecked.
		assert MetaUtilsRt.checkBslImplName(IConsoleBslInterface.class, impl);
		this.impl = impl;
		// Derived from the compile-time singleton, so methods added there need a matching case in
		// callMethodN.
		this.methods = createMethodsList(ConsoleCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	public G5TypeSpec owner()
	{
		return ConsoleCtMetaObject.OWNER;
	}

	/**
	 * The process argument is ignored; the instance comes from impl alone.
	 */
	public Object getInstance(IBslProcess bslProcess)
	{
		return impl.getInstance();
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}


	public Object callMethodN(final int number, final Object receiver, final Object[] params, IBslProcess bslProcess)
	{
		var thisRef = (Object)receiver;
		// A number outside 0 to 6 throws IllegalStateException with the number as its message. A
		// non-String prompt fails the String cast with ClassCastException, while null passes
		// through.
		switch (number) {
		case 0: //ReadSymbol
			return impl.readSymbol(thisRef, (String)params[0]);
		case 1: //ReadLine
			return impl.readLine(thisRef, (String)params[0]);
		case 2: //ReadNumber
			return impl.readNumber(thisRef, (String)params[0]);
		case 3: //ReadBoolean
			return impl.readBoolean(thisRef, (String)params[0]);
		case 4: //ReadPassword
			return impl.readPassword(thisRef, (String)params[0]);
		case 5: //Write
			// Write alone receives the uncast value and the process, and it returns null like
			// WriteError.
			impl.write(thisRef, params[0], bslProcess);
			return null;
		case 6: //WriteError
			impl.writeError(thisRef, (String)params[0]);
			return null;
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

}
