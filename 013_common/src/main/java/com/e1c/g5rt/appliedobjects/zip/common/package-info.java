/**
 * Treats method parameters in this package as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.annotations.ParametersAreNonnullByDefault;
