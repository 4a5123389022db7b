/*
 * Exposes the headers of a message fetched over a receiving connection to script code by
 * forwarding to G5EmailHeadersInConnection. It returns the message index, the G5EmailHeaders
 * object, and the script string form built by toStringBsl.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5EmailHeaders;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailHeadersInConnection;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IConnectionEmailHeadersBslInterface;

public final class ConnectionEmailHeadersBslImpl
        implements IConnectionEmailHeadersBslInterface<G5EmailHeadersInConnection, G5EmailHeaders> {

    @Override
    public int getIndex(G5EmailHeadersInConnection receiver) {
        return receiver.getIndex();
    }

    @Override
    public G5EmailHeaders getHeaders(G5EmailHeadersInConnection receiver) {
        return receiver.getHeaders();
    }

    @Override
    public String bslToString(G5EmailHeadersInConnection receiver) {
        return receiver.toStringBsl();
    }
}
