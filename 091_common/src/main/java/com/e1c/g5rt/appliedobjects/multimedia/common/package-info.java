/**
 * Marks parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.annotations.ParametersAreNonnullByDefault;
