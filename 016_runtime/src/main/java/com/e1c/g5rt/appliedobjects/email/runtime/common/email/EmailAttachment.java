package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.EmailAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Strings;

import jakarta.activation.DataHandler;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.util.ByteArrayDataSource;

import java.util.UUID;

/**
 * Рантаймовое представление вложения.
 */
public final class EmailAttachment implements IG5TypeHolder
{
    /**
     * Fallback name used when the constructor receives a null or blank name, so getName never
     * returns blank.
     */
    private static final String DEFAULT_NAME = "Attachment"; //$NON-NLS-1$
    /**
     * Generic binary type used when no content type is given; it is also the MIME type of the data
     * source built in toMimeBodyPart.
     */
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream"; //$NON-NLS-1$
    /**
     * Substring looked for in the disposition to decide whether the file name must be added
     * separately.
     */
    private static final String CONTENT_DISPOSITION_FILENAME_PARAM = "filename"; //$NON-NLS-1$

    private final String contentType;
    private final String name;
    private final ByteString contentBody;

    private String contentId;
    @Nullable
    private String contentDisposition;
    @Nullable
    private String contentDescription;
    @Nullable
    private String contentTransportEncoding;

    /**
     * Создает экземпляр класса.
     *
     * @param contentBody Вложение в массив байт.
     * @param name Имя вложения. Если передается <code>null</code> или пустая строка, вложение получит имя по-умолчанию
     * @param contentType Тип вложения. Если передается <code>null</code> или пустая строка, вложение получит тип
     *            по-умолчанию
     */
    public EmailAttachment(ByteString contentBody, String name, String contentType)
    {
        this(contentBody, name, contentType, null, null);
    }

    /**
     * Создает экземпляр класса .
     *
     * @param contentBody Вложение в массив байт.
     * @param name Имя вложения. Если передается <code>null</code> или пустая строка, вложение получит имя по-умолчанию
     * @param contentType Тип вложения. Если передается <code>null</code> или пустая строка, вложение получит тип
     *            по-умолчанию
     * @param contentId Идентификатор вложения при отправке. Если передается <code>null</code>, генерируется новый
     * @param contentDisposition Описание вложения. Если передается <code>null</code>, заголовок не добавляется.
     */
    public EmailAttachment(
        ByteString contentBody,
        String name,
        @Nullable String contentType,
        @Nullable String contentId,
        @Nullable String contentDisposition)
    {
        this.contentBody = contentBody;
        // Blank names are replaced too, not only null, so a whitespace-only name also becomes the
        // default.
        this.name = G5Strings.isNullOrBlank(name) ? DEFAULT_NAME : name;
        this.contentType = G5Strings.isNullOrBlank(contentType) ? DEFAULT_CONTENT_TYPE : contentType;
        // Every attachment gets an identifier, so toMimeBodyPart can always emit a Content-ID
        // header; a random UUID makes generated ids differ between attachments.
        this.contentId = G5Strings.isNullOrBlank(contentId) ? UUID.randomUUID().toString() : contentId;
        this.contentDisposition = contentDisposition;
    }

    @Override
    public IG5Type getG5Type()
    {
        return EmailAttachmentG5Type.INSTANCE;
    }

    /**
     * Возвращает имя вложения.
     *
     * @return Имя вложения
     */
    public String getName()
    {
        return name;
    }

    /**
     * Возвращает тип вложения.
     *
     * @return Тип вложения
     */
    public String getContentType()
    {
        // The stored type may arrive base64-encoded in MIME word form; callers get the decoded
        // text, while toMimeBodyPart uses the stored value as is.
        if (EmailUtilities.containsBase64MimeValue(contentType))
            return EmailUtilities.decodeText(contentType);
        return contentType;
    }

    /**
     * Возвращает идентификатор вложения.
     *
     * @return Идентификатор
     */
    public @Nonnull String getContentId()
    {
        return contentId;
    }

