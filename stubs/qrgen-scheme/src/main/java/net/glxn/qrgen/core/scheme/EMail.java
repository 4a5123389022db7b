/*
 * Stand-in for the QR code content schemes of QRGen after 2.0 (no registry we reach serves them):
 * only the members that 107_runtime calls.
 */
package net.glxn.qrgen.core.scheme;

/**
 * An e-mail address as a "mailto:" URI.
 */
public class EMail {

    private final String email;

    public EMail(String email) {
        this.email = email;
    }

    public String generateString() {
        return "mailto:" + email;
    }
}
