/*
 * Describes the instance methods of the collaboration system type for compile-time checking. One
 * singleton holds an immutable list of 48 method descriptors. Each descriptor is built through
 * CtMetaMethodBuilder with an English and a Russian name, a sequence number, an optional result
 * type set and typed parameters with optional defaults. The list is built once, while the
 * singleton is constructed during static initialization. The same list object is then handed out
 * by getPermanentMetaMethods, and owner exposes the type spec stamped into every descriptor.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationSystemG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.annotations.NamedParametersG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Final and with a private constructor, so the only instance this code creates is INSTANCE.
 * Everything it reports comes from the static OWNER spec and the list built below.
 */
public final class CollaborationSystemCtMetaObject extends CompileMetaObjectBase {

  /**
   * Private, so construction happens only through the INSTANCE initializer. The methods field
   * initializer runs as part of this constructor.
   */
  private CollaborationSystemCtMetaObject() {
  }

  // OWNER must be initialized before INSTANCE, whose construction builds the method list from it
  public static final G5TypeSpec OWNER = CollaborationSystemG5Type.INSTANCE;
  /**
   * Its construction runs createMethodsList, so the full list of 48 entries exists once class
   * initialization completes.
   */
  public static final CollaborationSystemCtMetaObject INSTANCE = new CollaborationSystemCtMetaObject();

  /**
   * A per-instance field filled from a static factory. Since INSTANCE is the only instance, the
   * list is built once. It is a Guava ImmutableList, so it is returned to callers as is, and any
   * attempt to mutate it throws UnsupportedOperationException.
   */
  private final List<ITypeCtMetaMethod> methods = createMethodsList();

