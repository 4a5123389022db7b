/**
 * Parameters in this package are treated as non-null unless they are marked Nullable.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.datareader.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
