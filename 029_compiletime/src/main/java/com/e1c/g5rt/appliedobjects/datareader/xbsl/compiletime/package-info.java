/**
 * Applies the non-null-by-default parameter annotation to every type in this package.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
