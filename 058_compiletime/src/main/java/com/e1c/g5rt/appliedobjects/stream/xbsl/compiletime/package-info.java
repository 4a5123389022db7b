/**
 * Marks every method parameter in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
