/*
 * Declares, for the compiler, the shape of a collaboration message type: one ToString method and
 * eleven read-only properties. Each has an English name, a Russian name and a member number. The
 * descriptors are built once into immutable lists when the INSTANCE singleton is created, and the
 * getters hand out those same lists. CollaborationMessageRtMetaObject builds its runtime
 * descriptors from these lists and maps the same numbers to calls on its implementation, so a
 * number here and a switch case there must agree.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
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
 * Объект сообщения взаимодействия
 */
public final class CollaborationMessageCtMetaObject
		extends CompileMetaObjectBase
{

	/**
	 * OWNER must stay declared before INSTANCE because static fields initialize in text order. The
	 * builders run while INSTANCE is constructed and read OWNER, which would still be null if the
	 * order were reversed.
	 */
	public static final G5TypeSpec OWNER = CollaborationMessageG5Type.INSTANCE;

	public static final CollaborationMessageCtMetaObject INSTANCE = new CollaborationMessageCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private CollaborationMessageCtMetaObject()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> $b = ImmutableList
				.builderWithExpectedSize(1);
		// Number 0 is the case that callMethodN in the runtime meta-object sends to impl.toString,
		// and override marks it as replacing the ObjectG5Type method.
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
		ImmutableList.Builder<ITypeCtMetaProperty> $b = ImmutableList
				.builderWithExpectedSize(11);
		// The last argument of prop is the member number: Text is 1, and getPropertyN case 1 calls
		// getText. Renumbering or reordering here needs matching changes in the runtime switch.
		$b.add(CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 0)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Text", "Текст", 1)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Data", "Данные", 2)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "DataType", "ТипДанных", 3)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "AuthorId", "ИдАвтора", 4)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "ConversationId", "ИдОбсуждения", 5)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build());
		// Both date properties use typeSetUndef with InstantG5Type rather than the plain typeSet
		// used by the other properties.
		$b.add(CtMetaPropBuilder.prop(OWNER, "CreateDate", "ДатаСоздания", 6)
				.types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "UpdateDate", "ДатаОбновления", 7)
				.types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
				.readonly()
				.build());
		// Recipients is a readable array of UUIDs, and Attachments below wraps
		// CollaborationAttachmentG5Type in the same way.
		$b.add(CtMetaPropBuilder.prop(OWNER, "Recipients", "Получатели", 8)
				.types(G5TypeSet
						.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Attachments", "Вложения", 9)
				.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet
						.typeSet(CollaborationAttachmentG5Type.INSTANCE))))
				.readonly()
				.build());
		$b.add(CtMetaPropBuilder.prop(OWNER, "Deleted", "Удалено", 10)
				.types(BooleanG5Type.typeSet())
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
