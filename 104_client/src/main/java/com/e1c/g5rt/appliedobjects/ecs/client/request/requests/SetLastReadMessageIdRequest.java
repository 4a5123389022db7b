package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Тело запроса для {@code setLastReadMessageId}
 */
public final class SetLastReadMessageIdRequest extends EcsRequestBase<SetLastReadMessageIdRequest.Information> {
    /**
     * Конструктор для {@link Builder}
     * @param correlationId id корреляции
     * @param conversationId id канала
     * @param lastReadMessageId id последнего прочитанного сообщения
     */
    private SetLastReadMessageIdRequest(UUID correlationId, UUID conversationId, UUID lastReadMessageId) {
        // The builder is the only way to create this request because the constructor is private.
        // Each value passed in has already had its builder default applied.
        action = new RequestAction("setLastReadMessageId");
        correlation = new RequestCorrelation(correlationId);
        information = new Information(conversationId, lastReadMessageId);
    }

    /**
     * Тело запроса для {@code setLastReadMessageId}
     */
    @SuppressWarnings({"unused", "ClassCanBeRecord"})
    public static final class Information {
        // Only the getters are public, so these fields are likely read through the getters when
        // the body is serialized.
        private final UUID conversationId;
        private final UUID lastReadMessageId;

        /**
         * Конструктор {@link Information} с обязательными параметрами
         *
         * @param conversationId id канала
         * @param lastReadMessageId id последнего прочитанного сообщения
         */
        @SuppressWarnings("unused")
        public Information(UUID conversationId, UUID lastReadMessageId) {
            this.conversationId = conversationId;
            this.lastReadMessageId = lastReadMessageId;
        }

        @SuppressWarnings("unused")
        public UUID getConversationId() {
            return conversationId;
        }

        @SuppressWarnings("unused")
        public UUID getLastReadMessageId() {
            return lastReadMessageId;
        }
    }

    /**
     * Builder для {@link SetLastReadMessageIdRequest}
     */
    @SuppressWarnings("unused")
    public static class Builder {
        /**
         * Each builder draws a fresh random correlation id once, and it has no setter. So every
         * request built from the same builder carries the same correlation id.
         */
        private UUID correlationId = UUID.randomUUID();
        /**
         * If no setter is called, the zero UUID is sent rather than null. Setters accept null and
         * pass it through unchanged.
         */
        private UUID conversationId = ZERO_UUID;
        private UUID lastReadMessageId = ZERO_UUID;

        /**
         * Установить значение Информации поля "conversationId"
         *
         * @param conversationId id канала
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        @SuppressWarnings("unused")
        public Builder setConversationId(UUID conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * Установить значение Информации поля "lastReadMessageId"
         *
         * @param lastReadMessageId id последнего прочитанного сообщения
         * @return Builder ожидающий следующего блока информации или просто сборки.
         */
        @SuppressWarnings("unused")
        public Builder setLastReadMessageId(UUID lastReadMessageId) {
            this.lastReadMessageId = lastReadMessageId;
            return this;
        }

        /**
         * Сборка нового {@link SetLastReadMessageIdRequest}
         *
         * @return Новый {@link SetLastReadMessageIdRequest}
         */
        public SetLastReadMessageIdRequest build() {
            return new SetLastReadMessageIdRequest(
                    correlationId,
                    conversationId,
                    lastReadMessageId
            );
        }
    }
}
