package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.utils.common.NameValidatorBase;

/**
 * Checks that a column name can serve as a property name: not empty, starts with a letter or an
 * underscore, holds only letters, digits and underscores.
 */
final class NameValidator {

    private NameValidator() {
    }

    static boolean isValidName(String name) {
        // The error callback discards the details, so callers learn only whether the name passed.
        return NameValidatorBase.getInstance().validateName(name, error -> {});
    }
}
