package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.apidata.ConversationContextDto;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Тело запроса для {@code updateConversation}
 */
@SuppressWarnings("unused")
public final class UpdateConversationRequest extends EcsRequestBase<UpdateConversationRequest.Information> {
    @SuppressWarnings("java:S107")
    private UpdateConversationRequest(
            UUID correlationId,
            UUID conversationId,
            String key,
            String title,
            boolean visible,
            List<UUID> members,
            List<ConversationContextDto> contexts) {
        // Key and title are checked here rather than in the builder setters. A null set there only
        // fails at build time.
        G5Preconditions.checkArgumentNotNull(key, "'key' should not be null.");
        G5Preconditions.checkArgumentNotNull(title, "'title' should not be null.");

        action = new RequestAction("updateConversation");
        correlation = new RequestCorrelation(correlationId);
        // Members are passed on by reference, while contexts have already been rebuilt by the list
        // setter.
        information = new Information(conversationId, key, title, visible, members, contexts);
    }

    @SuppressWarnings("all")
    public static final class Information {
        /**
         * The field is serialized as "id" in JSON, not under its Java name.
         */
        @JsonProperty("id")
        private final UUID conversationId;
        private final String key;
        private final String title;
        private final boolean visible;
        private final List<UUID> members;
        private final List<ConversationContextDto> contexts;

        public Information(
                UUID conversationId,
                String key,
                String title,
                boolean visible,
                List<UUID> members,
                List<ConversationContextDto> contexts) {
            this.conversationId = conversationId;
            this.key = key;
            this.title = title;
            this.visible = visible;
            this.members = members;
            this.contexts = contexts;
        }

        public UUID getConversationId() {
            return conversationId;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public boolean isVisible() {
            return visible;
        }

        public List<UUID> getMembers() {
            return members;
        }

        public List<ConversationContextDto> getContexts() {
            return contexts;
        }
    }

    /**
     * Builder для {@link UpdateConversationRequest}
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        UUID correlationId = UUID.randomUUID();
        UUID conversationId = EcsRequestBase.ZERO_UUID;
        /**
         * Key and title have non-null defaults, so a builder used without these setters still
         * passes the null checks in the constructor.
         */
        private String key = "КлючОбсуждения";
        private String title = "ОбновленноеОбсуждение";
        private boolean visible = true;
        /**
         * Members and contexts start as empty mutable lists, so by default the body sends empty
         * arrays rather than null.
         */
        private List<UUID> members = new ArrayList<>();
        private List<ConversationContextDto> contexts = new ArrayList<>();


        /**
         * Установить значение Информации поля "id"
         *
         * @param conversationId id канала
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setConversationId(UUID conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * Установить значение Информации поля "key"
         *
         * @param key ключ канала (для идентификации из внешней системы)
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Установить значение Информации поля "title"
         *
         * @param title новый заголовок обсуждения
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Установить значение Информации поля "visible"
         *
         * @param visible true если канал видим для пользователя, иначе false
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Установить значение Информации поля "members"
         *
         * @param members участники канала
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setMembers(List<UUID> members) {
            this.members = members;
            return this;
        }

        /**
         * Установить значение Информации поля "contexts"
         *
         * @param contexts контекст канала
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setContexts(List<ConversationContextDto> contexts) {
            // Each context is rebuilt from only its object key and title, which drops any other
            // state it held. A null list or a null element throws here.
            this.contexts = StreamSupport.stream(contexts)
                    .map(context -> new ConversationContextDto(context.getObjectKey(), context.getTitle()))
                    .collect(Collectors.toList());
            return this;
        }

        /**
         * Установить значение Информации поля "contexts"
         *
         * @param contextObject ссылка на сущность 1С
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        public Builder setContexts(String contextObject) {
            // An empty string leaves the contexts as they were, whether the default empty list or
            // earlier values. Any other value, null included, replaces them with one context that
            // uses the string as both key and title.
            if (!"".equals(contextObject)) {
                this.contexts = new ArrayList<>();
                this.contexts.add(new ConversationContextDto(contextObject, contextObject));
            }
            return this;
        }

        /**
         * Сборка нового {@link UpdateConversationRequest}
         *
         * @return Новый {@link UpdateConversationRequest}
         */
        public UpdateConversationRequest build() {
            // Every build call uses the same correlation id and the same members and contexts list
            // instances.
            return new UpdateConversationRequest(
                    correlationId,
                    conversationId,
                    key,
                    title,
                    visible,
                    members,
                    contexts);
        }
    }
}
