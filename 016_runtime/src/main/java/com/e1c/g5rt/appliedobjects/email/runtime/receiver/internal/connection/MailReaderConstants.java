package com.e1c.g5rt.appliedobjects.email.runtime.receiver.internal.connection;

public abstract class MailReaderConstants {
	private MailReaderConstants() {
		// Этот класс не предназначен для создания экземпляров
	}

	public static final String PROTOCOL = "mail.store.protocol"; //$NON-NLS-1$
	/**
	 * Wildcard value meaning every host is trusted.
	 */
	public static final String TRUST_ALL_HOSTS = "*"; //$NON-NLS-1$
}
