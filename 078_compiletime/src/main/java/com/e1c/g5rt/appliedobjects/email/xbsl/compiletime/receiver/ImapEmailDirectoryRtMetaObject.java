/*
 * Dispatches script calls on an IMAP email directory to a Java implementation at run time, using
 * numeric method and property indexes. The constructor builds runtime method and property lists
 * from ImapEmailDirectoryCtMetaObject.INSTANCE and stores the implementation that every call goes
 * to. callMethodN and getPropertyN switch on the index and pass the receiver through unchanged as
 * thisRef. The case numbers must match the numbering of the compile-time methods and properties,
 * or a call would reach the wrong implementation method.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ImapEmailDirectoryRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final IImapEmailDirectoryBslInterface impl;

	public ImapEmailDirectoryRtMetaObject(IImapEmailDirectoryBslInterface impl) {
		// This check runs only when the JVM has assertions enabled; MetaUtilsRt.checkBslImplName
		// checks the implementation against IImapEmailDirectoryBslInterface before it is stored.
		assert MetaUtilsRt.checkBslImplName(IImapEmailDirectoryBslInterface.class, impl);
		this.impl = impl;
		// Methods come from the compile-time object's permanent methods, while properties come
		// from the whole compile-time object; both lists are built once here and the getters
		// return them as they are.
		this.methods = createMethodsList(ImapEmailDirectoryCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(ImapEmailDirectoryCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return ImapEmailDirectoryCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Overloads that share one implementation name are told apart only by number: for example 16
	 * takes start and end indexes, 17 takes an index array and 18 takes nothing. The casts assume
	 * the arguments already have the declared types, so a mismatch raises ClassCastException.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.open(thisRef, (ImapDirectoryOpenModeG5Enum)params[0], bslProcess);
			case 1: {
				// Implementation methods that return nothing are reported to the caller as null,
				// here and in every case without a result.
				impl.close(thisRef, bslProcess);
				return null;
			}
			// A null directory becomes the script's undefined value through nullToUndef; cases 21
			// and 27 and property 3 do the same.
			case 2: return MetaUtilsRt.nullToUndef(impl.getChildDirectory(thisRef, params[0]));
			case 3: return impl.subdirectories(thisRef, (Boolean)params[0]);
			case 4: return impl.exists(thisRef);
			case 5: return impl.opened(thisRef);
			case 6: return impl.openMode(thisRef);
			case 7: return impl.canContainDirectories(thisRef);
			case 8: return impl.canContainEmails(thisRef);
			case 9: return impl.createForEmails(thisRef);
			case 10: return impl.createForDirectories(thisRef);
			case 11: return impl.renameTo(thisRef, (String)params[0]);
			case 12: {
				impl.delete(thisRef);
				return null;
			}
			// Counts, like the UID validity in case 37, go through MetaUtilsRt.asNum before they
			// are returned.
			case 13: return MetaUtilsRt.asNum(impl.emailCount(thisRef));
			case 14: return MetaUtilsRt.asNum(impl.newEmailCount(thisRef));
			case 15: return MetaUtilsRt.asNum(impl.unreadEmailCount(thisRef));
			// Numeric arguments are read with MetaUtilsRt.asInt or asLong, and the second argument
			// of each call equals the argument's position in params.
			case 16: return impl.getEmails(thisRef, MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1));
			case 17: return impl.getEmails(thisRef, (IG5ReadableArray)params[0]);
			case 18: return impl.getEmails(thisRef);
			case 19: return impl.getEmail(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 20: return impl.getUnreadEmails(thisRef);
			case 21: return MetaUtilsRt.nullToUndef(impl.findEmailByUid(thisRef, MetaUtilsRt.asLong(params[0], 0)));
			case 22: return impl.findEmailsByUid(thisRef, (IG5ReadableArray)params[0]);
			case 23: return impl.getEmailHeaders(thisRef, MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1));
			case 24: return impl.getEmailHeaders(thisRef, (IG5ReadableArray)params[0]);
			case 25: return impl.getEmailHeaders(thisRef);
			case 26: return impl.getUnreadEmailsHeaders(thisRef);
			case 27: return MetaUtilsRt.nullToUndef(impl.findEmailHeadersByUid(thisRef, MetaUtilsRt.asLong(params[0], 0)));
			case 28: return impl.findEmailsHeadersByUid(thisRef, (IG5ReadableArray)params[0]);
			case 29: {
				impl.markForDeletionByIndexes(thisRef, (IG5ReadableArray)params[0], (Boolean)params[1]);
				return null;
			}
			case 30: {
				impl.markForDeletionByUid(thisRef, (IG5ReadableArray)params[0], (Boolean)params[1]);
				return null;
			}
			case 31: {
				impl.setFlagsByIndexes(thisRef, (IG5ReadableArray)params[0], (IG5ReadableArray)params[1], (Boolean)params[2]);
				return null;
			}
			case 32: {
				impl.setFlagsByUid(thisRef, (IG5ReadableArray)params[0], (IG5ReadableArray)params[1], (Boolean)params[2]);
				return null;
			}
			case 33: {
				impl.copyEmails(thisRef, (IG5ReadableArray)params[0], params[1]);
				return null;
			}
			case 34: {
				impl.expungeDeleted(thisRef);
				return null;
			}
			case 35: {
				impl.moveEmails(thisRef, (IG5ReadableArray)params[0], params[1]);
				return null;
			}
			case 36: {
				impl.addEmails(thisRef, (IG5ReadableArray)params[0]);
				return null;
			}
			case 37: return MetaUtilsRt.asNum(impl.getUidValidity(thisRef));
			case 38: return impl.toString(thisRef);
		}
		// Any index outside 0 to 38 ends here and fails, with the index as the exception message.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Only property indexes 0 to 3 are valid, and each maps to a getter; setPropertyN accepts no
	 * index at all.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.getSeparator(thisRef);
			case 1: return impl.getName(thisRef);
			case 2: return impl.getPath(thisRef);
			case 3: return MetaUtilsRt.nullToUndef(impl.getParentDirectory(thisRef));
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}
}
