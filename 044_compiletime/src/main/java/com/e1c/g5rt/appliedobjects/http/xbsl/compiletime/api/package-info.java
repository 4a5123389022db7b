/**
 * Annotates the API package so its parameters default to non-null.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
