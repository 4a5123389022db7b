/*
 * Builds QR code images as byte arrays from plain text, e-mail, phone, URL, calendar event,
 * contact card or Wi-Fi settings. Each public encode method turns its arguments into one payload
 * string, mostly with QRGen scheme classes, and passes it to generateImage. generateImage reads
 * the mutable correction, format, size and exactSize fields at call time, so setter changes apply
 * to the next encode call. It maps the settings to QRGen values, renders with UTF-8, re-encodes
 * TIFF output, and can check the rendered dimensions. QRGen generation failures are rethrown as
 * QrCodeGenerationException.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageCompressor;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.DesktopProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ProcessingImage;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocolG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import net.glxn.qrgen.core.exception.QRGenerationException;
import net.glxn.qrgen.core.image.ImageType;
import net.glxn.qrgen.core.scheme.EMail;
import net.glxn.qrgen.core.scheme.Telephone;
import net.glxn.qrgen.core.scheme.Url;
import net.glxn.qrgen.core.scheme.VCard;
import net.glxn.qrgen.core.scheme.Wifi;
import net.glxn.qrgen.javase.QRCode;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Генератор QR код. Позволяет указывать различные содержимое для закодирования,
 * а также устанавливать уровень обработки ошибок и размеры результирующей
 * картинки.
 */
public final class QrCodeGenerator implements IG5TypeHolder {

    private QrCodeCorrectionLevelG5Enum correction;
    private ImageFormatG5Enum format;
    private ImageSize size;
    private boolean exactSize;
    /**
     * Used only to re-encode output as TIFF; the size check builds its own
     * DesktopProcessingImageProvider instead.
     */
    private final IProcessingImageProvider processingImageProvider;

    /**
     * Stores the arguments without validation. Correction and format are first used in switches
     * inside generateImage, so a null in either is only noticed when an encode method runs.
     */
    public QrCodeGenerator(QrCodeCorrectionLevelG5Enum correction, int width, int height, ImageFormatG5Enum format,
            boolean exactSize, IProcessingImageProvider imageProvider) {
        this.correction = correction;
        this.format = format;
        this.size = new ImageSize(width, height);
        this.exactSize = exactSize;
        this.processingImageProvider = imageProvider;
    }

    // region Accessor
    public QrCodeCorrectionLevelG5Enum getСorrection() {
        return correction;
    }

    public void setCorrection(QrCodeCorrectionLevelG5Enum correction) {
        this.correction = correction;
    }

    public boolean getExactSize() {
        return exactSize;
    }

    public void setExactSize(boolean exactSize) {
        this.exactSize = exactSize;
    }

    public ImageFormatG5Enum getFormat() {
        return format;
    }

    public void setFormat(ImageFormatG5Enum format) {
        this.format = format;
    }

    @Override
    public IG5Type getG5Type() {
        return QrCodeGeneratorG5Type.INSTANCE;
    }

    public ImageSize getSize() {
        return size;
    }

    public void setSize(int width, int height) {
        this.size = new ImageSize(width, height);
    }

    /**
     * Keeps the given ImageSize as is, while the int overload always builds a new one.
     */
    public void setSize(ImageSize size) {
        this.size = size;
    };

    // endregion
    // region Public
    public byte[] encodeEmail(String email) {
        EMail encodedEmail = new EMail(email);
        return generateImage(encodedEmail.generateString());
    }

    /**
     * Writes a VEVENT block by hand, with lines joined by "\n" and no newline after END:VEVENT.
     * Both instants are formatted in UTC as yyyyMMdd, a literal T, HHmmss and a literal Z. SUMMARY
     * and LOCATION are always written, even when empty.
     */
    public byte[] encodeIvent(String name, Instant begin, Instant end, String location, String url, String description) {

        String event = "";

        event += "BEGIN:VEVENT\n";
        event += "SUMMARY:" + name + "\n";
        event += "DTSTART:" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(begin)
                + "\n";
        event += "DTEND:" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(end)
                + "\n";
        event += "LOCATION:" + location + "\n";

        // The URL and DESCRIPTION lines are left out entirely when their strings are empty.
        if (!url.isEmpty()) {
            event += "URL:" + url + "\n";
        }

        if (!description.isEmpty()) {
            event += "DESCRIPTION:" + description + "\n";
        }

        event += "END:VEVENT";

        return generateImage(event);
    }

    public byte[] encodePhone(String phone) {
        Telephone encodedPhone = new Telephone();
        encodedPhone.setTelephone(phone);

        return generateImage(encodedPhone.generateString());
    }

    public byte[] encodeText(String text) {
        return generateImage(text);
    }

    public byte[] encodeUrl(String url) {
        Url encodedUrl = new Url();
        encodedUrl.setUrl(url);

        return generateImage(encodedUrl.generateString());
    }

    public byte[] encodeVCard(String name, String phone, String email, String title, String company, String address,
            String website, String note) {
        VCard encodedPersonalCard = new VCard();

        // Only the name is set unconditionally. Each other field's setter is called only for a
        // non-empty value.
        encodedPersonalCard.setName(name);
        if (!company.isEmpty()) {
            encodedPersonalCard.setCompany(company);
        }
        if (!title.isEmpty()) {
            encodedPersonalCard.setTitle(title);
        }
        if (!phone.isEmpty()) {
            encodedPersonalCard.setPhoneNumber(phone);
        }
        if (!email.isEmpty()) {
            encodedPersonalCard.setEmail(email);
        }
        if (!address.isEmpty()) {
            encodedPersonalCard.setAddress(address);
        }
        if (!website.isEmpty()) {
            encodedPersonalCard.setWebsite(website);
        }
        if (!note.isEmpty()) {
            encodedPersonalCard.setNote(note);
        }

        return generateImage(encodedPersonalCard.generateString());
    }

