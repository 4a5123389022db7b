/*
 * Stand-in for the QR code content schemes of QRGen after 2.0 (no registry we reach serves them):
 * only the members that 107_runtime calls.
 */
package net.glxn.qrgen.core.scheme;

/**
 * A business card in vCard 3.0 form; only the fields that were set are written.
 */
public class VCard {

    private String name;
    private String company;
    private String title;
    private String phoneNumber;
    private String email;
    private String address;
    private String website;
    private String note;

    public VCard setName(String name) {
        this.name = name;
        return this;
    }

    public VCard setCompany(String company) {
        this.company = company;
        return this;
    }

    public VCard setTitle(String title) {
        this.title = title;
        return this;
    }

    public VCard setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public VCard setEmail(String email) {
        this.email = email;
        return this;
    }

    public VCard setAddress(String address) {
        this.address = address;
        return this;
    }

    public VCard setWebsite(String website) {
        this.website = website;
        return this;
    }

    public VCard setNote(String note) {
        this.note = note;
        return this;
    }

    public String generateString() {
        StringBuilder result = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        append(result, "N", name);
        append(result, "ORG", company);
        append(result, "TITLE", title);
        append(result, "TEL", phoneNumber);
        append(result, "EMAIL", email);
        append(result, "ADR", address);
        append(result, "URL", website);
        append(result, "NOTE", note);
        return result.append("END:VCARD").toString();
    }

    private static void append(StringBuilder result, String property, String value) {
        if (value != null) {
            result.append(property).append(':').append(value).append('\n');
        }
    }
}
