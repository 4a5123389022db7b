/*
 * Runtime exception that collects context lines and builds its message from them. getMainContext
 * supplies the head, which subclasses may override, and the collected lines follow one per line.
 * addContext skips a line whose mark it has already seen. G5Exceptions.throwWithContext compares
 * contextGroup to choose which holder in a cause chain receives the lines.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.function.Supplier;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class G5ExceptionWithContext extends RuntimeException
{

	final ExceptionContextGroup contextGroup;
	protected final List<String> context = new ArrayList<>();
	protected final Set<ExceptionContextMark> contextMarks = new HashSet<>();

	protected G5ExceptionWithContext(ExceptionContextGroup contextGroup)
	{
		Preconditions.checkNotNull(contextGroup);
		this.contextGroup = contextGroup;
	}

	protected G5ExceptionWithContext(Throwable e, ExceptionContextGroup contextGroup)
	{
		super(e);
		this.contextGroup = contextGroup;
	}

	/**
	 * The supplier runs only when the line is kept. Marks have no equals override, so only the
	 * same mark instance counts as a repeat, and a null mark always appends.
	 */
	G5ExceptionWithContext addContext(@Nullable ExceptionContextMark contextMark, Supplier<String> contextLine)
	{
		if (contextMark != null)
		{
			if (contextMarks.add(contextMark))
			{
				context.add(contextLine.get());
			}
		}
		else
		{
			context.add(contextLine.get());
		}
		return this;
	}

	protected String getMainContext()
	{
		return "";
	}

	@Override
	public final String getMessage()
	{
		String collectedContext = StreamSupport.stream(context).collect(Collectors.joining("\n"));
		String mainContext = getMainContext();
		// Lines "a" and "b" give "\na\nb", so the context starts on a new line after the main
		// text. With no lines, nothing is added.
		if (!collectedContext.startsWith("\n") && !collectedContext.isEmpty())
		{
			collectedContext = "\n" + collectedContext;
		}
		return mainContext + collectedContext;
	}

	public static final class ExceptionContextMark
	{
		private final String presentation;

		public ExceptionContextMark(String presentation)
		{
			this.presentation = presentation;
		}

		@Override
		public String toString()
		{
			return presentation;
		}
	}

	public static final class ExceptionContextGroup
	{
		private final String presentation;

		public ExceptionContextGroup(String presentation)
		{
			this.presentation = presentation;
		}

		@Override
		public String toString()
		{
			return presentation;
		}
	}


}
