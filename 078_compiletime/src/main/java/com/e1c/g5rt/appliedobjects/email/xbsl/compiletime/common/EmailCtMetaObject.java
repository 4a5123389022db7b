/*
 * Describes the members of the Email type for the compiler: 24 instance methods, the static method
 * FromBytes, seven properties and one constructor. Each is built with an English and a Russian
 * name, an index, and the type sets it accepts or yields. The single INSTANCE builds each list
 * once in its private constructor through static factory methods. The overridden getters return
 * those same immutable lists on every call. A few descriptors are also public constants, so they
 * can be both listed and referenced by name, and this ties the static initialization order of the
 * class to them.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextPartG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The class is final and its constructor is private, so INSTANCE is the only object of this class.
 */
public final class EmailCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Every prop, meth and ctor call below passes this as its owner, so all descriptors here
	 * belong to the Email type.
	 */
	public static final G5TypeSpec OWNER = EmailG5Type.INSTANCE;

		// ТипСодержимого
		public static final ITypeCtMetaProperty CONTENTTYPE_PROP =
				prop(OWNER, "ContentType", "ТипСодержимого", 4)
					.types(typeSetUndef(StringG5Type.INSTANCE))
					.build();

	/**
	 * Held as a constant and also added to the instance list at position 9, which matches its
	 * index; Value takes a number, a string, or a readable array of strings and numbers.
	 */
	public static final ITypeCtMetaMethod ADDHEADER_METH = meth(OWNER, "AddHeader", "ДобавитьЗаголовок", 9)
			.returns(typeSet(EmailG5Type.INSTANCE))
			.params(2)
			.p("Name", "Имя", StringG5Type.typeSet())
			.p("Value", "Значение", typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE,
					ReadableArrayG5Type.of(typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE))))
			.build();

	/**
	 * Same parameter shape as ADDHEADER_METH, differing only in its names and index 10.
	 */
	public static final ITypeCtMetaMethod SETHEADER_METH = meth(OWNER, "SetHeader", "УстановитьЗаголовок", 10)
			.returns(typeSet(EmailG5Type.INSTANCE))
			.params(2)
			.p("Name", "Имя", StringG5Type.typeSet())
			.p("Value", "Значение", typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE,
					ReadableArrayG5Type.of(typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE))))
			.build();

	/**
	 * Index 24 continues after the instance methods numbered 0 to 23, even though this descriptor
	 * goes into the separate static list.
	 */
	public static final ITypeCtMetaMethod FROMBYTES_METH = meth(OWNER, "FromBytes", "ИзБайт", 24)
			.returns(typeSet(EmailG5Type.INSTANCE))
			.params(1)
			.p("EmailBytes", "БайтыПисьма", typeSet(BytesG5Type.INSTANCE))
			.build();

	/**
	 * Must stay below the descriptor constants: static fields initialize in textual order, and the
	 * constructor reads ADDHEADER_METH, SETHEADER_METH, FROMBYTES_METH and CONTENTTYPE_PROP. Moved
	 * above them, it would pass null to ImmutableList.Builder.add, which throws
	 * NullPointerException.
	 */
	public static final EmailCtMetaObject INSTANCE = new EmailCtMetaObject();

	/**
	 * These four lists are assigned once in the constructor and handed out as they are by the
	 * getters; being ImmutableList instances, callers cannot change them.
	 */
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	/**
	 * The four factories are static and read only static constants, so the order of these
	 * assignments does not change the result.
	 */
	private EmailCtMetaObject() {
		methods = createMethodsList();
		staticMethods = createStaticMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// Expected size 24 matches the entries added below, and each entry's index equals its list
		// position; for example, SetFrom is the ninth add and carries index 8.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(24);
		// The eight recipient and reply-to methods share one parameter type set: a string, an
		// EmailAddress, or a readable array of EmailAddress. Each of them returns an Email.
		nonStaticMethods.add(meth(OWNER, "AddRecipients", "ДобавитьПолучателей", 0)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "AddCcRecipients", "ДобавитьПолучателейКопии", 1)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "AddBccRecipients", "ДобавитьПолучателейСкрытойКопии", 2)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "AddReplyTo", "ДобавитьОбратныеАдреса", 3)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("RepliesTo", "ОбратныеАдреса", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "SetRecipients", "УстановитьПолучателей", 4)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "SetCcRecipients", "УстановитьПолучателейКопии", 5)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "SetBccRecipients", "УстановитьПолучателейСкрытойКопии", 6)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Recipients", "Получатели", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "SetReplyTo", "УстановитьОбратныеАдреса", 7)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("RepliesTo", "ОбратныеАдреса", typeSet(
						StringG5Type.INSTANCE,
						EmailAddressG5Type.INSTANCE,
						ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))))
				.build());
		// SetFrom accepts one address, as a string or an EmailAddress, with no array form; this
		// matches the From parameter of the constructor.
		nonStaticMethods.add(meth(OWNER, "SetFrom", "УстановитьОтправителя", 8)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("From", "Отправитель", typeSet(StringG5Type.INSTANCE, EmailAddressG5Type.INSTANCE))
				.build());
		// Inserting the shared constants between SetFrom and RemoveHeader keeps indexes 9 and 10
		// at list positions 9 and 10.
		nonStaticMethods.add(ADDHEADER_METH);
		nonStaticMethods.add(SETHEADER_METH);
		nonStaticMethods.add(meth(OWNER, "RemoveHeader", "УдалитьЗаголовок", 11)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ClearHeaders", "ОчиститьЗаголовки", 12)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.build());
		// The return is built with typeSetUndef, whereas GetAllHeaders on the same Name returns a
		// readable array of strings.
		nonStaticMethods.add(meth(OWNER, "GetFirstHeader", "ПолучитьПервыйЗаголовок", 13)
				.returns(typeSetUndef(StringG5Type.INSTANCE))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "GetAllHeaders", "ПолучитьВсеЗаголовки", 14)
				.returns(typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet())
				.build());
		// File is the only parameter here without a fourth argument; the other four are given an
		// empty string or false, and params(5) matches the five p calls.
		nonStaticMethods.add(meth(OWNER, "AttachFile", "ПриложитьФайл", 15)
				.returns(typeSet(EmailAttachmentG5Type.INSTANCE))
				.params(5)
				.p("File", "Файл", typeSet(StringG5Type.INSTANCE, FileG5Type.INSTANCE))
				.p("Name", "Название", StringG5Type.typeSet(), "")
				.p("ContentType", "ТипСодержимого", StringG5Type.typeSet(), "")
				.p("Id", "Ид", StringG5Type.typeSet(), "")
				.p("InlineInText", "ВстроенноеВТекст", BooleanG5Type.typeSet(), false)
				.build());
		// Same trailing parameters and values as AttachFile; only the first parameter differs,
		// taking a string, a readable stream or bytes.
		nonStaticMethods.add(meth(OWNER, "AttachData", "ПриложитьДанные", 16)
				.returns(typeSet(EmailAttachmentG5Type.INSTANCE))
				.params(5)
				.p("Data", "Данные", typeSet(StringG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE, BytesG5Type.INSTANCE))
				.p("Name", "Название", StringG5Type.typeSet(), "")
				.p("ContentType", "ТипСодержимого", StringG5Type.typeSet(), "")
				.p("Id", "Ид", StringG5Type.typeSet(), "")
				.p("InlineInText", "ВстроенноеВТекст", BooleanG5Type.typeSet(), false)
				.build());
		nonStaticMethods.add(meth(OWNER, "RemoveAttachment", "УдалитьВложение", 17)
				.params(1)
				.p("Id", "Ид", StringG5Type.typeSet())
				.build());
		// PLAIN_TEXT serves twice: getG5Type supplies the enum type for TextKind, and the constant
		// itself is the value passed after that type.
		nonStaticMethods.add(meth(OWNER, "SetTextAsString", "УстановитьТекстКакСтроку", 18)
				.returns(typeSet(EmailG5Type.INSTANCE))
				.params(2)
				.p("Text", "Текст", StringG5Type.typeSet())
				.p("TextKind", "ВидТекста", typeSet(EmailTextKindG5Enum.PLAIN_TEXT.getG5Type()),
						EmailTextKindG5Enum.PLAIN_TEXT)
				.build());
		nonStaticMethods.add(meth(OWNER, "GetTextAsString", "ПолучитьТекстКакСтроку", 19)
				.returns(StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "GetText", "ПолучитьТекст", 20)
				.returns(typeSet(ReadableArrayG5Type.of(typeSet(EmailTextPartG5Type.INSTANCE))))
				.build());
		nonStaticMethods.add(meth(OWNER, "ToBytes", "ВБайты", 21)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(meth(OWNER, "ToStream", "ВПоток", 22)
				.returns(typeSet(ReadableStreamG5Type.INSTANCE))
				.build());
		// ToString is the only method in this list given an override, naming ObjectG5Type.
		nonStaticMethods.add(meth(OWNER, "ToString", "ВСтроку", 23)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		// The same list object is returned on every call.
		return methods;
	}

	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		// Kept apart from the instance methods; FROMBYTES_METH is its only entry.
		ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(1);
		staticMethods.add(FROMBYTES_METH);
		return staticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// Seven properties take indexes 0 to 6 in list order, and CONTENTTYPE_PROP is the fifth
		// add so that it sits at index 4. Only Subject, MessageId and Importance pass
		// EmailHeadersG5Type to override, and only Attachments, HasEmailBodyParsingErrors and
		// Partial are marked readonly. Importance uses LOW only to reach the enum's type through
		// getG5Type.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(7);
		// Тема
		properties.add(prop(OWNER, "Subject", "Тема", 0)
				.override(EmailHeadersG5Type.INSTANCE)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.build());
		// Вложения
		properties.add(prop(OWNER, "Attachments", "Вложения", 1)
				.types(typeSet(ReadableArrayG5Type.of(typeSet(EmailAttachmentG5Type.INSTANCE))))
				.readonly()
				.build());
		// ИдСообщения
		properties.add(prop(OWNER, "MessageId", "ИдСообщения", 2)
				.override(EmailHeadersG5Type.INSTANCE)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.build());
		// Важность
		properties.add(prop(OWNER, "Importance", "Важность", 3)
				.override(EmailHeadersG5Type.INSTANCE)
				.types(typeSet(EmailImportanceG5Enum.LOW.getG5Type()))
				.build());
		// ТипСодержимого
		properties.add(CONTENTTYPE_PROP);
		// ЕстьОшибкиВРазбореТелаПисьма
		properties.add(prop(OWNER, "HasEmailBodyParsingErrors", "ЕстьОшибкиВРазбореТелаПисьма", 5)
				.types(BooleanG5Type.typeSet())
				.readonly()
				.build());
		// Частичное
		properties.add(prop(OWNER, "Partial", "Частичное", 6)
				.types(BooleanG5Type.typeSet())
				.readonly()
				.build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Not marked with Override; returns the same OWNER that every descriptor in this class was
	 * built with.
	 */
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		// The list holds CompileTimeMetaConstructor entries but is exposed with the
		// IParameterCollection element type.
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// From takes no fourth argument, while Recipients gets MetaUtilsCt.SKIP and Subject gets
		// MetaUtilsCt.UNDEF. Recipients repeats the type set of the recipient methods, and Subject
		// repeats that of the Subject property.
		constructors.add(ctor(OWNER, 0)
				.params(3)
				.p("From", "Отправитель", typeSet(StringG5Type.INSTANCE, EmailAddressG5Type.INSTANCE))
				.p("Recipients", "Получатели", typeSet(StringG5Type.INSTANCE, EmailAddressG5Type.INSTANCE, ReadableArrayG5Type.of(typeSet(EmailAddressG5Type.INSTANCE))), MetaUtilsCt.SKIP)
				.p("Subject", "Тема", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build());
		return constructors.build();
	}
}
