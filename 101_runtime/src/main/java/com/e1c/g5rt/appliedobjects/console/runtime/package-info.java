/**
 * Declares the parameters of this package's methods non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.console.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
