/**
 * Applies the ParametersAreNonnullByDefault annotation to the whole SQL access API package.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.sql.api;

import com.e1c.annotations.ParametersAreNonnullByDefault;
