/*
 * Exposes an IMAP mail directory to scripts by forwarding each call to the G5ImapMailDirectory
 * passed as receiver, so all state lives in that directory object. Script arrays of BigDecimal
 * numbers are turned into Java lists of Integer indexes or Long UIDs before the call. Java lists
 * coming back are wrapped into readable arrays tagged with the element type the script sees. open
 * registers the directory with the script process as a resource and close unregisters it, so a
 * directory opened through open is expected to be closed through close.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5ImapMailDirectory;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailHeadersInImap;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailInImap;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IImapEmailDirectoryBslInterface;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Has no fields, so one instance can serve any number of directories; each call acts only on the
 * receiver and arguments passed to it.
 */
public final class ImapEmailDirectoryBslImpl
	implements IImapEmailDirectoryBslInterface<G5ImapMailDirectory, G5EmailInImap, G5EmailHeadersInImap, EmailFlagG5Enum, G5Email> {

	@Override
	public String getSeparator(G5ImapMailDirectory receiver) {
		return receiver.getSeparator();
	}

	@Override
	public String getName(G5ImapMailDirectory receiver) {
		return receiver.getName();
	}

	@Override
	public String getPath(G5ImapMailDirectory receiver) {
		return receiver.getFullName();
	}

	@Override
	public G5ImapMailDirectory getParentDirectory(G5ImapMailDirectory receiver) {
		return receiver.getParent();
	}

	@Override
	public G5ImapMailDirectory open(G5ImapMailDirectory receiver, ImapDirectoryOpenModeG5Enum openMode, IBslProcess bslProcess) {
		// The directory is opened before it is registered, so if open throws, the process never
		// holds a resource that failed to open.
		receiver.open(openMode);
		bslProcess.registerResource(receiver);
		return receiver;
	}

	@Override
	public void close(G5ImapMailDirectory receiver, IBslProcess bslProcess) {
		try {
			receiver.close();
		} finally {
			// Unregistering sits in finally so the process drops the directory even when closing
			// it on the server throws.
			bslProcess.unregisterResource(receiver);
		}
	}

	@Override
	public G5ImapMailDirectory getChildDirectory(G5ImapMailDirectory receiver, Object name) {
		// The name may be a directory kind or a plain string; toDirectory resolves either to the
		// string the directory lookup needs.
		return receiver.getDirectory(toDirectory(name));
	}

	/**
	 * Without withAllSubtree the result is whatever getSubdirectories returns; with it, nested
	 * subdirectories are collected recursively.
	 */
	@Override
	public IG5ReadableArray<G5ImapMailDirectory> subdirectories(G5ImapMailDirectory receiver, boolean withAllSubtree) {
		if (!withAllSubtree) {
			return G5ReadableArray.wrapItems(ImapEmailDirectoryG5Type.INSTANCE, receiver.getSubdirectories());
		}
		// The recursive branch builds one flat list rather than a nested structure, so the script
		// gets every descendant at a single level.
		List<G5ImapMailDirectory> all = new ArrayList<>();
		collectSubtree(receiver, all);
		return G5ReadableArray.wrapItems(ImapEmailDirectoryG5Type.INSTANCE, all);
	}

	private void collectSubtree(G5ImapMailDirectory directory, List<G5ImapMailDirectory> result) {
		// The walk is depth-first and pre-order: for A with children B and C, where B has child D,
		// the list becomes B, D, C.
		for (G5ImapMailDirectory child : directory.getSubdirectories()) {
			result.add(child);
			collectSubtree(child, result);
		}
	}

	@Override
	public boolean exists(G5ImapMailDirectory receiver) {
		return receiver.exists();
	}

	@Override
	public boolean opened(G5ImapMailDirectory receiver) {
		return receiver.isOpen();
	}

	@Override
	public ImapDirectoryOpenModeG5Enum openMode(G5ImapMailDirectory receiver) {
		return receiver.getMode();
	}

	@Override
	public boolean canContainDirectories(G5ImapMailDirectory receiver) {
		return receiver.canStoreDirectories();
	}

	@Override
	public boolean canContainEmails(G5ImapMailDirectory receiver) {
		return receiver.canStoreMails();
	}

	@Override
	public boolean createForEmails(G5ImapMailDirectory receiver) {
		return receiver.createForMails();
	}

	@Override
	public boolean createForDirectories(G5ImapMailDirectory receiver) {
		return receiver.createForDirectories();
	}

	@Override
	public boolean renameTo(G5ImapMailDirectory receiver, String name) {
		return receiver.renameTo(name);
	}

	@Override
	public void delete(G5ImapMailDirectory receiver) {
		receiver.delete();
	}

	@Override
	public int emailCount(G5ImapMailDirectory receiver) {
		return receiver.getMessageCount();
	}

	@Override
	public int newEmailCount(G5ImapMailDirectory receiver) {
		return receiver.getNewMessageCount();
	}

	@Override
	public int unreadEmailCount(G5ImapMailDirectory receiver) {
		return receiver.getUnreadMessageCount();
	}

	@Override
	public IG5ReadableArray<G5EmailInImap> getEmails(G5ImapMailDirectory receiver, int startIndex, int endIndex) {
		// Both bounds are passed through unchanged, so whether they are inclusive or zero-based is
		// decided by getMessages.
		return G5ReadableArray.wrapItems(ImapConnectionEmailG5Type.INSTANCE, receiver.getMessages(startIndex, endIndex));
	}

	@Override
	public IG5ReadableArray<G5EmailInImap> getEmails(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> indexes) {
		// Conversion runs before any directory call, so a fractional or out-of-range index throws
		// ArithmeticException and nothing is fetched.
		return G5ReadableArray.wrapItems(ImapConnectionEmailG5Type.INSTANCE, receiver.getMessages(toIndexes(indexes)));
	}

	@Override
	public IG5ReadableArray<G5EmailInImap> getEmails(G5ImapMailDirectory receiver) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailG5Type.INSTANCE, receiver.getMessages());
	}

	@Override
	public G5EmailInImap getEmail(G5ImapMailDirectory receiver, int index) {
		return receiver.getMessage(index);
	}

	@Override
	public IG5ReadableArray<G5EmailInImap> getUnreadEmails(G5ImapMailDirectory receiver) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailG5Type.INSTANCE, receiver.getUnreadMessages());
	}

	@Override
	public G5EmailInImap findEmailByUid(G5ImapMailDirectory receiver, long uid) {
		return receiver.getEmailByUid(uid);
	}

	@Override
	public Object findEmailsByUid(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> uids) {
		// Unlike getEmails, the result's element type is the email type or Undefined, built by
		// toArray, so the array's declared type admits undefined entries.
		return toArray(ImapConnectionEmailG5Type.INSTANCE, receiver.getEmailsByUids(toUids(uids)));
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInImap> getEmailHeaders(G5ImapMailDirectory receiver, int startIndex, int endIndex) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailHeadersG5Type.INSTANCE, receiver.getMessagesHeaders(startIndex, endIndex));
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInImap> getEmailHeaders(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> indexes) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailHeadersG5Type.INSTANCE, receiver.getMessagesHeaders(toIndexes(indexes)));
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInImap> getEmailHeaders(G5ImapMailDirectory receiver) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailHeadersG5Type.INSTANCE, receiver.getMessagesHeaders());
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInImap> getUnreadEmailsHeaders(G5ImapMailDirectory receiver) {
		return G5ReadableArray.wrapItems(ImapConnectionEmailHeadersG5Type.INSTANCE, receiver.getUnreadMessagesHeaders());
	}

	@Override
	public G5EmailHeadersInImap findEmailHeadersByUid(G5ImapMailDirectory receiver, long uid) {
		// The single-UID lookup reuses the list form with a one-element list and takes its first
		// item; get(0) throws IndexOutOfBoundsException if the returned list is empty.
		return receiver.getEmailHeadersByUids(Arrays.asList(uid)).get(0);
	}

	@Override
	public Object findEmailsHeadersByUid(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> uids) {
		// Uses the same email-headers-or-Undefined element type as findEmailsByUid.
		return toArray(ImapConnectionEmailHeadersG5Type.INSTANCE, receiver.getEmailHeadersByUids(toUids(uids)));
	}

	@Override
	public void markForDeletionByIndexes(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> indexes, boolean set) {
		receiver.setToDeleteByIndexes(toIndexes(indexes), set);
	}

	@Override
	public void markForDeletionByUid(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> uids, boolean set) {
		receiver.setToDeleteByUids(toUids(uids), set);
	}

	@Override
	public void setFlagsByIndexes(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> indexes,
								  IG5ReadableArray<EmailFlagG5Enum> g5EmailFlags, boolean set) {
		// Indexes are converted exactly, while the flags go to the directory as the collection
		// returned by asCollection, with no conversion.
		receiver.setFlagsByIndexes(toIndexes(indexes), g5EmailFlags.asCollection(), set);
	}

	@Override
	public void setFlagsByUid(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> uids,
							  IG5ReadableArray<EmailFlagG5Enum> g5EmailFlags, boolean set) {
		receiver.setFlagsByUids(toUids(uids), g5EmailFlags.asCollection(), set);
	}

	@Override
	public void copyEmails(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> emails, G5ImapMailDirectory directory) {
		// The numbers in emails are treated as UIDs, not indexes, and must each be a whole value
		// within long range.
		receiver.copyMails(toUids(emails), directory);
	}

	@Override
	public void expungeDeleted(G5ImapMailDirectory receiver) {
		receiver.expungeDeleted();
	}

	@Override
	public void moveEmails(G5ImapMailDirectory receiver, IG5ReadableArray<BigDecimal> emails, G5ImapMailDirectory directory) {
		// As with copyEmails, the numbers are UIDs converted by toUids, not positions in the
		// directory.
		receiver.moveMails(toUids(emails), directory);
	}

	@Override
	public void addEmails(G5ImapMailDirectory receiver, IG5ReadableArray<G5Email> emails) {
		receiver.addEmails(emails.asCollection());
	}

	@Override
	public long getUidValidity(G5ImapMailDirectory receiver) {
		return receiver.getUidValidity();
	}

	@Override
	public String toString(G5ImapMailDirectory receiver) {
		return receiver.toString();
	}

	/**
	 * Keeps input order and converts each value exactly: 42 becomes 42L, while 42.5 or a value
	 * beyond the long range throws ArithmeticException.
	 */
	private List<Long> toUids(IG5ReadableArray<BigDecimal> uids) {
		return StreamSupport.stream(uids.asCollection())
			.map(BigDecimal::longValueExact)
			.collect(Collectors.toList());
	}

	/**
	 * Same exact conversion into int: 7 becomes 7, while 3000000000 exceeds the int range and
	 * throws ArithmeticException.
	 */
	private List<Integer> toIndexes(IG5ReadableArray<BigDecimal> indexes) {
		return StreamSupport.stream(indexes.asCollection())
			.map(BigDecimal::intValueExact)
			.collect(Collectors.toList());
	}

	// A well-known directory kind is resolved to its name on the server
	private String toDirectory(Object name) {
		// A directory kind is resolved to its name on the server; any other value is cast to
		// String, so a non-string value throws ClassCastException and null passes through as null.
		if (name instanceof EmailDirectoryKindG5Enum) {
			return ((EmailDirectoryKindG5Enum) name).serverName();
		}
		return (String) name;
	}

	private <T> IG5ReadableArray<Object> toArray(G5SimpleType type, List<? extends T> toWrap) {
		// The element type is a set of the given type plus Undefined, unlike the plain single-type
		// wrapping used by the other array-returning methods.
		return G5ReadableArray.wrapItems(G5TypeSet.typeSet(new IG5TypeSetSource[]{type, UndefinedG5Type.INSTANCE}), toWrap);
	}

}
