/*
 * Runs script text given at run time through the calling process's interpreter, against its
 * current stack frame, either evaluating an expression for its value or executing statements.
 * Compile errors are rethrown as CompileG5Exception so that scripts receive an applied exception.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.IEvalGlobalContextBslInterface;
import com.e1c.g5rt.xbsl.api.CompilationException;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * @see IEvalGlobalContextBslInterface
 */
public class EvalGlobalContextAdapter implements IEvalGlobalContextBslInterface<EvalGlobalContextObject>
{
  /**
   * The constructor is private, so this shared instance is the only one, and it is the one the
   * eval meta object is built around.
   */
  public static final EvalGlobalContextAdapter INSTANCE = new EvalGlobalContextAdapter(); 
  
  private EvalGlobalContextAdapter()
  {
    
  }
  
  @Override
  public Object eval(EvalGlobalContextObject thisRef, String expression, IBslProcess bslProcess)
  {
    try
    {
      return bslProcess.getInterpreter().eval(expression, bslProcess.getStackFrame());
    }
    catch (CompilationException exception)
    {
      throw new CompileG5Exception(exception);
    }
  }

  @Override
  public void execute(EvalGlobalContextObject thisRef, String code, IBslProcess bslProcess)
  {
    try
    {
      bslProcess.getInterpreter().execute(code, bslProcess.getStackFrame());
    }
    catch (CompilationException exception)
    {
      throw new CompileG5Exception(exception);
    }
  }

}
