/*
 * Adapts the script-facing collaboration API to the Ecs runtime service by turning script values
 * (the Undefined marker, Skipped, script arrays and maps) into plain Java values, calling the
 * matching Ecs method and wrapping returned lists in typed script arrays. getInstance fetches the
 * Ecs service from the script process, and every other method receives it as its first argument;
 * the class keeps no fields of its own. Most calls pass the timeout as whole seconds, though some
 * hand the Duration through unchanged. Lookup methods turn access-denied, not-found and protocol
 * exceptions into null or Undefined, and two list methods turn a timeout into an empty array.
 * Private helpers resolve conversations and integrations by UUID or string key and normalise
 * recipient arguments.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.appliedobjects.ecs.runtime.Ecs;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplication;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAttachment;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsConversation;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsIntegration;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsMessage;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsUser;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationSystemBslInterface;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemG5Exception;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import java8.util.Lists;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * Реализация класса для работы с системой ECS
 * Сделано из расчета что ECS единственный
 */
@SuppressWarnings("unused")
public class CollaborationSystemBslImpl implements ICollaborationSystemBslInterface<Ecs, EcsAttachment> {

	/**
	 * Resolves the Ecs service registered with the script process, so each process gets whatever
	 * instance that registry holds.
	 */
	@Override
	public Ecs getInstance(IBslProcess bslProcess) {
		return bslProcess.getService(Ecs.class);
	}

	@Override
	public Object getMessageTemplates(Ecs thisRef, UUID integrationId, Duration timeout) {
		// The Duration is passed through whole rather than as seconds, and any Ecs exception
		// reaches the script unchanged.
		return G5ReadableArray.wrapItems(
				CollaborationMessageTemplateG5Type.INSTANCE
				, thisRef.getMessageTemplates(integrationId, timeout));
	}

	@Override
	public Object findMessageTemplate(Ecs thisRef, UUID templateId, Duration timeout) {
		// Access-denied, not-found and protocol errors all become a plain Java null; timeouts and
		// other exceptions still propagate.
		try {
			return thisRef.getMessageTemplate(templateId, timeout.getSeconds());
		} catch (EcsApiAccessDeniedException | EcsApiObjectNotFoundException | EcsApiProtocolException e) {
			return null;
		}
	}

	@Override
	public void setMessageTemplatePresentations(Ecs thisRef, UUID templateId, String templatePresentation
			, Object templateParametersPresentations
			, Duration timeout) {

		List<String> parametersPresentationsList = null;

		// Undefined leaves the list null, so Ecs receives null rather than an empty list; any
		// other value is cast to a script string array and fails with ClassCastException if it is
		// not one.
		if (templateParametersPresentations != UndefinedG5Type.VALUE_INSTANCE) {
			 parametersPresentationsList = ((IG5ReadableArray<String>)templateParametersPresentations).asCollection();
		 }

		thisRef.setMessageTemplatePresentations(templateId
				, templatePresentation
				, parametersPresentationsList
				, timeout.getSeconds());
	}

	@Override
	public Object getAnswerAvailabilityEndTime(Ecs thisRef, UUID conversationId, Duration timeout) {
		// A missing end time comes back from Ecs as null and is turned into script Undefined.
		return RuntimeMetaObject.nullToBslUndefined(
				thisRef.getAnswerAvailabilityEndTime(conversationId, timeout.getSeconds()));
	}

