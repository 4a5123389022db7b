/*
 * Wraps a received jakarta.mail Message as a runtime value that holds its header fields and its
 * zero-based position among the connection's messages. The constructor reads every header once and
 * builds an immutable G5EmailHeaders, so later calls never touch the Message again. getG5Type
 * tells the runtime which type this value belongs to, and equality depends on both the index and
 * the headers.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.email;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5EmailHeaders;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.DateTimeUtils;

/**
 * Table element which indicates email headers and index on connection
 */
public class G5EmailHeadersInConnection implements IG5TypeHolder {
  protected final int index;
  protected final G5EmailHeaders headers;

  public G5EmailHeadersInConnection(Message message) throws MessagingException {
    // Message numbers start at 1, so message number 1 is stored as index 0.
    index = message.getMessageNumber() - 1;
    // The From array is read once and used twice, for the single sender and for the full From
    // list.
    Address[] from = message.getFrom();
    headers = G5EmailHeaders.Builder.create()
        .withSubject(message.getSubject())
        .withMessageId(message.getHeader("Message-ID"))
        .withDate(DateTimeUtils.toInstant(message.getSentDate()))
        .withReplyTo(createFromJakarta(message.getReplyTo()))
        .withRecipientsTo(createFromJakarta(message.getRecipients(Message.RecipientType.TO)))
        .withRecipientsCc(createFromJakarta(message.getRecipients(Message.RecipientType.CC)))
        .withRecipientsBcc(createFromJakarta(message.getRecipients(Message.RecipientType.BCC)))
        .withSender(from != null && from.length > 0 ? EmailAddress.createFromJakarta(from[0]) : null)
        .withFrom(createFromJakarta(from))
        .withPriority(message.getHeader("X-Priority"))
        .build();
  }

  public int getIndex() {
    return index;
  }

  public G5EmailHeaders getHeaders() {
    return headers;
  }

  /**
   * The BSL string form of the value is the subject line alone.
   */
  public String toStringBsl() {
    return headers.getSubject();
  }

  /**
   * Converts each address in array order; a null array (a header that is absent) gives an empty
   * list, so the builder never receives null for the address lists.
   */
  protected static List<EmailAddress> createFromJakarta(Address[] addresses) {
    if (addresses == null) {
      return Collections.emptyList();
    }
    List<EmailAddress> result = new ArrayList<>(addresses.length);
    for (Address address : addresses) {
      EmailAddress emailAddress = EmailAddress.createFromJakarta(address);
      result.add(emailAddress);
    }
    return result;
  }

  @Override
  public IG5Type getG5Type() {
    return ConnectionEmailHeadersG5Type.INSTANCE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    G5EmailHeadersInConnection that = (G5EmailHeadersInConnection) o;
    // Two entries are equal only when both the position and all header values match.
    return index == that.index && Objects.equals(headers, that.headers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(index, headers);
  }

  @Override
  public String toString() {
    return "G5EmailHeadersInConnection{" +
        "index=" + index +
        ", headers=" + headers +
        '}';
  }
}
