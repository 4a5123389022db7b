/*
 * Translates exceptions thrown by the collaboration client and storage layers into
 * G5AppliedException subclasses that application error handling can recognise. A single static
 * method walks an instanceof chain over the client exception family and picks an exception class
 * by error kind. For some kinds it also prefixes a localized message from IMessageList. Storage
 * exceptions become a generic collaboration exception, anything else gives null, and every
 * replacement keeps the original exception as its cause.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcaApiUnionException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAccessDeniedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiAuthenticationException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiCertificateException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiExceptionBase;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiLimitException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectExistsException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiObjectNotFoundException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiTimeoutException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiUnexpectedException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiVersionException;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiWssException;
import com.e1c.g5rt.appliedobjects.ecs.runtime.exceptions.EcsStorageException;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemAccessDeniedG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemApplicationsUnionG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemAuthenticationG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemConnectionG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemLimitG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemObjectExistsG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemObjectNotFoundG5Exception;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception.CollaborationSystemTimeoutG5Exception;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;

/**
 * Вспомогательный класс для работы с исключениями внешней совместной системы
 *
 */
public final class EcsExceptionHandling
{

    /**
     * The private constructor keeps this helper from being instantiated, since it only offers a
     * static method.
     */
    private EcsExceptionHandling()
    {

    }

    /**
     * Обработать исключение, при необходимости подменить на тип, понятный системе обработки ошибок в приложении.
     *
     * @param e Исходное исключение.
     * @return Подмененное исключение, если это было необходимо.
     */
    public static G5AppliedException wrapException(RuntimeException e)
    {
        // Branches are tested in order, so an exception that matches several instanceof checks
        // gets the type of the first matching branch. A client exception class that is a subtype
        // of one listed here must therefore be tested before it.
        if (e instanceof EcsApiExceptionBase)
        {
            if (e instanceof EcsApiTimeoutException)
            {
                // Timeout, websocket, certificate, protocol, authentication and unknown errors get
                // a localized prefix placed before the original message text. If getMessage()
                // returns null, Java string concatenation appends the word null after the prefix.
                return new CollaborationSystemTimeoutG5Exception(IMessageList.Messages.error_timeout() + e.getMessage(),
                        e);
            }
            else if (e instanceof EcsApiWssException)
            {
                return new CollaborationSystemConnectionG5Exception(IMessageList.Messages.error_websockets()
                        + e.getMessage(), e);
            }
            else if (e instanceof EcsApiCertificateException)
            {
                return new CollaborationSystemG5Exception(IMessageList.Messages.error_certificate() + e.getMessage(),
                        e);
            }
            else if (e instanceof EcsApiProtocolException || e instanceof EcsApiUnexpectedException)
            {
                // Protocol errors and unexpected errors share one message prefix and the generic
                // collaboration exception type.
                return new CollaborationSystemG5Exception(IMessageList.Messages.error_protocol() + e.getMessage(), e);
            }
            else if (e instanceof EcsApiAuthenticationException)
            {
                return new CollaborationSystemAuthenticationG5Exception(IMessageList.Messages.authentication_error()
                        + e.getMessage(), e);
            }
            else if (e instanceof EcsApiAccessDeniedException)
            {
                // From access denied onward, the original message is passed through without a
                // prefix.
                return new CollaborationSystemAccessDeniedG5Exception(e.getMessage(), e);
            }
            else if (e instanceof EcsApiObjectNotFoundException)
            {
                return new CollaborationSystemObjectNotFoundG5Exception(e.getMessage(), e);
            }
            else if (e instanceof EcsApiVersionException)
            {
                // Version errors are reported with the same limit exception type as
                // EcsApiLimitException below, so BSL code cannot tell the two apart by type.
                return new CollaborationSystemLimitG5Exception(e.getMessage(), e);
            }
            else if (e instanceof EcsApiLimitException)
            {
                return new CollaborationSystemLimitG5Exception(e.getMessage(), e);
            }
            else if (e instanceof EcaApiUnionException)
            {
                return new CollaborationSystemApplicationsUnionG5Exception(e.getMessage(), e);
            }
            else if (e instanceof EcsApiObjectExistsException)
            {
                return new CollaborationSystemObjectExistsG5Exception(e.getMessage(), e);
            }
            else
            {
                // Any other subtype of EcsApiExceptionBase falls back to the generic collaboration
                // exception with the unknown-error prefix. This way every client exception yields
                // a non-null result.
                return new CollaborationSystemG5Exception(IMessageList.Messages.error_unknown() + e.getMessage(), e);
            }
        }
        else if (e instanceof EcsStorageException)
        {
            // Storage exceptions sit outside the client family and keep their own message without
            // a prefix.
            return new CollaborationSystemG5Exception(e.getMessage(), e);
        }
        // Exceptions from neither family are not replaced: the method returns null, and
        // EcsBslEnvironmentPart.wrapException passes that null on.
        return null;
    }

}
