/*
 * Reads the script path and an optional method name from the next one to three tokens, stores them
 * in the shared ExecutionContext, then returns a ParseMethodArgumentsStep. The separator may be
 * joined to the path, start the following token, or stand alone before the method name.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.ParsingException;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;

/**
 * Parses script path and executed method. Supported notations are: ScriptPath,
 * ScriptPath::Method, ScriptPath ::Method, ScriptPath :: Method
 *
 */
public final class ParseScriptPathAndMethodStep extends AbstractStep {
	
	private static final String METHOD_SEPARATOR = "::";
	
	@Override
	public IStep perform(ExecutionContext context) {
		String pathAndMethodName = context.next();
		int sepIndex = pathAndMethodName.indexOf(METHOD_SEPARATOR);		
		if (sepIndex == 0) {
			throw new ParsingException(IMessagesList.Messages.error_incorrect_path_to_script());
		} else if (sepIndex > 0) {
			context.setSourcePath(pathAndMethodName.substring(0, sepIndex));
			context.setMethodName(pathAndMethodName.substring(sepIndex + METHOD_SEPARATOR.length()));			
		} else {
			context.setSourcePath(pathAndMethodName);
			parseMethodInAnotherParameter(context);
		}
		return new ParseMethodArgumentsStep();
	}
	
	private void parseMethodInAnotherParameter(ExecutionContext context) {
		if (!context.hasNext()) {
			return; // missing method
		}
		String separatorOrMethodName = context.next();
		// Without a separator the token is the first method argument, so it is pushed back and no
		// method name is set.
		if (!separatorOrMethodName.contains(METHOD_SEPARATOR)) {
			context.back(); // missing method
		} else if (separatorOrMethodName.length() > METHOD_SEPARATOR.length()) {
			int sepIndex = separatorOrMethodName.indexOf(METHOD_SEPARATOR);
			if (sepIndex == 0) {
				context.setMethodName(separatorOrMethodName.substring(METHOD_SEPARATOR.length()));
			} else if (sepIndex > 0) {
				throw new ParsingException(IMessagesList.Messages.script_running_method_parsing_error());
			}			
		} else {
			// A bare '::' must be followed by a token holding the method name.
			if (context.hasNext()) {
				String methodName = context.next();
				context.setMethodName(methodName);
			} else {
				throw new ParsingException(IMessagesList.Messages.script_running_method_parsing_error());
			}			
		}
	}	
}
