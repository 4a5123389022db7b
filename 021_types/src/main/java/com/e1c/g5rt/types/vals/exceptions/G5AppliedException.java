/*
 * Abstract base for exceptions exposed to script code. At construction each instance gets an error
 * id and, with asserts on, a class-name check. Nature, logging level and Java-stack usefulness are
 * taken from a cause that is itself an IG5Exception; otherwise they come from interface defaults,
 * or from the end-user nature when the class implements IExceptionForEndUser. info renders the
 * type name, message and BSL stack, then recurses into family members among the suppressed and
 * cause exceptions, each one level deeper.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.exceptions.model.ExceptionErrorId;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.exceptions.model.IExceptionForEndUser;
import com.e1c.g5rt.exceptions.model.IExceptionForSupportEngineer;
import com.e1c.g5rt.exceptions.model.IG5Exception;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.event.Level;

/**
 * Пользовательская ошибка.
 */
public abstract class G5AppliedException extends G5AppliedExceptionBase
    implements IG5TypeHolder, IExceptionForSupportEngineer {

    /**
     * Localized headings written before the nested suppressed and cause blocks in info output.
     */
    private static final Term SUPPRESSED = Term.term("Suppressed:", "Подавленные:");
    private static final Term CAUSE = Term.term("Cause:", "Причина:");
    /**
     * Two spaces, the same width that info adds per nesting level.
     */
    public static final String NESTED_INDENT = "  ";

    /**
     * Fixed at construction: either supplied by the caller or generated.
     */
    private final String errorId;
    /**
     * Starts false and changes only through setAlreadyLogged.
     */
    private boolean alreadyLogged;

    /**
     * Конструктор с заданным идентификатором ошибки.
     *
     * @param errorId идентификатор ошибки
     */
    protected G5AppliedException(String message, Throwable cause, String errorId) {
        super(message, cause);
        // Runs after super but before any subclass constructor body, so a getG5Type override must
        // not depend on subclass instance fields.
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        this.errorId = errorId;
    }

    protected G5AppliedException(String message, Throwable cause) {
        super(message, cause);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        // Every constructor except the errorId one generates a fresh id, even when the cause
        // already has one.
        errorId = ExceptionErrorId.generateErrorId();
    }

    protected G5AppliedException(String message, Throwable cause, boolean recoverable) {
        super(message, cause, recoverable);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        errorId = ExceptionErrorId.generateErrorId();
    }

    protected G5AppliedException(String message) {
        super(message);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        errorId = ExceptionErrorId.generateErrorId();
    }

    protected G5AppliedException(String message, boolean recoverable) {
        super(message, recoverable);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        errorId = ExceptionErrorId.generateErrorId();
    }

    protected G5AppliedException(Throwable cause) {
        // The cause-only form copies the raw message of a G5AppliedException cause; for any other
        // cause the message is empty.
        super(message(cause), cause);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        errorId = ExceptionErrorId.generateErrorId();
    }

    protected G5AppliedException(Throwable cause, boolean recoverable) {
        super(message(cause), cause, recoverable);
        G5ExceptionsClassesNamingUtils.checkG5ExceptionClassIsProperlyNamed(this);
        errorId = ExceptionErrorId.generateErrorId();
    }

    @Override
    public ExceptionNature getNature() {
        // Delegating to an IG5Exception cause lets a wrapper keep the nature of the inner error.
        Throwable cause = getCause();
        if (cause instanceof IG5Exception) {
            return ((IG5Exception) cause).getNature();
        }

        if (this instanceof IExceptionForEndUser) {
            return ExceptionNature.FOR_END_USER;
        }

        return IExceptionForSupportEngineer.super.getNature();
    }

    @Override
    public Level getLoggingLevel() {
        // Uses the same delegation as getNature, falling back to the support-engineer default
        // level.
        Throwable cause = getCause();
        if (cause instanceof IG5Exception) {
            return ((IG5Exception) cause).getLoggingLevel();
        }
        return IExceptionForSupportEngineer.super.getLoggingLevel();
    }

    @Override
    public boolean isJavaStackUseful() {
        // Without an IG5Exception cause the Java stack counts as not useful, so a null cause or a
        // plain IOException both give false.
        Throwable cause = getCause();
        if (cause instanceof IG5Exception) {
            return ((IG5Exception) cause).isJavaStackUseful();
        } else {
            return false;
        }
    }

    /**
     * Returns only the raw message, never the stack text that getMessage builds.
     */
    public String getMessageForSupportEngineer() {
        return getRawMessage();
    }

    @Override
    public String getMessageForEndUser() {
        // End users see the raw text only when getNature, including any cause delegation, yields
        // FOR_END_USER.
        if (getNature() == ExceptionNature.FOR_END_USER) {
            return getRawMessage();
        } else {
            return IExceptionForSupportEngineer.super.getMessageForEndUser();
        }
    }

    /**
     * Must be static because it runs before super; a null cause fails instanceof and yields an
     * empty string.
     */
    private static String message(Throwable e) {
        if (e instanceof G5AppliedException) {
            return ((G5AppliedException) e).getRawMessage();
        } else {
            return "";
        }
    }

    public String info(LangAlias alias) {
        // The visited set is new on each call, so repeated calls produce the same text.
        Set<Throwable> handled = new HashSet<>();
        final StringBuilder sb = new StringBuilder();
        info(sb, alias, "", handled);
        return sb.toString();
    }

    private void info(StringBuilder sb, LangAlias alias, String prefix, Set<Throwable> handled) {
        // The first line is prefix, full type name and raw message; each stack part follows on its
        // own line with the same prefix.
        sb.append(prefix).append(getG5Type().getSpec().getQNames().getFullName(alias)).append(": ");
        sb.append(getBslStackTrace(true, prefix));
        // Makes the Suppressed heading appear once, before the first printed suppressed exception.
        boolean wasSuppressed = false;
        for (Throwable throwable : getSuppressed()) {
            // handled.add returns false for a throwable already printed, which keeps the recursion
            // finite; throwables outside this family are skipped.
            if (throwable instanceof G5AppliedException
                && handled.add(throwable)) {
                if (!wasSuppressed) {
                    sb
                        .append("\n")
                        .append(prefix)
                        .append(SUPPRESSED.inLang(alias))
                        .append("\n");
                }
                ((G5AppliedException) throwable).info(
                    sb,
                    alias,
                    prefix + "  ",
                    handled
                );
                wasSuppressed = true;
            }
        }
        // The cause comes after all suppressed ones. Example, in English, for A caused by B with
        // empty stacks: "TypeA: a", then "Cause:", then "  TypeB: b".
        Throwable cause = getCause();
        if (cause instanceof G5AppliedException
            && handled.add(cause)) {
            sb
                .append("\n")
                .append(prefix)
                .append(CAUSE.inLang(alias))
                .append("\n");
            ((G5AppliedException) cause).info(
                sb,
                alias,
                prefix + "  ",
                handled
            );
        }
    }

    /**
     * @return Идентификатор ошибки для пользователя
     */
    public String getErrorId() {
        return errorId;
    }

    /**
     * @return {@code true}, если ошибку логировали
     */
    public boolean isAlreadyLogged() {
        return alreadyLogged;
    }

    /**
     * Задать, что ошибка уже записана в лог.
     *
     * @param alreadyLogged Значение признака
     */
    public void setAlreadyLogged(boolean alreadyLogged) {
        this.alreadyLogged = alreadyLogged;
    }

}
