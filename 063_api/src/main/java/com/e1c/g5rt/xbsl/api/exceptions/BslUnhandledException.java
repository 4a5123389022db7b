/*
 * Wraps a throwable that escaped BSL code and answers the runtime's exception queries for it. Most
 * queries delegate to the cause when it implements IG5Exception and fall back to fixed answers
 * otherwise. A root cause of stack overflow, out of memory or object size overflow is treated as
 * special: its nature becomes FOR_SUPPORT_ENGINEER and its support message is a localized
 * IMessageList text obtained through getRawMessage.
 */
package com.e1c.g5rt.xbsl.api.exceptions;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.exceptions.model.IG5Exception;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionBase;
import com.e1c.g5rt.types.vals.exceptions.ObjectByteSizeLimitExceedException;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.LangAlias;
import com.google.common.base.Throwables;

import org.slf4j.event.Level;

/**
 * Исключение, которое создается при возникновении необработанного исключения в коде на БСЛ.
 */
public final class BslUnhandledException extends G5AppliedExceptionBase
{

	public BslUnhandledException(Throwable cause)
	{
		// The message is empty because the text comes from the cause; a cause that is already a
		// G5AppliedExceptionBase is rejected with IllegalArgumentException, so applied exceptions
		// are never wrapped twice.
		super("", cause);
		if (cause instanceof G5AppliedExceptionBase) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Получить сообщение об ошибке (до формирования локализации).
	 *
	 * @return Сообщение об ошибке.
	 */
	public String getRawMessage()
	{
		// Special root causes map to fixed localized texts; otherwise the cause's own message is
		// returned, with null turned into an empty string.
		Class<?> specialExceptionClass = getSpecialExceptionClass();
		if (specialExceptionClass == StackOverflowError.class) {
			return IMessageList.Messages.stack_overflow_error();
		} else if (specialExceptionClass == OutOfMemoryError.class) {
			return IMessageList.Messages.out_of_memory_error();
		} else if (specialExceptionClass == ObjectByteSizeLimitExceedException.class) {
			return IMessageList.Messages.object_byte_size_limit_exceed();
		} else if (specialExceptionClass == null) {
			return G5Strings.nullToEmptyString(getCause().getMessage());
		}

		throw new IllegalStateException(specialExceptionClass.getName());
	}

	@Nullable
	private Class<?> getSpecialExceptionClass()
	{
		// Only the innermost throwable is examined, e.g. this exception wrapping a
		// RuntimeException that wraps an OutOfMemoryError yields OutOfMemoryError.class.
		Throwable rootCause = Throwables.getRootCause(this);
		if (rootCause instanceof StackOverflowError) {
			return StackOverflowError.class;
		} else if (rootCause instanceof OutOfMemoryError) {
			return OutOfMemoryError.class;
		} else if (rootCause instanceof ObjectByteSizeLimitExceedException) {
			return ObjectByteSizeLimitExceedException.class;
		}

		return null;
	}

	private boolean isSpecialException()
	{
		return getSpecialExceptionClass() != null;
	}

	@Override
	public ExceptionNature getNature()
	{
		// Special causes take precedence over the cause's own nature; a cause that is not an
		// IG5Exception is reported as INTERNAL.
		if (isSpecialException()) {
			return ExceptionNature.FOR_SUPPORT_ENGINEER;
		}

		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).getNature();
		} else {
			return ExceptionNature.INTERNAL;
		}
	}

	@Override
	public String getMessageForSupportEngineer()
	{
		Throwable cause = getCause();
		if (isSpecialException()) {
			return getRawMessage();
		} else if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).getMessageForSupportEngineer();
		}
		// Reached when the cause is neither special nor an IG5Exception: there is no support text,
		// and the call throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getMessageForEndUser()
	{
		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).getMessageForEndUser();
		}
		throw new UnsupportedOperationException();
	}

	@Override
	public Level getLoggingLevel()
	{
		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).getLoggingLevel();
		}
		// Without an IG5Exception cause the level is WARN, and isJavaStackUseful below answers
		// true.
		return Level.WARN;
	}

	@Override
	public boolean isJavaStackUseful()
	{
		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).isJavaStackUseful();
		}
		return true;
	}

	@Override
	public String info(LangAlias lang)
	{
		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			// The cause's description comes first, then the BSL stack trace on a new line; without
			// an IG5Exception cause only the stack trace is returned.
			return ((IG5Exception) cause).info(lang) + "\n" + getBslStackTrace();
		}
		return getBslStackTrace();
	}

	@Override
	public String getErrorId()
	{
		Throwable cause = getCause();
		if (cause instanceof IG5Exception) {
			return ((IG5Exception) cause).getErrorId();
		}
		return super.getErrorId();
	}

}
