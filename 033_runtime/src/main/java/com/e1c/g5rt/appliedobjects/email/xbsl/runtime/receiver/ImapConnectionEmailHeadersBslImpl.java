/*
 * Exposes the headers of a message fetched over IMAP to script code by forwarding to
 * G5EmailHeadersInImap. The UID is returned as a long, the flags come back as a read-only array
 * tagged with EmailFlagG5Type.INSTANCE, and the string form comes from toStringBsl.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailHeadersInImap;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IImapConnectionEmailHeadersBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

public final class ImapConnectionEmailHeadersBslImpl
        implements IImapConnectionEmailHeadersBslInterface<G5EmailHeadersInImap, EmailFlagG5Enum> {
    @Override
    public long getUid(G5EmailHeadersInImap receiver) {
        return receiver.getUid();
    }

    @Override
    public IG5ReadableArray<EmailFlagG5Enum> getFlags(G5EmailHeadersInImap receiver) {
        return G5ReadableArray.wrapItems(EmailFlagG5Type.INSTANCE, receiver.getFlags());
    }

    @Override
    public String bslToString(G5EmailHeadersInImap receiver) {
        return receiver.toStringBsl();
    }
}
