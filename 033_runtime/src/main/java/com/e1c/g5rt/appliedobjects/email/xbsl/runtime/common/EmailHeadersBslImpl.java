/*
 * Exposes a mail message's header fields to script code by forwarding each getter to the
 * IG5EmailHeaders it receives, holding no state of its own. Several script names map onto
 * differently named accessors: posting date reads getDate, importance reads getPriority, and
 * sender reads getEffectiveSender. Address lists come back as readable arrays typed for email
 * addresses, and single values are returned as the receiver gives them.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.IG5EmailHeaders;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.IEmailHeadersBslInterface;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import org.threeten.bp.Instant;

public final class EmailHeadersBslImpl implements IEmailHeadersBslInterface<IG5EmailHeaders> {

    @Override
    public Instant getPostingDate(IG5EmailHeaders receiver) {
        return receiver.getDate();
    }

    @Override
    public String getSubject(IG5EmailHeaders receiver) {
        return receiver.getSubject();
    }

    @Override
    public EmailImportanceG5Enum getImportance(IG5EmailHeaders receiver) {
        return receiver.getPriority();
    }

    @Override
    public Object /*readable(email_address)*/ getRecipients(IG5EmailHeaders receiver) {
        // Each address list is wrapped as a G5ReadableArray tagged with
        // EmailAddressG5Type.INSTANCE, so script code receives a typed, read-only collection of
        // addresses; the same wrapping is repeated below for copy, blind copy and reply-to.
        return G5ReadableArray.wrapItems(EmailAddressG5Type.INSTANCE, receiver.getRecipientsTo());
    }

    @Override
    public Object /*readable(email_address)*/ getCcRecipients(IG5EmailHeaders receiver) {
        return G5ReadableArray.wrapItems(EmailAddressG5Type.INSTANCE, receiver.getRecipientsCc());
    }

    @Override
    public Object /*readable(email_address)*/ getBccRecipients(IG5EmailHeaders receiver) {
        return G5ReadableArray.wrapItems(EmailAddressG5Type.INSTANCE, receiver.getRecipientsBcc());
    }

    @Override
    public Object /*readable(email_address)*/ getReplyTo(IG5EmailHeaders receiver) {
        return G5ReadableArray.wrapItems(EmailAddressG5Type.INSTANCE, receiver.getReplyTo());
    }

    @Override
    public Object /*email_address*/ getFrom(IG5EmailHeaders receiver) {
        // The return type is Object, not an address type, because the sender passes through
        // nullToBslUndefined and may reach script code as something other than an address.
        return RuntimeMetaObject.nullToBslUndefined(receiver.getEffectiveSender());
    }

    @Override
    public String getMessageId(IG5EmailHeaders receiver) {
        return receiver.getMessageId();
    }
}
