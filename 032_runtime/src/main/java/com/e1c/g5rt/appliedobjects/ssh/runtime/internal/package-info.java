/**
 * Applies the ParametersAreNonnullByDefault annotation to this package, including the channel
 * connector and logger.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.ssh.runtime.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;
