/**
 * Marks parameters of this package's types as non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
