/*
 * IMAP variant of the email entry that adds the message UID. Flags are read from the folder by
 * index on each call. Equality and hashing use only the UID, unlike the parent class.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.email;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5MailDirectory;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.List;
import java.util.Objects;

public final class G5EmailInImap extends G5EmailInConnection implements IG5TypeHolder {
  private final long uid;

  /**
   * The UID parameter comes before the index, so both numbers must be passed in that order.
   */
  public G5EmailInImap(G5MailDirectory dir, long uid, int index, G5Email email) {
    super(dir, index, email);
    this.uid = uid;
  }

  public long getUid() {
    return uid;
  }

  public List<EmailFlagG5Enum> getFlags() {
    // Reads the current flags from the folder using the inherited zero-based index.
    return folder.getFlags(index);
  }

  @Override
  public String toStringBsl() {
    // The UID and the subject on separate lines; UID 7 with subject "Report" gives "7\nReport".
    return uid + "\n" + email.getSubject();
  }

  @Override
  public IG5Type getG5Type() {
    return ImapConnectionEmailG5Type.INSTANCE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    G5EmailInImap that = (G5EmailInImap) o;
    // Only the UID decides equality; the folder, index and email are not compared.
    return uid == that.uid;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid);
  }
}
