package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

/**
 * Interface to access implementation of the stdlib global context meta-object.
 */
public interface IStdlibGlobalContextBslInterface<TStdlib> {
    /**
     * Delay arrives already checked by the runtime dispatcher to be positive.
     */
    void pause(TStdlib thisRef, Duration __arg_Delay);

    /**
     * A null result is turned into Undefined by the runtime dispatcher before it reaches script
     * code.
     */
    Object findType(TStdlib thisRef, String __arg_TypeName, IBslProcess bslProcess);

}
