/*
 * Wraps a Jakarta Mail IMAP folder as a runtime mail directory, which can be created, navigated,
 * read, edited and closed. Reads first select messages by position, by UID or by an unseen-flag
 * search. They then prefetch the needed items in one batch through fetchAll or fetchHeaders, and
 * wrap each message with its UID into G5EmailInImap or G5EmailHeadersInImap. Server calls run
 * through the inherited withExceptionHandling, which receives a folder-state message and a general
 * error message. The session and the expunge setting pass to every directory derived from this
 * one, and a Closer bound to the same IMAPFolder closes it.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.IMessageList;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.JakartaEmailUtils;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.EmailDirectoryNotFoundException;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailHeadersInImap;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailInImap;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.internal.EmailParser;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.google.common.base.Preconditions;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.UIDFolder;
import jakarta.mail.search.FlagTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A directory over an IMAP folder. Constructing one with a non-IMAP folder fails with
 * ClassCastException, because the constructor casts the folder for the Closer.
 */
public final class G5ImapMailDirectory extends G5MailDirectory implements IG5Closeable
{
	private static final Logger	LOGGER =
			LoggerFactory.getLogger("G5ImapMailDirectory");
	/**
	 * Matches messages whose SEEN flag is not set, and is shared by both unread queries.
	 */
	private static final FlagTerm UNREAD_SEARCH_TERM =
			new FlagTerm(new Flags(Flags.Flag.SEEN), false);

	/**
	 * Used to build messages for appending, and passed on to parent, child and named directories.
	 */
	private final Session session;
	/**
	 * Created once per directory and bound to the same IMAPFolder, so isClosed and close reflect
	 * the folder's live open state.
	 */
	private final Closer closer;

	public G5ImapMailDirectory(Folder folder, Session session, boolean expungeOnClosing)
	{
		super(folder, expungeOnClosing);
		this.session = session;
		closer = new Closer(imapFolder(), expungeOnClosing);
	}

	/**
	 * Creates an IMAP directory, which can store another directories but not the mails themselves
	 */
	public boolean createForDirectories()
	{
		// The folder.create result is returned as is: false means the server did not create the
		// folder, while a MessagingException becomes an EmailException.
		return create(Folder.HOLDS_FOLDERS);
	}

	/**
	 * Creates an IMAP directory only for mails (not for directories)
	 */
	public boolean createForMails()
	{
		return create(Folder.HOLDS_MESSAGES);
	}

	/**
	 * Returns null if parent doesn't exist
	 */
	@Override
	public @Nullable G5ImapMailDirectory getParent()
	{
		// A MessagingException is treated the same as having no parent, so callers only see null.
		Folder parent;
		try
		{
			parent = folder.getParent();
		}
		catch (MessagingException e)
		{
			parent = null;
		}
		if (parent == null)
		{
			return null;
		}
		return new G5ImapMailDirectory(parent, session, expungeOnClosing);
	}

	@Override
	public List<G5ImapMailDirectory> getSubdirectories()
	{
		// folder.list returns the direct children only, and each one gets this directory's session
		// and expunge setting.
		return withExceptionHandling(() ->
		{
			Folder[] list = folder.list();
			List<G5ImapMailDirectory> child = new ArrayList<>(list.length);
			for (Folder f : list)
			{
				child.add(new G5ImapMailDirectory(f, session,
					G5ImapMailDirectory.this.expungeOnClosing));
			}
			return child;
		}, IMessageList.Messages.folder_not_opened(folder.getFullName()),
			IMessageList.Messages.error_while_working_with_directory(folder.getFullName()));
	}

	/**
	 * If there is no dir with name then result is also not null but the folder doesn't exist yet
	 */
	@Override
	public G5ImapMailDirectory getDirectory(String name)
	{
		// folder.getFolder only builds a handle without asking the server, so existence must be
		// checked separately.
		return withExceptionHandling(() -> new G5ImapMailDirectory(folder.getFolder(name),
			session, expungeOnClosing),
			IMessageList.Messages.folder_not_opened(folder.getFullName()),
			IMessageList.Messages.error_while_working_with_directory(folder.getFullName()));
	}

