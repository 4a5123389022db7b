/*
 * Describes, for the compiler, the members that an IMAP email directory object offers to script
 * code: 39 instance methods and 4 read-only properties. Each entry has an English name, a Russian
 * name, an ordinal, and the types of its parameters and result. Both lists are built once, in the
 * private constructor of the single INSTANCE, and the two getters return them unchanged. Overloads
 * such as GetEmails share a name but have their own ordinal and parameter count.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryKindG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImapEmailDirectoryCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * Every method and property entry below is attached to this type spec. It is declared before
	 * INSTANCE, so static initialisation sets it before the constructor runs meth(OWNER, ...). If
	 * the order were swapped, every entry would be built with a null owner.
	 */
	public static final G5TypeSpec OWNER = ImapEmailDirectoryG5Type.INSTANCE;
	/**
	 * The only instance, because the constructor is private; the compiler reads member metadata
	 * through this object.
	 */
	public static final ImapEmailDirectoryCtMetaObject INSTANCE = new ImapEmailDirectoryCtMetaObject();

	/**
	 * This is an immutable list, and it is built once per instance. The getter hands out the same
	 * object on every call.
	 */
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	private ImapEmailDirectoryCtMetaObject()
	{
		// Both calls read only static state, so the methods list and the properties list do not
		// depend on each other.
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

	/**
	 * Entries are added in ordinal order, from 0 to 38.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// The expected size of 39 equals the number of entries added below. It only pre-sizes the
		// builder and does not limit it.
		final var nonStatic = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(39);
		// OpenMode is optional and defaults to READ. The method returns a directory of the same
		// type, so calls can be chained after opening.
		nonStatic.add(meth(OWNER, "Open", "Открыть", 0)
			.returns(G5TypeSet.typeSet(ImapEmailDirectoryG5Type.INSTANCE))
			.params(1)
			.p("OpenMode", "РежимОткрытия", G5TypeSet.typeSet(ImapDirectoryOpenModeG5Enum.READ.getG5Type()), ImapDirectoryOpenModeG5Enum.READ)
			.build());
		// This entry declares no return type and overrides the Close member of the closeable base
		// type. That lets the directory be used wherever a closeable value is expected.
		nonStatic.add(meth(OWNER, "Close", "Закрыть", 1)
			.override(CloseableG5Type.INSTANCE)
			.build());
		// Name accepts either a string or a directory kind value. The result set allows undefined,
		// for when no such child exists.
		nonStatic.add(meth(OWNER, "GetChildDirectory", "ПолучитьДочернийКаталог", 2)
			.returns(G5TypeSet.typeSetUndef(ImapEmailDirectoryG5Type.INSTANCE))
			.params(1)
			.p("Name", "Имя", G5TypeSet.typeSet(StringG5Type.INSTANCE, EmailDirectoryKindG5Type.INSTANCE))
			.build());
		// WithAllSubtree defaults to false. When left out, the call is compiled with the false
		// default.
		nonStatic.add(meth(OWNER, "Subdirectories", "Подкаталоги", 3)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapEmailDirectoryG5Type.INSTANCE))))
			.params(1)
			.p("WithAllSubtree", "СоВсемПоддеревом", BooleanG5Type.typeSet(), false)
			.build());
		nonStatic.add(meth(OWNER, "Exists", "Существует", 4)
			.returns(BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "Opened", "Открыт", 5)
			.returns(BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "OpenMode", "РежимОткрытия", 6)
			.returns(G5TypeSet.typeSet(ImapDirectoryOpenModeG5Enum.READ.getG5Type()))
			.build());
		nonStatic.add(meth(OWNER, "CanContainDirectories", "МожетСодержатьКаталоги", 7)
			.returns(BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "CanContainEmails", "МожетСодержатьПисьма", 8)
			.returns(BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "CreateForEmails", "СоздатьДляПисем", 9)
			.returns(BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "CreateForDirectories","СоздатьДляКаталогов", 10)
			.returns(BooleanG5Type.typeSet())
			.build());
		// This entry returns a boolean result and takes one required string.
		nonStatic.add(meth(OWNER, "RenameTo", "ПереименоватьВ", 11)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Name", "Имя", StringG5Type.typeSet())
			.build());
		// Delete has no returns(...) call, unlike the boolean-returning creation and rename
		// entries above it.
		nonStatic.add(meth(OWNER, "Delete", "Удалить", 12)
			.build());
		nonStatic.add(meth(OWNER, "EmailCount", "КоличествоПисем", 13)
			.returns(NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "NewEmailCount", "КоличествоНовыхПисем", 14)
			.returns(NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "UnreadEmailCount", "КоличествоНепрочитанныхПисем", 15)
			.returns(NumberG5Type.typeSet())
			.build());
		// These are the first of three GetEmails overloads, ordinals 16 to 18. They take a start
		// and end index, then an index array, then nothing. Their parameter counts (2, 1 and 0)
		// are what tell them apart.
		nonStatic.add(meth(OWNER, "GetEmails", "ПолучитьПисьма", 16)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailG5Type.INSTANCE))))
			.params(2)
			.p("StartIndex", "ИндексНачала", NumberG5Type.typeSet())
			.p("EndIndex", "ИндексКонца", NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "GetEmails", "ПолучитьПисьма", 17)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailG5Type.INSTANCE))))
			.params(1)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build());
		nonStatic.add(meth(OWNER, "GetEmails", "ПолучитьПисьма", 18)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailG5Type.INSTANCE))))
			.build());
		// The result set of this entry has no undefined. By contrast, the UID lookups below may
		// yield undefined.
		nonStatic.add(meth(OWNER, "GetEmail", "ПолучитьПисьмо", 19)
			.returns(G5TypeSet.typeSet(ImapConnectionEmailG5Type.INSTANCE))
			.params(1)
			.p("Index", "Индекс", NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "GetUnreadEmails", "ПолучитьНепрочитанныеПисьма", 20)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailG5Type.INSTANCE))))
			.build());
		// This is a single-UID lookup, and its result may be undefined when no email has that UID.
		nonStatic.add(meth(OWNER, "FindEmailByUid", "НайтиПисьмоПоUid", 21)
			.returns(G5TypeSet.typeSetUndef(ImapConnectionEmailG5Type.INSTANCE))
			.params(1)
			.p("Uid", "Uid", NumberG5Type.typeSet())
			.build());
		// The array itself is always returned. Each element may be undefined, so results line up
		// with the input UIDs one by one.
		nonStatic.add(meth(OWNER, "FindEmailsByUid", "НайтиПисьмаПоUid", 22)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSetUndef(ImapConnectionEmailG5Type.INSTANCE))))
			.params(1)
			.p("Uids", "Uids", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build());
		// These header overloads mirror the three GetEmails forms, but return header objects
		// instead of full emails.
		nonStatic.add(meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 23)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailHeadersG5Type.INSTANCE))))
			.params(2)
			.p("StartIndex", "ИндексНачала", NumberG5Type.typeSet())
			.p("EndIndex", "ИндексКонца", NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 24)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailHeadersG5Type.INSTANCE))))
			.params(1)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build());
		nonStatic.add(meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 25)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailHeadersG5Type.INSTANCE))))
			.build());
		nonStatic.add(meth(OWNER, "GetUnreadEmailsHeaders", "ПолучитьЗаголовкиНепрочитанныхПисем", 26)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ImapConnectionEmailHeadersG5Type.INSTANCE))))
			.build());
		nonStatic.add(meth(OWNER, "FindEmailHeadersByUid", "НайтиЗаголовкиПисьмаПоUid", 27)
			.returns(G5TypeSet.typeSetUndef(ImapConnectionEmailHeadersG5Type.INSTANCE))
			.params(1)
			.p("Uid", "Uid", NumberG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "FindEmailsHeadersByUid", "НайтиЗаголовкиПисемПоUid", 28)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSetUndef(ImapConnectionEmailHeadersG5Type.INSTANCE))))
			.params(1)
			.p("Uids", "Uids", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build());
		// Set has no default here, so both arguments are required. The UID-based variant below
		// defaults Set to true.
		nonStatic.add(meth(OWNER, "MarkForDeletionByIndexes", "ОтметитьНаУдалениеПоИндексам", 29)
			.params(2)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Set", "Установить", BooleanG5Type.typeSet())
			.build());
		nonStatic.add(meth(OWNER, "MarkForDeletionByUid", "ОтметитьНаУдалениеПоUid", 30)
			.params(2)
			.p("Uids", "Uids", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Set", "Установить", BooleanG5Type.typeSet(), true)
			.build());
		// Indexes and Flags are both arrays. Set defaults to true, so a two-argument call sets the
		// flags rather than clearing them.
		nonStatic.add(meth(OWNER, "SetFlagsByIndexes", "УстановитьФлагиПоИндексам", 31)
			.params(3)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Flags", "Флаги", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailFlagG5Type.INSTANCE))))
			.p("Set", "Установить", BooleanG5Type.typeSet(), true)
			.build());
		nonStatic.add(meth(OWNER, "SetFlagsByUid", "УстановитьФлагиПоUid", 32)
			.params(3)
			.p("Uids", "Uids", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Flags", "Флаги", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailFlagG5Type.INSTANCE))))
			.p("Set", "Установить", BooleanG5Type.typeSet(), true)
			.build());
		// Emails is an array of numbers, not email objects. The target must be another directory
		// of this same type.
		nonStatic.add(meth(OWNER, "CopyEmails", "СкопироватьПисьма", 33)
			.params(2)
			.p("Emails", "Письма", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Directory", "Каталог", G5TypeSet.typeSet(ImapEmailDirectoryG5Type.INSTANCE))
			.build());
		nonStatic.add(meth(OWNER, "ExpungeDeleted", "ОчиститьУдаленные", 34)
			.build());
		nonStatic.add(meth(OWNER, "MoveEmails", "ПереместитьПисьма", 35)
			.params(2)
			.p("Emails", "Письма", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Directory", "Каталог", G5TypeSet.typeSet(ImapEmailDirectoryG5Type.INSTANCE))
			.build());
		// Unlike CopyEmails and MoveEmails, this entry takes email objects rather than numbers.
		nonStatic.add(meth(OWNER, "AddEmails", "ДобавитьПисьма", 36)
			.params(1)
			.p("Emails", "Письма", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailG5Type.INSTANCE))))
			.build());
		nonStatic.add(meth(OWNER, "GetUidValidity", "ПолучитьUidValidity", 37)
			.returns(NumberG5Type.typeSet())
			.build());
		// This entry overrides the base object's ToString, so string conversion of a directory
		// resolves to this entry.
		nonStatic.add(meth(OWNER, "ToString", "ВСтроку", 38)
			.override(ObjectG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());
		// The built list is immutable, so later callers cannot add or reorder entries.
		return nonStatic.build();
	}

 	/**
 	 * This returns the list made in the constructor. Every call sees the same 39 entries.
 	 */
 	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}
	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		// The size hint of 4 matches the four properties below, ordinals 0 to 3.
		final var nonStatic = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(4);
		// All four properties are read-only, so script code may read them but not assign them.
		nonStatic.add(prop(OWNER, "Separator", "Разделитель", 0)
			.types(StringG5Type.typeSet())
			.readonly()
			.build());
		nonStatic.add(prop(OWNER, "Name", "Имя", 1)
			.types(StringG5Type.typeSet())
			.readonly()
			.build());
		nonStatic.add(prop(OWNER, "Path", "Путь", 2)
			.types(StringG5Type.typeSet())
			.readonly()
			.build());
		// This property's type allows undefined, for a directory that has no parent.
		nonStatic.add(prop(OWNER, "ParentDirectory", "РодительскийКаталог", 3)
			.types(G5TypeSet.typeSetUndef(ImapEmailDirectoryG5Type.INSTANCE))
			.readonly()
			.build());
		return nonStatic.build();
	}

 	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	/**
	 * This returns the same type spec that every entry above was built with.
	 */
	public G5TypeSpec owner() { return OWNER; }
}
