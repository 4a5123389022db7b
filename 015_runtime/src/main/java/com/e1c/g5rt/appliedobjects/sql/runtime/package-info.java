/**
 * Treats every parameter in this package as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
