package com.e1c.g5rt.appliedobjects.ecs.client.request;

/**
 * The base interface to create a requests to appliedObjects.
 */
public interface IEcsRequest {

	/**
	 * Returns an action of the current request.
	 *
	 * @return the value of the {@link RequestAction} which the request must to run.
	 */
	RequestAction getAction();

	/**
	 * Returns a correlation object of the current request.
	 *
	 * @return the value of the {@link RequestCorrelation} for correlation purpose of the request.
	 */
	RequestCorrelation getCorrelation();

	/**
	 * Returns a message to transport to appliedObjects.
	 *
	 * @return the message string to send to appliedObjects.
	 */
	String asMessage();
}
