/*
 * Describes a fixed set of collaboration-system operations against the CollaborationSystemG5Type
 * owner, held in one shared object. The single instance builds its list once, in a field
 * initializer that calls createMethodsList, and getPermanentMetaMethods hands back that same
 * immutable list on every call. Each entry is assembled with CtMetaMethodBuilder from an English
 * name, a Russian name, a number and an optional result type set. A parameter count follows, then
 * one p call per parameter giving its names, accepted types and, for most, a default argument.
 * Nothing here performs the operations; the code only records their names, parameter types,
 * defaults and result types.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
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
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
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
 * Final with a private constructor, so INSTANCE below is the only object of this class and the
 * method list exists exactly once.
 */
public final class CollaborationSystemExecutorCtMetaObject extends CompileMetaObjectBase {
    /**
     * Every entry in createMethodsList passes OWNER as the builder's first argument, and owner()
     * returns it, so the descriptors and the reported owner agree. It must stay declared above
     * INSTANCE. Static fields initialize in textual order, and constructing INSTANCE runs
     * createMethodsList. If the order were swapped, that method would see OWNER as null.
     */
    public static final G5TypeSpec OWNER = CollaborationSystemG5Type.INSTANCE;

    /**
     * Constructing this object runs the methods field initializer, so the whole 53-entry list is
     * assembled when the class is initialized.
     */
    public static final CollaborationSystemExecutorCtMetaObject INSTANCE = new CollaborationSystemExecutorCtMetaObject();

    /**
     * An instance field filled from the static factory when INSTANCE is constructed, so the list
     * is built once. It comes from an ImmutableList builder, so callers of getPermanentMetaMethods
     * cannot add or remove entries.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    /**
     * Private so that no second list can be built; the field initializer above does all the work.
     */
    private CollaborationSystemExecutorCtMetaObject() {
    }

    /**
     * Returns the same type spec that every builder call in createMethodsList receives as its
     * owner.
     */
    public G5TypeSpec owner() {
        return OWNER;
    }

