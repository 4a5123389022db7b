package com.e1c.g5rt.appliedobjects.ecs.client.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class represents filter data object for outcoming request data.
 */
public final class RequestConversationFilter {

	private static final int DEFAULT_LIMIT = 100;

	/**
	 * Null-valued filter fields are left out of the JSON, so an unset filter sends no key at all.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String key;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String fromDate;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Boolean visible;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Boolean withContext;

	@JsonProperty(value = "objectKey")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String contextObjectKey;

	/**
	 * NON_NULL has no effect on a primitive int, so limit is always serialized and defaults to
	 * 100.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private int limit = DEFAULT_LIMIT;

	/**
	 * Stores a conversation key.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Stores a conversation from date.
	 */
	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * Stores a visible segment.
	 */
	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/**
	 * Stores a limit of obtain data.
	 */
	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Stores a conversation withContext.
	 */
	public Boolean getWithContext() {
		return withContext;
	}

	public void setWithContext(Boolean withContext) {
		this.withContext = withContext;
	}

	/**
	 * Stores a conversation context object key.
	 */
	public String getContextObjectKey() {
		return contextObjectKey;
	}

	public void setContextObjectKey(String contextObjectKey) {
		this.contextObjectKey = contextObjectKey;
	}
}
