/*
 * Static helpers that rethrow any Throwable without declaring it, walk cause chains and attach
 * context lines to G5ExceptionWithContext. throwWithContext adds lines to the first holder in the
 * cause chain whose group matches, or wraps the exception in a new holder if none matches. Callers
 * reach addContext only through the appender interface. The throwing methods declare return types
 * so that callers can write throw before the call, which ends that code path for the compiler.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5ExceptionWithContext.ExceptionContextGroup;
import com.e1c.g5rt.utils.common.G5ExceptionWithContext.ExceptionContextMark;

import java.util.concurrent.Callable;

import java8.util.function.Consumer;
import java8.util.function.Supplier;

public final class G5Exceptions
{
	/**
	 * Follows getCause until it returns null and returns the last throwable reached; a null
	 * argument returns null.
	 */
	public static Throwable getRootCause(Throwable exception)
	{
		Throwable eCause = exception;
		while (eCause != null && eCause.getCause() != null)
		{
			eCause = eCause.getCause();
		}
		return eCause;
	}

	/**
	 * Позволяет пробрасывать checked исключения (вместе с unchecked), как unchecked.
	 */
	public static <E extends Throwable> E throwAsUnchecked(Throwable e) throws E
	{
		// The cast to the type variable is erased, so the throwable leaves unchanged. Callers let
		// E be inferred as an unchecked type, which spares them a throws clause.
		throw (E)e;
	}
	
	/**
	 * Выполняет callable и возвращает результат, пробрасывая любые исключения как unchecked
	 * (см. {@link #throwAsUnchecked(Throwable)}).
	 */
	public static <V> V callAsUnchecked(Callable<V> callable)
	{
		try
		{
			return callable.call();
		}
		catch (Throwable e)
		{
			throw throwAsUnchecked(e);
		}
	}
	
	public static void runAsUnchecked(NotSafeRunnable runnable)
	{
		try
		{
			runnable.run();
		}
		catch (Throwable e)
		{
			throw throwAsUnchecked(e);
		}
	}

	public static G5ExceptionWithContext throwWithContext(Throwable exception,
														  @Nullable ExceptionContextGroup contextGroup,
														  @Nullable ExceptionContextMark contextMark,
														  String contextLine)
	{
		return throwWithContext(exception, contextGroup, appender -> appender.addContext(contextMark, () -> contextLine));
	}

	public static G5ExceptionWithContext throwWithContext(Throwable exception, String contextLine)
	{
		return throwWithContext(exception, null, null, contextLine);
	}

	public static G5ExceptionWithContext throwWithContext(Throwable exception,
														  @Nullable ExceptionContextGroup contextGroup,
														  Consumer<ExceptionContextAppender> builder)
	{
		// A holder qualifies only if its group equals the requested one, which is an identity
		// check because ExceptionContextGroup has no equals. A null group accepts the first holder
		// found. The original exception is then rethrown as is, so its type and stack are kept.
		Throwable cause = exception;
		while (cause != null)
		{
			if (cause instanceof G5ExceptionWithContext)
			{
				G5ExceptionWithContext contextHolder = (G5ExceptionWithContext) cause;
				if (contextGroup == null || contextGroup.equals(contextHolder.contextGroup))
				{
					builder.accept(toContextBuilder(contextHolder));
					throwAsUnchecked(exception);
				}
			}
			cause = cause.getCause();
		}
		// When no holder qualifies, the exception is wrapped with the requested group, which may
		// be null, and the lines go to the wrapper.
		G5ExceptionWithContext result = new G5ExceptionWithContext(exception, contextGroup);
		builder.accept(toContextBuilder(result));
		throw result;
	}

	/**
	 * Выполняет действие и выбрасывает исходное исключение; ошибки действия добавляются к нему как подавленные.
	 */
	public static RuntimeException runAndThrow(Throwable e, NotSafeRunnable action)
	{
		try
		{
			action.run();
		}
		catch (Throwable inner)
		{
			e.addSuppressed(inner);
		}
		// The original exception is thrown even when the action succeeds, so the method never
		// returns normally.
		throw throwAsUnchecked(e);
	}

	/**
	 * The String overloads wrap the text in a supplier. The mark-free overloads pass a null mark,
	 * so their lines are never deduplicated.
	 */
	private static ExceptionContextAppender toContextBuilder(G5ExceptionWithContext holder)
	{
		return new ExceptionContextAppender()
		{
			
			@Override
			public ExceptionContextAppender addContext(ExceptionContextMark contextMark, Supplier<String> contextLine)
			{
				holder.addContext(contextMark, contextLine);
				return this;
			}
			
			@Override
			public ExceptionContextAppender addContext(ExceptionContextMark contextMark, String contextLine)
			{
				holder.addContext(contextMark, () -> contextLine);
				return this;
			}
			
			@Override
			public ExceptionContextAppender addContext(Supplier<String> contextLine)
			{
				holder.addContext(null, contextLine);
				return this;
			}
			
			@Override
			public ExceptionContextAppender addContext(String contextLine)
			{
				holder.addContext(null, () -> contextLine);
				return this;
			}
		};
	}

	public interface ExceptionContextAppender
	{

		ExceptionContextAppender addContext(ExceptionContextMark contextMark, Supplier<String> contextLine);

		ExceptionContextAppender addContext(ExceptionContextMark contextMark, String contextLine);
		
		ExceptionContextAppender addContext(Supplier<String> contextLine);

		ExceptionContextAppender addContext(String contextLine);
	}

	@FunctionalInterface
	public interface NotSafeRunnable
	{
		void run() throws Throwable;
	}

	/**
	 * Класс не может быть инстанцирован.
	 */
	private G5Exceptions()
	{
	}
}
