package com.e1c.g5.rt.http;

import java.net.URLConnection;

/**
 * Типы содержимого файлов.
 */
public final class ContentTypes {
    /**
     * Тип содержимого, когда он не известен.
     */
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private ContentTypes() {
    }

    /**
     * Определяет тип содержимого по расширению последнего сегмента пути, например
     * {@code image/png} для {@code folder/picture.png}; {@code application/octet-stream}, если
     * расширение неизвестно.
     */
    public static String getContentType(ResourcePath path) {
        // The JDK's file name map knows the common extensions, in any letter case.
        final String contentType = URLConnection.getFileNameMap().getContentTypeFor(path.last());
        // A null from the map means the extension is unknown or absent, so the octet-stream
        // default is used.
        return contentType != null ? contentType : DEFAULT_CONTENT_TYPE;
    }
}
