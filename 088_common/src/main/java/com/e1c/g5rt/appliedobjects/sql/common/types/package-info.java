/**
 * Parameters in the types package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.ParametersAreNonnullByDefault;