    /**
     * Возвращает содержимое вложения
     *
     * @return Содержимое вложения
     */
    public ByteString getData()
    {
        return contentBody;
    }

    /**
     * Конвертация вложения в <code>jakarta.mail.internet.MimeBodyPart</code>.
     *
     * @return <code>MimeBodyPart</code>
     * @throws MessagingException Произошла ошибка в момент преобразования
     */
    public MimeBodyPart toMimeBodyPart()
        throws MessagingException
    {
        MimeBodyPart attachmentPart = new MimeBodyPart();

        // The raw stored content type is given to the data source, so the part's declared type
        // follows the constructor argument or its default.
        ByteArrayDataSource dataSource = new ByteArrayDataSource(contentBody.toByteArray(), contentType);
        attachmentPart.setDataHandler(new DataHandler(dataSource));
        // Header values are wrapped in UTF-8 base64 encoded-words so non-ASCII text survives
        // header transport.
        attachmentPart.addHeader("Content-Type", getEncodingHeaderValue(contentType)); //$NON-NLS-1$
        attachmentPart.addHeader("Content-ID", getEncodingHeaderValue(contentId)); //$NON-NLS-1$
        if (this.contentDisposition != null)
        {
            attachmentPart.addHeader("Content-Disposition", getEncodingHeaderValue(contentDisposition)); //$NON-NLS-1$
        }
        // Transfer encoding is set only through the setter; when null the mail library picks an
        // encoding itself.
        if (this.contentTransportEncoding != null)
        {
            attachmentPart
                .addHeader("Content-Transfer-Encoding", getEncodingHeaderValue(contentTransportEncoding)); //$NON-NLS-1$
        }
        // The name is added as a file name only when a disposition exists and does not already
        // carry a filename parameter, which avoids a second filename. With no disposition the part
        // gets no file name from this method.
        if (this.contentDisposition != null && !this.contentDisposition.contains(CONTENT_DISPOSITION_FILENAME_PARAM))
        {
            attachmentPart.setFileName(name);
        }
        return attachmentPart;
    }

    /**
     * Возвращает описание вложения в исходном виде.
     *
     * @return Описание вложения или <code>null</code>, если не установлено
     */
    public String getContentDisposition()
    {
        return contentDisposition;
    }

    /**
     * Возвращает описание содержимого вложения.
     *
     * @return Описание содержимого вложения или <code>null</code>, если не установлено
     */
    public String getContentDescription()
    {
        return contentDescription;
    }

    /**
     * Возвращает кодировку вложения
     *
     * @return Кодировка вложения или <code>null</code>, если не установлена
     */
    public String getContentTransportEncoding()
    {
        return contentTransportEncoding;
    }

    /**
     * Устанавливает идентификатор вложения.
     *
     * @param id Идентификатор, что предполагается использовать. Если <code>null</code>, будет сгенерирован.
     */
    public void setContentId(String id)
    {
        // Unlike the constructor, only null triggers generation here; an empty string is kept as
        // the identifier.
        contentId = id == null ? UUID.randomUUID().toString() : id;
    }

    /**
     * Устанавливает описание вложения.
     *
     * @param disposition Описание
     */
    public void setContentDisposition(String disposition)
    {
        this.contentDisposition = disposition;
    }

    /**
     * Устанавливает дополнительное описание вложения.
     *
     * @param description Дополнительное описание вложения
     */
    public void setContentDescription(String description)
    {
        this.contentDescription = description;
    }

    /**
     * Устанавливает кодировку вложения.
     *
     * @param encoding Кодировка вложения
     */
    public void setContentTransportEncoding(String encoding)
    {
        this.contentTransportEncoding = encoding;
    }

    private String getEncodingHeaderValue(String value)
    {
        // Fixed UTF-8 charset with "B" (base64) encoding for every header this class writes.
        return EmailUtilities.encodeText(value, "UTF-8", "B"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
