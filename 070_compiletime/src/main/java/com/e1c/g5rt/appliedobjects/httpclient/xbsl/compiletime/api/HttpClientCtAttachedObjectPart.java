/*
 * Publishes the HttpClientGlobalContextCtMetaObject singleton as an attached-objects part that
 * Java's service loader can discover.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtAttachedObjectsPart;
import com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.HttpClientGlobalContextCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;

/**
 * AutoService writes the META-INF/services entry; ServiceLoader builds its own instance with the
 * constructor, separate from INSTANCE.
 */
@AutoService(ICtAttachedObjectsPart.class)
public final class HttpClientCtAttachedObjectPart implements ICtAttachedObjectsPart {

    public static final HttpClientCtAttachedObjectPart INSTANCE = new HttpClientCtAttachedObjectPart();

    @Override
    public IGcCtMetaObject getMetaObject() {
        return HttpClientGlobalContextCtMetaObject.INSTANCE;
    }
}