    /**
     * isVisible is a Boolean that is unboxed in setHidden, so it must not be null.
     */
    public byte[] encodeWifiConnection(String ssid, String password, WifiSecurityProtocolG5Enum securityProtocol,
            Boolean isVisible) {
        Wifi encodedWifi = new Wifi();

        encodedWifi.setSsid(ssid);
        // An empty password leaves the pre-shared key unset.
        if (!password.isEmpty()) {
            encodedWifi.setPsk(password);
        }
        // For any protocol except NO_PASS, the authentication type is the enum constant's name.
        if (!securityProtocol.equals(WifiSecurityProtocolG5Enum.NO_PASS)) {
            encodedWifi.setAuthentication(securityProtocol.name());
        }
        // The library field means "hidden", so it gets the inverse of isVisible.
        encodedWifi.setHidden(!isVisible);

        return generateImage(encodedWifi.generateString());
    }

    // endregion
    // region Private
    private void checkSizeOfGeneratedImage(byte[] image) {

        // Decodes the final bytes again to read the real pixel dimensions after any TIFF
        // re-encoding.
        ProcessingImage checkedImage = new ProcessingImage(image, new DesktopProcessingImageProvider());

        int checkedHeight = checkedImage.getOriginalSize().getHeight();
        int checkedWidth = checkedImage.getOriginalSize().getWidth();

        // Only a larger result fails. For a requested 100x100, a 120x100 image throws, while 90x90
        // passes unchanged.
        if ((checkedHeight != size.getHeight()) || (checkedWidth != size.getWidth())) {
            if (checkedHeight > size.getHeight() || checkedWidth > size.getWidth()) {
                throw new QrCodeGenerationException(IMessagesList.Messages.error_too_small_image_to_write_data_on_it());
            }
        }
    }

    /**
     * The four levels map in order to L, M, Q and H, so HIGH becomes Q and only MAXIMUM becomes H.
     * Any other constant ends in the default branch.
     */
    private ErrorCorrectionLevel correctionLevelToQRGenCorrectionLevel() {
        switch (correction) {
        case LOW:
            return ErrorCorrectionLevel.L;
        case MEDIUM:
            return ErrorCorrectionLevel.M;
        case HIGH:
            return ErrorCorrectionLevel.Q;
        case MAXIMUM:
            return ErrorCorrectionLevel.H;
        default:
            throw new QrCodeGenerationException(
                    IMessagesList.Messages.error_not_supported_correction_level(correction.getNameTerm().en()));
        }
    }

    /**
     * Картинку в формате tiff библиотека QRGen не умеет создавать. Этот метод
     * преобразует картинку в данный формат, если переданы такие параметры.
     */
    private byte[] correctonOfQRGenUnsuppotedImageFormat(byte[] image) {
        // TIFF output was first rendered as PNG by imageFormatToQRGenImageFormat. Here it is
        // re-encoded through the injected provider with LZW compression. Every other format is
        // returned as rendered.
        if (format.equals(ImageFormatG5Enum.TIFF)) {
            ProcessingImage formatter = new ProcessingImage(image, processingImageProvider);
            formatter.setCompressor(ImageCompressor.LZW);
            formatter.setFormat(ImageFormatG5Enum.TIFF);
            image = formatter.getImage();
        }
        return image;

    }

    private byte[] generateImage(String data) {
        try {
            // Both mappings run before rendering, so an unsupported level or format throws before
            // any image work starts.
            ErrorCorrectionLevel correctionLevel = correctionLevelToQRGenCorrectionLevel();
            ImageType imageType = imageFormatToQRGenImageFormat();

            // UTF-8 is passed so that non-ASCII payloads are encoded consistently. Width and
            // height come from the current size field.
            byte[] ans = QRCode.from(data).withErrorCorrection(correctionLevel)
                    .withSize(size.getWidth(), size.getHeight()).to(imageType).withCharset("UTF-8").stream()
                    .toByteArray();
            // Conversion runs before the size check, so exactSize is judged on the bytes the
            // caller actually receives.
            ans = correctonOfQRGenUnsuppotedImageFormat(ans);
            if (exactSize) {
                checkSizeOfGeneratedImage(ans);
            }

            return ans;
        } catch (QRGenerationException qrGenerationException) {
            throw new QrCodeGenerationException(IMessagesList.Messages.error_generating_qr_code());
        }
    }

    private ImageType imageFormatToQRGenImageFormat() {
        switch (format) {
        case PNG:
            return ImageType.PNG;
        case JPEG:
            return ImageType.JPG;
        case BMP:
            return ImageType.BMP;
        case GIF:
            return ImageType.GIF;
        // TIFF falls back to PNG here as an intermediate format.
        // correctonOfQRGenUnsuppotedImageFormat then converts it to TIFF.
        case TIFF:
            return ImageType.PNG;
        default:
            throw new QrCodeGenerationException(
                    IMessagesList.Messages.error_not_supported_image_format(format.getNameTerm().en()));
        }
    }

    // endregion

}
