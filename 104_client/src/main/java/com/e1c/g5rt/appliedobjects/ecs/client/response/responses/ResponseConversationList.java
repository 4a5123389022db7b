/*
 * Wraps a list of ResponseConversationInfo entries as the information part of a server reply,
 * ignoring unknown JSON properties. The list is stored and returned as given, with no copy, and
 * may be null.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseConversationList implements ResponseInformationBase {

    private List<ResponseConversationInfo> conversations;

    /**
     * There is no no-argument constructor; the list can be replaced later through
     * setConversations.
     */
    public ResponseConversationList(List<ResponseConversationInfo> conversations) {
        this.conversations = conversations;
    }

    @Override
    public String toString() {
        return "ResponseConversationList{" +
                "conversations=" + conversations +
                '}';
    }

    public List<ResponseConversationInfo> getConversations() {
        return conversations;
    }

    public void setConversations(List<ResponseConversationInfo> conversations) {
        this.conversations = conversations;
    }
}
