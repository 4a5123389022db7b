/*
 * Turns a fetched jakarta.mail Message into a G5Email by reading its headers first and then
 * walking its MIME tree, so that text parts become G5EmailTextPart entries and other parts become
 * EmailAttachment entries. parse is the only entry point. It may rebuild the message from its raw
 * bytes, then hands it to parseInternal, which recurses through multipart bodies and shares one
 * AtomicInteger so generated attachment names are numbered across the whole message. Before a
 * part's headers are read, processHeaders rewrites a set of malformed Content-Type and
 * Content-Transfer-Encoding forms in place. Failures are mostly logged and recorded as parsing
 * errors on the email rather than thrown, and an email with errors also receives the message's raw
 * bytes.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.receiver.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.errors.IllegalHttpHeaderNameException;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.EmailAttachment;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5EmailTextPart;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.MimeTypeComputer;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.pop3.POP3Message;

import jakarta.mail.BodyPart;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.ParseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import java8.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parses email messages into G5Email representations.
 * 
 */
public final class EmailParser {

    /**
     * The logger is created from a fixed name, so log output appears under "EmailParser" and not
     * under the fully qualified class name.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("EmailParser");

    /**
     * Tries to parse mail and returns G5Email object.
     * 
     * @param main
     *            mail to parse.
     * @return G5Email object (empty in some cases).
     */
    public static G5Email parse(Message main) {
        Message msgForParse = main;
        // Asks for the content type only as a probe. If the message cannot produce it, the message
        // is written out and reparsed as a new MimeMessage on the same session; if that also
        // fails, parsing continues on the original message.
        try {
            main.getContentType();
        } catch (MessagingException mex) {
            // re-read the message from its raw bytes
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                main.writeTo(bos);
                try (ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray())) {
                    msgForParse = new MimeMessage(main.getSession(), bis);
                }
            } catch (IOException | MessagingException e) {
                // keep the original message
            }
        }
        G5Email email;
        try {
            // Headers are read before any content so the email has its message id for the log
            // prefixes used later. A MessagingException gives an empty email that carries the raw
            // bytes, while an invalid header name or argument gives an empty email without bytes;
            // both of these returns skip onParsingComplete.
            email = G5Email.createFromJakartaHeaders(msgForParse.getAllHeaders());
        } catch (MessagingException e) {
            LOGGER.warn("Failed to create from fetched headers.", e);
            G5Email emptyEmail = new G5Email().withParsingErrors(true);
            tryPutBytesToEmail(msgForParse, emptyEmail);
            return emptyEmail;
        } catch (IllegalHttpHeaderNameException | IllegalArgumentException e) {
            LOGGER.warn("Failed to create from fetched headers, invalid headers.", e);
            email = new G5Email().withParsingErrors(true);
            return email;
        }
        try {
            // Each call to parse starts a new counter, so generated names begin again at
            // Attachment_1 for every message. Any MessagingException or IOException that escapes
            // the recursion marks the whole email as having parsing errors instead of reaching the
            // caller.
            parseInternal(msgForParse, msgForParse, email, new AtomicInteger());
        } catch (MessagingException | IOException e) {
            LOGGER.warn(withMessageId(email, "Error in parsing content"), e);
            email.withParsingErrors(true);
        }
        if (email.hasParsingErrors()) {
            // Raw bytes are attached only when some step flagged errors, whether that step was in
            // this method or deep in the recursion or attachment reading.
            tryPutBytesToEmail(msgForParse, email);
        }
        email.onParsingComplete();
        return email;
    }

    private static void parseInternal(Message main, Part curP, G5Email mail, AtomicInteger attachCounter) throws MessagingException, IOException {
        processHeaders(curP, mail);
        if (curP.isMimeType("text/*")) {
            String disposition = curP.getDisposition();
            // A text part with an attachment disposition is stored as a file and not as body text.
            if ((disposition != null) && (disposition.equalsIgnoreCase(Part.ATTACHMENT))) {
                mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
            } else {
                String encoding = null;
                boolean errors = false;
                String content = "";
                String charset = "us-ascii";
                String contentType = unfold(curP.getContentType());
                try {
                    // getHeader returns null when the header is missing, and the one-element array
                    // holding null makes the [0] access yield null instead of throwing. The same
                    // idiom is used for every header read in this class.
                    encoding = Objects.requireNonNullElse(curP.getHeader("Content-Transfer-Encoding"), new String[] { null })[0];
                    // If the header read or the charset parse fails, charset keeps its us-ascii
                    // default, and the part is still added with its error flag set.
                    charset = getCharset(contentType);
                } catch (MessagingException mex) {
                    errors = true;
                    LOGGER.warn(withMessageId(mail, "Email parsing errors"), mex);
                    mail.withParsingErrors(true);
                }
                try {
                    // String content is used as is, stream content is decoded with the charset
                    // taken from the header, and any other object falls back to its toString. If
                    // reading fails, content stays empty, but the text part is still added with
                    // errors set so its metadata is not lost.
                    Object curPContent = curP.getContent();
                    if (curPContent instanceof String) {
                        content = (String) curPContent;
                    } else if (curPContent instanceof InputStream) {
                        InputStream contentStream = (InputStream) curPContent;
                        content = ByteString.readFrom(contentStream).toString(charset);
                    } else {
                        content = curPContent.toString();
                    }
                } catch (MessagingException | IOException e) {
                    errors = true;
                    LOGGER.warn(withMessageId(mail, "Email parsing errors"), e);
                    mail.withParsingErrors(true);
                }
                G5EmailTextPart newText = new G5EmailTextPart(content, charset, contentType, EmailTextKindG5Enum.from(contentType), encoding, errors);
                mail.addTextPart(newText);
            }
        } else if (curP.isMimeType("multipart/digest")) {
            Multipart mp = (Multipart) curP.getContent();
            EmailAttachment attachment;
            // Each digest entry becomes one attachment and is never parsed as body text.
            for (int i = 0; i < mp.getCount(); i++) {
                BodyPart bp = mp.getBodyPart(i);
                attachment = createAttachment(bp, attachCounter, mail);
                mail.addAttachmentOrSetErrorsIfNull(attachment);
            }
        } else if (curP.isMimeType("application") || curP.isMimeType("binary") || curP.isMimeType("attachment")) {
            mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
        } else if (curP.isMimeType("message/*")) {
            if (curP.isMimeType("message/rfc822")) {
                mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
            } else if (curP.isMimeType("message/partial")) {
                // The partial flag is set on the email itself, and the main message's subject
                // overrides the one taken from the headers only when it is non-empty.
                mail.setIsPartial(true);
                if (G5Strings.isNotNullOrEmpty(main.getSubject())) {
                    mail.setSubject(main.getSubject());
                }
                // The counter is always incremented and no extension is added here, so a partial
                // part is named, for example, Attachment_3 when two numbered attachments came
                // before it. This branch has no catch, so read failures propagate to parse and
                // mark the whole email.
                attachCounter.incrementAndGet();
                String fileName = "Attachment_" + attachCounter;
                String contentId = Objects.requireNonNullElse(curP.getHeader("Content-ID"), new String[] { null })[0];
                String transferEncoding = Objects.requireNonNullElse(curP.getHeader("Content-Transfer-Encoding"),
                        new String[] { null })[0];
                String disposition = curP.getDisposition();
                String contentType = unfold(curP.getContentType());
                try (InputStream decoder = curP.getInputStream()) {
                    ByteString content = ByteString.readFrom(decoder);
                    EmailAttachment attachment = new EmailAttachment(
                            content, fileName, contentType, contentId, disposition);
                    attachment.setContentTransportEncoding(transferEncoding);
                    mail.addAttachmentOrSetErrorsIfNull(attachment);
                }
            } else if (curP.isMimeType("message/external-body")) {
                boolean errors = false;
                String content = "";
                try {
                    // Headers are cleaned a second time inside the try, so a failure here is
                    // reported as an external-body error. The body is stored as text through its
                    // toString.
                    processHeaders(curP, mail);
                    content = curP.getContent().toString();
                } catch (IOException | MessagingException e) {
                    LOGGER.warn(withMessageId(mail, "Error in parsing external-body content."), e);
                    errors = true;
                    mail.withParsingErrors(true);
                }
                String contentType = unfold(curP.getContentType());
                String encoding = Objects.requireNonNullElse(curP.getHeader("Content-Transfer-Encoding"),
                        new String[] { null })[0];
                // This charset parse sits outside the try, so a ParseException here ends the walk
                // and is handled by parse.
                String charset = getCharset(contentType);
                G5EmailTextPart newText = new G5EmailTextPart(content, charset, contentType,
                        EmailTextKindG5Enum.from(contentType), encoding, errors);
                mail.addTextPart(newText);
            } else {
                mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
            }
        } else if (curP.isMimeType("video") || curP.isMimeType("audio") || curP.isMimeType("image")) {
            mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
        } else if (curP.isMimeType("multipart/*")) {
            // After the headers are cleaned, each body part is parsed in document order using the
            // same email and counter, so nested parts add their text and attachments to one flat
            // list.
            processHeaders(curP, mail);
            Multipart mp = (Multipart) curP.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                parseInternal(main, mp.getBodyPart(i), mail, attachCounter);
            }
        } else {
            // Any type not matched above, including unknown ones, is kept as an attachment so no
            // content is dropped silently.
            mail.addAttachmentOrSetErrorsIfNull(createAttachment(curP, attachCounter, mail));
        }
    }

    /**
     * Builds an attachment from a part, or returns null when its headers cannot be read; every
     * caller passes the result to addAttachmentOrSetErrorsIfNull. Headers are cleaned before they
     * are read, and the file name is found first so it can appear in the warning.
     */
    private static EmailAttachment createAttachment(Part curP, AtomicInteger attachCounter, G5Email mail) {
        String contentId;
        String transferEncoding;
        String disposition;
        String contentType;
        processHeaders(curP, mail);
        String fileName = getFileNameFromHeadersOrNull(curP);
        try {
            // The raw header values are taken here, so contentType may differ from the value
            // getContentType reports.
            contentId = decodeHeader(Objects.requireNonNullElse(curP.getHeader("Content-ID"), new String[] { null })[0]);
            transferEncoding = Objects.requireNonNullElse(curP.getHeader("Content-Transfer-Encoding"),
                    new String[] { null })[0];
            disposition = Objects.requireNonNullElse(curP.getHeader("Content-Disposition"),
                    new String[] { null })[0];
            contentType = unfold(Objects.requireNonNullElse(curP.getHeader("Content-Type"), new String[] { null })[0]);
        } catch (MessagingException e) {
            LOGGER.warn(withMessageId(mail, "Error in creating attachment with filename: \"" + fileName + "\"."), e);
            return null;
        }
        // The counter advances only for parts that have no usable name. For example, if two
        // unnamed parts appear and the extension lookup returns png for the second, they are named
        // Attachment_1 and Attachment_2.png.
        if (fileName == null) {
            attachCounter.incrementAndGet();
            fileName = "Attachment_" + attachCounter;
            String extension = MimeTypeComputer.getExtension(contentType);
            if (extension != null) {
                fileName += '.' + extension;
            }
        }
        EmailAttachment attachment = readAndCreateAttachment(curP, mail, fileName, contentId, transferEncoding,
                disposition, contentType);
        return attachment;
    }

    /**
     * Serializes the message with writeTo; if that fails, the email simply has no bytes and the
     * failure is logged at info level.
     */
    private static void tryPutBytesToEmail(Message main, G5Email email) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            main.writeTo(baos);
            email.withBytes(ByteString.wrap(baos.toByteArray()));
        } catch (MessagingException | IOException inner) {
            LOGGER.info(withMessageId(email, "Failed to write email bytes."), inner);
        }
    }

    /**
     * First reads the whole decoded stream in one pass. If that fails, it reopens the stream and
     * collects it one byte at a time, so the bytes read before a failure are kept.
     */
    private static EmailAttachment readAndCreateAttachment(Part curP, G5Email mail, String fileName, String contentId, String transferEncoding, String disposition, String contentType) {
        EmailAttachment attachment = null;
        try (InputStream decoder = curP.getInputStream()) {
            ByteString content = ByteString.readFrom(decoder);
            attachment = new EmailAttachment(
                    content, fileName, unfold(curP.getContentType()), contentId, disposition);
            attachment.setContentTransportEncoding(transferEncoding);
        } catch (MessagingException | IOException e) {
            LOGGER.info(withMessageId(mail,
                    "Error in creating attachment with filename: \"" + fileName + "\". Trying to read by little portions."), e);
        }
        // if we can not read right now, try to read by little portions
        if (attachment == null) {
            Collection<ByteString> results = new ArrayList<>();
            try (InputStream decoder = curP.getInputStream()) {
                // With a chunk size of 1, the loop ends on the first empty chunk. A 3-byte stream
                // therefore gives three one-byte chunks, and a fourth read returns EMPTY and stops
                // the loop.
                int chunkSize = 1;
                ByteString chunk;
                do {
                    chunk = readChunk(decoder, chunkSize);
                    if (!chunk.isEmpty()) {
                        results.add(chunk);
                    }
                } while (chunk.size() >= chunkSize);
            } catch (MessagingException | IOException ignore) {
                // An error in the fallback marks the email but still produces an attachment from
                // whatever was collected, which may be zero bytes.
                mail.withParsingErrors(true);
            }
            ByteString content = ByteString.copyFrom(results);
            attachment = new EmailAttachment(
                    content, fileName, contentType, contentId, disposition);
            attachment.setContentTransportEncoding(transferEncoding);
        }
        return attachment;
    }

    @Nullable
    private static String getFileNameFromHeadersOrNull(Part curP) {
        String fileName = null;
        try {
            fileName = curP.getFileName();
        } catch (MessagingException mex) {
        }
        if (fileName == null) {
            fileName = getFileNameManuallyFromHeaderSafe(curP, "Content-Type");
        }
        if (fileName == null) {
            fileName = getFileNameManuallyFromHeaderSafe(curP, "Content-Disposition");
        }
        return decodeHeader(fileName);
    }

    @Nullable
    private static String getFileNameManuallyFromHeaderSafe(Part curP, String headerName) {
        String fileName = null;
        try {
            String headerValue = Objects.requireNonNullElse(curP.getHeader(headerName), new String[] { null })[0];
            if (headerValue == null) {
                return null;
            }
            int index = headerValue.indexOf("filename");
            if (index == -1) {
                index = headerValue.indexOf("name");
            }
            if (index != -1) {
                // If no '=' follows the match, indexOf gives -1, so i becomes 0 and the whole
                // trimmed header value is treated as the name.
                int i = headerValue.indexOf('=', index) + 1;
                String parts = headerValue.substring(i).trim();
                int partEndIndex = parts.indexOf(';');
                if (partEndIndex == -1) {
                    if (parts.startsWith("\"")) {
                        fileName = parts.substring(1, parts.length() - 1); //to erase ""
                    } else {
                        fileName = parts; //else if we doesn't have to erase "
                        if (parts.contains(".")) {
                            curP.setHeader(headerName,
                                    headerValue.substring(0, i) + "\"" + parts + "\"");
                        }
                    }
                } else {
                    // When more parameters follow, only the text before the first ';' is the name,
                    // and when the header is rewritten the rest of the header is appended
                    // unchanged after the quoted value.
                    String part = parts.substring(0, partEndIndex).trim();
                    if (part.startsWith("\"")) {
                        fileName = part.substring(1, part.length() - 1); //to erase ""
                    } else {
                        fileName = part; //else if we don't have to erase ""
                        if (part.contains(".")) {
                            curP.setHeader(headerName,
                                    headerValue.substring(0, i) + "\"" + part + "\"" + parts.substring(partEndIndex));
                        }
                    }
                }
            }
        } catch (MessagingException ex) {
            LOGGER.info("Error in filename manual extraction: " + ex.getLocalizedMessage());
            return null;
        }
        return fileName;
    }

    /**
     * Throws ParseException for a Content-Type that cannot be parsed; a parsed type with no
     * charset parameter gives us-ascii.
     */
    private static String getCharset(String contentType) throws ParseException {
        ContentType ct = new ContentType(contentType);
        String charset = ct.getParameter("charset");
        if (charset == null) {
            charset = "us-ascii";
        }
        return charset;
    }

    /**
     * Edits headers in place and skips IMAPMessage and POP3Message instances, so only parts built
     * in memory are rewritten. Failures are logged per header and are never thrown.
     */
    private static void processHeaders(Part curP, G5Email mail) {
        if (curP instanceof IMAPMessage || curP instanceof POP3Message) {
            return;
        }
        try {
            String[] origContentType = curP.getHeader("Content-Type");
            if (origContentType != null && origContentType.length > 0) {
                // Each replacement reads the header again, so the fixed literal substitutions
                // apply in sequence, each one to the result of the one before.
                curP.setHeader("Content-Type", curP.getHeader("Content-Type")[0].replace("STR_CLOSE", ";"));
                curP.setHeader("Content-Type", curP.getHeader("Content-Type")[0].replace("$ESC", ""));
                curP.setHeader("Content-Type", curP.getHeader("Content-Type")[0].replace("_iso", "iso"));
                curP.setHeader("Content-Type", curP.getHeader("Content-Type")[0].replace("<;", ";"));
                curP.setHeader("Content-Type", curP.getHeader("Content-Type")[0].replace(">;", ";"));
                //case = Content-Type: multipatr/mixed....;\\r\\nPrecedence: bulk\\r\\n"
                if (origContentType[0].contains("Precedence")) {
                    removePrecedenceHeaderFrom("Content-Type", curP);
                }
                // remove Content-Transfer-Encoding from content-type
                String cte = "Content-Transfer-Encoding";
                // The match ignores case, but the exact text found at that index is passed as the
                // prefix so that the case-sensitive removal can find it.
                int encodingIndex = curP.getHeader("Content-Type")[0].toLowerCase(Locale.ROOT).indexOf(cte.toLowerCase(Locale.ROOT));
                if (encodingIndex != -1) {
                    removeValueByPrefixFromHeader("Content-Type", curP,
                            curP.getHeader("Content-Type")[0].substring(encodingIndex, encodingIndex + cte.length()));
                    // prepend a generic MIME type to what remains of the header
                    curP.setHeader("Content-Type", "application/octet-stream; " + curP.getHeader("Content-Type")[0]);
                }
            }
        } catch (MessagingException mex) {
            LOGGER.info(withMessageId(mail, "Error in Content-Type header processing (replacing)."), mex);
        }
        try {
            String[] origContentEncoding = curP.getHeader("Content-Transfer-Encoding");
            if (origContentEncoding != null && origContentEncoding.length > 0) {
                // Only this one literal spelling is rewritten, and the comparison is
                // case-sensitive.
                curP.setHeader("Content-Transfer-Encoding", curP.getHeader("Content-Transfer-Encoding")[0].replace("Quot-Printed", "QUOTED-PRINTABLE"));
                if (origContentEncoding[0].contains("Precedence")) {
                    // remove Precedence form Content-Transfer-Encoding
                    removePrecedenceHeaderFrom("Content-Transfer-Encoding", curP);
                }
            }
        } catch (MessagingException mex) {
            LOGGER.info(withMessageId(mail, "Error in Content-Transfer-Encoding header processing (replacing)."), mex);
        }
    }

    private static void removePrecedenceHeaderFrom(String headerName, Part curP) throws MessagingException {
        removeValueByPrefixFromHeader(headerName, curP, "Precedence");

    }

    /**
     * Expects the header to exist and to contain the prefix. It removes the text from the prefix
     * through the next ';'; if no ';' follows, or the ';' is the last character, everything from
     * the prefix onward is dropped.
     */
    private static void removeValueByPrefixFromHeader(String headerName, Part curP, String prefixValue) throws MessagingException {
        String headerValue = curP.getHeader(headerName)[0];
        int precedenceIndex = headerValue.indexOf(prefixValue);
        int blockIndex = headerValue.indexOf(';', precedenceIndex);
        String end = "";
        if (blockIndex != -1 && blockIndex != headerValue.length() - 1) {
            end = headerValue.substring(blockIndex + 1);
        }
        curP.setHeader(headerName, headerValue.substring(0, precedenceIndex) + end);
    }

    private static String withMessageId(G5Email email, String message) {
        // A null id is still concatenated into the prefix and appears as "null" inside the quotes.
        return withMessageId(email.getMessageId(), message);
    }

    private static String withMessageId(String messageId, String message) {
        return "Email id: \"" + messageId + "\". " + message;
    }

    /**
     * Loops because read may return fewer bytes than requested. It stops early at end of stream
     * and returns EMPTY only when no byte was read.
     */
    private static ByteString readChunk(InputStream in, int chunkSize) throws IOException {
        byte[] buf = new byte[chunkSize];
        int bytesRead = 0;
        while (bytesRead < chunkSize) {
            int count = in.read(buf, bytesRead, chunkSize - bytesRead);
            if (count == -1) {
                break;
            }
            bytesRead += count;
        }
        if (bytesRead == 0) {
            return ByteString.EMPTY;
        } else {
            return ByteString.copyFrom(buf, 0, bytesRead);
        }
    }

    /**
     * Every content type is read through here, unfolded: a line break and the blanks around it
     * become one space. Null passes through.
     */
    private static String unfold(String contentType) {
        // For example, text/plain;\r\n\tcharset=utf-8 becomes text/plain; charset=utf-8.
        return contentType == null ? null : contentType.replaceAll("\\s*\\r?\\n\\s*", " ");
    }

    private static String decodeHeader(String value) {
        // Null is returned before EmailUtilities.decodeText is called, so callers can pass a
        // missing header directly.
        if (value == null) {
            return null;
        }
        return EmailUtilities.decodeText(value);
    }
}