	/**
	 * Returns mail or throws EmailException if there is no mail
	 */
	@Override
	public G5EmailInImap getMessage(int index)
	{
		// The caller's index is converted for the protocol lookup, and the same unconverted value
		// is stored in the result. The other readers instead derive the index back from each
		// message.
		return withExceptionHandling(() ->
		{
			Message message = folder.getMessage(toProtocolIndex(index));
			// Prefetching envelope, flags, content info, body, headers and UID in one request
			// keeps EmailParser from pulling each part separately.
			fetchAll(new Message[] { message });
			long uid = imapFolder().getUID(message);
			G5Email email = EmailParser.parse(message);
			return new G5EmailInImap(this, uid, index, email);
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_emails(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailInImap> getMessages(int start, int end)
	{
		return withExceptionHandling(() ->
		{
			// Both bounds are converted, and folder.getMessages treats the range as inclusive at
			// both ends.
			Message[] messages =
					folder.getMessages(toProtocolIndex(start), toProtocolIndex(end));
			fetchAll(messages);
			List<G5EmailInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				G5Email email = EmailParser.parse(m);
				mails.add(new G5EmailInImap(this, uid, toG5EmailIndex(m), email));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_emails(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailInImap> getMessages(List<Integer> indexes)
	{
		return withExceptionHandling(() ->
		{
			// Each requested index is converted separately, so the order of the result follows the
			// order of the list.
			Message[] messages =
					folder.getMessages(StreamSupport.stream(indexes).mapToInt(
						G5MailDirectory::toProtocolIndex).toArray());
			fetchAll(messages);
			List<G5EmailInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				G5Email email = EmailParser.parse(m);
				mails.add(new G5EmailInImap(this, uid, toG5EmailIndex(m), email));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_emails(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailInImap> getMessages()
	{
		return withExceptionHandling(() ->
		{
			Message[] messages = folder.getMessages();
			fetchAll(messages);
			List<G5EmailInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				G5Email email = EmailParser.parse(m);
				mails.add(new G5EmailInImap(this, uid, toG5EmailIndex(m), email));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_emails(this.folder.getFullName()));
	}

	public List<G5EmailInImap> getUnreadMessages()
	{
		return withExceptionHandling(() ->
		{
			// The search runs on the server and returns only messages without the SEEN flag. An
			// empty result yields an empty list.
			Message[] messages = imapFolder().search(UNREAD_SEARCH_TERM);
			fetchAll(messages);
			List<G5EmailInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				G5Email email = EmailParser.parse(m);
				mails.add(new G5EmailInImap(this, uid, toG5EmailIndex(m), email));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_emails(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailHeadersInImap> getMessagesHeaders(int start, int end)
	{
		return withExceptionHandling(() ->
		{
			Message[] messages =
					folder.getMessages(toProtocolIndex(start), toProtocolIndex(end));
			// Only envelope, flags and UID are prefetched here, so the header wrappers get no
			// bodies in this batch.
			fetchHeaders(messages);
			List<G5EmailHeadersInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				mails.add(new G5EmailHeadersInImap(this, uid, m));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_headers(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailHeadersInImap> getMessagesHeaders(List<Integer> indexes)
	{
		return withExceptionHandling(() ->
		{
			Message[] messages =
					folder.getMessages(StreamSupport.stream(indexes).mapToInt(
						G5MailDirectory::toProtocolIndex).toArray());
			fetchHeaders(messages);
			List<G5EmailHeadersInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				mails.add(new G5EmailHeadersInImap(this, uid, m));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_headers(this.folder.getFullName()));
	}

	@Override
	public List<G5EmailHeadersInImap> getMessagesHeaders()
	{
		return withExceptionHandling(() ->
		{
			Message[] messages = folder.getMessages();
			fetchHeaders(messages);
			List<G5EmailHeadersInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				mails.add(new G5EmailHeadersInImap(this, uid, m));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_headers(this.folder.getFullName()));
	}

	public List<G5EmailHeadersInImap> getUnreadMessagesHeaders()
	{
		return withExceptionHandling(() ->
		{
			Message[] messages = folder.search(UNREAD_SEARCH_TERM);
			fetchHeaders(messages);
			List<G5EmailHeadersInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				long uid = imapFolder().getUID(m);
				mails.add(new G5EmailHeadersInImap(this, uid, m));
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_fetching_headers(this.folder.getFullName()));
	}

	public List<G5EmailHeadersInImap> getEmailHeadersByUids(List<Long> uids)
	{
		return withExceptionHandling(() ->
		{
			// getMessagesByUID gives null for UIDs not in the folder. Those nulls are kept as null
			// list entries, so result positions line up with the UIDs requested.
			Message[] messages = getEmailsByUidInt(uids);
			fetchHeaders(messages);
			List<G5EmailHeadersInImap> mails = new ArrayList<>(messages.length);
			for (Message m : messages)
			{
				if (m != null)
				{
					long uid = imapFolder().getUID(m);
					mails.add(new G5EmailHeadersInImap(this, uid, m));
				}
				else
				{
					mails.add(null);
				}
			}
			return mails;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public boolean hasNewMails()
	{
		// The cast boxes the primitive result so the lambda returns an object for the generic
		// handler.
		return withExceptionHandling(() -> (Boolean)folder.hasNewMessages(),
			IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
			IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void delete()
	{
		withExceptionHandling(() ->
		{
			// Passing true also removes subfolders. Jakarta Mail requires the folder to be closed
			// here, hence the not-closed state message.
			boolean deleted = folder.delete(true);
			if (!deleted)
			{
				// A false result from the server is reported as an error rather than returned.
				throw new EmailException(IMessageList.Messages.failed_to_delete_folder(folder.getFullName()));
			}
			return null;
		}, IMessageList.Messages.folder_not_closed(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void addEmails(List<G5Email> emails)
	{
		// All mails are converted before anything is appended. A build failure therefore stops the
		// whole call with an EmailException naming the subject, and nothing is appended.
		Message[] messages =
				StreamSupport.stream(emails).map(e ->
				{
					try
					{
						return JakartaEmailUtils.buildMessage(e, session);
					}
					catch (MessagingException ex)
					{
						throw new EmailException(
								IMessageList.Messages.error_in_email_parsing(e.getSubject(), ex.getMessage()));
					}
				}).toArray(Message[]::new);
		withExceptionHandling(() ->
		{
			// All built messages are sent in one append call to this folder.
			imapFolder().appendMessages(messages);
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_in_emails_addition(this.folder.getFullName()));
	}

	public boolean renameTo(G5MailDirectory another)
	{
		Preconditions.checkNotNull(another, "Destination dir should not be null");
		// Like delete, renaming needs the folder closed, so the state message is the not-closed
		// one. The boolean from the server is returned unchanged.
		return withExceptionHandling(() -> folder.renameTo(another.folder()),
			IMessageList.Messages.folder_not_closed(this.folder.getFullName()),
			IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public boolean renameTo(String another)
	{
		Preconditions.checkNotNull(another, "Destination dir should not be null");
		return withExceptionHandling(() ->
		{
			// The new name is resolved under the current parent, which keeps the folder at the
			// same level of the hierarchy.
			Folder renameTo = folder.getParent().getFolder(another);
			return folder.renameTo(renameTo);
		}, IMessageList.Messages.folder_not_closed(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void copyMails(List<Long> mails, G5MailDirectory to)
	{
		Preconditions.checkNotNull(mails, "Mails should not be null");
		Preconditions.checkNotNull(to, "Destination dir should not be null");
		// The destination is checked before any server work, so a missing folder fails with
		// EmailDirectoryNotFoundException instead of a mail error.
		if (!to.exists())
		{
			throw new EmailDirectoryNotFoundException(to.getFullName());
		}
		withExceptionHandling(() ->
		{
			// Unknown UIDs yield null entries, which are dropped before the copy.
			folder.copyMessages(getNonNullMessages(getEmailsByUidInt(mails)), to.folder());
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void moveMails(List<Long> mails, G5MailDirectory to)
	{
		Preconditions.checkNotNull(mails, "Mails should not be null");
		Preconditions.checkNotNull(to, "Destination dir should not be null");
		if (!to.exists())
		{
			throw new EmailDirectoryNotFoundException(to.getFullName());
		}
		withExceptionHandling(() ->
		{
			// IMAPFolder.moveMessages moves mails on the server. As with copy, unknown UIDs are
			// filtered out first.
			imapFolder().moveMessages(getNonNullMessages(getEmailsByUidInt(mails)), to.folder());
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void expungeDeleted()
	{
		withExceptionHandling(() ->
		{
			// Permanently removes messages carrying the DELETED flag, such as those marked by
			// setToDeleteByUids.
			folder.expunge();
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	/**
	 * Returns mail or null if there is no mail
	 */
	public G5EmailInImap getEmailByUid(long uid)
	{
		return withExceptionHandling(() ->
		{
			// Unlike getMessage, a missing UID gives null here instead of an exception.
			Message message = imapFolder().getMessageByUID(uid);
			if (message == null)
			{
				return null;
			}
			fetchAll(new Message[] { message });
			G5Email email = EmailParser.parse(message);
			return new G5EmailInImap(this, uid, message.getMessageNumber(), email);
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public List<G5EmailInImap> getEmailsByUids(List<Long> uids)
	{
		return withExceptionHandling(() ->
		{
			Message[] messages = getEmailsByUidInt(uids);
			fetchAll(messages);
			// convert pairs each message with the UID at the same position in the request, so
			// missing UIDs stay null in the result.
			return convert(messages, uids);
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void setFlagsByUids(List<Long> msgs, List<EmailFlagG5Enum> flag, boolean turnOnFlags)
	{
		withExceptionHandling(() ->
		{
			// UIDs with no message give null entries, which are dropped before flags are changed,
			// so unknown UIDs are ignored silently.
			Message[] messages = imapFolder()
					.getMessagesByUID(StreamSupport.stream(msgs).mapToLong(uid -> uid).toArray());
			// The runtime flags are mapped to Jakarta Flags, then set all at once, or cleared all
			// at once when turnOnFlags is false.
			Flags flags = EmailUtilities.toJakartaFlags(flag);
			folder.setFlags(getNonNullMessages(messages), flags, turnOnFlags);
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public void setToDeleteByUids(List<Long> msgs, boolean value)
	{
		withExceptionHandling(() ->
		{
			Message[] messages = imapFolder()
					.getMessagesByUID(StreamSupport.stream(msgs).mapToLong(uid -> uid).toArray());
			// Only the DELETED flag is changed. The mails disappear only after expungeDeleted, or
			// after closing with expungeOnClosing set.
			folder.setFlags(getNonNullMessages(messages), new Flags(Flags.Flag.DELETED), value);
			return null;
		}, IMessageList.Messages.folder_not_opened(this.folder.getFullName()),
		IMessageList.Messages.error_while_working_with_directory(this.folder.getFullName()));
	}

	public long getUidValidity()
	{
		try
		{
			// The UID validity tells whether previously stored UIDs still refer to the same
			// messages in this folder.
			return imapFolder().getUIDValidity();
		}
		catch (MessagingException e)
		{
			// The MessagingException is not attached to the EmailException, so only the directory
			// name reaches the caller.
			throw new EmailException(
					IMessageList.Messages.error_in_directory_status(this.folder.getFullName()));
		}
	}

	public IG5Type getG5Type()
	{
		return ImapEmailDirectoryG5Type.INSTANCE;
	}

	/* private-impl */

	private void fetchAll(Message[] messages) throws MessagingException
	{
		// ENVELOPE, FLAGS, CONTENT_INFO, MESSAGE and HEADERS together with UID cover everything
		// EmailParser and the wrappers read.
		FetchProfile profile = new FetchProfile();
		profile.add(IMAPFolder.FetchProfileItem.ENVELOPE);
		profile.add(IMAPFolder.FetchProfileItem.FLAGS);
		profile.add(IMAPFolder.FetchProfileItem.CONTENT_INFO);
		profile.add(IMAPFolder.FetchProfileItem.MESSAGE);
		profile.add(IMAPFolder.FetchProfileItem.HEADERS);
		profile.add(UIDFolder.FetchProfileItem.UID);
		// Nulls from UID lookups are removed so that fetch receives only real messages.
		Message[] nonNullMessages = getNonNullMessages(messages);
		folder.fetch(nonNullMessages, profile);
	}

	@Override
	protected void fetchHeaders(Message[] messages) throws MessagingException
	{
		FetchProfile fetchProfile = new FetchProfile();
		fetchProfile.add(FetchProfile.Item.ENVELOPE);
		fetchProfile.add(FetchProfile.Item.FLAGS);
		fetchProfile.add(UIDFolder.FetchProfileItem.UID);
		Message[] nonNullMessages = getNonNullMessages(messages);
		folder.fetch(nonNullMessages, fetchProfile);
	}

	/**
	 * Returns a new array with the same order minus null entries. For example, [m1, null, m3]
	 * becomes [m1, m3], and an empty input yields an empty array.
	 */
	private static Message[] getNonNullMessages(Message[] messages)
	{
		ArrayList<Message> nonNullMessages = new ArrayList<>();
		for (int i = 0; i < messages.length; i++)
		{
			Message m = messages[i];
			if (m != null)
			{
				nonNullMessages.add(m);
			}
		}
		return StreamSupport.stream(nonNullMessages).toArray(Message[]::new);
	}

	private IMAPFolder imapFolder()
	{
		return (IMAPFolder)folder;
	}

	private Message[] getEmailsByUidInt(List<Long> uids) throws MessagingException
	{
		return imapFolder().getMessagesByUID(StreamSupport.stream(uids).mapToLong(uid -> uid).toArray());
	}

	private IMAPMessage imapMessage(Message m)
	{
		return (IMAPMessage)m;
	}

	/**
	 * messages and uids are expected to have the same length and order, and a null array gives an
	 * empty list.
	 */
	private List<G5EmailInImap> convert(@Nullable Message[] messages, @Nullable List<Long> uids)
	{
		if (messages == null)
		{
			return Collections.emptyList();
		}
		List<G5EmailInImap> emails = new ArrayList<>();
		for (int i = 0; i < messages.length; i++)
		{
			if (messages[i] != null)
			{
				IMAPMessage m = imapMessage(messages[i]);
				// The UID is taken from the request list rather than the server, which is valid
				// because getMessagesByUID keeps positions aligned.
				emails.add(new G5EmailInImap(this, uids.get(i), m.getMessageNumber(),
						EmailParser.parse(m)));
			}
			else
			{
				emails.add(null);
			}
		}
		return emails;
	}

	private boolean create(int mode)
	{
		try
		{
			// mode is Folder.HOLDS_FOLDERS or Folder.HOLDS_MESSAGES, passed straight to the server
			// create.
			return folder.create(mode);
		}
		catch (MessagingException e)
		{
			throw new EmailException(IMessageList.Messages.failed_to_create_directory(folder.getFullName()), e);
		}
	}

	@Override
	public IG5Closer getCloser()
	{
		return closer;
	}

	/**
	 * Closes the shared IMAPFolder on behalf of the directory. It keeps its own reference so that
	 * closing does not depend on the outer object.
	 */
	private static final class Closer implements IG5Closer
	{
		final IMAPFolder folder;
		final boolean expungeOnClosing;

		private Closer(IMAPFolder folder, boolean expungeOnClosing)
		{
			this.folder = folder;
			this.expungeOnClosing = expungeOnClosing;
		}

		@Override
		public boolean isClosed()
		{
			// Closed means the IMAPFolder reports itself not open, so closing an already closed
			// directory is a no-op.
			return !folder.isOpen();
		}

		@Override
		public void close()
		{
			if (isClosed())
			{
				return;
			}
			try
			{
				try
				{
					// With expungeOnClosing true, messages flagged DELETED are removed as the
					// folder closes. A failure is only logged, so close never throws this
					// exception.
					folder.close(expungeOnClosing);
				}
				catch (MessagingException e)
				{
					LOGGER.warn("Error in closing IMAP directory: " + folder.getFullName(), e);
				}
			}
			finally
			{
				// The regular close may leave the folder open, so force it shut
				if (folder.isOpen())
				{
					try
					{
						// forceClose shuts the folder without the regular close sequence, and any
						// error from it is only logged.
						folder.forceClose();
					}
					catch (MessagingException e)
					{
						LOGGER.warn("Error in FORCE closing IMAP directory: " + folder.getFullName(),
								e);
					}
				}
			}
		}
	}
}
