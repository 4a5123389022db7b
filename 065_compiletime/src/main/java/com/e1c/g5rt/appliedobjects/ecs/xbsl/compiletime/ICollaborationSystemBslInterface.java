/*
 * Contract for the collaboration system script type. getInstance obtains the instance for a given
 * process, and every other method takes that instance as self plus an explicit operation timeout.
 * The methods cover message templates, integrations, conversations, messages, attachments,
 * applications and their unions, and users. Simple results come back as UUID, String or boolean,
 * while richer results are untyped Object values. The TEcsAttachment type parameter ties the
 * upload methods to the attachment type.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/** Интерфейс для типа Система совместной работы */
public interface ICollaborationSystemBslInterface<TEcs, TEcsAttachment>
{
  /**
   * Interface constants are implicitly public static final and shared by implementations and
   * callers; DEFAULT_TIMEOUT_S is 15 and DEFAULT_AWAIT_S is 300, both named in seconds.
   */
  static final int DEFAULT_TIMEOUT_S = 15;
  /**
   * Declared long, while findUsers and findConversations take an int limit, so passing it there
   * requires an explicit narrowing cast.
   */
  static final long DEFAULT_LIMIT = 100;
  static final int DEFAULT_AWAIT_S = 300;

  TEcs getInstance(IBslProcess bslProcess);

  Object getMessageTemplates(TEcs self, UUID integrationId, Duration operationTimeout);
  Object findMessageTemplate(TEcs self, UUID id, Duration operationTimeout);

  void setMessageTemplatePresentations(
    TEcs self,
    UUID id,
    String presentation,
    Object parametersPresentations,
    Duration operationTimeout
  );

  Object getAnswerAvailabilityEndTime(TEcs self, UUID conversationId, Duration operationTimeout);
  Object getExternalSystemKinds(TEcs self, Duration operationTimeout);
  Object getExternalSystemDescription(TEcs self, String externalSystemKind, Duration operationTimeout);

  /**
   * Parameters arrive as readable collections, a string-to-string map of external system
   * parameters and an array of participant UUIDs, and the new integration's id is returned.
   */
  UUID createIntegration(
    TEcs self,
    String name,
    String key,
    IG5ReadableMap<String, String> externalSystemParameters,
    IG5ReadableArray<UUID> participantIds,
    String repeatInstanceKey,
    boolean messageEditingAvailable,
    Duration operationTimeout
  );

  /**
   * Uses a boxed Boolean, unlike createIntegration, so callers may pass null; the implementation
   * decides what null means.
   */
  void editIntegration(
    TEcs self,
    UUID expectedIntegrationId,
    String name,
    IG5ReadableMap<String, String> externalSystemParameters,
    String key,
    IG5ReadableArray<UUID> addedParticipantIds,
    Boolean messageEditingAvailable,
    Duration operationTimeout
  );

  Object findIntegration(TEcs self, Object filter, Duration operationTimeout);
  /**
   * Times here and in the unread and message queries are plain long values, while
   * findConversations takes an Instant.
   */
  Object getIntegrations(TEcs self, long lastActivityTime, Duration operationTimeout);

  UUID createConversation(
    TEcs self,
    IG5ReadableArray<UUID> participantIds,
    String title,
    String repeatInstanceKey,
    boolean actual,
    Duration operationTimeout
  );

  UUID createConversationWithExternalUser(
    TEcs self,
    UUID integrationId,
    String externalConversationId,
    IG5ReadableArray<UUID> participantIds,
    String title,
    boolean actual,
    Duration operationTimeout
  );

  UUID createPrivateConversation(TEcs self, UUID recipientId, Object recipientInfo, Duration operationTimeout);
  void updateConversation(TEcs self, UUID collaborationSystemId, IG5ReadableArray<UUID> participantIds, String name, Duration operationTimeout);
  Object findConversation(TEcs self, Object filter, Duration operationTimeout);
  Object getConversationsByIds(TEcs self, IG5ReadableArray<UUID> conversationsIds, Duration operationTimeout);
  /**
   * actual is boxed and may be null, whereas createConversation takes a primitive boolean.
   */
  Object getUnreadConversations(TEcs self, Boolean actual, long sinceActivityTime, Duration operationTimeout);
  Object getUnreadConversationMessages(TEcs self, UUID conversationId, long sinceReceivingTime, Duration operationTimeout);
  Object awaitNewMessages(TEcs self, Duration operationTimeout);

