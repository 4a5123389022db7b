/*
 * Declares, for the compiler, the shape of an integration message template type: a ToString method
 * numbered 0 and six read-only properties numbered 0 to 5, each with English and Russian names.
 * The lists are built once when the INSTANCE singleton is constructed, and the getters return them
 * unchanged. CollaborationMessageTemplateRtMetaObject builds its runtime descriptors from these
 * lists and switches on the same numbers, so both classes must change together.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Шаблон сообщения интеграции
 */
public final class CollaborationMessageTemplateCtMetaObject
		extends CompileMetaObjectBase
{

	/**
	 * OWNER is declared ahead of INSTANCE because the builders run during INSTANCE's construction
	 * and read OWNER, and static initialization follows text order.
	 */
	public static final G5TypeSpec OWNER = CollaborationMessageTemplateG5Type.INSTANCE;

	public static final CollaborationMessageTemplateCtMetaObject INSTANCE = new CollaborationMessageTemplateCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private CollaborationMessageTemplateCtMetaObject()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> $b = ImmutableList
				.builderWithExpectedSize(1);
		$b.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		return $b.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		// The expected size of 6 is only a capacity hint, and it matches the six adds that follow.
		ImmutableList.Builder<ITypeCtMetaProperty> $b = ImmutableList
				.builderWithExpectedSize(6);
		$b.add(CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 1)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "IntegrationId", "ИдИнтеграции", 2)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Presentation", "Представление", 3)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		// ParametersPresentations is typed as a readable array of strings, while every other
		// property is a single UUID or string.
		$b.add(CtMetaPropBuilder.prop(OWNER, "ParametersPresentations", "ПредставленияПараметров", 4)
				.types(G5TypeSet
						.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Template", "Шаблон", 5)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		return $b.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}
}
