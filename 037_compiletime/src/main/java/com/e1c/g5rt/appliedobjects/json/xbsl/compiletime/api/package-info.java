/**
 * Treats every parameter in this package as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
