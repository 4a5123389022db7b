/*
 * Connects the email types to the BSL runtime. A static table pairs each email type spec with a
 * runtime meta object that wraps its BSL implementation, and the runtime finds this class through
 * its ServiceLoader registration. The table is built once during class initialization, then
 * checked against the types that EmailTypesProvider reports for the latest compatibility mode, so
 * a type added here must also be added there. getMetaObject answers lookups from that table,
 * getTypesProvider hands out the same provider used for the check, and wrapException turns the
 * email layer's runtime exceptions into applied exceptions.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextPartG5Type;
import com.e1c.g5rt.appliedobjects.email.common.PasswordEmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.api.EmailTypesProvider;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpClientG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddressException;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.EmailDirectoryNotFoundException;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailAddressRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailAttachmentRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailAuthenticationRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailConnectionParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailHeadersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.EmailTextKindRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.PasswordEmailAuthenticationRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ConnectionEmailHeadersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ConnectionEmailRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.EmailTextPartRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ImapConnectionEmailHeadersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ImapConnectionEmailRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ImapConnectionParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ImapConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.ImapEmailDirectoryRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.Pop3ConnectionParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.Pop3ConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.EmailsSendingResultRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.SmtpClientRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.SmtpConnectionParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailAddressBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailAddressG5Exception;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailAttachmentBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailAuthenticationBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailConnectionParametersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailG5Exception;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailHeadersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.EmailTextKindBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common.PasswordEmailAuthenticationBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ConnectionEmailBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ConnectionEmailHeadersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.EmailDirectoryNotFoundG5Exception;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.EmailTextPartBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ImapConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ImapConnectionEmailBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ImapConnectionEmailHeadersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ImapConnectionParametersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.ImapEmailDirectoryBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.Pop3ConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver.Pop3ConnectionParametersBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender.EmailsSendingResultBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender.SmtpClientBslImpl;
import com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender.SmtpConnectionParametersBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Map;

/**
 * AutoService generates the META-INF/services entry for IBslEnvironmentPart so ServiceLoader can
 * find this class; that path relies on the implicit public no-argument constructor.
 */
@AutoService(IBslEnvironmentPart.class)
public final class EmailBslEnvironmentPart implements IBslEnvironmentPart {

    /**
     * Type-to-meta-object table, immutable once the static block finishes; its keys are the only
     * types for which getMetaObject returns a non-null result.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;

    /**
     * Единственный экземпляр класса {@link EmailBslEnvironmentPart}.
     */
    public static final EmailBslEnvironmentPart INSTANCE;

