/*
 * Registers the email module's runtime types with whatever consumes ITypesProvider
 * implementations. It covers authentication, addresses, attachments, text parts, SMTP sending and
 * IMAP/POP3 receiving, mail directories, flags and the email exceptions. The full set is built
 * once into a static immutable list, and the one shared provider hands that same list to every
 * caller. Adding a new email type means creating its INSTANCE singleton and appending it to the
 * builder chain; a type left out of the chain is not reported by this provider.
 */
package com.e1c.g5rt.appliedobjects.email.common.api;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.email.common.EmailAddressExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextPartG5Type;
import com.e1c.g5rt.appliedobjects.email.common.PasswordEmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryKindG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryNotFoundExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailSendingExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpClientG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Final with a private constructor, so the only instance is INSTANCE.
 */
public final class EmailTypesProvider implements ITypesProvider {
	
	/**
	 * Built during class initialisation from each type's INSTANCE singleton, so every referenced
	 * type class is initialised before this list exists. Because it is a Guava ImmutableList,
	 * callers of getTypes cannot add or remove entries.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
		.add(PasswordEmailAuthenticationG5Type.INSTANCE)
		.add(EmailAuthenticationG5Type.INSTANCE)
		.add(EmailAttachmentG5Type.INSTANCE)
		.add(EmailAddressExceptionG5Type.INSTANCE)
		.add(EmailTextKindG5Type.INSTANCE)
		.add(EmailTextPartG5Type.INSTANCE)
		.add(EmailAddressG5Type.INSTANCE)
		.add(EmailG5Type.INSTANCE)
		.add(EmailsSendingResultG5Type.INSTANCE)
		.add(SmtpConnectionParametersG5Type.INSTANCE)
		.add(SmtpClientG5Type.INSTANCE)
		.add(EmailImportanceG5Type.INSTANCE)
		.add(EmailSendingExceptionG5Type.INSTANCE)
		.add(ImapConnectionParametersG5Type.INSTANCE)
		.add(Pop3ConnectionParametersG5Type.INSTANCE)
		.add(EmailConnectionParametersG5Type.INSTANCE)
		.add(ImapConnectionG5Type.INSTANCE)
		.add(Pop3ConnectionG5Type.INSTANCE)
		.add(ImapEmailDirectoryG5Type.INSTANCE)
		.add(EmailHeadersG5Type.INSTANCE)
		.add(ImapConnectionEmailHeadersG5Type.INSTANCE)
		.add(ConnectionEmailHeadersG5Type.INSTANCE)
		.add(ImapConnectionEmailG5Type.INSTANCE)
		.add(ConnectionEmailG5Type.INSTANCE)
		.add(EmailFlagG5Type.INSTANCE)
		.add(ImapDirectoryOpenModeG5Type.INSTANCE)
		.add(EmailDirectoryKindG5Type.INSTANCE)
		.add(EmailDirectoryNotFoundExceptionG5Type.INSTANCE)
		.add(EmailExceptionG5Type.INSTANCE)
		.build();

	/**
	 * Declared after TYPES, so the list is already built by the time anyone can reach the provider
	 * through this field.
	 */
	public static final EmailTypesProvider INSTANCE = new EmailTypesProvider();

	private EmailTypesProvider() {}
	
	/**
	 * The compatibility mode is ignored: every mode gets the same list object, so no type here is
	 * added or hidden for a particular mode.
	 */
	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
		return TYPES;
	}

}
