/*
 * Declares the operations the executor meta object dispatches to. It is generic over the system
 * handle TEcs, application parameters, application keys and attachment type, and it extends
 * ICollaborationSystemBslInterface with TEcs and TEcsAttachment. Every method except getInstance
 * takes the handle as self first, and most take a Duration deadline last. The runtime meta object
 * holds implementations as a raw type and casts arguments from a positional array. Changing a
 * parameter order here therefore also requires changing the matching case in callMethodN.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationSystemBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public interface ICollaborationSystemExecutorBslInterface<TEcs, TEcsAppParams, TEcsAppKeys, TEcsAttachment> 
    extends ICollaborationSystemBslInterface<TEcs, TEcsAttachment> {

  /**
   * The only method without self; the meta object calls it with the current process.
   */
  TEcs getInstance(IBslProcess proc);

  /**
   * Reached as call number 0, with address, username and password as strings.
   */
  void connect(TEcs self, Object appParams, String address, String username, String password, Duration deadline, IBslProcess proc);

  /**
   * Reached as call number 1, with the certificate taken as an untyped object.
   */
  void connect(TEcs self, Object appParams, Object certificate, Duration deadline, IBslProcess proc);

  void connectWithoutCertificateCheck(TEcs self, Object appParams, Duration deadline, IBslProcess proc);

  void disconnect(TEcs self, IBslProcess proc);

  /**
   * useCertificate is a primitive, so callers must supply a non-null value. No process is passed,
   * unlike the connect methods.
   */
  UUID authenticate(TEcs self, TEcsAppKeys appKeys, UUID userId, String identifier, String credential,
      TEcsAppParams appParams, boolean useCertificate, Duration deadline);

  Object getMessageTemplates(TEcs self, UUID appId, Duration deadline);

  Object findMessageTemplate(TEcs self, UUID code, Duration deadline);

  void setMessageTemplatePresentations(TEcs self, UUID id, String language, Object presentations,
      Duration deadline);
  
  Object getAnswerAvailabilityEndTime(TEcs self, UUID userId, Duration deadline);

  Object getExternalSystemKinds(TEcs self, Duration deadline);

  Object getExternalSystemDescription(TEcs self, String kind, Duration deadline);

  UUID createIntegration(TEcs self, String name, String kind, IG5ReadableMap<String, String> settings,
      IG5ReadableArray<UUID> users, String clientKey, boolean enabled, Duration deadline);

  /**
   * The dispatcher passes null for every argument left undefined, which is why enabled is a boxed
   * Boolean here but a primitive in createIntegration. clientKey comes before users, the reverse
   * of createIntegration's order.
   */
  void editIntegration(TEcs self, UUID id, String name, IG5ReadableMap<String, String> settings,
      String clientKey, IG5ReadableArray<UUID> users, Boolean enabled, Duration deadline);

  Object findIntegration(TEcs self, Object key, Duration deadline);

  /**
   * limit arrives already converted through MetaUtilsRt.asLong.
   */
  Object getIntegrations(TEcs self, long limit, Duration deadline);

  UUID createConversation(TEcs self, IG5ReadableArray<UUID> users, String image, String name,
      boolean fillByUsers, Duration deadline);

  UUID createConversationWithExternalUser(TEcs self, UUID integration, String user, IG5ReadableArray<UUID> users,
      String name, boolean fillByUsers, Duration deadline);

  UUID createPrivateConversation(TEcs self, UUID user, Object settings, Duration deadline);

  void updateConversation(TEcs self, UUID conversation, IG5ReadableArray<UUID> users,
      String name, Duration deadline);

  Object findConversation(TEcs self, Object id, Duration deadline);

  Object getConversationsByIds(TEcs self, IG5ReadableArray<UUID> ids, Duration deadline);

  /**
   * includeByGroupChats may be null when the caller leaves it undefined.
   */
  Object getUnreadConversations(TEcs self, Boolean includeByGroupChats, long messagesPerChat,
      Duration deadline);

  Object getUnreadConversationMessages(TEcs self, UUID conversation, long limit, Duration deadline);
  
  Object awaitNewMessages(TEcs self, Duration deadline);

  Object getConversationMessage(TEcs self, UUID id, Duration deadline);
  
  Object getConversationMessages(TEcs self, UUID conversation, long limit, Object position, 
      Duration deadline);

  UUID createTemplateMessage(TEcs self, UUID conversation, UUID template,
      Object parameters, Object attachments, Duration deadline);

  UUID createMessage(TEcs self, UUID conversation, Object content, String text, String screen,
      Object attachments, Duration deadline);

  Object editMessage(TEcs self, UUID id, 
      Object content, Object text, Object screen, Object attachments,
      Duration deadline);

  void deleteMessage(TEcs self, UUID id, Duration deadline);

  void setLastReadMessage(TEcs self, UUID conversation, UUID id, Duration deadline);

  /**
   * The two overloads differ in argument order and in the type of the last argument. This one
   * takes fileName as a String and its last argument as Object, while the other takes an
   * IBslProcess.
   */
  TEcsAttachment uploadAttachment(
      TEcs self, Object rawData, String fileName, Object mimeType, Duration deadline, Object proc);

  TEcsAttachment uploadAttachment(
      TEcs self, Object rawData, Object mimeType, Duration deadline, Object name, IBslProcess proc);

  boolean attachmentsSupported(TEcs self, Duration deadline);

  Object getApplication(TEcs self, UUID id, Duration deadline);

  Object getSubscriberApplications(TEcs self, Duration deadline);

  Object getCurrentApplication(TEcs self, Duration deadline);

  Object getApiVersion(TEcs self, Duration deadline);

  void uniteApplications(TEcs self, Object union, Duration deadline);

  void cancelApplicationsUnion(TEcs self, UUID union, UUID application, Duration deadline);

  Object getApplicationsUnions(TEcs self, Duration deadline);

  String getSubscriberEmail(TEcs self, Duration deadline);

  String getCollaborationServerVersion(TEcs self, Duration deadline);

  Object getCurrentUser(TEcs self, Duration deadline);

  Object getUser(TEcs self, UUID id, Duration deadline);

  /**
   * Names its Duration timeout where the other methods say deadline.
   */
  UUID getCurrentUserEcsId(TEcs self, Duration timeout);

  UUID geUserEcsId(TEcs self, UUID id, Duration deadline);

  UUID createUser(TEcs self, UUID ecsId, String firstName, String lastName, String middleName,
      String email, String phone, Object picture, Duration deadline);

  /**
   * Every field after id may be null, because the dispatcher converts undefined arguments to null
   * before calling.
   */
  Object editUser(TEcs self, UUID id, String firstName, String lastName,
      String middleName, String email, String phone, ByteString picture, 
      Boolean active, Duration deadline);

  /**
   * maximumCount has already passed PositiveValuesValidator and asInt in the dispatcher before
   * this method runs.
   */
  Object findUsers(TEcs self, String firstName, String lastName,
      String middleName, String email, String phone, Boolean active,
      int maximumCount, Object suggestionParameter, Duration deadline);

  /**
   * As in findUsers, maximumCount is validated first, and every filter argument may be null when
   * left undefined.
   */
  Object findConversations(TEcs self, CollaborationConversationKindG5Enum kind,
      String image, Boolean privateOnly, Instant createdOn, Boolean archived,
      IG5ReadableArray<UUID> userId, UUID integrationId, String text,
      int maximumCount, Duration deadline);

  /**
   * Subscribe and unsubscribe are reached as the last two call numbers, 51 and 52.
   */
  void subscribeToConversation(TEcs self, UUID id, Duration deadline);

  void unsubscribeFromConversation(TEcs self, UUID id, Duration deadline);
}
