/*
 * Stand-in for the QR code content schemes of QRGen after 2.0 (no registry we reach serves them):
 * only the members that 107_runtime calls.
 */
package net.glxn.qrgen.core.scheme;

/**
 * Wi-Fi network settings in the "WIFI:" form read by phone cameras: S (network name),
 * T (authentication), P (password), H (hidden); the characters \ ; , : " in values are escaped
 * with a backslash, as the form requires.
 */
public class Wifi {

    private String ssid;
    private String authentication;
    private String psk;
    private boolean hidden;

    public Wifi setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public Wifi setAuthentication(String authentication) {
        this.authentication = authentication;
        return this;
    }

    public Wifi setPsk(String psk) {
        this.psk = psk;
        return this;
    }

    public Wifi setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public String generateString() {
        StringBuilder result = new StringBuilder("WIFI:");
        result.append("S:").append(escape(ssid)).append(';');
        if (authentication != null) {
            result.append("T:").append(authentication).append(';');
        }
        if (psk != null) {
            result.append("P:").append(escape(psk)).append(';');
        }
        result.append("H:").append(hidden).append(';');
        return result.append(';').toString();
    }

    private static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
