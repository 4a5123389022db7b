package com.e1c.g5rt.appliedobjects.security.runtime.internal;

import com.e1c.annotations.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility holder; certificates are collected per subject name, so a later certificate with the
 * same subject replaces an earlier one.
 */
public final class CertificateParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(CertificateParser.class);

    private CertificateParser() {
    }

    /**
     * Parse certificates list from file with supplied certificate factory.
     *
     * @param certificateFiles  files with certificates
     * @param certificateFactory  {@link java.security.cert.CertificateFactory} implementation,
     *                            specific to any cryptographic platform
     * @return map with certificates, key is certificate subject name,
     *         value is actual {@link java.security.cert.Certificate}
     */
    public static Map<String, Certificate> parse(
            File[] certificateFiles,
            CertificateFactory certificateFactory
    ) {

        // Sized by file count, though one file may yield several certificates after the text
        // fallback.
        final Map<String, Certificate> certs = new HashMap<>(certificateFiles.length);

        for (File certificateFile : certificateFiles) {
            LOGGER.debug("Trying to read certificates from file {} ", certificateFile);
            // Set only on a CertificateException; an IOException means the file itself could not
            // be read, so re-reading its text is skipped.
            boolean shouldProcessCertificateContent = false;
            try (InputStream is = new BufferedInputStream(new FileInputStream(certificateFile))) {
                // The cast assumes the factory yields X509 certificates; another type throws
                // ClassCastException, which no catch here handles.
                for (final Certificate certificate : certificateFactory.generateCertificates(is)) {
                    final X509Certificate c = (X509Certificate) certificate;
                    // Every certificate of the stream is read here; the text fallback runs only
                    // if the factory rejects the file.
                    certs.put(c.getSubjectDN().getName(), c);
                }
            } catch (IOException ex) {
                LOGGER.warn("Can not read certificate file \'{}\', with io exception {}",
                        certificateFile.getAbsolutePath(), ex.getMessage());
            } catch (CertificateException ex) {
                LOGGER.info("Can not read certificate file \'{}\', with certificate exception {}",
                        certificateFile.getAbsolutePath(), ex.getMessage());
                shouldProcessCertificateContent = true;
            }

            // Fallback path: the factory rejected the raw bytes, so the file is treated as text
            // with comments and possibly several PEM blocks.
            if (shouldProcessCertificateContent) {
                LOGGER.info("Trying to process certificate file content: "
                        + certificateFile.getAbsolutePath());

                //the file may start with comment lines beginning with "#"
                //and may contain line breaks inside base64 data,
                //so the MIME base64 decoder is used

                final String content = readContentOrGetNUll(certificateFile);

                // An unreadable file is already logged inside the reader, so it is just skipped.
                if (content != null) {

                    //a single file may contain several certificates:
                    //drop comments and PEM markers, split on the end markers
                    //and decode each base64 chunk separately

                    final String correctedContent = content
                            .replaceAll("(?m)^#(.*)\\s++", "")
                            .replace("-----END TRUSTED CERTIFICATE-----", "_SEPARATOR_")
                            .replace("-----BEGIN TRUSTED CERTIFICATE-----", "")
                            .replace("-----END CERTIFICATE-----", "_SEPARATOR_")
                            .replace("-----BEGIN CERTIFICATE-----", "")
                            .replaceAll("\\s++", "");

                    // For example "AAA_SEPARATOR_BBB_SEPARATOR_" splits into "AAA" and "BBB",
                    // because split drops trailing empty strings.
                    final String[] splittedContent = correctedContent.split("_SEPARATOR_");

                    int certCounter = 0;
                    for (final String cert : splittedContent) {
                        // Empty chunks arise between adjacent markers or before a leading end
                        // marker and are not counted.
                        if (cert.length() > 0) {
                            certCounter++;

                            try {
                                // Whitespace is already stripped, so the MIME decoder mainly
                                // tolerates any remaining non-alphabet characters.
                                final byte[] bytes = Base64.getMimeDecoder().decode(cert);
                                final ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                                final X509Certificate c =
                                        (X509Certificate) certificateFactory.generateCertificate(is);
                                certs.put(c.getSubjectDN().getName(), c);
                                LOGGER.debug("Successfully put separated certificate #{}: \'{}\'",
                                        certCounter, c.getSubjectDN());
                            } catch (IllegalArgumentException e) {
                                // Invalid base64 lands here; the loop continues with the next
                                // chunk, so one bad block does not lose the others.
                                LOGGER.info("Con not read processed content of file {}, "
                                                + "probably it is not certificate",
                                        certificateFile.getAbsolutePath());
                            } catch (CertificateException e) {
                                // Only the first ten characters are logged, limiting how much
                                // certificate data reaches the log.
                                LOGGER.info("Can not read processed certificate: {}, "
                                                + "with order number: {}, "
                                                + "error message '{}', and first 10 characters: {}",
                                        certificateFile.getAbsolutePath(), certCounter,
                                        e.getMessage(),
                                        cert.substring(0, Math.min(10, cert.length())));
                            }
                        }
                    }

                    // Counts non-empty chunks attempted, including failed ones, not certificates
                    // stored.
                    LOGGER.info("Number of processed certificates: {}", certCounter);
                }
            }
        }
        // Files that fail both paths simply contribute nothing; the method never throws for a bad
        // file.
        return certs;
    }

    /**
     * Read file content
     * @param file  file with file content
     * @return file content or <code>null</code> if file can not be read
     */
    @Nullable
    private static String readContentOrGetNUll(File file) {
        try {
            // Decoded with the platform default charset; base64 and PEM markers are ASCII, so that
            // is enough here.
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException | SecurityException e) {
            LOGGER.info("Can not read content of file: " + file.getAbsolutePath(), e);
            // Null signals the caller to skip this file rather than abort the whole batch.
            return null;
        }
    }
}