  /**
   * Each entry follows one pattern. meth names the owner, the English and Russian method names and
   * a sequence number. returns, when present, gives the result type set. params(n) is followed by
   * exactly n p calls in every entry here, each giving the English name, Russian name, type set
   * and optionally a default. build seals the descriptor. The sequence numbers run 0 to 47 in the
   * order the entries are added, so inserting an entry in the middle means renumbering every later
   * entry to keep the two in step.
   */
  private static List<ITypeCtMetaMethod> createMethodsList() {
    // The expected size of 48 matches the number of add calls below. It only presizes the builder:
    // adding more entries still works, and the hint merely goes stale.
    var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(48);
    // Every entry has a Timeout parameter of duration type defaulting to
    // MetaUtilsCt.duration(15000), with one exception, AwaitNewMessages, which uses 300000, twenty
    // times larger. Timeout is the last parameter everywhere except the two UploadAttachment
    // overloads, where Proxy follows it. This entry returns a readable array of message templates
    // for one integration uuid.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetMessageTemplates", "ПолучитьШаблоныСообщения", 0)
    .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageTemplateG5Type.INSTANCE))))
    .params(2)
    .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Lookup entries like this one declare their result with typeSetUndef. That is the same
    // builder variant used for every parameter whose default is MetaUtilsCt.UNDEF. Creation
    // entries that return an id use a plain Uuid type set instead.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindMessageTemplate", "НайтиШаблонСообщения", 1)
    .returns(G5TypeSet.typeSetUndef(CollaborationMessageTemplateG5Type.INSTANCE))
    .params(2)
    .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // No returns call is made here. Nine entries skip it: this one, EditIntegration,
    // EditConversation, DeleteMessage, SetLastReadMessage, UniteApplications,
    // CancelApplicationsUnion and the two subscription entries. The third parameter is an Undef
    // readable array of strings defaulting to MetaUtilsCt.UNDEF, so only the template uuid and
    // presentation lack defaults.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetMessageTemplatePresentation", "УстановитьПредставлениеШаблонаСообщения", 2)
    .params(4)
    .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
    .p("TemplatePresentation", "ПредставлениеШаблона", StringG5Type.typeSet())
    .p("TemplateParametersPresentations", "ПредставленияПараметровШаблона", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The result is a single Instant in its Undef form, looked up by conversation uuid.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetAnswerAvailabilityEndTime", "ПолучитьВремяОкончанияДоступностиОтвета", 3)
    .returns(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
    .params(2)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // One of the entries whose only parameter is Timeout. The result is a readable array of
    // strings, the same type that GetExternalSystemDescription takes as its ExternalSystemKind
    // argument.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetExternalSystemKinds", "ПолучитьВидыВнешнихСистем", 4)
    .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // ExternalSystemKind is a plain string with no default. The result is the external system
    // description type in its Undef form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetExternalSystemDescription", "ПолучитьОписаниеВнешнейСистемы", 5)
    .returns(G5TypeSet.typeSetUndef(ExternalCollaborationSystemDescriptionG5Type.INSTANCE))
    .params(2)
    .p("ExternalSystemKind", "ВидВнешнейСистемы", StringG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Four parameters have no default and come first: Name, ExternalSystemKind, a readable map of
    // string to string, and a readable array of uuids. Key defaults to MetaUtilsCt.UNDEF and
    // Active to the Java literal true, so defaults can be either MetaUtilsCt constants or plain
    // literals.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateIntegration", "СоздатьИнтеграцию", 6)
    .returns(UuidG5Type.typeSet())
    .params(7)
    .p("Name", "Имя", StringG5Type.typeSet())
    .p("ExternalSystemKind", "ВидВнешнейСистемы", StringG5Type.typeSet())
    .p("ExternalSystemParameters", "ПараметрыВнешнейСистемы", G5TypeSet.typeSet(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())))
    .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
    .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Active", "Активно", BooleanG5Type.typeSet(), true)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Unlike CreateIntegration, every parameter between IntegrationId and Timeout here is an Undef
    // type set defaulting to MetaUtilsCt.UNDEF. That includes Active, which on creation is a plain
    // Boolean defaulting to true. Key also precedes Participants here, the reverse of
    // CreateIntegration. The NamedParametersG5Type annotation, created through createValue and
    // wrapped by MetaUtilsCt.set, is attached to five entries: this one, CreateCollaborationUser,
    // EditCollaborationUser, FindCollaborationUsers and FindConversations.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditIntegration", "РедактироватьИнтеграцию", 7)
    .params(7)
    .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
    .p("Name", "Имя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("ExternalSystemParameters", "ПараметрыВнешнейСистемы", G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Participants", "Участники", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("Active", "Активно", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
    .build());
    // IntegrationId accepts either a Uuid or a String through a two-member type set.
    // FindConversation is the only other entry whose identifier takes both.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindIntegration", "НайтиИнтеграцию", 8)
    .returns(G5TypeSet.typeSetUndef(CollaborationIntegrationG5Type.INSTANCE))
    .params(2)
    .p("IntegrationId", "ИдИнтеграции", G5TypeSet.typeSet(UuidG5Type.INSTANCE, StringG5Type.INSTANCE))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // IntegrationsLimit defaults to MetaUtilsCt.number(100), the default shared by all six limit
    // parameters in this list. The result uses ReadableArrayG5Type, as do GetMessageTemplates and
    // GetExternalSystemKinds. Every other collection result uses ArrayG5Type.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetIntegrations", "ПолучитьИнтеграции", 9)
    .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationIntegrationG5Type.INSTANCE))))
    .params(2)
    .p("IntegrationsLimit", "ЛимитИнтеграций", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Participants and Title have no defaults. Key defaults to an empty string literal and
    // IsVisible to true. The flag is named IsVisible here but Visibility in the next entry, while
    // both carry the same Russian name.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateConversation", "СоздатьОбсуждение", 10)
    .returns(UuidG5Type.typeSet())
    .params(5)
    .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
    .p("Title", "Заголовок", StringG5Type.typeSet())
    .p("Key", "Ключ", StringG5Type.typeSet(), "")
    .p("IsVisible", "Видимость", BooleanG5Type.typeSet(), true)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Same trailing defaults as CreateConversation, preceded by an integration uuid and an
    // external conversation id given as a plain string.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateConversationWithExternalUser", "СоздатьОбсуждениеСВнешнимПользователем", 11)
    .returns(UuidG5Type.typeSet())
    .params(6)
    .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
    .p("ExternalConversationId", "ИдВнешнегоОбсуждения", StringG5Type.typeSet())
    .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
    .p("Key", "Ключ", StringG5Type.typeSet(), "")
    .p("Visibility", "Видимость", BooleanG5Type.typeSet(), true)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Only the first participant lacks a default. SecondParticipant is an Undef uuid defaulting to
    // MetaUtilsCt.UNDEF.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreatePrivateConversation", "СоздатьЛичноеОбсуждение", 12)
    .returns(UuidG5Type.typeSet())
    .params(3)
    .p("Participant", "Участник", UuidG5Type.typeSet())
    .p("SecondParticipant", "ВторойУчастник", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Here Participants and Title are plain type sets with no defaults. That contrasts with the
    // Undef, UNDEF-defaulted fields of EditIntegration, EditMessage and EditCollaborationUser.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditConversation", "РедактироватьОбсуждение", 13)
    .params(4)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
    .p("Title", "Заголовок", StringG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The second entry whose identifier takes Uuid or String. The result is a conversation in
    // Undef form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindConversation", "НайтиОбсуждение", 14)
    .returns(G5TypeSet.typeSetUndef(CollaborationConversationG5Type.INSTANCE))
    .params(2)
    .p("ConversationId", "ИдОбсуждения", G5TypeSet.typeSet(UuidG5Type.INSTANCE, StringG5Type.INSTANCE))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Takes a readable array of conversation uuids with no default and returns an ArrayG5Type of
    // conversations.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetConversations", "ПолучитьОбсуждения", 15)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationConversationG5Type.INSTANCE))))
    .params(2)
    .p("ConversationsIds", "ИдОбсуждений", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Visible is an Undef boolean defaulting to MetaUtilsCt.UNDEF. The result is an array of uuids
    // rather than conversation objects.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetUnreadConversations", "ПолучитьНепрочитанныеОбсуждения", 16)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(UuidG5Type.typeSet())))
    .params(3)
    .p("Visible", "Видимые", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("ConversationsLimit", "ЛимитОбсуждений", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The conversation uuid comes first, then the shared limit default of 100, then Timeout.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetUnreadMessages", "ПолучитьНепрочитанныеСообщения", 17)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
    .params(3)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("MessagesLimit", "ЛимитСообщений", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Timeout is the sole parameter, and its default of 300000 is the only one that differs from
    // 15000.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AwaitNewMessages", "ОжидатьНовыеСообщения", 18)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(300000))
    .build());
    // Single-message lookup by uuid, with the result in Undef form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindMessage", "НайтиСообщение", 19)
    .returns(G5TypeSet.typeSetUndef(CollaborationMessageG5Type.INSTANCE))
    .params(2)
    .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // InitialMessage is an Undef uuid placed between the limit and Timeout, defaulting to
    // MetaUtilsCt.UNDEF.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetMessages", "ПолучитьСообщения", 20)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
    .params(4)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("MessagesLimit", "ЛимитСообщений", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("InitialMessage", "НачальноеСообщение", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Recipients accepts either one uuid or a readable array of uuids, in an Undef set defaulting
    // to MetaUtilsCt.UNDEF. The same Recipients type set appears in CreateMessage and EditMessage.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateMessageByTemplate", "СоздатьСообщениеПоШаблону", 21)
    .returns(UuidG5Type.typeSet())
    .params(5)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
    .p("TemplateParametersValues", "ЗначенияПараметровШаблона", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // MessageText and Data default to empty string literals. Attachments, a plain readable array
    // of attachments, defaults to MetaUtilsCt.SKIP rather than UNDEF. SKIP is used only here and
    // for Image in CreateCollaborationUser, both on type sets without the Undef form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateMessage", "СоздатьСообщение", 22)
    .returns(UuidG5Type.typeSet())
    .params(6)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("MessageText", "ТекстСообщения", StringG5Type.typeSet(), "")
    .p("Data", "Данные", StringG5Type.typeSet(), "")
    .p("Attachments", "Вложения", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))), MetaUtilsCt.SKIP)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Returns the message type itself, not an id. Every field after MessageId except Timeout is an
    // Undef set defaulting to UNDEF. That includes Attachments, which on creation defaults to
    // SKIP.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditMessage", "РедактироватьСообщение", 23)
    .returns(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))
    .params(6)
    .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
    .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("MessageText", "ТекстСообщения", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Data", "Данные", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Attachments", "Вложения", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Takes a message uuid and Timeout, with no returns call.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "DeleteMessage", "УдалитьСообщение", 24)
    .params(2)
    .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Both uuids have no default and come before Timeout.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetLastReadMessage", "УстановитьПоследнееПрочитанноеСообщение", 25)
    .params(3)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The first of two UploadAttachment overloads, which share both names and take numbers 26 and
    // 27. Content accepts Bytes or a ReadableStream. Content, Name and ContentType carry no
    // default. Proxy, placed after Timeout, is an Undef proxy defaulting to MetaUtilsCt.UNDEF.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UploadAttachment", "ЗагрузитьВложение", 26)
    .returns(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))
    .params(5)
    .p("Content", "Содержимое", G5TypeSet.typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
    .p("Name", "Имя", StringG5Type.typeSet())
    .p("ContentType", "ТипСодержимого", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .p("Proxy", "Прокси", G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .build());
    // The file-based overload, where File accepts a File or a String. Here ContentType defaults to
    // MetaUtilsCt.UNDEF, leaving File as the only parameter without a default.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UploadAttachment", "ЗагрузитьВложение", 27)
    .returns(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))
    .params(4)
    .p("File", "Файл", G5TypeSet.typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
    .p("ContentType", "ТипСодержимого", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .p("Proxy", "Прокси", G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .build());
    // A Boolean result, with Timeout as the only parameter.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AttachmentsSupported", "ПоддерживаютсяВложения", 28)
    .returns(BooleanG5Type.typeSet())
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Application lookup by uuid, with the result in Undef form. GetCurrentApplication below
    // returns the same type in plain form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetApplication", "ПолучитьПриложение", 29)
    .returns(G5TypeSet.typeSetUndef(CollaborationApplicationG5Type.INSTANCE))
    .params(2)
    .p("ApplicationId", "ИдПриложения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Returns an ArrayG5Type of applications, with Timeout as the only parameter.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSubscriberApplications", "ПолучитьПриложенияАбонента", 30)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationApplicationG5Type.INSTANCE))))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The result is a plain, non-Undef application type set.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentApplication", "ПолучитьТекущееПриложение", 31)
    .returns(G5TypeSet.typeSet(CollaborationApplicationG5Type.INSTANCE))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The result is a number type set, with Timeout as the only parameter.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetApiVersion", "ПолучитьВерсиюApi", 32)
    .returns(NumberG5Type.typeSet())
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Takes an applications-union value with no default and has no returns call.
    // GetApplicationsUnions below returns an array of the same type.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UniteApplications", "ОбъединитьПриложения", 33)
    .params(2)
    .p("ApplicationsUnion", "ОбъединениеПриложений", G5TypeSet.typeSet(CollaborationApplicationsUnionG5Type.INSTANCE))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Two uuids with no defaults, one for the application and one for its pair, then Timeout.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CancelApplicationsUnion", "ОтменитьОбъединениеПриложений", 34)
    .params(3)
    .p("ApplicationId", "ИдПриложения", UuidG5Type.typeSet())
    .p("PairApplicationId", "ИдПарногоПриложения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Returns an ArrayG5Type of applications-union values, with only a Timeout parameter.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetApplicationsUnions", "ПолучитьОбъединенияПриложений", 35)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationApplicationsUnionG5Type.INSTANCE))))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // A String result with only a Timeout parameter. The next entry has the same shape.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSubscriberEmail", "ПолучитьПочтуАбонента", 36)
    .returns(StringG5Type.typeSet())
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationServerVersion", "ПолучитьВерсиюСервераВзаимодействия", 37)
    .returns(StringG5Type.typeSet())
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The current user is returned in plain form. GetCollaborationUser below, which looks up by
    // Id, uses the Undef form.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentCollaborationUser", "ПолучитьТекущегоПользователяВзаимодействия", 38)
    .returns(G5TypeSet.typeSet(CollaborationUserG5Type.INSTANCE))
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationUser", "ПолучитьПользователяВзаимодействия", 39)
    .returns(G5TypeSet.typeSetUndef(CollaborationUserG5Type.INSTANCE))
    .params(2)
    .p("Id", "Ид", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Returns a plain uuid. The next entry maps an application user uuid to an Undef uuid.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentCollaborationUserId", "ПолучитьИдТекущегоПользователяВзаимодействия", 40)
    .returns(UuidG5Type.typeSet())
    .params(1)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationUserId", "ПолучитьИдПользователяВзаимодействия", 41)
    .returns(G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE))
    .params(2)
    .p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // ApplicationUserId, Name and FullName have no defaults. Email, Phone and MatchingKey default
    // to empty string literals, and Image, a bytes type set, defaults to MetaUtilsCt.SKIP.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateCollaborationUser", "СоздатьПользователяВзаимодействия", 42)
    .returns(UuidG5Type.typeSet())
    .params(8)
    .p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet())
    .p("Name", "Имя", StringG5Type.typeSet())
    .p("FullName", "ПолноеИмя", StringG5Type.typeSet())
    .p("Email", "ЭлектроннаяПочта", StringG5Type.typeSet(), "")
    .p("Phone", "Телефон", StringG5Type.typeSet(), "")
    .p("MatchingKey", "КлючСопоставления", StringG5Type.typeSet(), "")
    .p("Image", "Изображение", G5TypeSet.typeSet(BytesG5Type.INSTANCE), MetaUtilsCt.SKIP)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
    .build());
    // Mirrors CreateCollaborationUser, but every field after Id except Timeout is an Undef set
    // defaulting to UNDEF. It adds Locked and returns the user type rather than a uuid.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditCollaborationUser", "РедактироватьПользователяВзаимодействия", 43)
    .returns(G5TypeSet.typeSet(CollaborationUserG5Type.INSTANCE))
    .params(9)
    .p("Id", "Ид", UuidG5Type.typeSet())
    .p("Name", "Имя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("FullName", "ПолноеИмя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Email", "ЭлектроннаяПочта", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Phone", "Телефон", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("MatchingKey", "КлючСопоставления", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Image", "Изображение", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Locked", "Заблокирован", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
    .build());
    // Every filter is an Undef set defaulting to UNDEF. UsersLimit defaults to 100, and StartUser
    // accepts either a uuid or a user object.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindCollaborationUsers", "НайтиПользователейВзаимодействия", 44)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationUserG5Type.INSTANCE))))
    .params(9)
    .p("Name", "Имя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("FullName", "ПолноеИмя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Email", "ЭлектроннаяПочта", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Phone", "Телефон", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("MatchingKey", "КлючСопоставления", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Locked", "Заблокирован", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("UsersLimit", "ЛимитПользователей", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("StartUser", "НачальныйПользователь", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, CollaborationUserG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
    .build());
    // Kind's type set is built from PRIVATE.getG5Type() in its Undef form. With ten parameters
    // this is the longest list. Only ConversationsLimit and Timeout get defaults other than UNDEF.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindConversations", "НайтиОбсуждения", 45)
    .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationConversationG5Type.INSTANCE))))
    .params(10)
    .p("Kind", "Вид", G5TypeSet.typeSetUndef(CollaborationConversationKindG5Enum.PRIVATE.getG5Type()), MetaUtilsCt.UNDEF)
    .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Visibility", "Видимость", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("UpdateDate", "ДатаОбновления", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("CurrentUserIsParticipant", "ТекущийПользовательУчастник", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("Participants", "Участники", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
    .p("IntegrationId", "ИдИнтеграции", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("ExternalConversationId", "ИдВнешнегоОбсуждения", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
    .p("ConversationsLimit", "ЛимитОбсуждений", NumberG5Type.typeSet(), MetaUtilsCt.number(100))
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
    .build());
    // The two subscription entries each take one conversation uuid and have no returns call.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SubscribeToConversation", "ПодписатьсяНаОбсуждение", 46)
    .params(2)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // The last entry, number 47, which brings the total to 48 and matches the builder's expected
    // size.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UnsubscribeFromConversation", "ОтписатьсяОтОбсуждения", 47)
    .params(2)
    .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
    .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000))
    .build());
    // Produces a Guava ImmutableList. Guava's builder rejects null elements, so a null descriptor
    // would fail at add with a NullPointerException.
    return nonStaticMethods.build();
  }

  /**
   * Returns the same list object on every call.
   */
  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  /**
   * Returns the static OWNER, the same spec passed to meth for every descriptor.
   */
  public G5TypeSpec owner() {
    return OWNER;
  }
}
