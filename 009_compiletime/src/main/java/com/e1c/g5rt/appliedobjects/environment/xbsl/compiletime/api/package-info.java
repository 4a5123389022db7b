/**
 * Makes method parameters in this package non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
