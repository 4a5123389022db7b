/*
 * Turns the tokens left after the script path and method into the method's argument list, then
 * returns a ConsoleExecutionStep. perform reads the first remaining token and steps back, so the
 * chosen parser sees that token again. A leading '-' selects name/value pairs; anything else
 * selects positional values. In both modes a lone '--' gathers all remaining tokens into one
 * list-valued argument and ends parsing.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.ParsingException;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;
import com.e1c.g5rt.executor.core.Argument;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses method arguments passed from the command line.
 * Supported notations are: '-ArgName1 argValue1 -ArgName2 ArgValue2'
 * and 'argValue1 argValue2'. Arguments notations can not be mixed together.
 *
 */
public final class ParseMethodArgumentsStep extends AbstractStep {
	
	private static final String REST_ARGUMENTS_FLAG = "--"; 
	private static final String NAMED_ARGUMENTS_KEY = "-";
	private static final IMessagesList MESSAGES = IMessagesList.Messages;

	@Override
	public IStep perform(ExecutionContext context) {		
		boolean areNamedArgumentsUsed = false;
		// With no tokens left, control falls through to fillRestArguments, whose loop never runs,
		// so an empty argument list is stored.
		if (context.hasNext()) {
			String flag = context.next();
			if (REST_ARGUMENTS_FLAG.equals(flag)) {
				context.back();
				fillRestArguments(context);
				return new ConsoleExecutionStep();
			} else if (flag.indexOf(REST_ARGUMENTS_FLAG) == 0) {
				throw new ParsingException(MESSAGES.error_unexpected_rest_argument_flag());
			} else if (flag.indexOf(NAMED_ARGUMENTS_KEY) == 0) {
				areNamedArgumentsUsed = true;
			}
			context.back();
		}		
		if (areNamedArgumentsUsed) {
			parseNamedArguments(context);
		} else {
			fillRestArguments(context);
		}
		return new ConsoleExecutionStep();		
	}
	
	/**
	 * For '-a 1 -b -- x y' this yields a=1 and b=[x, y]; a name with no value after it, or a value
	 * where a name is expected, throws ParsingException.
	 */
	private void parseNamedArguments(ExecutionContext context) {
		List<Argument> methodArguments = new ArrayList<>(context.leftToParse());		
		while (context.hasNext()) {
			String name = checkNamed(context);
			checkNext(context);
			String value = context.next();
			if (REST_ARGUMENTS_FLAG.equals(value)) {
				methodArguments.add(new Argument(name, context.rest()));
				break;
			} else {
				methodArguments.add(new Argument(name, value));
			}
		}
		context.setMethodArguments(methodArguments);
	}
	
	/**
	 * For '1 2 -- x y' this yields three unnamed arguments, the last holding [x, y]; a trailing
	 * '--' with nothing after it throws.
	 */
	private void fillRestArguments(ExecutionContext context) {
		List<Argument> arguments = new ArrayList<>(context.leftToParse());
		while (context.hasNext()) {
			String value = context.next();
			if (REST_ARGUMENTS_FLAG.equals(value)) {
				checkNext(context);
				List<String> arrayValues = context.rest();
				arguments.add(new Argument(null, arrayValues));
				break;
			} else {
				arguments.add(new Argument(null, value));
			}
		}
		context.setMethodArguments(arguments);
	}
	
	private static void checkNext(ExecutionContext context) {
		if (!context.hasNext()) {
			throw new ParsingException(
					MESSAGES.method_arguments_parsing_error());
		}
	}
	
	private static String checkNamed(ExecutionContext context) {
		String key = context.next();
		if (key.indexOf(NAMED_ARGUMENTS_KEY) == 0) {
			return key.substring(NAMED_ARGUMENTS_KEY.length());
		} else {
			throw new ParsingException(
					MESSAGES.parsing_error_parameter__0__is_not_name_of_method_argument(key));
		}
	}
}
