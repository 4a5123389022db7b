/*
 * Holds the reply to a registration code request. Its Information carries only a status string,
 * and success means that status equals the CODE_SENT constant. isSuccess on the response forwards
 * to the same check on Information.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

@SuppressWarnings("WeakerAccess")
public final class GetRegistrationCodeResponse extends EcsResponseBase {
    public GetRegistrationCodeResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    /**
     * @return The code sending status
     */
    @Override
    public Information getInformation() {
        return (Information) information;
    }

    /**
     * Utility check the success of code sending method
     *
     * @return Status of code success sending
     */
    public boolean isSuccess() {
        // Needs information to be non-null; the cast holds for responses built by the matching
        // factory.
        return ((Information) information).isSuccess();
    }

    @Override
    public String toString() {
        return "GetRegistrationCodeResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    public static final class Information implements ResponseInformationBase {
        /**
         * Compared with the raw status exactly, so any difference in case or spacing counts as
         * failure.
         */
        private final String CODE_SENT_STATUS = "CODE_SENT";
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSuccess() {
            // Calling equals on the constant rather than on status makes a null or missing status
            // return false instead of throwing.
            return CODE_SENT_STATUS.equals(status);
        }

        @Override
        public String toString() {
            return "Information{" +
                    "status=" + status +
                    '}';
        }
    }
}
