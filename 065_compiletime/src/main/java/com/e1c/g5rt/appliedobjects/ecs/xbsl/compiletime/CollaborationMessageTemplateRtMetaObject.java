/*
 * Exposes an integration message template to the BSL runtime by routing numbered method calls and
 * property reads to an ICollaborationMessageTemplateBslInterface implementation. The descriptors
 * come from CollaborationMessageTemplateCtMetaObject.INSTANCE at construction, and the numbers
 * assigned there are the switch keys used here. Unknown numbers and every write throw
 * IllegalStateException carrying the number.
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
 * Шаблон сообщения интеграции мета-объект времени выполнения
 */
public final class CollaborationMessageTemplateRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final ICollaborationMessageTemplateBslInterface impl;
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	public CollaborationMessageTemplateRtMetaObject(ICollaborationMessageTemplateBslInterface impl)
	{
		// Проверяем переданную реализацию на соответствие именованию
		assert MetaUtilsRt.checkBslImplName(ICollaborationMessageTemplateBslInterface.class, impl);
		this.impl = impl;
		// Referring to INSTANCE initializes the compile-time class if needed, so its descriptor
		// lists are complete before they are converted.
		this.methods = createMethodsList(CollaborationMessageTemplateCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CollaborationMessageTemplateCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return CollaborationMessageTemplateCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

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
	 * Maps numbers 0 to 5 in compile-time order: 2, declared as IntegrationId, calls
	 * getIntegrationId, and 4 calls getParametersPresentations. A number of 6 or more falls to the
	 * default and throws.
	 */
	public Object getPropertyN(int number, Object thisRef, IBslProcess $exec)
	{
		switch (number)
		{
			case 0:
				return impl.getId(thisRef);
			case 1:
				return impl.getName(thisRef);
			case 2:
				return impl.getIntegrationId(thisRef);
			case 3:
				return impl.getPresentation(thisRef);
			case 4:
				return impl.getParametersPresentations(thisRef);
			case 5:
				return impl.getTemplate(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * All six properties are declared read-only, so the switch has no case and any write throws.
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
