/**
 * Parameters in this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.sql.common;

import com.e1c.annotations.ParametersAreNonnullByDefault;
