/**
 * Parameters in this package are non-null unless annotated Nullable, as several setters here are.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