  Object getConversationMessage(TEcs self, UUID conversationId, Duration operationTimeout);

  Object getConversationMessages(
    TEcs self,
    UUID conversationId,
    long fromTime,
    Object filter,
    Duration operationTimeout
  );

  UUID createTemplateMessage(
    TEcs self,
    UUID messageTemplateId,
    UUID conversationId,
    Object templateParameters,
    Object recipients,
    Duration operationTimeout
  );

  UUID createMessage(
    TEcs self,
    UUID conversationId,
    Object header,
    String text,
    String data,
    Object options,
    Duration operationTimeout
  );

  Object editMessage(
    TEcs self,
    UUID messageId,
    Object text,
    Object data,
    Object addedRecipients,
    Object removedRecipients,
    Duration operationTimeout
  );

  void deleteMessage(TEcs self, UUID messageId, Duration operationTimeout);
  void setLastReadMessage(TEcs self, UUID conversationId, UUID messageId, Duration operationTimeout);

  /**
   * Both overloads take six arguments but differ in type order. This one has a String conversation
   * id and ends with contentType; the other has no conversation and ends with the process. Java
   * picks between them by those positions.
   */
  TEcsAttachment uploadAttachment(
    TEcs self,
    Object content,
    String conversationId,
    Object size,
    Duration operationTimeout,
    Object contentType
  );

  TEcsAttachment uploadAttachment(
    TEcs self,
    Object content,
    Object size,
    Duration operationTimeout,
    Object contentType,
    IBslProcess bslProcess
  );

  boolean attachmentsSupported(TEcs self, Duration operationTimeout);
  Object getApplication(TEcs self, UUID applicationId, Duration operationTimeout);
  Object getSubscriberApplications(TEcs self, Duration operationTimeout);
  Object getCurrentApplication(TEcs self, Duration operationTimeout);
  Object getApiVersion(TEcs self, Duration operationTimeout);
  void uniteApplications(TEcs self, Object applicationsUnion, Duration operationTimeout);
  void cancelApplicationsUnion(TEcs self, UUID applicationId, UUID otherApplicationId, Duration operationTimeout);
  Object getApplicationsUnions(TEcs self, Duration operationTimeout);

  String getSubscriberEmail(TEcs self, Duration operationTimeout);

  String getCollaborationServerVersion(TEcs self, Duration operationTimeout);

  Object getCurrentUser(TEcs self, Duration operationTimeout);
  Object getUser(TEcs self, UUID userId, Duration operationTimeout);

  UUID getCurrentUserEcsId(TEcs self, Duration operationTimeout);
  /**
   * Counterpart of getCurrentUserEcsId that takes an explicit application user id.
   */
  UUID geUserEcsId(TEcs self, UUID applicationUserId, Duration operationTimeout);

  UUID createUser(
    TEcs self,
    UUID applicationUserId,
    String name,
    String fullName,
    String matchingKey,
    String description,
    String phone,
    Object image,
    Duration operationTimeout
  );

  /**
   * Unlike createUser, the image is a ByteString and active is a boxed Boolean that may be null.
   */
  Object editUser(
    TEcs self,
    UUID userId,
    String name,
    String fullName,
    String matchingKey,
    String description,
    String phone,
    ByteString image,
    Boolean active,
    Duration operationTimeout
  );

  /**
   * Filters are nullable references and limit is an int; fields and the result are untyped Object
   * values.
   */
  Object findUsers(
    TEcs self,
    String nameFilter,
    String fullNameFilter,
    String matchingKeyFilter,
    String emailFilter,
    String phoneFilter,
    Boolean activeFilter,
    int limit,
    Object fields,
    Duration operationTimeout
  );

  /**
   * Mixes a typed enum kind, an Instant and boxed Booleans with an int limit; the result is an
   * untyped Object.
   */
  Object findConversations(
    TEcs self,
    CollaborationConversationKindG5Enum kind,
    String repeatInstanceKey,
    Boolean visible,
    Instant lastActivityAt,
    Boolean actual,
    IG5ReadableArray<UUID> participantIds,
    UUID integrationId,
    String externalConversationId,
    int limit,
    Duration operationTimeout
  );

  /**
   * Subscribe and unsubscribe take only the conversation id and timeout and return nothing.
   */
  void subscribeToConversation(TEcs self, UUID conversationId, Duration operationTimeout);
  void unsubscribeFromConversation(TEcs self, UUID conversationId, Duration operationTimeout);
}
