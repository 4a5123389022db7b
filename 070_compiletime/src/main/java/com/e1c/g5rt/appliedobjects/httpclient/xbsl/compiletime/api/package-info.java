/**
 * Declares method parameters throughout this package non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
