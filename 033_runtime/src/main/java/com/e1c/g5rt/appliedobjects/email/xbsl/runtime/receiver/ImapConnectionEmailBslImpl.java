/*
 * Exposes a message fetched over IMAP to script code by forwarding to G5EmailInImap. Its UID is
 * returned as a long, and its flags come back as a read-only array tagged with
 * EmailFlagG5Type.INSTANCE, so script code sees typed flag values; the string form comes from
 * toStringBsl.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailInImap;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IImapConnectionEmailBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

public final class ImapConnectionEmailBslImpl implements IImapConnectionEmailBslInterface<G5EmailInImap, EmailFlagG5Enum> {
    @Override
    public long getUid(G5EmailInImap receiver) {
        return receiver.getUid();
    }

    @Override
    public IG5ReadableArray<EmailFlagG5Enum> getFlags(G5EmailInImap receiver) {
        return G5ReadableArray.wrapItems(EmailFlagG5Type.INSTANCE, receiver.getFlags());
    }

    @Override
    public String bslToString(G5EmailInImap receiver) {
        return receiver.toStringBsl();
    }
}