    static {
        // Each put below builds one BSL implementation and one meta object around it; both live as
        // long as the class is loaded and are shared by every instance. Guava's builder keeps
        // insertion order, and build() throws IllegalArgumentException on a repeated key, so
        // registering a type twice makes class initialization fail.
        ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();

        // Общие типы
        builder.put(EmailTextKindG5Type.INSTANCE,
            new EmailTextKindRtMetaObject(new EmailTextKindBslImpl()));
        builder.put(PasswordEmailAuthenticationG5Type.INSTANCE,
            new PasswordEmailAuthenticationRtMetaObject(new PasswordEmailAuthenticationBslImpl()));
        builder.put(EmailAuthenticationG5Type.INSTANCE,
            new EmailAuthenticationRtMetaObject(new EmailAuthenticationBslImpl()));
        builder.put(EmailAttachmentG5Type.INSTANCE,
            new EmailAttachmentRtMetaObject(new EmailAttachmentBslImpl()));
        builder.put(EmailTextPartG5Type.INSTANCE,
            new EmailTextPartRtMetaObject(new EmailTextPartBslImpl()));
        builder.put(EmailAddressG5Type.INSTANCE,
            new EmailAddressRtMetaObject(new EmailAddressBslImpl()));
        builder.put(EmailG5Type.INSTANCE,
            new EmailRtMetaObject(new EmailBslImpl()));

        // Типы отправителя
        builder.put(EmailsSendingResultG5Type.INSTANCE,
            new EmailsSendingResultRtMetaObject(new EmailsSendingResultBslImpl()));
        builder.put(SmtpConnectionParametersG5Type.INSTANCE,
            new SmtpConnectionParametersRtMetaObject(new SmtpConnectionParametersBslImpl()));
        builder.put(SmtpClientG5Type.INSTANCE,
            new SmtpClientRtMetaObject(new SmtpClientBslImpl()));

        // Типы получателя
        builder.put(ImapConnectionParametersG5Type.INSTANCE,
            new ImapConnectionParametersRtMetaObject(new ImapConnectionParametersBslImpl()));
        builder.put(Pop3ConnectionParametersG5Type.INSTANCE,
            new Pop3ConnectionParametersRtMetaObject(new Pop3ConnectionParametersBslImpl()));
        builder.put(EmailConnectionParametersG5Type.INSTANCE,
            new EmailConnectionParametersRtMetaObject(new EmailConnectionParametersBslImpl()));
        builder.put(ImapConnectionG5Type.INSTANCE,
            new ImapConnectionRtMetaObject(new ImapConnectionBslImpl()));
        builder.put(Pop3ConnectionG5Type.INSTANCE,
            new Pop3ConnectionRtMetaObject(new Pop3ConnectionBslImpl()));
        builder.put(ImapEmailDirectoryG5Type.INSTANCE,
            new ImapEmailDirectoryRtMetaObject(new ImapEmailDirectoryBslImpl()));
        builder.put(EmailHeadersG5Type.INSTANCE,
            new EmailHeadersRtMetaObject(new EmailHeadersBslImpl()));
        builder.put(ImapConnectionEmailHeadersG5Type.INSTANCE,
            new ImapConnectionEmailHeadersRtMetaObject(new ImapConnectionEmailHeadersBslImpl()));
        builder.put(ConnectionEmailHeadersG5Type.INSTANCE,
            new ConnectionEmailHeadersRtMetaObject(new ConnectionEmailHeadersBslImpl()));
        builder.put(ImapConnectionEmailG5Type.INSTANCE,
            new ImapConnectionEmailRtMetaObject(new ImapConnectionEmailBslImpl()));
        builder.put(ConnectionEmailG5Type.INSTANCE,
            new ConnectionEmailRtMetaObject(new ConnectionEmailBslImpl()));

        // From here on the table cannot change; the consistency check below reads its key set.
        ENV_PART = builder.build();

        // Only the type list for G5CompatibilityMode.LAST is compared; the lists for other modes
        // are not consulted.
        Collection<G5TypeSpec> availableTypes = EmailTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST);

        // Синхронизация рабочего окружения БСЛ с пакетом типов
        if (!availableTypes.containsAll(ENV_PART.keySet())) {
            // Thrown without a message during static initialization, so loading the class fails
            // with the JVM's ExceptionInInitializerError, and neither the table nor INSTANCE
            // becomes usable. Only one direction is checked: the provider may list types that the
            // table lacks.
            throw new IllegalStateException();
        }

        // Created only after the table is built and checked, so anyone reading INSTANCE sees the
        // complete map.
        INSTANCE = new EmailBslEnvironmentPart();
    }

    /**
     * Same provider whose LAST-mode type list the static block checked against.
     */
    @Override
    public ITypesProvider getTypesProvider() {
        return EmailTypesProvider.INSTANCE;
    }

    /**
     * Plain lookup in the static table. cmptMode is ignored, so every mode gets the same meta
     * object, and a type missing from the table yields null.
     */
    @Override
    public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        return ENV_PART.get(ig5Type);
    }

    /**
     * Branches are tried in order and the first instanceof match wins, so an exception matching
     * several checks gets the earliest wrapper. Any other exception, or a null argument, gives
     * null. The process argument is not used.
     */
    @Override
    public G5AppliedException wrapException(RuntimeException exception, IBslProcess process) {
        if (exception instanceof EmailAddressException) {
            return new EmailAddressG5Exception((EmailAddressException)exception);
        } else if (exception instanceof EmailDirectoryNotFoundException) {
            // Only the message is passed on, not the exception object itself.
            return new EmailDirectoryNotFoundG5Exception(exception.getMessage());
        } else if (exception instanceof EmailException) {
            return new EmailG5Exception((EmailException)exception);
        }
        return null;
    }
}
