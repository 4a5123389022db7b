/*
 * Holds a mail message as a header map plus lists of text parts and attachments, and answers
 * header queries from that map. Address headers are split on commas outside quoted runs and parsed
 * one address at a time, while subject, description, content type and disposition are passed
 * through EmailUtilities.decodeText before being returned. toBytes either returns the bytes kept
 * through withBytes or rebuilds a MimeMessage through JakartaEmailUtils and serialises it. The
 * kept bytes are chosen only when hasParsingErrors is set and changed is false, and
 * onParsingComplete resets changed to false, so the order of these calls decides which path
 * toBytes takes.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailExceptionWithReason;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.IMessageList;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.JakartaEmailUtils;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Рантаймовое представление сообщения.
 */
public abstract class EmailMessage
    implements IG5EmailHeaders
{
    /** Список вложений. */
    protected final List<EmailAttachment> attachments;
    /** Список текстовых представлений. */
    protected final List<G5EmailTextPart> textParts;
    /** Словарь заголовков исходного письма. */
    protected final HttpHeaders headers;

    /**
     * This class never sets the flag to true; isPartial() only reports whatever a subclass or the
     * same package stores here.
     */
    protected boolean isPartial;
    /**
     * Set through withParsingErrors; together with bytes and changed it decides whether toBytes
     * hands back the original bytes.
     */
    protected boolean hasParsingErrors;

    /** Были ли изменения в сообщении */
    protected boolean changed;
    /** Исходные данные */
    @Nullable
    protected ByteString bytes;

    /**
     * Создает экземпляр класса.
     */
    protected EmailMessage()
    {
        // Both constructors start with empty mutable lists and all three flags false, so a new
        // message has no text, no attachments and no reusable bytes.
        this.attachments = new ArrayList<EmailAttachment>();
        this.textParts = new ArrayList<G5EmailTextPart>();
        this.headers = new HttpHeaders();
        this.isPartial = false;
        this.changed = false;
        this.hasParsingErrors = false;
    }

    /**
     * Создает экземпляр класса.
     *
     * @param headers Словарь заголовков исходного письма.
     */
    protected EmailMessage(HttpHeaders headers)
    {
        this.attachments = new ArrayList<EmailAttachment>();
        this.textParts = new ArrayList<G5EmailTextPart>();
        // The passed map is stored by reference, not copied, so later changes to it show through
        // getHeaders and every header getter.
        this.headers = headers;
        this.isPartial = false;
        this.changed = false;
        this.hasParsingErrors = false;
    }

    @Override
    public List<EmailAddress> getRecipientsTo()
        throws EmailException
    {
        // Every To value is split into separate addresses, and the results are flattened into one
        // list in header order.
        return getHeaderValuesAsEMailAddressList(headers.getAll("To")); //$NON-NLS-1$
    }

    @Override
    public List<EmailAddress> getRecipientsCc()
        throws EmailException
    {
        return getHeaderValuesAsEMailAddressList(headers.getAll("Cc")); //$NON-NLS-1$
    }

    @Override
    public List<EmailAddress> getRecipientsBcc()
        throws EmailException
    {
        return getHeaderValuesAsEMailAddressList(headers.getAll("Bcc")); //$NON-NLS-1$
    }

    @Override
    public List<EmailAddress> getFrom()
        throws EmailException
    {
        return getHeaderValuesAsEMailAddressList(headers.getAll("From")); //$NON-NLS-1$
    }

    @Override
    @Nullable
    public EmailAddress getSender()
        throws EmailException
    {
        // Only the first Sender value is parsed; with no Sender header the result is null rather
        // than an exception.
        String senderValue = headers.get("Sender"); //$NON-NLS-1$
        if (senderValue == null)
        {
            return null;
        }

        return EmailAddress.parse(senderValue);
    }

    @Override
    @Nullable
    public EmailAddress getEffectiveSender()
        throws EmailException
    {
        // Sender wins over From; when falling back, only the first From value is parsed, even if
        // getFrom would return several addresses.
        String senderValue = headers.get("Sender"); //$NON-NLS-1$
        if (senderValue != null)
        {
            return EmailAddress.parse(senderValue);
        }

        senderValue = headers.get("From"); //$NON-NLS-1$
        if (senderValue == null)
        {
            return null;
        }
        return EmailAddress.parse(senderValue);
    }

    @Override
    public List<EmailAddress> getReplyTo()
        throws EmailException
    {
        return getHeaderValuesAsEMailAddressList(headers.getAll("Reply-To")); //$NON-NLS-1$
    }

    @Nullable
    public String getFirstHeader(String name)
    {
        return headers.get(name);
    }

    public List<String> getAllHeaders(String name)
    {
        return headers.getAll(name);
    }

    public String getHeadersCharset()
    {
        return "UTF-8"; //$NON-NLS-1$
    }

    public String getTextCharset()
    {
        return "UTF-8"; //$NON-NLS-1$
    }

    @Override
    @Nullable
    public String getSubject()
    {
        String subject = getFirstHeader("Subject"); //$NON-NLS-1$
        if (subject != null)
        {
            // The raw value is decoded before returning; a missing Subject gives null.
            return EmailUtilities.decodeText(subject);
        }
        return null;
    }

    @Override
    @Nullable
    public String getMessageId()
    {
        return getFirstHeader("Message-ID"); //$NON-NLS-1$
    }

    @Override
    public EmailImportanceG5Enum getPriority()
    {
        String priority = getFirstHeader("X-Priority"); //$NON-NLS-1$
        // A missing X-Priority passes null here, so fromStringPriority decides the importance used
        // in that case.
        return EmailUtilities.fromStringPriority(priority);
    }

    @Override
    @Nullable
    public Instant getDate()
        throws EmailException
    {
        String dateValue = headers.get("Date"); //$NON-NLS-1$
        if (dateValue == null)
        {
            return null;
        }

        try
        {
            // A parse failure is wrapped with DATE_PARSE_EXCEPTION and the raw header text, so the
            // caller sees which value failed.
            return EmailUtilities.parseDate(dateValue);
        }
        catch (ParseException e)
        {
            throw new EmailExceptionWithReason(
                EmailExceptionWithReason.Reason.DATE_PARSE_EXCEPTION,
                dateValue,
                e);
        }
    }

    public List<String> getKeywords()
    {
        String strOptionalValue = getFirstHeader("Keywords"); //$NON-NLS-1$
        if (strOptionalValue == null)
        {
            return Collections.emptyList();
        }
        // Tokens are trimmed but empty ones are kept in the middle, while String.split drops
        // trailing empties: "a, ,b" gives a, empty, b, but "a,b," gives only a and b.
        String[] tokens = strOptionalValue.split(","); //$NON-NLS-1$
        ArrayList<String> result = new ArrayList<String>(tokens.length);
        for (String token : tokens)
        {
            result.add(token.trim());
        }
        return result;
    }

    public IHttpHeaders getHeaders()
    {
        return headers;
    }

    /**
     * Возвращает самый длинный HTML-текст, а если его нет, то первое текстовое представление.
     */
    public String getText()
    {
        // Only HTML parts take part in the length race, and the strict comparison keeps the first
        // of equally long ones. If no HTML part has text, the first part of any kind is returned,
        // even when it is empty.
        if (textParts.size() == 0)
        {
            return ""; //$NON-NLS-1$
        }

        String maxHtml = ""; //$NON-NLS-1$
        for (G5EmailTextPart p : textParts)
        {
            if (p.getTextKind() == EmailTextKindG5Enum.HTML && p.getText().length() > maxHtml.length())
            {
                maxHtml = p.getText();
            }
        }

        if (maxHtml.isEmpty())
        {
            return textParts.get(0).getText();
        }
        else
        {
            return maxHtml;
        }
    }

    public List<G5EmailTextPart> getTextParts()
    {
        // Unlike getAttachments, this hands out the live list, so callers can add or remove text
        // parts directly.
        return this.textParts;
    }

    public List<EmailAttachment> getAttachments()
    {
        return Collections.unmodifiableList(this.attachments);
    }

    public String getDescription()
    {
        String description = getFirstHeader("Content-Description"); //$NON-NLS-1$
        if (description != null)
            return EmailUtilities.decodeText(description);

        return null;
    }

    public String getContentType()
    {
        String contentType = getFirstHeader("Content-Type"); //$NON-NLS-1$
        if (contentType != null)
            return EmailUtilities.decodeText(contentType);

        return null;
    }

    public String getContentDisposition()
    {
        String contentDisposition = getFirstHeader("Content-Disposition"); //$NON-NLS-1$
        if (contentDisposition != null)
            return EmailUtilities.decodeText(contentDisposition);

        return null;
    }

    public boolean isPartial()
    {
        return isPartial;
    }

    public EmailMessage withParsingErrors(boolean value)
    {
        this.hasParsingErrors = value;
        return this;
    }

    public boolean hasParsingErrors()
    {
        return hasParsingErrors;
    }

    public EmailMessage withBytes(ByteString value)
    {
        this.bytes = value;
        return this;
    }

    public ByteString toBytes()
    {
        // A message that parsed with errors and was not changed afterwards is returned byte for
        // byte instead of being rebuilt from its parsed headers and parts.
        if(this.bytes != null && hasParsingErrors && !changed)
            return bytes;

        try
        {
            MimeMessage mimeMsg = JakartaEmailUtils.buildWithEmptySession(this);
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream())
            {
                mimeMsg.writeTo(baos);
                return ByteString.wrap(baos.toByteArray());
            }
        }
        catch (MessagingException | IOException e)
        {
            // A MessagingException is reported as a parsing error that names the subject; an
            // IOException from writing is reported as a byte construction error.
            if (e instanceof MessagingException)
            {
                throw new EmailException(
                    IMessageList.Messages.error_in_email_parsing(getSubject(), e.getMessage()),
                    e);
            }
            else
            {
                throw new EmailException(IMessageList.Messages.error_in_email_byte_constructing(e.getMessage()), e);
            }
        }
    }

    public G5ReadableStream toStream()
    {
        // Each call runs toBytes again, so the message may be rebuilt every time a stream is
        // requested.
        return G5ReadableStream.wrap(new ByteArrayInputStream(toBytes().toByteArray()));
    }

    public void onParsingComplete()
    {
        changed = false;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (getSubject() != null)
        {
            builder.append(IMessageList.Messages.subject(getSubject()));
        }

        try
        {
            List<EmailAddress> recipients = getRecipientsTo();
            // With three recipients, for example, from_more gets the first address and the count
            // 2.
            if (recipients.size() > 1)
            {
                builder.append(IMessageList.Messages.from_more(recipients.get(0).toString(), recipients.size() - 1));
            }
            else if (!recipients.isEmpty())
            {
                builder.append(IMessageList.Messages.from(recipients.get(0).toString()));
            }
        }
        catch (EmailException e)
        {
            // When the To header cannot be parsed, its raw first value is shown instead, cut to 50
            // characters plus "..." if longer.
            String toValue = headers.get("To"); //$NON-NLS-1$
            if (toValue != null)
            {
                if (toValue.length() > 50)
                {
                    toValue = toValue.substring(0, 50) + "..."; //$NON-NLS-1$
                }

                builder.append(IMessageList.Messages.from_raw(toValue));
            }
        }

        return builder.toString();
    }

    private static List<EmailAddress> getHeaderValuesAsEMailAddressList(List<String> headerValues)
        throws EmailException
    {
        ArrayList<EmailAddress> result = new ArrayList<EmailAddress>();
        for (String emailValue : headerValues)
        {
            // A comma splits only when an even number of double quotes follows it up to the end,
            // meaning it lies outside any quoted name: "B, A" <one>, two becomes "B, A" <one> and
            // two.
            String[] eMails = emailValue.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"); //$NON-NLS-1$
            for (String email : eMails)
            {
                // Each piece is trimmed before parsing, and one piece that fails to parse throws
                // and aborts the whole list.
                result.add(EmailAddress.parse(email.trim()));
            }
        }

        return result;
    }
}
