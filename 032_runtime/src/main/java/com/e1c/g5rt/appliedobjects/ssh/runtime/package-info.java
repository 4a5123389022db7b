/**
 * Makes method parameters in this package non-null unless marked Nullable.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
