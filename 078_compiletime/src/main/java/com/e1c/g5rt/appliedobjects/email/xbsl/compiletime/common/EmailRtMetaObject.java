/*
 * Runtime dispatcher for the Email script type: it routes numbered method, property and
 * constructor calls to the IEmailBslInterface implementation held in impl. The constructor derives
 * its method, static method, property and constructor lists once from the EmailCtMetaObject
 * singleton, and owner() reports that singleton's OWNER, so both sides describe the same members.
 * callMethodN, getPropertyN, setPropertyN and create each switch on a member number, cast the raw
 * parameter array to the types the interface expects, and convert between null and undefined for
 * nullable strings.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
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

/**
 * Runtime-метаобъект класса Email.
 */
public final class EmailRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final IEmailBslInterface impl;

    /**
     * Конструктор.
     *
     * @param impl ООР Эл.почта.
     */
    public EmailRtMetaObject(
            IEmailBslInterface impl) {
        // The check runs only when the JVM has assertions enabled; otherwise any implementation is
        // accepted here.
        assert MetaUtilsRt.checkBslImplName(IEmailBslInterface.class, impl);
        this.impl = impl;
        // Assigns the final fields declared below; each list is built once per instance from the
        // compile-time descriptors, and the case numbers in the dispatch methods must stay aligned
        // with their numbering.
        methods = createMethodsList(
                EmailCtMetaObject.INSTANCE.getPermanentMetaMethods());
        staticMethods = createMethodsList(
                EmailCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(
                EmailCtMetaObject.INSTANCE);
        ctors = createConstructorList(
                EmailCtMetaObject.INSTANCE);
    }

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaMethod> staticMethods;

    private final List<ITypeRtMetaProperty> properties;

    private final List<IMetaConstructor> ctors;

    public G5TypeSpec owner() {
        return EmailCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            // Number 24 is handled before the receiver is bound because fromBytes builds a new
            // email from the ByteString in params[0] and takes no receiver; every other number
            // below acts on the receiver.
            case 24: return this.impl.fromBytes((ByteString) params[0]);
        }
        Object thisRef = receiver;
        switch (number) {
            case 0: return this.impl.addRecipientsTo(thisRef, params[0]);
            case 1: return this.impl.addRecipientsCc(thisRef, params[0]);
            case 2: return this.impl.addRecipientsBcc(thisRef, params[0]);
            case 3: return this.impl.addReplyTo(thisRef, params[0]);
            case 4: return this.impl.setRecipientsMeth(thisRef, params[0]);
            case 5: return this.impl.setCCRecipientsMeth(thisRef, params[0]);
            case 6: return this.impl.setBccRecipientsMeth(thisRef, params[0]);
            case 7: return this.impl.setReplyToMeth(thisRef, params[0]);
            case 8: return this.impl.setFromMeth(thisRef, params[0]);
            // Header methods cast params[0] to a String name but pass params[1] uncast, so the
            // value's type is left to the implementation.
            case 9: return this.impl.addHeader(thisRef, (String) params[0], params[1]);
            case 10: return this.impl.setHeader(thisRef, (String) params[0], params[1]);
            case 11: return this.impl.removeHeader(thisRef, (String) params[0]);
            case 12: return this.impl.clearHeaders(thisRef);
            case 13: return this.impl.getFirstHeader(thisRef, (String) params[0]);
            case 14: return this.impl.getAllHeaders(thisRef, (String) params[0]);
            // params[4] is unboxed from Boolean into the interface's primitive boolean, so it must
            // not be null; only attachFile also receives bslProcess.
            case 15: return this.impl.attachFile(thisRef, params[0], (String) params[1], (String) params[2], (String) params[3], (Boolean) params[4], bslProcess);
            case 16: return this.impl.attachData(thisRef, params[0], (String) params[1], (String) params[2], (String) params[3], (Boolean) params[4]);
            // removeAttachment returns nothing, so the dispatcher answers null.
            case 17: this.impl.removeAttachment(thisRef, (String) params[0]); return null;
            case 18: return this.impl.setTextAsString(thisRef, (String) params[0], (EmailTextKindG5Enum) params[1]);
            case 19: return this.impl.getTextAsString(thisRef);
            case 20: return this.impl.getText(thisRef);
            case 21: return this.impl.toBytes(thisRef);
            case 22: return this.impl.toStream(thisRef);
            case 23: return this.impl.toString(thisRef);
            // An unknown number, for example 25, throws IllegalStateException whose message is
            // "25".
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            // Nullable string properties 0, 2 and 4 pass through nullToUndef so a missing value
            // reaches the script as undefined; the others are returned as the implementation gives
            // them.
            case 0: return MetaUtilsRt.nullToUndef(this.impl.getSubject(thisRef));
            case 1: return this.impl.getAttachments(thisRef);
            case 2: return MetaUtilsRt.nullToUndef(this.impl.getMessageId(thisRef));
            case 3: return this.impl.getImportance(thisRef);
            case 4: return MetaUtilsRt.nullToUndef(this.impl.getContentType(thisRef));
            case 5: return this.impl.getHasEmailBodyParsingErrors(thisRef);
            case 6: return this.impl.getPartial(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            // Only properties 0, 2, 3 and 4 are writable; numbers 1, 5 and 6 are readable in
            // getPropertyN but fall to the default case here and throw. String values go through
            // undefToNull, the reverse of the getter's conversion, while importance is cast
            // directly.
            case 0: this.impl.setSubject(thisRef, (String) MetaUtilsRt.undefToNull(value)); return;
            case 2: this.impl.setMessageId(thisRef, (String) MetaUtilsRt.undefToNull(value)); return;
            case 3: this.impl.setImportance(thisRef, (EmailImportanceG5Enum) value); return;
            case 4: this.impl.setContentType(thisRef, (String) MetaUtilsRt.undefToNull(value)); return;
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            // Constructor 0 passes subject, recipients and from through uncast, leaving type
            // checks to the implementation.
            case 0: return this.impl.constructor(params[0], params[1], params[2]);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
