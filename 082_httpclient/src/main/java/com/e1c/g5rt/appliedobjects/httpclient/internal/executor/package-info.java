@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.httpclient.internal.executor;

import com.e1c.annotations.ParametersAreNonnullByDefault;
