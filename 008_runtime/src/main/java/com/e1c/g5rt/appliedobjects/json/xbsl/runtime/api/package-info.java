/**
 * Makes parameters of all types in this package non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
