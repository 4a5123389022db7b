package com.e1c.g5rt.appliedobjects.ecs.client.request;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Represents data object for the message attachment.
 * This object needs to attach the attachment file to the message.
 */
public final class RequestMessageAttachment {

	@JsonProperty("name")
	private final String name;

	@JsonProperty("fileId")
	private final UUID fileId;

	/**
	 * The empty form sets an empty name and the shared zero UUID, never null.
	 */
	public RequestMessageAttachment(){
		name = "";
		fileId = EcsResponseBase.ZERO_UUID;
	}

	/**
	 * Neither name nor id is checked, so a null value is stored and serialized as given.
	 */
	public RequestMessageAttachment(final String name, final UUID id){
		this.name = name;
		this.fileId = id;
	}

	public String getName() {
		return name;
	}

	public UUID getFileId() {
		return fileId;
	}
}
