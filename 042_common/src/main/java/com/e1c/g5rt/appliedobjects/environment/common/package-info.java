/**
 * Treats parameters in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.annotations.ParametersAreNonnullByDefault;
