/*
 * Runtime contract behind Eval and Execute: each receives the receiver as self, the source string
 * and the process.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IEvalGlobalContextBslInterface<TGlobalContextObjects> {
  Object eval(TGlobalContextObjects self, String expression, final IBslProcess bslProcess);

  void execute(TGlobalContextObjects self, String code, final IBslProcess bslProcess);
}
