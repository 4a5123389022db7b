/*
 * Exposes script-level exception properties over G5AppliedException: description, identifier,
 * stack trace, cause, suppressed exceptions and string forms. Cause and suppressed lookups walk
 * Java cause chains through getNearestBslException. As a result, scripts see only applied
 * exceptions, and plain Java throwables in between are skipped. Both string forms go through
 * toAliasedString, which joins the type signature in a chosen language with the raw message.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.engine.corelib.IExceptionBslInterface;

import java.util.ArrayList;
import java.util.List;

public final class ExceptionBslImpl implements IExceptionBslInterface<G5AppliedException> {

    public static final ExceptionBslImpl INSTANCE = new ExceptionBslImpl();

    /**
     * Element type of the returned suppressed-exceptions array, a readable array of the exception
     * type set. It is built once and reused for every call.
     */
    private static final G5GenType SUPPRESSED_ARRAY_TYPE =
            ReadableArrayG5Type.of(ExceptionG5Type.typeSet());

    @Override
    public IG5ReadableArray getSuppressedExceptions(G5AppliedException receiver) {
        // Each suppressed throwable is replaced by its nearest applied exception, and those with
        // none in their chain are dropped. The result can therefore be shorter than
        // getSuppressed(): for example, three suppressed throwables, one of them a plain Java
        // exception with no applied cause, give two elements.
        List<G5AppliedException> suppressed = new ArrayList<>(receiver.getSuppressed().length);
        for (var throwableNested : receiver.getSuppressed()) {
            var bslSuppressed = getNearestBslException(throwableNested);
            if (bslSuppressed != null) {
                suppressed.add(bslSuppressed);
            }
        }
        return G5ReadableArray.wrap(SUPPRESSED_ARRAY_TYPE, suppressed);
    }

    @Override
    public String getStackTrace(G5AppliedException receiver) {
        return receiver.getBslStackTrace();
    }

    @Override
    public String getId(G5AppliedException receiver) {
        return receiver.getErrorId();
    }

    @Override
    public G5AppliedException getCause(G5AppliedException receiver) {
        return getNearestBslException(receiver.getCause());
    }

    /**
     * Получение ближайшего исключения, имеющего тип <code>Исключение</code>.
     * 
     * @param exception Исключение.
     * @return Найденное БСЛ исключение или <code>null</code>, если такого исключения нет.
     */
    private @Nullable G5AppliedException getNearestBslException(Throwable exception) {
        // A null or already applied exception is returned as is. Otherwise the loop follows
        // getCause() until it reaches an applied exception or the end of the chain, and returns
        // null in the latter case.
        if (exception instanceof G5AppliedException || exception == null) {
            return (G5AppliedException) exception; // Может быть как null, так и G5AppliedException.
        } else {
            var cause = exception.getCause();
            while (!(cause instanceof G5AppliedException) && cause != null) {
                cause = cause.getCause();
            }
            if (cause != null) {
                return (G5AppliedException) cause;
            } else {
                return null;
            }
        }
    }

    @Override
    public String getDescription(G5AppliedException receiver) {
        return receiver.getRawMessage();
    }

    @Override
    public String info(G5AppliedException receiver, IBslProcess process) {
        // Uses the environment's default language alias, whereas toString always uses English.
        return receiver.info(process.getEnvironment().getDefaultAlias());
    }

    @Override
    public String toString(G5AppliedException receiver, IBslProcess process) {
        return toAliasedString(receiver, LangAlias.English);
    }

    @Override
    public void debugString(G5AppliedException receiver, IDebugStringBuilder builder) {
        builder.append(toAliasedString(receiver, builder.getAlias()));
    }

    private static String toAliasedString(G5AppliedException receiver, LangAlias alias) {
        var typeSignature = receiver.getG5Type().getSpec().getSignature(alias);
        // A message that is blank after trimming is left out, giving just the signature. Otherwise
        // the result is "signature: message" with the message untrimmed.
        if (!receiver.getRawMessage().trim().isEmpty()) {
            return typeSignature + ": " + receiver.getRawMessage();
        } else {
            return typeSignature;
        }
    }

}
