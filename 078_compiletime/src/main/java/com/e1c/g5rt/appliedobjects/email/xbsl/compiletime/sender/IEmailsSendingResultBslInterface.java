/*
 * Lists the operations a sending-result implementation supplies, each taking the result object as
 * thisObj.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

public interface IEmailsSendingResultBslInterface<TSendingResult> {
	boolean isSuccess(TSendingResult thisObj);
	Object getMessage(TSendingResult thisObj);
	Object getException(TSendingResult thisObj);
}
