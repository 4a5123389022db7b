package com.e1c.g5rt.appliedobjects.ecs.client.response;

/**
 * Marker interface for information object of response
 */
public interface ResponseInformationBase {
}
