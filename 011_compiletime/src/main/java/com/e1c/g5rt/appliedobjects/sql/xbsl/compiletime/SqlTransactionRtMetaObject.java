/*
 * Routes runtime calls on SQL transaction values to an injected implementation. The constructor
 * derives the runtime method descriptors from the compile-time list, so that indices and names
 * match. callMethodN maps index 0 to commit, 1 to rollback and 2 to close, and always returns
 * null.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Метаобъект времени исполнения для транзакции SQL
 */
public final class SqlTransactionRtMetaObject extends MetaObjectBase 
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
	{
	
	private final List<ITypeRtMetaMethod> methods;
	private final ISqlTransactionBslInterface impl;
	
	public SqlTransactionRtMetaObject(ISqlTransactionBslInterface impl) {
		// The name check runs only when assertions are enabled, so a production run does not
		// perform it.
		assert MetaUtilsRt.checkBslImplName(ISqlTransactionBslInterface.class, impl);
		this.impl = impl;
		// Deriving from the compile-time list keeps the runtime indices equal to the ones handled
		// in callMethodN.
		methods = createMethodsList(SqlTransactionCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}
	
	@Override
	public G5TypeSpec owner() {
		return SqlTransactionCtMetaObject.OWNER;
	}
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		// The receiver is the transaction value itself and is passed through unchanged as thisRef.
		Object thisRef = receiver;
		
		switch (number) {
			case 0:
				impl.commit(thisRef, bslProcess);
				return null;
	
			case 1:
				impl.rollback(thisRef, bslProcess);
				return null;
	
			case 2:
				impl.close(thisRef, bslProcess);
				return null;
				
			default:
				// Any index outside 0 to 2 fails with the index as the message, for example "5".
				throw new IllegalStateException(Integer.toString(number));
		}
	}

}
