/**
 * Makes method parameters in the package non-null by default unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.annotations.ParametersAreNonnullByDefault;