	@Override
	public IG5ReadableArray<String> getExternalSystemKinds(Ecs thisRef, Duration timeout) {
		try {
			return G5ReadableArray.wrapItems(StringG5Type.INSTANCE
					, thisRef.getExternalSystemKinds(timeout.getSeconds()));
		} catch (EcsApiTimeoutException e) {
			return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, Collections.emptyList());
		}
	}

	@Nullable
	@Override
	public Object getExternalSystemDescription(Ecs thisRef, String externalSystemKind, Duration timeout) {
		try {
			// Same error policy as findMessageTemplate: the three lookup exceptions give null,
			// while anything else propagates.
			return thisRef.getExternalSystemDescription(externalSystemKind, timeout.getSeconds());
		} catch (EcsApiAccessDeniedException | EcsApiObjectNotFoundException | EcsApiProtocolException e) {
			return null;
		}
	}

	@Override
	public UUID createIntegration(Ecs thisRef, String integrationName, String externalSystemKind
			, IG5ReadableMap<String, String> externalSystemParameters
			, IG5ReadableArray<UUID> integrationParticipants, String integrationKey
			, boolean limitByParticipants
			, Duration timeout) {
		// isNullOrBlank rejects null, empty and whitespace-only kinds before any request is made.
		if (G5Strings.isNullOrBlank(externalSystemKind)) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.integration_kind_required());
		}

		// The Ecs signature takes the key before the participants, unlike this method's parameter
		// order, so keep the two in step when adding arguments. Null participants are passed as
		// null, while the parameter map is converted with asMap unconditionally.
		return thisRef.createIntegration(integrationName
				, externalSystemKind
				, externalSystemParameters.asMap()
				, integrationKey
				, integrationParticipants != null ? integrationParticipants.asCollection() : null
				, limitByParticipants
				, timeout.getSeconds());
	}

	@Override
	public void editIntegration(Ecs thisRef, UUID integrationId, String name
			, IG5ReadableMap<String, String> externalSystemParameters
			, String key, IG5ReadableArray<UUID> participants, Boolean limitByParticipants, Duration timeout) {

		// Null map and participant arguments are forwarded as null, and the Boolean flag may also
		// be null, so Ecs receives every omitted value as null.
		thisRef.editIntegration(integrationId, name
				, externalSystemParameters != null ? externalSystemParameters.asMap() : null
				, key, participants != null ? participants.asCollection() : null
				, limitByParticipants, timeout.getSeconds());
	}

	@Override
	public Object findIntegration(Ecs thisRef, Object integrationIdOrKey, Duration timeout) {
		// Delegates to getIntegration, so an argument that is neither a UUID nor a String yields
		// null without any request.
		return getIntegration(thisRef, integrationIdOrKey, timeout);
	}

	@Override
	public Object getIntegrations(Ecs thisRef, long limit, Duration timeout) {
		// Both the limit and the Duration go to Ecs unchanged, and the result is wrapped as a
		// read-only array of integration values.
		return G5ReadableArray.wrapItems(
				CollaborationIntegrationG5Type.INSTANCE
				, thisRef.getAllIntegrations(limit, timeout));
	}

	@Override
	public UUID createConversation(Ecs thisRef, IG5ReadableArray<UUID> ids, String title, String key
			, boolean limitMembers, Duration timeout) {
		// At least one of title and key must be non-blank: title "" with key "k1" passes, while
		// title " " with key null throws.
		if (G5Strings.isNullOrBlank(title) && G5Strings.isNullOrBlank(key)) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.conversation_title_or_key_required());
		}

		// Passing null integration and external id makes this an ordinary conversation;
		// createConversationWithExternalUser calls the same Ecs method with these filled in.
		return thisRef.createConversation(title, null, null, ids.asCollection(), key, limitMembers, timeout.getSeconds());
	}

	@Override
	public UUID createConversationWithExternalUser(Ecs thisRef, UUID integrationId
			, String externalID
			, IG5ReadableArray<UUID> internalUsersIds
			, String key, boolean limitMembers
			, Duration timeout) {

		// A missing integration raises the collaboration-system exception, whereas a blank
		// external id below raises an illegal-argument exception.
		if (integrationId == null) {
			throw new CollaborationSystemG5Exception(IMessageList.Messages.integration_required());
		}

		if (G5Strings.isNullOrBlank(externalID)) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.external_id_required());
		}

		// The title is null here, so the conversation is identified by the integration, the
		// external id and the optional key.
		return thisRef.createConversation(null, integrationId, externalID
				, internalUsersIds.asCollection(), key, limitMembers, timeout.getSeconds());
	}

	@Override
	public UUID createPrivateConversation(Ecs thisRef, UUID member1, Object member2, Duration timeout) {
		// Undefined for the second member becomes null; any other value must be a UUID or the cast
		// fails.
		UUID member2Uuid = UndefinedG5Type.VALUE_INSTANCE.equals(member2) ? null : (UUID) member2;
		// Ecs builds the member list from the two ids, and an empty result is rejected before the
		// create request is sent.
		List<UUID> members = thisRef.getPrivateConversationMembers(member1, member2Uuid);

		if (members.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.conversation_create_members_error());
		}

		return thisRef.createPrivateConversation(members, timeout.getSeconds());
	}

	@Override
	public void updateConversation(Ecs thisRef, UUID conversation, IG5ReadableArray<UUID> participants
			, String title, Duration timeout) {
		// The conversation is read first, which costs an extra request. A denied, missing or
		// malformed reply all give null and are reported as "not found".
		EcsConversation conv = getConversation(thisRef, conversation, timeout);
		if (conv == null) {
			throw new CollaborationSystemG5Exception(IMessageList.Messages.conversation_not_found());
		}

		// Only GROUP conversations can be edited; every other kind is rejected before any update
		// is sent.
		if (conv.getConversationKind() != CollaborationConversationKindG5Enum.GROUP) {
			throw new CollaborationSystemG5Exception(IMessageList.Messages.conversation_edit_unsupported());
		}

		thisRef.updateConversation(conv, title, participants.asCollection(), timeout.getSeconds());
	}

	@Override
	public Object findConversation(Ecs thisRef, Object conversationIdOrKey, Duration timeout) {
		// A UUID is looked up by id and a String by key; the result is null when nothing is found.
		return getConversation(thisRef, conversationIdOrKey, timeout);
	}

	@Override
	public IG5Array<EcsConversation> getConversationsByIds(Ecs ecs, IG5ReadableArray<UUID> array, Duration timeout) {
		// An empty input returns a fresh empty array without contacting the server.
		if (array.isEmpty()) {
			return G5Array.initOf(CollaborationConversationG5Type.INSTANCE);
		}

		List<UUID> ids = array.asCollection();
		return  G5Array.wrapItems(CollaborationConversationG5Type.INSTANCE
				, ecs.getConversationsByIds(ids, timeout.getSeconds()));
	}

	@Override
	public IG5Array<UUID> getUnreadConversations(Ecs thisRef, Boolean limitByMembership, long itemLimit, Duration timeout) {
		// The nullable Boolean filter and the item limit reach Ecs unchanged, and the ids come
		// back wrapped as a mutable script array.
		return G5Array.wrapItems(UuidG5Type.INSTANCE
				, thisRef.getUnreadConversations(limitByMembership, itemLimit, timeout.getSeconds()));
	}

	@Override
	public Object getConversationMessage(Ecs thisRef, UUID messageId, Duration timeout) {
		EcsMessage message;

		// Failures of the three lookup kinds give a Java null, not script Undefined, unlike
		// getApplication.
		try {
			message = thisRef.getConversationMessagesById(messageId, timeout.getSeconds());
		} catch (EcsApiProtocolException | EcsApiObjectNotFoundException | EcsApiAccessDeniedException e) {
			message = null;
		}
		return message;
	}

	@Override
	public Object editMessage(Ecs thisRef, UUID messageId
			, Object recipients, Object text
			, Object data, Object attachments
			, Duration timeout) {

		// Only an empty String is rejected here; a whitespace-only string, or a non-String value
		// such as Undefined, passes through to Ecs.
		if (text instanceof String) {
			String value = (String) text;
			if (value.isEmpty()) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.empty_message_text_unsupported());
			}
		}

		// Any non-null data argument is tagged with the internal JSON media type; a null argument
		// leaves dataType null.
		Object dataType = null;
		if (data != null) {
			dataType = "application/vnd.1c.json-internal";
		}
		
		thisRef.updateConversationMessage(messageId, recipients, text, data, dataType, attachments
				, timeout.getSeconds());

		// The message is read back after the update, so the result reflects the server's stored
		// state; if that read fails with a lookup error the method returns null even though the
		// edit succeeded.
		return getConversationMessage(thisRef, messageId, timeout);
	}

	@Override
	public void deleteMessage(Ecs thisRef, UUID message, Duration timeout) {
		thisRef.deleteConversationMessage(message, timeout.getSeconds());
	}

	@Override
	public Object getConversationMessages(Ecs thisRef, UUID conversation, long limit, Object previousKey
			, Duration timeout) {

		// Undefined becomes null; any other value must be a UUID or the cast fails.
		UUID previousKeyUuid = UndefinedG5Type.VALUE_INSTANCE.equals(previousKey) ? null : (UUID) previousKey;
		
		return G5Array.wrapItems(CollaborationMessageG5Type.INSTANCE
				, thisRef.getConversationMessages(conversation, limit, previousKeyUuid
						, timeout.getSeconds()));
	}

	@Override
	public IG5Array<EcsMessage> getUnreadConversationMessages(Ecs thisRef, UUID conversation, long limit, Duration timeout) {
		// The limit is passed unchanged, and the messages are wrapped as a mutable script array.
		return G5Array.wrapItems(CollaborationMessageG5Type.INSTANCE
				, thisRef.getUnreadConversationMessages(conversation, limit, timeout.getSeconds()));
	}

	@Override
	public IG5Array<EcsMessage> awaitNewMessages(Ecs ecs, Duration awaitTimeout) {
		try {
			return G5Array.wrapItems(CollaborationMessageG5Type.INSTANCE
					, ecs.awaitNewMessages(awaitTimeout.getSeconds(), 15, 100));
		} catch (EcsApiTimeoutException e) {
			// When the wait times out, the script receives an empty array instead of an error.
			return G5Array.initOf(CollaborationMessageG5Type.INSTANCE);
		}
	}

	@Override
	public UUID createTemplateMessage(Ecs thisRef, UUID conversationId, UUID templateId, Object templatePrameters
			, Object recipients
			, Duration timeout) {

		// Recipients may be Undefined, a single UUID or a UUID array, as normalised by
		// getRecipientsUuids.
		List<UUID> messageRecipients = getRecipientsUuids(recipients);

		List<String> templateParams;
		// Undefined parameters become an empty list here, whereas setMessageTemplatePresentations
		// passes null for Undefined.
		if (UndefinedG5Type.VALUE_INSTANCE.equals(templatePrameters)) {
			templateParams = Collections.emptyList();
		} else {
			templateParams = ((IG5ReadableArray<String>)templatePrameters).asCollection();
		}

		return thisRef.createTemplateMessage(conversationId
				, messageRecipients
				, templateId
				, templateParams
				, timeout.getSeconds());
	}

	@Override
	public UUID createMessage(Ecs thisRef, UUID conversation
			, Object recipients
			, String text, String data, Object attachments, Duration timeout) {
		List<EcsAttachment> att;
		// Both null and Skipped mean "no attachments"; any other value must be a script attachment
		// array.
		if (attachments == null || attachments == Skipped.INSTANCE) {
			att = Collections.emptyList();
		} else {
			att = ((IG5ReadableArray<EcsAttachment>) attachments).asCollection();
		}
		
		// A message needs at least one of non-blank text, non-blank data or an attachment: text "
		// ", data null and one attachment passes, while all three empty throws.
		if (G5Strings.isNullOrBlank(text) && G5Strings.isNullOrBlank(data) && att.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.message_text_or_data_required());
		}

		List<UUID> messageRecipients = getRecipientsUuids(recipients);

		String dataType = null;
		// The media type is set only for non-empty data, so null or "" data is sent with a null
		// type.
		if (data != null && !data.isEmpty()) {
			dataType = "application/vnd.1c.json-internal";
		}
		
		return thisRef.createMessage(conversation, messageRecipients, text, data, dataType, att
				, timeout.getSeconds());
	}

	@Override
	public void setLastReadMessage(Ecs thisRef, UUID conversation, UUID message, Duration timeout) {
		// Both ids are forwarded unchecked, with the timeout converted to seconds.
		thisRef.setLastReadMessageId(conversation, message, timeout.getSeconds());
	}

	@Override
	public EcsAttachment uploadAttachment(
			Ecs thisRef,
			Object stream,
			String name,
			Object contentType,
			Duration timeout,
			Object proxy
	) {
		// Any proxy value that is not an InternetProxy, including Undefined, means no proxy is
		// used.
		InternetProxy internetProxy = null;
		
		if (proxy instanceof InternetProxy) {
			internetProxy = (InternetProxy) proxy;
		}

		// Content may be a byte string or a readable stream; each goes to its own Ecs overload,
		// and any other type throws IllegalStateException. The Duration is passed unconverted.
		if (stream instanceof ByteString) {
			return thisRef.uploadAttachment((ByteString) stream, name, contentType, internetProxy, timeout);
		}
		if (stream instanceof G5ReadableStream) {
			return thisRef.uploadAttachment((G5ReadableStream) stream, name, contentType, internetProxy, timeout);
		}

		throw new IllegalStateException("Content is not supported");
	}

	@Override
	public EcsAttachment uploadAttachment(Ecs thisRef,
										  Object file,
										  Object contentType,
										  Duration timeout,
										  Object proxy, IBslProcess bslProcess) {
		// The process's file-system permission provider is attached when a path string is wrapped
		// in a G5File; a non-String argument is cast to G5File directly.
		IFileSystemPermissionProvider permissionsProvider = bslProcess.getService(IFileSystemPermissionProvider.class);
		G5File stream = file instanceof String ? new G5File(permissionsProvider, (String)file) : (G5File) file;
		InternetProxy internetProxy = null;

		if (proxy instanceof InternetProxy) {
			internetProxy = (InternetProxy) proxy;
		}

		// A content type that is not a String, such as Undefined, is passed as null.
		String contentTypeString = null;
		if (contentType instanceof String) {
			contentTypeString = (String) contentType;
		}
		
		return thisRef.uploadAttachment(stream, contentTypeString, internetProxy, timeout);
	}

	@Override
	public boolean attachmentsSupported(Ecs ecs, Duration timeout) {
		// Forwards the timeout as seconds; the boolean answer comes straight from Ecs.
		return ecs.attachmentsSupported(timeout.getSeconds());
	}

	@Override
	public Object getApplication(Ecs thisRef, UUID applicationId, Duration timeout) {
		EcsApplication application;
		try {
			// Unlike the message and user lookups, a failure here is converted to script Undefined
			// through nullToBslUndefined.
			application = thisRef.getApplicationById(applicationId, timeout);
		} catch (EcsApiProtocolException | EcsApiObjectNotFoundException | EcsApiAccessDeniedException e) {
			application = null;
		}
		return RuntimeMetaObject.nullToBslUndefined(application);
	}

	@Override
	public Object getSubscriberApplications(Ecs thisRef, Duration timeout) {
		// The subscriber's applications are wrapped as a mutable script array of application
		// values.
		return G5Array.wrapItems(CollaborationApplicationG5Type.INSTANCE, thisRef.getSubscriberApplications(timeout));
	}

	@Override
	public Object getCurrentApplication(Ecs thisRef, Duration timeout) {
		return thisRef.getCurrentApplication(timeout);
	}

	@Override
	public Object getApiVersion(Ecs ecs, Duration timeout) {
		// BigDecimal.valueOf gives the script a Number value built from the version Ecs reports.
		return BigDecimal.valueOf(ecs.getVersionApi());
	}

	@Override
	public void uniteApplications(Ecs ecs, Object unionApplications, Duration timeout) {
		// The argument is cast to EcsApplicationsUnion, so any other value fails with
		// ClassCastException.
		ecs.uniteApplications((EcsApplicationsUnion) unionApplications, timeout);
	}

	@Override
	public void cancelApplicationsUnion(Ecs ecs, UUID applicationId1, UUID applicationId2, Duration timeout) {
		// Both application ids and the Duration go to Ecs unchanged.
		ecs.cancelUnionApplications(applicationId1, applicationId2, timeout);
	}

	@Override
	public Object getApplicationsUnions(Ecs ecs, Duration timeout) {
		// The unions are wrapped as a script array typed as application-union values.
		List<EcsApplicationsUnion> unions = ecs.getUnionsApplications(timeout);
		return G5Array.wrapItems(CollaborationApplicationsUnionG5Type.INSTANCE, unions);
	}

	@Override
	public String getSubscriberEmail(Ecs thisRef, Duration timeout) {
		return thisRef.getSubscriberEmail(timeout);
	}

	@Override
	public String getCollaborationServerVersion(Ecs ecs, Duration timeout) {
		return ecs.getServerVersion(timeout);
	}

	@Override
	public Object getCurrentUser(Ecs ecs, Duration timeout) {
		return ecs.getCurrentUser(timeout);
	}

	@Override
	public EcsUser getUser(Ecs ecs, UUID ecsId, Duration timeout) {
		EcsUser user;
		try {
			// Same lookup policy as getConversationMessage: the three exceptions give a Java null.
			user = ecs.getUserByEcsId(ecsId, timeout);
		} catch (EcsApiProtocolException | EcsApiObjectNotFoundException | EcsApiAccessDeniedException e) {
			user = null;
		}
		return user;
	}

	@Override
	public UUID getCurrentUserEcsId(Ecs ecs, Duration timeout) {
		return ecs.getCurrentUserEcsId(timeout);
	}

	@Override
	public UUID geUserEcsId(Ecs ecs, UUID userId, Duration timeout) {
		UUID userEcsId;
		try {
			// Also maps the three lookup exceptions to null; timeouts still propagate.
			userEcsId = ecs.geUserEcsId(userId, timeout);
		} catch (EcsApiProtocolException | EcsApiObjectNotFoundException | EcsApiAccessDeniedException e) {
			userEcsId = null;
		}
		return userEcsId;
	}

	@Override
	public UUID createUser(Ecs ecs, UUID userId, String firstName, String lastName, String name, String email
			, String key, Object image, Duration timeout) {
		// The image is forwarded as an untyped Object, and Ecs decides how to read it.
		return ecs.createUser(userId, firstName, lastName, name, email, key, image, timeout);
	}

	@Override
	public Object editUser(Ecs ecs, UUID userId, String firstName, String lastName, String name, String email
			, String key, ByteString image, Boolean revoke, Duration timeout) {
		// Every field, including the nullable revoke flag, is passed through with the Duration
		// timeout.
		return ecs.editUser(userId, firstName, lastName, name, email, key, image, revoke, timeout);
	}

	@Override
	public Object findUsers(Ecs ecs, String firstName, String lastName, String name, String email, String key
			, Boolean revoked, int count, Object lastId, Duration timeout) {
		// The count and the untyped lastId go to Ecs as given, and the users come back as a script
		// array.
		return G5Array.wrapItems(CollaborationUserG5Type.INSTANCE
				, ecs.findUsers(firstName, lastName, name, email, key, revoked, count, lastId, timeout));
	}

	/**
	 * Normalises recipients to a UUID list: Undefined gives an empty list, a single UUID gives a
	 * one-element list, and anything else is treated as a script UUID array (a wrong type fails
	 * with ClassCastException).
	 */
	private static List<UUID> getRecipientsUuids(Object recipients) {
		List<UUID> messageRecipients;
		if (UndefinedG5Type.VALUE_INSTANCE.equals(recipients)) {
			messageRecipients = Lists.of();
		} else if (recipients instanceof UUID) {
			messageRecipients = Lists.of((UUID) recipients);
		} else {
			messageRecipients = ((IG5ReadableArray<UUID>) recipients).asCollection();
		}
		return messageRecipients;
	}

	@Override
	public Object findConversations(Ecs ecs, CollaborationConversationKindG5Enum kind, String key
			, Boolean visible, Instant lastUpdate, Boolean inMembershipOnly
			, IG5ReadableArray<UUID> members, UUID integrationId
			, String externalId, int limit, Duration timeout) {

		// The members filter is passed as the script array itself rather than converted with
		// asCollection, and the Duration is not converted to seconds.
		return G5Array
				.wrapItems(CollaborationConversationG5Type.INSTANCE
				, ecs.findConversations(kind, key, visible, lastUpdate, inMembershipOnly, members, integrationId
						, externalId, limit, timeout));
	}

	@Override
	public void subscribeToConversation(Ecs ecs, UUID conversation, Duration timeout) {
		// The conversation id and the Duration go to Ecs unchanged.
		ecs.subscribeToConversation(conversation, timeout);
	}
	
	@Override
	public void unsubscribeFromConversation(Ecs ecs, UUID conversation, Duration timeout) {
		ecs.unsubscribeFromConversation(conversation, timeout);
	}

	@Nullable
	private static EcsConversation getConversation(Ecs extendedCollaborationSystem, Object conversationIdOrKey
			, Duration timeout) {
		try {
			EcsConversation conversation = null;
			// A UUID is looked up by id and a String by key; any other type, including Undefined,
			// returns null without a request. Timeouts are not caught and reach the caller.
			if (conversationIdOrKey instanceof UUID) {
				conversation = extendedCollaborationSystem.getConversationById((UUID) conversationIdOrKey, timeout.getSeconds());
			} else if (conversationIdOrKey instanceof String) {
				conversation = extendedCollaborationSystem.getConversationByKey((String) conversationIdOrKey
						, timeout.getSeconds());
			}

			return conversation;
		} catch (EcsApiAccessDeniedException | EcsApiObjectNotFoundException | EcsApiProtocolException e) {
			// Если доступ запрещен, беседа отсутствует или ответ некорректен, то просто ничего не возвращаем
			return null;
		}
	}

	@Nullable
	private static EcsIntegration getIntegration(Ecs ecs, Object integrationIdOrKey, Duration timeout) {
		try {
			EcsIntegration integration = null;
			// Mirrors getConversation: a UUID selects lookup by id, a String lookup by key, and
			// other types return null without contacting the server.
			if (integrationIdOrKey instanceof UUID) {
				integration = ecs.getIntegrationById((UUID) integrationIdOrKey, timeout.getSeconds());
			} else if (integrationIdOrKey instanceof String) {
				integration = ecs.getIntegrationByKey((String) integrationIdOrKey
						, timeout.getSeconds());
			}

			return integration;
		} catch (EcsApiAccessDeniedException | EcsApiObjectNotFoundException | EcsApiProtocolException e) {
			// Если доступ запрещен, интеграция отсутствует или ответ некорректен, то просто ничего не возвращаем
			return null;
		}
	}
}
