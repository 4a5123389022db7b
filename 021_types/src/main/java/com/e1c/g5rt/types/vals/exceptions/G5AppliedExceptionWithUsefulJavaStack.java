/*
 * Abstract base for applied exceptions whose Java stack is worth showing when they wrap a non-G5
 * throwable; construction otherwise follows G5AppliedException.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.exceptions.model.IG5Exception;

public abstract class G5AppliedExceptionWithUsefulJavaStack extends G5AppliedException {

    protected G5AppliedExceptionWithUsefulJavaStack(String message, Throwable cause, String errorId) {
        super(message, cause, errorId);
    }

    protected G5AppliedExceptionWithUsefulJavaStack(String message, Throwable cause) {
        super(message, cause);
    }

    protected G5AppliedExceptionWithUsefulJavaStack(String message) {
        super(message);
    }

    protected G5AppliedExceptionWithUsefulJavaStack(Throwable cause) {
        super(cause);
    }

    @Override
    public boolean isJavaStackUseful() {
        // A G5 cause still decides. Any other non-null cause gives true and no cause gives false,
        // whereas the parent returns false in both of those cases.
        Throwable cause = getCause();
        if (cause instanceof IG5Exception) {
            return ((IG5Exception) cause).isJavaStackUseful();
        } else {
            return cause != null;
        }
    }

}
