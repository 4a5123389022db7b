package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.exceptions.model.IG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;

import java.util.Collections;
import java.util.List;

/**
 * Базовый класс пользовательской ошибки.
 */
public abstract class G5AppliedExceptionBase extends RuntimeException implements IG5Exception {

    /** Стек исключения */
    protected List<G5AppliedStackPart> exceptionStack = Collections.emptyList();

    /** Признак восстанавливаемости */
    protected final boolean recoverable;

    /**
     * @param msg - сообщение исключения
     */
    public G5AppliedExceptionBase(String msg) {
        super(msg);
        this.recoverable = true;
    }

    /**
     * @param msg - сообщение исключения
     * @param cause - Причина исключения
     */
    public G5AppliedExceptionBase(String msg, Throwable cause) {
        super(msg, cause);
        this.recoverable = true;
    }

    /**
     * @param msg - сообщение исключения
     * @param recoverable - признак восстанавливаемости
     */
    public G5AppliedExceptionBase(String msg, boolean recoverable) {
        super(msg);
        this.recoverable = recoverable;
    }

    /**
     * @param msg - сообщение исключения
     * @param cause - Причина исключения
     * @param recoverable - признак восстанавливаемости
     */
    public G5AppliedExceptionBase(
        String msg,
        Throwable cause,
        boolean recoverable
    ) {
        super(msg, cause);
        this.recoverable = recoverable;
    }

    /**
     * @return Java свойство {@code message} этого исключения
     */
    public String getRawMessage() {
        // Never null: a null Java message becomes an empty string.
        return G5Strings.nullToEmptyString(super.getMessage());
    }

    /**
     * @return Стек исключения
     */
    public List<G5AppliedStackPart> getExceptionStack() {
        return exceptionStack;
    }

    @Override
    public String getMessage() {
        // Returns message plus BSL stack lines, so logs and toString carry the stack; use
        // getRawMessage for the text alone.
        return getBslStackTrace(true, "");
    }

    public String getBslStackTrace() {
        // Stack lines only, without the message.
        return getBslStackTrace(false, "");
    }

    /**
     * Устанавливает стек исключения
     *
     * @param stack стек исключения
     */
    public void setExceptionStack(List<G5AppliedStackPart> stack) {
        // Set once with a non-empty list; a second call throws IllegalStateException. The list is
        // wrapped as a view, so later changes to the caller's list show through.
        G5Preconditions.checkIsNotNullOrEmpty(stack);
        if (!exceptionStack.isEmpty()) {
            throw new IllegalStateException("Stack already set");
        }
        exceptionStack = Collections.unmodifiableList(stack);
    }

    /**
     * @return Признак восстанавливаемости.
     */
    public boolean isRecoverable() {
        return recoverable;
    }

    protected String getBslStackTrace(
        boolean addText,
        String prefix
    ) {
        StringBuilder sb = new StringBuilder();
        if (addText) {
            sb.append(getRawMessage());
        }
        // With text, each part starts on a new line; without it, the first has none. Text E and
        // parts A, B give "E\nA\nB", else "A\nB". The prefix precedes parts only.
        boolean first = !addText;
        for (G5AppliedStackPart stackPart : exceptionStack) {
            if (!first) {
                sb.append("\n");
            } else {
                first = false;
            }
            sb.append(prefix).append(stackPart);
        }
        return sb.toString();
    }

}
