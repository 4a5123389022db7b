/*
 * Runs SQL connection calls at run time by forwarding each method or constructor number to an
 * ISqlConnectionBslInterface implementation. Its method and constructor lists come from the
 * compile-time SqlConnectionCtMetaObject singleton. callMethodN and create switch on the numbers
 * that singleton assigns and cast each argument to the type declared there.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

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

import java.util.List;

public final class SqlConnectionRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;

    /**
     * This is a raw type, so receivers, arguments and results pass through as Object without
     * generic checking.
     */
    private final ISqlConnectionBslInterface impl;

    public
        SqlConnectionRtMetaObject(
                ISqlConnectionBslInterface impl) {
            // This check runs only when assertions are enabled; with them off, any implementation
            // is accepted.
            assert MetaUtilsRt.checkBslImplName(ISqlConnectionBslInterface.class, impl);
            this.impl = impl;

            // Built from the compile-time descriptors, so the runtime lists follow the same
            // methods and numbering.
            this.methods = createMethodsList(SqlConnectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
            this.ctors = createConstructorList(SqlConnectionCtMetaObject.INSTANCE);
        }
    public G5TypeSpec owner() {
        return SqlConnectionCtMetaObject.OWNER;
    }                @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }
            /**
             * Dispatches by the compile-time method number. For example, number 2
             * (CreateQueryWithSelect) casts params[0] to String and returns
             * impl.createWithSelectScript(receiver, text). A non-String argument throws
             * ClassCastException.
             */
            public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
                Object thisRef = receiver;
                switch (number) {
                    case 0:
                        return impl.createWithoutSelectScript(
                            thisRef /*_this*/, (String) params[
                                0]);
                    case 1:
                        return impl.createProcedureCallScript(
                            thisRef /*_this*/, (String) params[
                                0]);
                    case 2:
                        return impl.createWithSelectScript(
                            thisRef /*_this*/, (String) params[
                                0]);
                    case 3:
                        return impl.beginTransaction(
                            thisRef /*_this*/, bslProcess);
                    // Close has no result, so the caller gets null.
                    case 4:
                        impl.close(
                            thisRef /*_this*/, bslProcess);
                        return null;
                    
                    // An unknown number throws IllegalStateException, with the number as its
                    // message.
                    default:
                        throw new IllegalStateException(Integer.toString(number));
                }
            }
            /**
             * Creates a connection for constructor number 0, passing the connection string from
             * params[0]. The type argument is not used.
             */
            public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
                
                switch (number) {
                    case 0:
                        return impl.constructor(
                            (String) params[
                                0], bslProcess);
                    
                    default:
                        throw new IllegalStateException(Integer.toString(number));
                }
            }
            @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
    
}
