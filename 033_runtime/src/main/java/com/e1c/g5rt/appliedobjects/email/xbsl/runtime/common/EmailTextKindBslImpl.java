/*
 * Converts between a content-type string and the text kind enum: lookup goes through
 * EmailTextKindG5Enum.from, and the reverse reads the enum's serverName.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.IEmailTextKindBslInterface;

public final class EmailTextKindBslImpl implements IEmailTextKindBslInterface<EmailTextKindG5Enum> {

	@Override
	public EmailTextKindG5Enum byContentType(String contentType) {
		return EmailTextKindG5Enum.from(contentType);
	}

	@Override
	public String getContentType(EmailTextKindG5Enum receiver) {
		return receiver.serverName();
	}

}
