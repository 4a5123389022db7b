/*
 * Routes a raw server message to the factory that builds its typed response. fromMessage reads the
 * text only to take element 0, the action name, then switches on that exact string and hands the
 * whole original message to a new factory, which parses it again in full. Several action names
 * share one factory, and a name not listed goes to UnknownServerMessageFactory rather than being
 * rejected. An IOException while reading is reported here as RESPONSE_JSON_TRANSFORM; problems in
 * the rest of the message surface from the chosen factory.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response;

import com.e1c.g5rt.appliedobjects.ecs.client.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.client.ServerErrorCodes;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AccessFileResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AllocateFileResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AuthenticateResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.AwaitConversationNotificationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ConversationStatusNotificationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.CreateConversationMessageResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.CreateConversationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.CreateIntegrationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.CreateOrUpdateApplicationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.CreateUserResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.DeleteApplicationLinkResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.EnableApplicationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.EraseConversationMessageResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ErrorResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationLinksResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetApplicationsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationCareWindowResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationMessageResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationMessagesResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationsByIdsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetConversationsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetExternalSystemDescriptionResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetExternalSystemKindsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationByIdResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationMessageTemplateResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationMessageTemplatesResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetIntegrationsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetRegistrationCodeResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUnreadConversationsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUserCredentialByLoginResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUserCredentialByUserIdResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUsersByIdsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.GetUsersResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.OkResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.SetLastReadMessageIdResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.StoreApplicationLinkResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UnknownServerMessageFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UpdateConversationMessageResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UpdateConversationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UpdateIntegrationMessageTemplateDescriptionResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UpdateIntegrationResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.UpdateUserResponseFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Creates ECS response base object
 */
public final class EcsResponseParser {
    /**
     * Shared by every call of fromMessage; the shown code only reads with it and never changes its
     * settings after construction.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * Private constructor: the class is used only through the static fromMessage method and is
     * never instantiated.
     */
    private EcsResponseParser() {
    }

