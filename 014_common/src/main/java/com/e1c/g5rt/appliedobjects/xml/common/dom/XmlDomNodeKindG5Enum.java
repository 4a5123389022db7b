/*
 * Lists the seven XML DOM node kinds as enum items of the runtime type system. Each constant
 * carries its English and Russian names, joined into a Term, and a fixed UUID parsed when the
 * class loads. cachedValues supplies the items that XmlDomNodeKindG5Type reports. Display text
 * comes from IEnumMessageList, so the enum, the type and the message list must change together.
 */
package com.e1c.g5rt.appliedobjects.xml.common.dom;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum XmlDomNodeKindG5Enum
	implements IG5PresentableEnumItem
{
	/**
	 * <summary>Документ</summary>
	 */
	DOCUMENT(
		"Document",
		"Документ",
		FastUUID.parseUUID("f1604dc6-931a-4bd4-9b0a-6186bb37de33")
	),
	
	/**
	 * <summary>Пространство имен</summary>
	 */
	NAMESPACE(
		"Namespace",
		"ПространствоИмен",
		FastUUID.parseUUID("b5fe5512-653e-42ba-9628-141ab4815f5e")
	),
	
	/**
	 * <summary>Элемент</summary>
	 */
	ELEMENT(
		"Element",
		"Элемент",
		FastUUID.parseUUID("74d2b7aa-4aee-4034-b2b8-0ed152fae66e")
	),
	
	/**
	 * <summary>Атрибут</summary>
	 */
	ATTRIBUTE(
		"Attribute",
		"Атрибут",
		FastUUID.parseUUID("7b7b9762-7405-4021-8846-a4e79c85608f")
	),
	
	/**
	 * <summary>Текст</summary>
	 */
	TEXT(
		"Text",
		"Текст",
		FastUUID.parseUUID("51df17ed-048d-4494-9cad-4778e85307e8")
	),
	
	/**
	 * <summary>Комментарий</summary>
	 */
	COMMENT(
		"Comment",
		"Комментарий",
		FastUUID.parseUUID("fa4b7bd7-3990-4a0e-8002-02e3b858ab3d")
	),
	
	/**
	 * <summary>Инструкция обработки</summary>
	 */
	PROCESSING_INSTRUCTION(
		"ProcessingInstruction",
		"ИнструкцияОбработки",
		FastUUID.parseUUID("9169a145-f3a1-4632-b7c9-716f946227a6")
	);
	
	
	
	
	private final Term name;
	private final UUID id;
	
	/**
	 * Passes the names to Term.term in English-then-Russian order and stores the id exactly as
	 * given.
	 */
	XmlDomNodeKindG5Enum(
		final String nameEn,
		final String nameRu,
		final UUID id)
	{
		this.id = id;
		name = Term.term(nameEn, nameRu);
	}
	
	/**
	 * Built once from values(), which returns a fresh array on each call; Arrays.asList wraps that
	 * array in a fixed-size list in declaration order.
	 */
	private static final List<XmlDomNodeKindG5Enum> CACHED_VALUES
		= Arrays.asList(values());
	
	public static List<? extends IG5EnumItem> cachedValues()
	{
		// The cast changes only the declared element type, so every caller gets the same shared
		// fixed-size list.
		return (List<? extends IG5EnumItem>)CACHED_VALUES;
	}
	
	@Override
	public Term getNameTerm()
	{
		return name;
	}
	
	@Override
	public String presentation()
	{
		return IEnumMessageList.presentationOf(this);
	}
	
	@Override
	public UUID id()
	{
		return id;
	}
	
	@Override
	public G5EnumType getG5Type()
	{
		return XmlDomNodeKindG5Type.INSTANCE;
	}
	
}
