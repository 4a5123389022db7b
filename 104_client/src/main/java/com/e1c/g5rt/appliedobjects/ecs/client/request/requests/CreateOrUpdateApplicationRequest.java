/*
 * Builds a createOrUpdateApplication request. Builder gathers the code, credential, optional
 * application id, title and public key. build() re-encodes the key as Base64 text and calls the
 * private constructor, which runs G5Preconditions on the four required strings before it sets the
 * action, a random correlation id and the payload. The payload always carries the fixed source
 * "IB", and the application id is sent as "clientId".
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Base64;
import java.util.UUID;

public final class CreateOrUpdateApplicationRequest extends EcsRequestBase<CreateOrUpdateApplicationRequest.Information> {

    /**
     * Each check runs before any field is set, so a throwing check aborts construction;
     * applicationId is the only value not checked, and it may be null.
     */
    private CreateOrUpdateApplicationRequest(String code, String credential, @Nullable String applicationId, String titleIB, String publicKey) {
        G5Preconditions
                .checkIsNotNullOrEmpty(code, "'code' should not be null or empty.");

        G5Preconditions
                .checkIsNotNullOrEmpty(credential, "'email' should not be null or empty.");

        G5Preconditions
                .checkIsNotNullOrEmpty(titleIB, "'titleIB' should not be null or empty.");

        G5Preconditions
                .checkIsNotNullOrEmpty(publicKey, "'publicKey' should not be null or empty.");

        super.action = new RequestAction("createOrUpdateApplication");
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        super.information = new Information(code, credential, applicationId, titleIB, publicKey);
    }

    public static final class Information {
        private static final String SOURCE = "IB";

        private final String code;
        private final String credential;
        /**
         * Fixed per instance from SOURCE and never taken from input.
         */
        private final String source = SOURCE;
        @JsonProperty(value = "clientId")
        private final String applicationId;
        private final String title;
        private final String publicKey;

        /**
         * Constructor.
         */
        Information(String code, String credential, String applicationId, String titleIB, String publicKey) {
            this.code = code;
            this.credential = credential;
            this.applicationId = applicationId;
            this.title = titleIB;
            this.publicKey = publicKey;
        }

        public String getCode() {
            return code;
        }

        public String getSource() {
            return SOURCE;
        }

        public String getCredential() {
            return credential;
        }

        @Nullable
        public String getApplicationId() {
            return applicationId;
        }

        public String getTitle() {
            return title;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }

    /**
     * Билдер запроса на создание или обновление приложения.
     */
    public static final class Builder {
        /**
         * These start as empty strings rather than null, so a value left unset reaches the
         * constructor checks as "".
         */
        private String code = "";
        private String credential = "";

        @Nullable
        private String applicationId = null;

        private String titleIB = "";
        /**
         * Has no default; build() calls publicKey.toByteArray(), so this must be set first.
         */
        private ByteString publicKey;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setCredential(String credential) {
            this.credential = credential;
            return this;
        }

        /**
         * A null argument is ignored and keeps any earlier value; a UUID is stored in its
         * toString() text form.
         */
        public Builder setApplicationId(UUID applicationId) {
            if (applicationId != null) {
                this.applicationId = applicationId.toString();
            }
            return this;
        }

        public Builder setTitleIB(String titleIB) {
            this.titleIB = titleIB;
            return this;
        }

        public Builder setPublicKey(ByteString publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public CreateOrUpdateApplicationRequest build() {
            // The key bytes must be Base64 text: they are decoded and then encoded again with the
            // standard encoder. Invalid input makes the decoder throw IllegalArgumentException,
            // and valid input comes back in standard padded form. Example: the bytes of "QUJD"
            // decode to "ABC" and re-encode to "QUJD". An empty key encodes to "" and then reaches
            // the publicKey check.
            return new CreateOrUpdateApplicationRequest(
                    this.code,
                    this.credential,
                    this.applicationId,
                    this.titleIB,
                    Base64.getEncoder().encodeToString(Base64.getDecoder().decode(publicKey.toByteArray())));
        }
    }
}
