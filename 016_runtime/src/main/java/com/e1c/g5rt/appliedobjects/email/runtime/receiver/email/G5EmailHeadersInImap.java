/*
 * IMAP variant of the header entry that adds the folder and the message UID. Flags are not stored;
 * each call reads them from the folder using the inherited index. Identity rests on the UID alone,
 * so equals and hashCode ignore the index, the headers and the folder.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.email;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5MailDirectory;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;

import java.util.List;
import java.util.Objects;

public final class G5EmailHeadersInImap extends G5EmailHeadersInConnection implements IG5TypeHolder {
  private final G5MailDirectory directory;
  private final long uid;

  public G5EmailHeadersInImap(G5MailDirectory dir, long uid, Message message) throws MessagingException {
    super(message);
    this.directory = dir;
    this.uid = uid;
  }

  public long getUid() {
    return uid;
  }

  /**
   * Flags are read from the directory on every call, using the zero-based index from the parent
   * constructor, so they show the folder's current state.
   */
  public List<EmailFlagG5Enum> getFlags() {
    return directory.getFlags(index);
  }

  @Override
  public IG5Type getG5Type() {
    return ImapConnectionEmailHeadersG5Type.INSTANCE;
  }

  @Override
  public String toStringBsl() {
    // Gives the UID and the subject on two lines; UID 42 with subject "Hi" gives "42\nHi".
    return uid + "\n" + headers.getSubject();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    G5EmailHeadersInImap that = (G5EmailHeadersInImap) o;
    // Only the UID is compared, and hashCode hashes only the UID to match.
    return uid == that.uid;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid);
  }

  @Override
  public String toString() {
    return "G5EmailHeadersInImap{" +
        "index=" + index +
        ", headers=" + headers +
        ", directory=" + directory +
        ", uid=" + uid +
        '}';
  }
}
