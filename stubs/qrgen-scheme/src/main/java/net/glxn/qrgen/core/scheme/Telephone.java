/*
 * Stand-in for the QR code content schemes of QRGen after 2.0 (no registry we reach serves them):
 * only the members that 107_runtime calls.
 */
package net.glxn.qrgen.core.scheme;

/**
 * A telephone number as a "tel:" URI.
 */
public class Telephone {

    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String generateString() {
        return "tel:" + telephone;
    }
}
