/*
 * Pairs a fully loaded G5Email with the folder it came from and its zero-based index in that
 * folder. The deletion mark is not stored here; each time it is asked for, the folder is queried
 * by index. Equality needs the same folder, index and email.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.email;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5MailDirectory;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.Objects;

public class G5EmailInConnection implements IG5TypeHolder {
  protected final G5MailDirectory folder;
  protected final int index;
  protected final G5Email email;

  public G5EmailInConnection(G5MailDirectory dir, int index, G5Email email) {
    this.folder = dir;
    this.index = index;
    this.email = email;
  }

  public int getIndex() {
    return index;
  }

  public G5Email getEmail() {
    return email;
  }

  /**
   * Asks the folder each time whether the message at this index is marked for deletion, so the
   * answer follows later changes to the mark.
   */
  public boolean forDelete() {
    return folder.isToDeleteByIndex(index);
  }

  public String toStringBsl() {
    return email.getSubject();
  }

  @Override
  public IG5Type getG5Type() {
    return ConnectionEmailG5Type.INSTANCE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    G5EmailInConnection that = (G5EmailInConnection) o;
    // All three fields must match, so the same email at another index or in another folder counts
    // as a different entry.
    return index == that.index && Objects.equals(folder, that.folder) && Objects.equals(email, that.email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(folder, index, email);
  }
}
