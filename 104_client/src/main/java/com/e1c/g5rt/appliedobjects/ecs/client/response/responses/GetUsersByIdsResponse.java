/*
 * Models the reply that carries a list of users for a by-ids request. The static READER tells the
 * inherited parsing code how to read the information part as a list of EcsUserDto. The nested
 * Information class wraps that list, so the response can expose it through the common
 * ResponseInformationBase slot.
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

public final class GetUsersByIdsResponse extends EcsResponseBase {

    /**
     * The anonymous TypeReference keeps the generic element type, which would be lost to erasure
     * with a plain List.class, so each element is read as EcsUserDto.
     */
    public static final ObjectReader READER = OBJECT_MAPPER.reader().forType(new TypeReference<List<EcsUserDto>>() {});

    public GetUsersByIdsResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "GetUsersByIdsResponse{" +
                "information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // The cast cannot fail for a non-null value, because the constructor only accepts
        // Information; a null information returns null.
        return (Information) information;
    }

    public static final class Information implements ResponseInformationBase {

        /**
         * This is the only constructor, so an instance always starts with whatever list, or null,
         * is passed here.
         */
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
            // Calls toString on the list directly, so users must be non-null when this runs.
            return "users=" + users.toString();
        }
    }
}
