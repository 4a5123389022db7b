/*
 * Models the reply to a get-users request and has the same shape as the by-ids reply. A static
 * READER for a list of EcsUserDto is used by the factory during parsing. A nested Information
 * holder wraps that list and is returned by a typed getInformation.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.protodata.EcsUserDto;
import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectReader;

import java.util.List;

public final class GetUsersResponse extends EcsResponseBase {

    /**
     * Built once and shared by every parse; Jackson ObjectReader instances are immutable, so one
     * reader can be reused across threads.
     */
    public static final ObjectReader READER = OBJECT_MAPPER.reader().forType(new TypeReference<List<EcsUserDto>>() {});

    public GetUsersResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "GetUsersResponse{" +
                "information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // Cannot fail for a non-null value, because the constructor only accepts Information.
        return (Information) information;
    }

    public static final class Information implements ResponseInformationBase {

        /**
         * Leaves users null until setUsers is called, and toString needs users to be set.
         */
        public Information() {
        }

        public Information(List<EcsUserDto> users) {
            this.users = users;
        }

        private List<EcsUserDto> users;

        public List<EcsUserDto> getUsers() {
            return users;
        }

        public void setUsers(List<EcsUserDto> users) {
            this.users = users;
        }

        @Override
        public String toString() {
            // Calls toString on the list directly, so users must be non-null here.
            return "users=" + users.toString();
        }
    }
}