    /**
     * Entries are built in a fixed order, and the number given to meth runs from 0 to 52, matching
     * each entry's position in the list. In every entry, the number passed to params equals the
     * count of p calls that follow it. Every parameter whose default is MetaUtilsCt.UNDEF is
     * declared with G5TypeSet.typeSetUndef. Keep both pairings, and the numbering, when adding or
     * removing entries.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // 53 is only Guava's capacity hint; it equals the entries added below (numbers 0 through
        // 52). A mismatch would change preallocation, not the resulting list.
        final var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(53);

        // First of two Connect overloads that share both names but differ in parameters (numbers 0
        // and 1). Server takes MetaUtilsCt.SKIP as its default argument, and the three key-store
        // strings default to the empty string. Timeout defaults to duration(15000L), the value
        // used by every timeout here except the one in AwaitNewMessages.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Connect", "Подключиться", 0)
                .params(5)
                .p("Server", "Сервер", StringG5Type.typeSet(), MetaUtilsCt.SKIP)
                .p("KeyStoreFilePath", "ФайлХранилища", StringG5Type.typeSet(), "")
                .p("KeyStorePassword", "ПарольХранилища", StringG5Type.typeSet(), "")
                .p("KeyPassword", "ПарольКлюча", StringG5Type.typeSet(), "")
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Second Connect overload: one ConnectionParameters value of
        // SecureConnectionParametersG5Type replaces the three key-store strings of overload 0. It
        // sits between the same Server and Timeout parameters and has no default argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Connect", "Подключиться", 1)
                .params(3)
                .p("Server", "Сервер", StringG5Type.typeSet(), MetaUtilsCt.SKIP)
                .p("ConnectionParameters", "ПараметрыСоединения", G5TypeSet.typeSet(SecureConnectionParametersG5Type.INSTANCE))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Same Server and Timeout parameters as the Connect overloads, with no key-store or
        // connection-parameter argument at all.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ConnectWithoutCertificateCheck", "ПодключитьсяБезПроверкиСертификата", 2)
                .params(2)
                .p("Server", "Сервер", StringG5Type.typeSet(), MetaUtilsCt.SKIP)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // The only entry with neither a params call nor a returns call; every other entry has at
        // least a Timeout parameter.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Disconnect", "Отключиться", 3)
                .build());

        // Returns a UUID type set. Five of its seven parameters carry no default argument.
        // IsPrivileged defaults to Boolean false and Timeout to the usual duration(15000L).
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Login", "Войти", 4)
                .returns(UuidG5Type.typeSet())
                .params(7)
                .p("ApplicationKeys", "КлючиПриложения", G5TypeSet.typeSet(CollaborationApplicationKeysG5Type.INSTANCE))
                .p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet())
                .p("ApplicationUserName", "ИмяПользователяПриложения", StringG5Type.typeSet())
                .p("ApplicationUserFullName", "ПолноеИмяПользователяПриложения", StringG5Type.typeSet())
                .p("ApplicationParameters", "ПараметрыПриложения", G5TypeSet.typeSet(CollaborationApplicationParametersG5Type.INSTANCE))
                .p("IsPrivileged", "ПривилегированныйРежим", BooleanG5Type.typeSet(), Boolean.valueOf(false))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // The result is a readable array whose element type set is
        // CollaborationMessageTemplateG5Type, built by nesting G5TypeSet.typeSet around
        // ReadableArrayG5Type.of.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetMessageTemplates", "ПолучитьШаблоныСообщения", 5)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageTemplateG5Type.INSTANCE))))
                .params(2)
                .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Unlike GetMessageTemplates, the result wraps a single template type in typeSetUndef
        // rather than an array. The other single-object lookups, entries 13, 19 and 24, use the
        // same form.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindMessageTemplate", "НайтиШаблонСообщения", 6)
                .returns(G5TypeSet.typeSetUndef(CollaborationMessageTemplateG5Type.INSTANCE))
                .params(2)
                .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No returns call. TemplateParametersPresentations is a typeSetUndef readable array of
        // strings defaulting to MetaUtilsCt.UNDEF. TemplateId and TemplatePresentation carry no
        // default argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetMessageTemplatePresentation", "УстановитьПредставлениеШаблонаСообщения", 7)
                .params(4)
                .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
                .p("TemplatePresentation", "ПредставлениеШаблона", StringG5Type.typeSet())
                .p("TemplateParametersPresentations", "ПредставленияПараметровШаблона", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Keyed by a conversation UUID; the result wraps InstantG5Type in typeSetUndef.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetAnswerAvailabilityEndTime", "ПолучитьВремяОкончанияДоступностиОтвета", 8)
                .returns(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
                .params(2)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Takes only Timeout and returns a readable array of strings.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetExternalSystemKinds", "ПолучитьВидыВнешнихСистем", 9)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // ExternalSystemKind is a plain string here, as in CreateIntegration (entry 11). The
        // result wraps the description type in typeSetUndef.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetExternalSystemDescription", "ПолучитьОписаниеВнешнейСистемы", 10)
                .returns(G5TypeSet.typeSetUndef(ExternalCollaborationSystemDescriptionG5Type.INSTANCE))
                .params(2)
                .p("ExternalSystemKind", "ВидВнешнейСистемы", StringG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Participants is a readable array of UUIDs, and ExternalSystemParameters is a readable
        // map from string to string; neither has a default. Key is typeSetUndef with a
        // MetaUtilsCt.UNDEF default, Active defaults to Boolean true, and the method returns a
        // UUID.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateIntegration", "СоздатьИнтеграцию", 11)
                .returns(UuidG5Type.typeSet())
                .params(7)
                .p("Name", "Имя", StringG5Type.typeSet())
                .p("ExternalSystemKind", "ВидВнешнейСистемы", StringG5Type.typeSet())
                .p("ExternalSystemParameters", "ПараметрыВнешнейСистемы", G5TypeSet.typeSet(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())))
                .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
                .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Active", "Активно", BooleanG5Type.typeSet(), Boolean.valueOf(true))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Every parameter besides IntegrationId and Timeout is declared with typeSetUndef and
        // defaults to MetaUtilsCt.UNDEF. ExternalSystemKind from entry 11 does not appear here.
        // This entry carries the NamedParametersG5Type annotation, as do entries 47, 48, 49 and
        // 50, while CreateIntegration does not.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditIntegration", "РедактироватьИнтеграцию", 12)
                .params(7)
                .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
                .p("Name", "Имя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("ExternalSystemParameters", "ПараметрыВнешнейСистемы", G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Participants", "Участники", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("Active", "Активно", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
                .build());

        // IntegrationId here accepts a UUID or a string in one type set, unlike the UUID-only id
        // in entries 5 and 12.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindIntegration", "НайтиИнтеграцию", 13)
                .returns(G5TypeSet.typeSetUndef(CollaborationIntegrationG5Type.INSTANCE))
                .params(2)
                .p("IntegrationId", "ИдИнтеграции", G5TypeSet.typeSet(UuidG5Type.INSTANCE, StringG5Type.INSTANCE))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // IntegrationsLimit is a number defaulting to MetaUtilsCt.number(100L). Every limit
        // parameter in this list (entries 14, 21, 22, 25, 49 and 50) uses that same default.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetIntegrations", "ПолучитьИнтеграции", 14)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationIntegrationG5Type.INSTANCE))))
                .params(2)
                .p("IntegrationsLimit", "ЛимитИнтеграций", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Participants and Title have no default. Key defaults to the empty string and IsVisible
        // to Boolean true. Key here is a plain string, not the typeSetUndef form used in
        // CreateIntegration.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateConversation", "СоздатьОбсуждение", 15)
                .returns(UuidG5Type.typeSet())
                .params(5)
                .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
                .p("Title", "Заголовок", StringG5Type.typeSet())
                .p("Key", "Ключ", StringG5Type.typeSet(), "")
                .p("IsVisible", "Видимость", BooleanG5Type.typeSet(), Boolean.valueOf(true))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Uses the same Participants, Key and visibility defaults as entry 15, preceded by an
        // IntegrationId UUID and an ExternalConversationId string. The visibility flag is named
        // Visibility here and IsVisible in entry 15, with the same Russian name in both.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateConversationWithExternalUser", "СоздатьОбсуждениеСВнешнимПользователем", 16)
                .returns(UuidG5Type.typeSet())
                .params(6)
                .p("IntegrationId", "ИдИнтеграции", UuidG5Type.typeSet())
                .p("ExternalConversationId", "ИдВнешнегоОбсуждения", StringG5Type.typeSet())
                .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
                .p("Key", "Ключ", StringG5Type.typeSet(), "")
                .p("Visibility", "Видимость", BooleanG5Type.typeSet(), Boolean.valueOf(true))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Participant has no default. SecondParticipant is declared with typeSetUndef and defaults
        // to MetaUtilsCt.UNDEF.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreatePrivateConversation", "СоздатьЛичноеОбсуждение", 17)
                .returns(UuidG5Type.typeSet())
                .params(3)
                .p("Participant", "Участник", UuidG5Type.typeSet())
                .p("SecondParticipant", "ВторойУчастник", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No returns call. Unlike the other Edit entries, Participants and Title use plain typeSet
        // with no default argument, so only Timeout has a default.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditConversation", "РедактироватьОбсуждение", 18)
                .params(4)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("Participants", "Участники", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
                .p("Title", "Название", StringG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // ConversationId accepts a UUID or a string, mirroring FindIntegration (entry 13). The
        // result wraps one conversation type in typeSetUndef.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindConversation", "НайтиОбсуждение", 19)
                .returns(G5TypeSet.typeSetUndef(CollaborationConversationG5Type.INSTANCE))
                .params(2)
                .p("ConversationId", "ИдОбсуждения", G5TypeSet.typeSet(UuidG5Type.INSTANCE, StringG5Type.INSTANCE))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Takes a readable array of conversation UUIDs, but its result is built with ArrayG5Type
        // rather than ReadableArrayG5Type. Entries 21, 22 and 25 also use ArrayG5Type; every other
        // array result uses the readable form.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetConversations", "ПолучитьОбсуждения", 20)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationConversationG5Type.INSTANCE))))
                .params(2)
                .p("ConversationsIds", "ИдОбсуждений", G5TypeSet.typeSet(ReadableArrayG5Type.of(UuidG5Type.typeSet())))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Returns an array of UUIDs rather than conversation objects. Visible is a typeSetUndef
        // boolean defaulting to MetaUtilsCt.UNDEF, and ConversationsLimit defaults to
        // number(100L).
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetUnreadConversations", "ПолучитьНепрочитанныеОбсуждения", 21)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(UuidG5Type.typeSet())))
                .params(3)
                .p("Visible", "Видимые", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("ConversationsLimit", "ЛимитОбсуждений", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Takes a conversation UUID, with MessagesLimit defaulting to number(100L). The result is
        // an ArrayG5Type of CollaborationMessageG5Type.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetUnreadMessages", "ПолучитьНепрочитанныеСообщения", 22)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
                .params(3)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("MessagesLimit", "ЛимитСообщений", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // The only entry whose Timeout default differs: duration(300000L), twenty times the 15000L
        // used everywhere else (300000 / 15000 = 20). It takes no other parameter and returns a
        // readable array of messages.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AwaitNewMessages", "ОжидатьНовыеСообщения", 23)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(300000L))
                .build());

        // Takes a message UUID; the result is declared with typeSetUndef, like the other
        // single-object lookups.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindMessage", "НайтиСообщение", 24)
                .returns(G5TypeSet.typeSetUndef(CollaborationMessageG5Type.INSTANCE))
                .params(2)
                .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Same ConversationId and MessagesLimit as entry 22, plus InitialMessage, a typeSetUndef
        // UUID defaulting to MetaUtilsCt.UNDEF.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetMessages", "ПолучитьСообщения", 25)
                .returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))))
                .params(4)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("MessagesLimit", "ЛимитСообщений", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("InitialMessage", "НачальноеСообщение", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Recipients accepts a single UUID or a readable array of UUIDs in one typeSetUndef set
        // and defaults to MetaUtilsCt.UNDEF; entries 27 and 28 declare Recipients identically.
        // TemplateParametersValues, like the presentations in entry 7, is a typeSetUndef readable
        // array of strings.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateMessageByTemplate", "СоздатьСообщениеПоШаблону", 26)
                .returns(UuidG5Type.typeSet())
                .params(5)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("TemplateId", "ИдШаблона", UuidG5Type.typeSet())
                .p("TemplateParametersValues", "ЗначенияПараметровШаблона", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // MessageText and Data default to the empty string, and Attachments defaults to
        // MetaUtilsCt.SKIP, so only ConversationId lacks a default. Attachments is a readable
        // array of CollaborationAttachmentG5Type, the result type of both UploadAttachment
        // overloads.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateMessage", "СоздатьСообщение", 27)
                .returns(UuidG5Type.typeSet())
                .params(6)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("MessageText", "ТекстСообщения", StringG5Type.typeSet(), "")
                .p("Data", "Данные", StringG5Type.typeSet(), "")
                .p("Attachments", "Вложения", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))), MetaUtilsCt.SKIP)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Returns the message object rather than a UUID. Every parameter between MessageId and
        // Timeout uses typeSetUndef with a MetaUtilsCt.UNDEF default. CreateMessage instead gives
        // MessageText, Data and Attachments plain types with empty-string or SKIP defaults.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditMessage", "РедактироватьСообщение", 28)
                .returns(G5TypeSet.typeSet(CollaborationMessageG5Type.INSTANCE))
                .params(6)
                .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
                .p("Recipients", "Получатели", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("MessageText", "ТекстСообщения", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Data", "Данные", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Attachments", "Вложения", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No result; takes the message UUID and Timeout.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "DeleteMessage", "УдалитьСообщение", 29)
                .params(2)
                .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No result. ConversationId and MessageId are UUIDs with no default argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetLastReadMessage", "УстановитьПоследнееПрочитанноеСообщение", 30)
                .params(3)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("MessageId", "ИдСообщения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // First UploadAttachment overload, for in-memory content: Content accepts bytes or a
        // readable stream. Proxy follows Timeout here and in entry 32; every other entry ends with
        // Timeout.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UploadAttachment", "ЗагрузитьВложение", 31)
                .returns(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))
                .params(5)
                .p("Content", "Содержимое", G5TypeSet.typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
                .p("Name", "Имя", StringG5Type.typeSet())
                .p("ContentType", "ТипСодержимого", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .p("Proxy", "Прокси", G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());

        // Second overload, for a file: File accepts a FileG5Type value or a string. ContentType is
        // typeSetUndef with a MetaUtilsCt.UNDEF default, and there is no Name parameter as in
        // entry 31.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UploadAttachment", "ЗагрузитьВложение", 32)
                .returns(G5TypeSet.typeSet(CollaborationAttachmentG5Type.INSTANCE))
                .params(4)
                .p("File", "Файл", G5TypeSet.typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
                .p("ContentType", "ТипСодержимого", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .p("Proxy", "Прокси", G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());

        // Takes only Timeout and returns a boolean type set.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AttachmentsSupported", "ПоддерживаютсяВложения", 33)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Looks up one application by UUID, with the result declared with typeSetUndef.
        // GetCurrentApplication (entry 36) returns the plain application type instead.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSubscriberApplication", "ПолучитьПриложениеАбонента", 34)
                .returns(G5TypeSet.typeSetUndef(CollaborationApplicationG5Type.INSTANCE))
                .params(2)
                .p("ApplicationId", "ИдПриложения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Timeout only; returns a readable array of application objects.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSubscriberApplications", "ПолучитьПриложенияАбонента", 35)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationApplicationG5Type.INSTANCE))))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Timeout only; the result uses plain typeSet, not typeSetUndef.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentApplication", "ПолучитьТекущееПриложение", 36)
                .returns(G5TypeSet.typeSet(CollaborationApplicationG5Type.INSTANCE))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // The result is a number type set, whereas GetCollaborationServerVersion (entry 42)
        // returns a string.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetApiVersion", "ПолучитьВерсиюApi", 37)
                .returns(NumberG5Type.typeSet())
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No result. It takes one CollaborationApplicationsUnionG5Type value, the same element
        // type that GetApplicationsUnions (entry 40) returns in its array.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UniteApplications", "ОбъединитьПриложения", 38)
                .params(2)
                .p("ApplicationsUnion", "ОбъединениеПриложений", G5TypeSet.typeSet(CollaborationApplicationsUnionG5Type.INSTANCE))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // No result. It identifies the pair by two application UUIDs, ApplicationId and
        // PairApplicationId, rather than by a union object as in entry 38.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CancelApplicationsUnion", "ОтменитьОбъединениеПриложений", 39)
                .params(3)
                .p("ApplicationId", "ИдПриложения", UuidG5Type.typeSet())
                .p("PairApplicationId", "ИдПарногоПриложения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Timeout only; returns a readable array of union objects.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetApplicationsUnions", "ПолучитьОбъединенияПриложений", 40)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationApplicationsUnionG5Type.INSTANCE))))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Timeout only; returns a string type set.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSubscriberEmail", "ПолучитьПочтуАбонента", 41)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationServerVersion", "ПолучитьВерсиюСервераВзаимодействия", 42)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Returns the user object with plain typeSet. GetCollaborationUser (entry 44) takes a UUID
        // and uses typeSetUndef for its result.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentCollaborationUser", "ПолучитьТекущегоПользователяВзаимодействия", 43)
                .returns(G5TypeSet.typeSet(CollaborationUserG5Type.INSTANCE))
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationUser", "ПолучитьПользователяВзаимодействия", 44)
                .returns(G5TypeSet.typeSetUndef(CollaborationUserG5Type.INSTANCE))
                .params(2)
                .p("Id", "Ид", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Returns a UUID with plain typeSet. Entry 46 takes ApplicationUserId and returns a
        // typeSetUndef UUID instead.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCurrentCollaborationUserId", "ПолучитьИдТекущегоПользователяВзаимодействия", 45)
                .returns(UuidG5Type.typeSet())
                .params(1)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCollaborationUserId", "ПолучитьИдПользователяВзаимодействия", 46)
                .returns(G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE))
                .params(2)
                .p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Email, Phone and MatchingKey default to the empty string, and Image, which accepts bytes
        // only, defaults to MetaUtilsCt.SKIP. ApplicationUserId, Name and FullName carry no
        // default. Annotated with NamedParametersG5Type like entries 12, 48, 49 and 50.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateCollaborationUser", "СоздатьПользователяВзаимодействия", 47)
                .returns(UuidG5Type.typeSet())
                .params(8)
                .p("ApplicationUserId", "ИдПользователяПриложения", UuidG5Type.typeSet())
                .p("Name", "Имя", StringG5Type.typeSet())
                .p("FullName", "ПолноеИмя", StringG5Type.typeSet())
                .p("Email", "ЭлектроннаяПочта", StringG5Type.typeSet(), "")
                .p("Phone", "Телефон", StringG5Type.typeSet(), "")
                .p("MatchingKey", "КлючСопоставления", StringG5Type.typeSet(), "")
                .p("Image", "Изображение", G5TypeSet.typeSet(BytesG5Type.INSTANCE), MetaUtilsCt.SKIP)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
                .build());

        // Returns the edited user object. Every parameter between Id and Timeout uses typeSetUndef
        // with a MetaUtilsCt.UNDEF default. Locked appears here but not in
        // CreateCollaborationUser.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EditCollaborationUser", "РедактироватьПользователяВзаимодействия", 48)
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
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
                .build());

        // Every filter is typeSetUndef with an UNDEF default, and UsersLimit defaults to
        // number(100L). StartUser accepts either a UUID or a user object in one typeSetUndef set.
        // All nine parameters have a default argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindCollaborationUsers", "НайтиПользователейВзаимодействия", 49)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationUserG5Type.INSTANCE))))
                .params(9)
                .p("Name", "Имя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("FullName", "ПолноеИмя", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Email", "ЭлектроннаяПочта", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Phone", "Телефон", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("MatchingKey", "КлючСопоставления", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Locked", "Заблокирован", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("UsersLimit", "ЛимитПользователей", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("StartUser", "НачальныйПользователь", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE, CollaborationUserG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
                .build());

        // Ten parameters, the longest signature here, all with default arguments. The type set for
        // Kind is built from the getG5Type result of the PRIVATE constant, wrapped in
        // typeSetUndef. IntegrationId and ExternalConversationId share their English names and
        // base types with the ids taken by CreateConversationWithExternalUser (entry 16).
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindConversations", "НайтиОбсуждения", 50)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(CollaborationConversationG5Type.INSTANCE))))
                .params(10)
                .p("Kind", "Вид", G5TypeSet.typeSetUndef(CollaborationConversationKindG5Enum.PRIVATE.getG5Type()), MetaUtilsCt.UNDEF)
                .p("Key", "Ключ", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Visibility", "Видимость", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("UpdateDate", "ДатаОбновления", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("CurrentUserIsParticipant", "ТекущийПользовательУчастник", G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("Participants", "Участники", G5TypeSet.typeSetUndef(ReadableArrayG5Type.of(UuidG5Type.typeSet())), MetaUtilsCt.UNDEF)
                .p("IntegrationId", "ИдИнтегарции", G5TypeSet.typeSetUndef(UuidG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("ExternalConversationId", "ИдВнешнегоОбсуждения", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .p("ConversationsLimit", "ЛимитОбсуждений", NumberG5Type.typeSet(), MetaUtilsCt.number(100L))
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .annotations(MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
                .build());

        // No result; takes a conversation UUID, the same shape as UnsubscribeFromConversation
        // (entry 52).
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SubscribeToConversation", "ПодписатьсяНаОбсуждение", 51)
                .params(2)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Carries the last number, 52, which brings the list to the 53 entries the builder was
        // sized for.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "UnsubscribeFromConversation", "ОтписатьсяОтОбсуждения", 52)
                .params(2)
                .p("ConversationId", "ИдОбсуждения", UuidG5Type.typeSet())
                .p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
                .build());

        // Freezes the builder into an ImmutableList that keeps insertion order, so entry numbers 0
        // to 52 line up with list positions.
        return nonStaticMethods.build();
    }

    /**
     * Returns the list built once in the field initializer, with no copy made; sharing it is
     * possible because the list is immutable.
     */
    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }
}
