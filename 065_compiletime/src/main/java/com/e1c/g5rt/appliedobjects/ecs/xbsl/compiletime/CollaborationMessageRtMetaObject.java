/*
 * Exposes a collaboration message to the BSL runtime by forwarding numbered member access to an
 * ICollaborationMessageBslInterface implementation. The constructor derives its descriptor lists
 * from CollaborationMessageCtMetaObject.INSTANCE, whose member numbers are the keys of the
 * switches below. Each read returns whatever impl returns for thisRef. Writes and unknown numbers
 * throw IllegalStateException with the number as the message.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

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

/**
 * Объект сообщения взаимодействия мета-объект времени выполнения
 */
public final class CollaborationMessageRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final ICollaborationMessageBslInterface impl;
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	public CollaborationMessageRtMetaObject(ICollaborationMessageBslInterface impl)
	{
		// Проверяем переданную реализацию на соответствие именованию
		assert MetaUtilsRt.checkBslImplName(ICollaborationMessageBslInterface.class, impl);
		// The name check above is an assert, so it runs only when assertions are enabled in the
		// JVM.
		this.impl = impl;
		this.methods = createMethodsList(CollaborationMessageCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CollaborationMessageCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return CollaborationMessageCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	/**
	 * Only number 0, declared as ToString in the compile-time object, is sent on to impl.toString.
	 */
	public Object callMethodN(int number, Object thisRef, Object[] $p, IBslProcess $exec)
	{
		switch (number)
		{
			case 0:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	/**
	 * Cases 0 to 10 follow the order of the eleven compile-time properties. For instance, 6
	 * (CreateDate) calls getCreateDate and 9 (Attachments) calls getAttachments, while 11 or more
	 * throws.
	 */
	public Object getPropertyN(int number, Object thisRef, IBslProcess $exec)
	{
		switch (number)
		{
			case 0:
				return impl.getId(thisRef);
			case 1:
				return impl.getText(thisRef);
			case 2:
				return impl.getData(thisRef);
			case 3:
				return impl.getDataType(thisRef);
			case 4:
				return impl.getAuthorId(thisRef);
			case 5:
				return impl.getConversationId(thisRef);
			case 6:
				return impl.getCreateDate(thisRef);
			case 7:
				return impl.getUpdateDate(thisRef);
			case 8:
				return impl.getRecipients(thisRef);
			case 9:
				return impl.getAttachments(thisRef);
			case 10:
				return impl.getDeleted(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Every compile-time property of this type is read-only, and the switch holds only the
	 * default, so each call throws.
	 */
	public void setPropertyN(int number, Object thisRef, Object value, IBslProcess $exec)
	{
		switch (number)
		{
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}
}
