/*
 * Defines the operations a Script implementation must supply, each taking the script object as
 * self, and a validator that keeps exit codes within 0 to 255 before they reach exit.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;

public interface IScriptBslInterface<TScript> {

    TScript getInstance();

    void exit(TScript self, int exitCode);

    String getWorkingDirectory(TScript self);

    void setWorkingDirectory(TScript self, String workingDirectory);

    String getCurrentScriptPath(TScript self, IBslProcess bslProcess);

    String getInitialScriptPath(TScript self, IBslProcess bslProcess);

    public static class MinMaxValidator implements IBslValueValidator {

        final static MinMaxValidator INSTANCE = new MinMaxValidator();

        private final BigDecimal min = BigDecimal.ZERO;
        private final BigDecimal max = BigDecimal.valueOf(255);

        @Override
        public void validate(Object value) {
            // Values that are not numbers are let through unchecked; only numbers, held as
            // BigDecimal, are range-tested.
            if (!NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
                return;
            }
            BigDecimal bdValue = (BigDecimal) value;
            // Both bounds are inclusive: 255 passes, while 256 or -1 throws with arguments (256,
            // 0, 255) or (-1, 0, 255).
            if (bdValue.compareTo(min) < 0 || bdValue.compareTo(max) > 0) {
                throw new IllegalArgumentG5Exception(IMessageList.Messages.incorrect_exit_status_code_0_must_be_in_1_2(
                        bdValue.intValue(), min.intValue(), max.intValue()));
            }
        }
    }
}
