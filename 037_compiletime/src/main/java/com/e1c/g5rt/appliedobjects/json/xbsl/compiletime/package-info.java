/**
 * Makes non-null the default for parameters of this package's methods.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
