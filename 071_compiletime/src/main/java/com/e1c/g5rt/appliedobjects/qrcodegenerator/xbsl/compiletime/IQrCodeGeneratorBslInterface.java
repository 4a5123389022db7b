/*
 * Declares the script-facing operations of a QR code generator. Every operation except the
 * constructor receives the generator explicitly as its first argument, self. Setters return a
 * generator, so calls can be chained. Encoders return their result as a ByteString. The type
 * parameters let an implementation bind its own generator and image size classes.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocolG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Instant;

public interface IQrCodeGeneratorBslInterface<TQrCodeGenerator, TImageSize, TEmailAddress> {

	/**
	 * Takes the five script-level arguments plus the calling process; the metadata in this package
	 * declares only the first five, with defaults for correction, format and exact size.
	 */
	TQrCodeGenerator constructor(
			int width,
			int height,
			QrCodeCorrectionLevelG5Enum correction,
			ImageFormatG5Enum format,
			boolean exactSize,
			IBslProcess bslProcess
	);

	TQrCodeGenerator setSize(
			TQrCodeGenerator self,
			int width,
			int height
	);

	TQrCodeGenerator setSize(
			TQrCodeGenerator self,
			TImageSize size
	);

	TQrCodeGenerator setCorrectionLevel(
			TQrCodeGenerator self,
			QrCodeCorrectionLevelG5Enum correction
	);

	TQrCodeGenerator setExactSize(
			TQrCodeGenerator self,
			boolean exactSize
	);

	TQrCodeGenerator setFormat(
			TQrCodeGenerator self,
			ImageFormatG5Enum format
	);

	/**
	 * Email is Object because the matching metadata parameter accepts either an email address
	 * value or a plain string.
	 */
	ByteString encodeVCard(
			TQrCodeGenerator self,
			String name,
			String phone,
			Object email,
			String title,
			String company,
			String address,
			String website,
			String note
	);

	ByteString encodeEmail(
			TQrCodeGenerator self,
			Object email
	);

	ByteString encodePhone(
			TQrCodeGenerator self,
			String phone
	);

	ByteString encodeText(
			TQrCodeGenerator self,
			String text
	);

	ByteString encodeUrl(
			TQrCodeGenerator self,
			String url
	);

	ByteString encodeWifiConnection(
			TQrCodeGenerator self,
			String ssid,
			String password,
			WifiSecurityProtocolG5Enum securityProtocol,
			boolean networkVisibility
	);

	ByteString encodeEvent(
			TQrCodeGenerator self,
			String name,
			Instant begin,
			Instant end,
			String location,
			String url,
			String description
	);

	/**
	 * These four getters match the read-only properties Correction, ExactSize, Size and Format.
	 */
	QrCodeCorrectionLevelG5Enum getCorrection(
			TQrCodeGenerator self
	);

	boolean getExactSize(
			TQrCodeGenerator self
	);

	TImageSize getSize(
			TQrCodeGenerator self
	);

	ImageFormatG5Enum getFormat(
			TQrCodeGenerator self
	);

}
