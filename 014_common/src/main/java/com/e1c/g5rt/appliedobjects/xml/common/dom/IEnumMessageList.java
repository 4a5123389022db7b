/*
 * Supplies localized captions for the seven XML DOM node kinds. Each abstract method returns one
 * caption, with its Russian text taken from the annotation. presentationOf maps an enum value to
 * the matching method on the shared Messages instance. The enum's presentation() calls
 * presentationOf, so a new node kind needs both a method here and a case in the switch.
 */
package com.e1c.g5rt.appliedobjects.xml.common.dom;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList
{
	
	/**
	 * Single instance that the factory builds from this interface; presentationOf reads every
	 * caption through it.
	 */
	IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);
	
	@RuString("Документ")
	String XmlDomNodeKindG5Enum_DOCUMENT();
	
	@RuString("Пространство имен")
	String XmlDomNodeKindG5Enum_NAMESPACE();
	
	@RuString("Элемент")
	String XmlDomNodeKindG5Enum_ELEMENT();
	
	@RuString("Атрибут")
	String XmlDomNodeKindG5Enum_ATTRIBUTE();
	
	@RuString("Текст")
	String XmlDomNodeKindG5Enum_TEXT();
	
	@RuString("Комментарий")
	String XmlDomNodeKindG5Enum_COMMENT();
	
	@RuString("Инструкция обработки")
	String XmlDomNodeKindG5Enum_PROCESSING_INSTRUCTION();
	
	@RuString("")
	static String presentationOf(final XmlDomNodeKindG5Enum value)
	{
		final String result;
		// A null value throws NullPointerException here, before any case is tried.
		switch(value)
		{
			case DOCUMENT:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_DOCUMENT();
				break;
			}
			case NAMESPACE:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_NAMESPACE();
				break;
			}
			case ELEMENT:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_ELEMENT();
				break;
			}
			case ATTRIBUTE:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_ATTRIBUTE();
				break;
			}
			case TEXT:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_TEXT();
				break;
			}
			case COMMENT:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_COMMENT();
				break;
			}
			case PROCESSING_INSTRUCTION:
			{
				result = Messages
					.XmlDomNodeKindG5Enum_PROCESSING_INSTRUCTION();
				break;
			}
			// Reached only by a constant that has no case above, so adding an enum constant
			// without a case here fails at runtime.
			default:
			{
				throw new IllegalStateException(
					"Value " + value + " cannot be presented"
				);
			}
		}
		return result;
	}
	
}
