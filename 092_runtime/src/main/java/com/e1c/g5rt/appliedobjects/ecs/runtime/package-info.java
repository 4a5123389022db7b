/**
 * Marks parameters in this package non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
