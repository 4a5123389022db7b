package com.e1c.g5rt.appliedobjects.ecs.client.response;

/**
 * Marker interface for response to API request
 */
public interface IEcsResponse {
}