    /**
     * Returns whatever the chosen factory's createResponse builds. Example: for a message whose
     * element 0 is the string getConversationsOk, the switch selects
     * GetConversationsResponseFactory, and that factory receives the complete original text, not
     * just the parsed tree.
     */
    public static EcsResponseBase fromMessage(String message) {
        String actionString;
        try {
            // This tree serves only to pick the action; the factory reparses message from scratch,
            // so each response's text is read twice.
            JsonNode root = OBJECT_MAPPER.readTree(message);
            // convertValue turns element 0 into a Java String. The switch compares it with equals,
            // so matching is exact and case-sensitive; for example, GetConversationOk with a
            // capital G falls through to the default branch.
            actionString = OBJECT_MAPPER.convertValue(root.get(0), String.class);
        } catch (IOException e) {
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_JSON_TRANSFORM.getCode()),
                    e);
        }

        // Declared with the base type so many branches can reuse one variable; branches that
        // declare their own typed local behave the same, since each just calls createResponse on a
        // fresh instance.
        EcsResponseFactory factory;
        switch (actionString) {
            // Server error replies go through the same path as successful ones, to
            // ErrorResponseFactory; nothing in this method treats them specially.
            case "error":
                // A new factory is created per message because a parse stores action, correlation
                // and information in the factory's own fields; one shared instance would let
                // concurrent messages overwrite each other's parts.
                factory = new ErrorResponseFactory();
                return factory.createResponse(message);
            // Apart from error and subscribeConversationStatusesNotify, every action name listed
            // here ends in Ok, the request name followed by that suffix.
            case "createOrUpdateApplicationOk":
                factory = new CreateOrUpdateApplicationResponseFactory();
                return factory.createResponse(message);
            case "enableApplicationOk":
                factory = new EnableApplicationResponseFactory();
                return factory.createResponse(message);
            case "authenticateOk":
                // Uses its own local rather than factory, with the same base type and the same
                // effect.
                EcsResponseFactory authenticateResponseFactory = new AuthenticateResponseFactory();
                return authenticateResponseFactory.createResponse(message);
            case "getIntegrationMessageTemplateOk":
                factory = new GetIntegrationMessageTemplateResponseFactory();
                return factory.createResponse(message);
            case "getIntegrationMessageTemplatesOk":
                factory = new GetIntegrationMessageTemplatesResponseFactory();
                return factory.createResponse(message);
            case "updateIntegrationMessageTemplateDescriptionOk":
                factory = new UpdateIntegrationMessageTemplateDescriptionResponseFactory();
                return factory.createResponse(message);
            // The wire name speaks of an integration type while the factory is named for an
            // external system description, so trace this reply by the string, not by the class
            // name.
            case "getIntegrationTypeDescriptionOk":
                factory = new GetExternalSystemDescriptionResponseFactory();
                return factory.createResponse(message);
            // As above, the name differs: registered integration types are built by the external
            // system kinds factory.
            case "getRegisteredIntegrationTypesOk":
                factory = new GetExternalSystemKindsResponseFactory();
                return factory.createResponse(message);
            // The integration group (create, get by id, list, update) has one factory per action
            // name, so changing one reply's shape touches only its own factory.
            case "createIntegrationOk":
                factory = new CreateIntegrationResponseFactory();
                return factory.createResponse(message);
            case "getIntegrationByIdOk":
                factory = new GetIntegrationByIdResponseFactory();
                return factory.createResponse(message);
            case "getIntegrationsOk":
                factory = new GetIntegrationsResponseFactory();
                return factory.createResponse(message);
            case "updateIntegrationOk":
                factory = new UpdateIntegrationResponseFactory();
                return factory.createResponse(message);
            // The conversation group follows the same one-name, one-factory pattern, with separate
            // factories for single, by-ids, full list and unread list replies.
            case "createConversationOk":
                factory = new CreateConversationResponseFactory();
                return factory.createResponse(message);
            case "updateConversationOk":
                factory = new UpdateConversationResponseFactory();
                return factory.createResponse(message);
            case "getConversationOk":
                factory = new GetConversationResponseFactory();
                return factory.createResponse(message);
            case "getConversationsByIdsOk":
                factory = new GetConversationsByIdsResponseFactory();
                return factory.createResponse(message);
            case "getConversationsOk":
                factory = new GetConversationsResponseFactory();
                return factory.createResponse(message);
            case "getUnreadConversationsOk":
                factory = new GetUnreadConversationsResponseFactory();
                return factory.createResponse(message);
            // Message-level replies within a conversation: create, get, update and erase each map
            // to their own factory.
            case "createConversationMessageOk":
                factory = new CreateConversationMessageResponseFactory();
                return factory.createResponse(message);
            case "getConversationMessageOk":
                factory = new GetConversationMessageResponseFactory();
                return factory.createResponse(message);
            case "updateConversationMessageOk":
                factory = new UpdateConversationMessageResponseFactory();
                return factory.createResponse(message);
            case "eraseConversationMessageOk":
                factory = new EraseConversationMessageResponseFactory();
                return factory.createResponse(message);
            // Two action names share one factory, so unread-message replies are built exactly like
            // full message list replies, and a change to GetConversationMessagesResponseFactory
            // affects both.
            case "getConversationMessagesOk":
            case "getUnreadConversationMessagesOk":
                factory = new GetConversationMessagesResponseFactory();
                return factory.createResponse(message);
            case "getConversationCareWindowOk":
                factory = new GetConversationCareWindowResponseFactory();
                return factory.createResponse(message);
            case "setLastReadMessageIdOk":
                factory = new SetLastReadMessageIdResponseFactory();
                return factory.createResponse(message);
            // Subscribing and unsubscribing both produce the same acknowledgement shape and share
            // ConversationStatusNotificationResponseFactory.
            case "subscribeConversationStatusesOk":
            case "unsubscribeConversationStatusesOk":
                ConversationStatusNotificationResponseFactory conversationStatusNotificationResponseFactory = new ConversationStatusNotificationResponseFactory();
                return conversationStatusNotificationResponseFactory.createResponse(message);
            // A Notify action rather than an Ok reply: it carries a conversation status event and
            // goes to AwaitConversationNotificationResponseFactory, kept apart from the subscribe
            // acknowledgement handled just above.
            case "subscribeConversationStatusesNotify":
                AwaitConversationNotificationResponseFactory awaitConversationNotificationResponseFactory = new AwaitConversationNotificationResponseFactory();
                return awaitConversationNotificationResponseFactory.createResponse(message);
            case "getRegistrationCodeOk":
                // From here on, each branch declares a local of the concrete factory type instead
                // of reusing factory; the result is the same, since createResponse is called
                // immediately on the new instance.
                GetRegistrationCodeResponseFactory getRegistrationCodeResponseFactory = new GetRegistrationCodeResponseFactory();
                return getRegistrationCodeResponseFactory.createResponse(message);
            case "getUsersByIdsOk":
                // User lookups come in three forms, by id list, credential by user id and
                // credential by login, each with its own factory.
                GetUsersByIdsResponseFactory getUsersByIdsResponseFactory = new GetUsersByIdsResponseFactory();
                return getUsersByIdsResponseFactory.createResponse(message);
            case "getUserCredentialByUserIdOk":
                GetUserCredentialByUserIdResponseFactory getUserCredentialByUserIdResponseFactory = new GetUserCredentialByUserIdResponseFactory();
                return getUserCredentialByUserIdResponseFactory.createResponse(message);
            case "getUserCredentialByLoginOk":
                GetUserCredentialByLoginResponseFactory getUserCredentialByLoginResponseFactory = new GetUserCredentialByLoginResponseFactory();
                return getUserCredentialByLoginResponseFactory.createResponse(message);
            case "allocateFileOk":
                // File allocation and file access replies are built by separate factories.
                AllocateFileResponseFactory allocateFileResponseFactory = new AllocateFileResponseFactory();
                return allocateFileResponseFactory.createResponse(message);
            case "accessFileOk":
                AccessFileResponseFactory accessFileResponseFactory = new AccessFileResponseFactory();
                return accessFileResponseFactory.createResponse(message);
            case "getApplicationOk":
                // Application replies: a single application and the application list use different
                // factories, so the list factory can shape many items.
                GetApplicationResponseFactory getApplicationResponseFactory = new GetApplicationResponseFactory();
                return getApplicationResponseFactory.createResponse(message);
            case "getApplicationsOk":
                GetApplicationsResponseFactory getApplicationsResponseFactory = new GetApplicationsResponseFactory();
                return getApplicationsResponseFactory.createResponse(message);
            case "storeApplicationLinkOk":
                // Application link store, delete and list each have their own factory.
                StoreApplicationLinkResponseFactory storeApplicationLinkResponseFactory = new StoreApplicationLinkResponseFactory();
                return storeApplicationLinkResponseFactory.createResponse(message);
            case "deleteApplicationLinkOk":
                DeleteApplicationLinkResponseFactory deleteApplicationLinkResponseFactory = new DeleteApplicationLinkResponseFactory();
                return deleteApplicationLinkResponseFactory.createResponse(message);
            case "getApplicationLinksOk":
                GetApplicationLinksResponseFactory getApplicationLinksResponseFactory = new GetApplicationLinksResponseFactory();
                return getApplicationLinksResponseFactory.createResponse(message);
            case "createUserOk":
                // User create, update and list replies map one to one to their factories.
                CreateUserResponseFactory createUserResponseFactory = new CreateUserResponseFactory();
                return createUserResponseFactory.createResponse(message);
            case "updateUserOk":
                UpdateUserResponseFactory updateUserResponseFactory = new UpdateUserResponseFactory();
                return updateUserResponseFactory.createResponse(message);
            case "getUsersOk":
                GetUsersResponseFactory getUsersResponseFactory = new GetUsersResponseFactory();
                return getUsersResponseFactory.createResponse(message);
            // Watch and unwatch replies share OkResponseFactory, and no other action name in this
            // switch uses it.
            case "watchConversationOk":
            case "unwatchConversationOk":
                OkResponseFactory okResponseFactory = new OkResponseFactory();
                return okResponseFactory.createResponse(message);
            // Unlisted names, including any new server action this switch does not know, are not
            // rejected here; they become the response from UnknownServerMessageFactory, so
            // supporting a new reply type means adding a case above this default.
            default:
                factory = new UnknownServerMessageFactory();
                return factory.createResponse(message);
        }
    }
}
