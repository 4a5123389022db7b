/*
 * Adapts the script-level HTTP client API onto IHttpClient as a stateless singleton. Getters read
 * settings off the receiver, the with-methods return whatever IHttpClient returns for the changed
 * setting, and the request factories turn a URL argument into a request of the chosen HTTP method.
 * Script arguments arrive as Object and are sorted by instanceof: a G5Url or String for URLs, an
 * InternetProxy or HttpAuthentication for those settings. Optional settings are read back through
 * RuntimeMetaObject.nullToBslUndefined, and the Undefined value clears authentication on the way
 * in.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.http.runtime.G5Url;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.IHttpClientBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.math.BigDecimal;
import java.util.Objects;

import org.threeten.bp.Duration;

public final class HttpClientBslImpl
        implements IHttpClientBslInterface<IHttpClient, IHttpRequest> {

    /**
     * Single shared instance; the private constructor below stops other code from creating more.
     */
    public static final HttpClientBslImpl INSTANCE = new HttpClientBslImpl();

    private HttpClientBslImpl() {}

    @Override
    public Duration getConnectionTimeout(IHttpClient receiver) {
        return receiver.getConnectionTimeout();
    }

    @Override
    public Duration getRequestTimeout(IHttpClient receiver) {
        return receiver.getRequestTimeout();
    }

    @Override
    public BigDecimal getMaxRedirects(IHttpClient receiver) {
        // The interface hands the redirect limit to script as a BigDecimal, so the receiver's
        // value is wrapped in a new one on each call.
        return new BigDecimal(receiver.getMaxRedirects());
    }

    @Override
    public String getBaseUrl(IHttpClient receiver) {
        return receiver.getBaseURL();
    }

    @Override
    public Object getAuthentication(IHttpClient receiver) {
        // Authentication may be absent on the client; the result goes through nullToBslUndefined,
        // which is why the return type is Object rather than HttpAuthentication.
        return RuntimeMetaObject.nullToBslUndefined(receiver.getHttpAuthenticate());
    }

    @Override
    public Object getProxy(IHttpClient receiver) {
        return RuntimeMetaObject.nullToBslUndefined(receiver.getProxy());
    }

    @Override
    public IHttpClient withConnectionTimeout(IHttpClient receiver, Duration timeout) {
        return receiver.withConnectionTimeout(timeout);
    }

    @Override
    public IHttpClient withRequestTimeout(IHttpClient receiver, Duration timeout) {
        return receiver.withRequestTimeout(timeout);
    }

    @Override
    public IHttpClient withProxy(IHttpClient receiver, Object proxy) {
        // Anything that is not an InternetProxy, whether Undefined or a value of another type,
        // clears the proxy by passing null; no argument is rejected here.
        if (proxy instanceof InternetProxy) {
            return receiver.withProxy((InternetProxy) proxy);
        }
        return receiver.withProxy(null);
    }

    @Override
    public IHttpClient withAuthentication(IHttpClient receiver, Object authentication) {
        // Unlike withProxy, this accepts only two shapes: an HttpAuthentication to set, or
        // UndefinedG5Type.VALUE_INSTANCE to clear; any other value, for example a String, ends in
        // IllegalArgumentG5Exception.
        if (authentication instanceof HttpAuthentication) {
            return receiver.withAuthenticate((HttpAuthentication) authentication);
        }
        // Comparison goes through Objects.equals, so a null argument is compared rather than
        // dereferenced.
        if (Objects.equals(authentication, UndefinedG5Type.VALUE_INSTANCE)) {
            return receiver.withAuthenticate(null);
        }

        throw new IllegalArgumentG5Exception("authentication");
    }

    @Override
    public IHttpClient withBaseUrl(IHttpClient receiver, Object urlObject) {
        String url;
        // A G5Url is turned into text by its toString, whereas the request factories below call
        // getUrl; anything other than G5Url or String is rejected before the receiver is touched.
        if (urlObject instanceof G5Url) {
            url = urlObject.toString();
        } else if (urlObject instanceof String) {
            url = (String) urlObject;
        } else {
            throw new IllegalArgumentG5Exception();
        }

        return receiver.withBaseURL(url);
    }

    @Override
    public IHttpClient withMaxRedirects(IHttpClient receiver, int maxRedirects) {
        return receiver.withMaxRedirects(maxRedirects);
    }

    @Override
    public IHttpClient withSecurityParameters(IHttpClient receiver, Object parameters) {
        // The parameters object is passed on as received, with no type check in this method.
        return receiver.withSecurityParameters(parameters);
    }

    @Override
    public IHttpClient withCryptoProTls(IHttpClient receiver, boolean useCryptoProTls) {
        return receiver.withCryptoProTls(useCryptoProTls);
    }

    @Override
    public IHttpRequest getRequest(IHttpClient receiver, Object url) {
        // Every request factory follows this shape: a G5Url is unwrapped with getUrl, a String is
        // used as is, and any other value, null included, throws IllegalStateException naming the
        // url parameter. For example getRequest(client, "/items") calls createRequestGET with
        // "/items".
        if (url instanceof G5Url) {
            return receiver.createRequestGET(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestGET((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest postRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestPOST(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestPOST((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest putRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestPUT(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestPUT((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest headRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestHEAD(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestHEAD((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest patchRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestPATCH(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestPATCH((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest optionsRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestOPTIONS(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestOPTIONS((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest deleteRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestDELETE(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestDELETE((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest traceRequest(IHttpClient receiver, Object url) {
        if (url instanceof G5Url) {
            return receiver.createRequestTRACE(((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequestTRACE((String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest connectRequest(IHttpClient receiver, Object url) {
        // Same dispatch as the other factories, written with a nested if; the outcome for each
        // argument type is identical.
        if (url instanceof G5Url) {
            return receiver.createRequestCONNECT(((G5Url) url).getUrl());
        } else {
            if (url instanceof String) {
                return receiver.createRequestCONNECT((String) url);
            }

            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }

    @Override
    public IHttpRequest createRequest(IHttpClient receiver, String verb, Object url) {
        // The verb string reaches createRequest unchanged, with no check in this method against
        // the fixed methods above, so the method name is whatever the caller supplies.
        if (url instanceof G5Url) {
            return receiver.createRequest(verb, ((G5Url) url).getUrl());
        } else if (url instanceof String) {
            return receiver.createRequest(verb, (String) url);
        } else {
            throw new IllegalStateException("Incorrect type parameter \"url\"");
        }
    }
}
