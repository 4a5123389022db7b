/*
 * Stand-in for the QR code content schemes of QRGen after 2.0 (no registry we reach serves them):
 * only the members that 107_runtime calls.
 */
package net.glxn.qrgen.core.scheme;

/**
 * A URL, encoded as it is.
 */
public class Url {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String generateString() {
        return url;
    }
}
