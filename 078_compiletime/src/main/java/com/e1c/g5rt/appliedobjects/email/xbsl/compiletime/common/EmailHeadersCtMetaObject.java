/*
 * Compile-time description of email headers: nine read-only properties, indexed 0 to 8 in list
 * order to match the cases of EmailHeadersRtMetaObject.getPropertyN. Posting date, subject, from
 * and message id are built with typeSetUndef; these are the same four that the runtime getter
 * wraps in nullToUndef. Importance has the email importance enum type, and the four address
 * properties are readable arrays of EmailAddress. Every property is marked readonly, which matches
 * a runtime setPropertyN that always throws.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Метатип и метаданные Заголовки письма
 */
public final class EmailHeadersCtMetaObject extends CompileMetaObjectBase {
	
	public static final G5TypeSpec OWNER = EmailHeadersG5Type.INSTANCE;
	
	public G5TypeSpec owner() {
		return OWNER;
	}
	
	// Properties
	
	private final List<ITypeCtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	/**
	 * INSTANCE is declared after OWNER because the property builders read OWNER while the
	 * constructor runs.
	 */
	public static final EmailHeadersCtMetaObject INSTANCE = new EmailHeadersCtMetaObject();
	
	private EmailHeadersCtMetaObject() {
		properties = createPropertiesList();
	}
	
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// The 9 is only a capacity hint for the Guava builder; the list's real size comes from the
		// adds below.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(9);
		properties.add(CtMetaPropBuilder.prop(OWNER, "PostingDate", "ДатаОтправления", 0)
			.types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Subject", "Тема", 1)
			.types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Importance", "Важность", 2)
			.types(G5TypeSet.typeSet(EmailImportanceG5Enum.LOW.getG5Type()))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Recipients", "Получатели", 3)
			.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailAddressG5Type.INSTANCE))))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "CcRecipients", "ПолучателиКопии", 4)
			.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailAddressG5Type.INSTANCE))))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "BccRecipients", "ПолучателиСкрытойКопии", 5)
			.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailAddressG5Type.INSTANCE))))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ReplyTo", "ОбратныеАдреса", 6)
			.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailAddressG5Type.INSTANCE))))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "From", "Отправитель", 7)
			.types(G5TypeSet.typeSetUndef(EmailAddressG5Type.INSTANCE))
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "MessageId", "ИдСообщения", 8)
			.types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
			.readonly()
			.build());
		return properties.build();
	}
	
}
