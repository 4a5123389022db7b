/*
 * Builds the getRegistrationCode request through Builder. The builder holds a credential, a source
 * string and a correlation ID drawn when the builder is created. build passes them to the private
 * constructor, which wraps the credential and source in an Information payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение кода регистрации.
 */
public final class GetRegistrationCodeRequest extends EcsRequestBase<GetRegistrationCodeRequest.Information> {

    private GetRegistrationCodeRequest(UUID correlationId,
                                      String credential,
                                      String source) {
        this.action = new RequestAction("getRegistrationCode");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = new Information(credential, source);
    }

    public static final class Information {

        private final String credential;
        private final String source;

        public Information(String credential, String source) {
            this.credential = credential;
            this.source = source;
        }

        public String getCredential() {
            return credential;
        }

        public String getSource() {
            return source;
        }
    }

    public static class Builder {

        /**
         * Source sent when setSource is never called.
         */
        private static final String DEFAULT_SOURCE = "IB";

        private UUID correlationId = UUID.randomUUID();
        private String source = DEFAULT_SOURCE;
        /**
         * Null until setCredential is called; build passes it on without a check.
         */
        private String credential;

        public Builder setCredential(String credential) {
            this.credential = credential;
            return this;
        }

        /**
         * Replaces the default; passing null stores null rather than restoring the default.
         */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public GetRegistrationCodeRequest build() {
            // The correlation ID was fixed at builder creation, so repeated build calls on one
            // builder share it.
            return new GetRegistrationCodeRequest(correlationId, credential, source);
        }
    }
}
