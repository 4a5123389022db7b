package com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.runtime;

import com.e1c.g5.rt.http.UrlEncoder;
import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocolG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime.QrCodeGenerator;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime.IQrCodeGeneratorBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.net.MalformedURLException;

import org.threeten.bp.Instant;

// Имплементация методов XBSL типа "Генератор QR-кода"
public final class QrCodeGeneratorBslImpl implements IQrCodeGeneratorBslInterface<QrCodeGenerator, ImageSize, EmailAddress> 
{
	// Инициализирует экземпляр генератора QR-кодов с параметрами по умолчанию 
	// bslProcess Процесс исполнения XBSL
	// Параметры 
	// sizeWidth_new ширинаQR-кода 
	// sizeHeight_new высота QR-кода 
	// correction_new уровень коррекции ошибок QR кода
	// format_new графический формат генерации QR-кода 
	// exactSize_New точно соблюдать заданный размер изображения
	// Возвращаемое значение 
	// экземпляр типа 
	@Override
	public QrCodeGenerator constructor(int sizeWidth_new, int sizeHeight_new, QrCodeCorrectionLevelG5Enum correction_new, ImageFormatG5Enum format_new, boolean exactSize_new, IBslProcess bslProcess) 
	{	
		// The image-processing service comes from the calling XBSL process, so each generator is
		// bound to that process's provider.
		IProcessingImageProvider processingImageProvider = bslProcess.getService(IProcessingImageProvider.class);
		
		return new QrCodeGenerator(correction_new, sizeWidth_new, sizeHeight_new, format_new, exactSize_new, processingImageProvider);	
	}

	// Устанавливает размеры генерируемого QR-кода 
	// Параметры 
	//QrCodeGenerator экземпляр типа , которому устанавливаем размеры генерируемого QR-кода
	// width ширина генерируемого QR-кода 
	// height высота генерируемого QR-кода 
	// Возвращаемое значение 
	// Экземпляр типа
	@Override
	public QrCodeGenerator setSize(QrCodeGenerator qrCodeGenerator, int width, int height) 
	{
		qrCodeGenerator.setSize(width, height);
		// Returning the same instance lets XBSL calls be chained.
		return qrCodeGenerator;
	}

	// Устанавливает размеры генерируемого QR-кода 
	// Параметры 
	// QrCodeGenerator экземпляр типа , которому устанавливаем размеры генерируемого QR-кода
	// size размеры генерируемого QR-кода 
	// Возвращаемое значение 
	// Экземпляр типа
	@Override
	public QrCodeGenerator setSize(QrCodeGenerator qrCodeGenerator, ImageSize size) 
	{
		qrCodeGenerator.setSize(size);
		return qrCodeGenerator;
	}

	// Устанавливает уровень коррекции ошибок QR кода 
	// Параметры 
	// corerction новое значение уровня коррекции ошибок
	// Возвращаемое значение 
	// Экземпляр типа 
	@Override
	public QrCodeGenerator setCorrectionLevel(QrCodeGenerator qrCodeGenerator, QrCodeCorrectionLevelG5Enum corerction) 
	{
		qrCodeGenerator.setCorrection(corerction);
		return qrCodeGenerator;
	}

	// Устанавливает строго соблюдать заданный размер QR-кода 
	// Параметры 
	// exactSize_new новое значение
	// Возвращаемое значение 
	// Экземпляр типа 
	@Override
	public QrCodeGenerator setExactSize(QrCodeGenerator qrCodeGenerator, boolean exactSize_new) 
	{
		qrCodeGenerator.setExactSize(exactSize_new);
		return qrCodeGenerator;
	}

	// Устанавливает графический формат генерации QR-кода 
	// Параметры 
	// format новый графический формат генерации QR-кода
	// Возвращаемое значение 
	// Экземпляр типа 
	@Override
	public QrCodeGenerator setFormat(QrCodeGenerator qrCodeGenerator, ImageFormatG5Enum format) 
	{
		qrCodeGenerator.setFormat(format);
		return qrCodeGenerator;
	}

	// Кодирует данные в формате vCard в двоичные данные QR-кода 
	// Параметры 
	// qrCodeGenerator экземпляр типа 
	// name ФИО
	// phoneNumber Телефон 
	// email Электронная почта
	// organizationTitle Наименование организации
	// organizationDivisionTitle Подразделение организации
	// address Адрес компании.
	// site Сайт 
	// note Произвольное примечание
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeVCard(QrCodeGenerator qrCodeGenerator, String name, String phoneNumber, Object email, String organizationTitle, 
			String organizationDivisionTitle, String address, String site, String note) 
	{
		// An empty email string becomes an empty address, so the vCard is built without an email.
		String emailAsText = checkEmailForCorrectnessAndGetAddress(email);
		
		// The generator's byte output is copied into an immutable ByteString for XBSL.
		return ByteString.copyFrom(qrCodeGenerator.encodeVCard(name, phoneNumber, emailAsText, organizationTitle, organizationDivisionTitle, address, site, note));
	}

	// Кодирует данные в формате email в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа 
	// address Адрес электронной почты, на который будет указывать QR-код 
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeEmail(QrCodeGenerator qrCodeGenerator, Object address) 
	{
		String addressAsText = checkEmailForCorrectnessAndGetAddress(address);
		
		return ByteString.copyFrom(qrCodeGenerator.encodeEmail(addressAsText));
	}

	// Кодирует данные в формате телефонного номера в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа 
	// phoneNumber Номер телефона, на который будет указывать данные QR-кода 
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodePhone(QrCodeGenerator qrCodeGenerator, String phoneNumber) 
	{
		return ByteString.copyFrom(qrCodeGenerator.encodePhone(phoneNumber));	
	}

	// Кодирует данные в произвольном формате в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа 
	// text Текст, который будет закодирован в QR-код
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeText(QrCodeGenerator qrCodeGenerator, String text) 
	{
		return ByteString.copyFrom(qrCodeGenerator.encodeText(text));
	}

	// Кодирует данные в формате URL в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа
	// url URL, на которую будет указывать QR-код 
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeUrl(QrCodeGenerator qrCodeGenerator, String url) 
	{
		// A malformed URL is rejected with a format error before anything is encoded.
		String encodedUrl = checkUrlForCorrectnessAndEncodeIt(url);
		
		return ByteString.copyFrom(qrCodeGenerator.encodeUrl(encodedUrl));
	}

	// Кодирует данные в формате Wifi в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа
	// name Наименование сети 
	// password Пароль к сети
	// securityProtocol Протокол передачи данных 
	// publicNetwork Галочка публичная или не публична сеть
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeWifiConnection(QrCodeGenerator qrCodeGenerator, String name, String password,
			WifiSecurityProtocolG5Enum securityProtocol, boolean publicNetwork) 
	{
		return ByteString.copyFrom(qrCodeGenerator.encodeWifiConnection(name, password, securityProtocol, publicNetwork));
	}

	// Кодирует данные в формате Event в двоичные данные QR-кода 
	// qrCodeGenerator экземпляр типа 
	// eventName Наименование события 
	// startDate Начало события 
	// endDate Конец события 
	// location Место проведения
	// url URL мероприятия
	// summary Краткое содержание 
	// Возвращаемое значение 
	// Двоичные данные QR-кода 
	@Override
	public ByteString encodeEvent(QrCodeGenerator qrCodeGenerator, String eventName, Instant startDate, Instant endDate, String location, String url, String summary) 
	{
		// The event URL is optional; only a non-empty one is checked and encoded.
		String encodedUrl;
		
		// url must not be null (the package forbids null parameters by default); an empty string
		// skips validation.
		if(url.isEmpty())
		{
			encodedUrl = url;
		}
		else
		{
			encodedUrl = checkUrlForCorrectnessAndEncodeIt(url);
		}
		
		return ByteString.copyFrom(qrCodeGenerator.encodeIvent(eventName, startDate, endDate, location, encodedUrl, summary));	
	}

	// Возвращает уровень коррекции ошибок QR кода 
	// Параметры 
	// qrCodeGenerator экземпляр типа
	// Возвращаемое значение 
	// Текущее значение уровня коррекции ошибок
	@Override
	public QrCodeCorrectionLevelG5Enum getCorrection(QrCodeGenerator qrCodeGenerator) 
	{
		return qrCodeGenerator.getСorrection();
	}

	// Возвращает строго соблюдать заданный размер QR-кода 
	// Параметры 
	// qrCodeGenerator экземпляр типа
	// Возвращаемое значение 
	// Текущее значение строго соблюдаем заданный размер QR-кода 
	@Override
	public boolean getExactSize(QrCodeGenerator qrCodeGenerator) 
	{
		return qrCodeGenerator.getExactSize();
	}

	// Возвращает размеры генерируемого QR-кода 
	// Параметры 
	// qrCodeGenerator экземпляр типа
	// Возвращаемое значение 
	// Размеры QR-кода 
	@Override
	public ImageSize getSize(QrCodeGenerator qrCodeGenerator) 
	{
		return qrCodeGenerator.getSize();
	}

	// Возвращает графический формат генерации QR-кода 
	// Параметры 
	// qrCodeGenerator экземпляр типа
	// Возвращаемое значение 
	// Графический формат генерации QR-кода 
	@Override
	public ImageFormatG5Enum getFormat(QrCodeGenerator qrCodeGenerator) 
	{
		return qrCodeGenerator.getFormat();
	}

	/**
	 * Returns the encoded URL instead of the input, so callers must pass the result on to the
	 * generator. A MalformedURLException becomes an XBSL format error whose message includes the
	 * rejected URL.
	 */
	private String checkUrlForCorrectnessAndEncodeIt (String url) 
	{
		try
		{
			url = UrlEncoder.encodeUrl(url);
		}
		catch (MalformedURLException e)
		{
			throw new IllegalFormatG5Exception(IMessagesList.Messages.error_invalid_input_url(url));
		}
		return url;
	}
	
	/**
	 * Accepts either an EmailAddress value or a string. An empty string gives "", and a non-empty
	 * string is parsed through the EmailAddress constructor. Any other value type makes the String
	 * cast throw ClassCastException.
	 */
	private String checkEmailForCorrectnessAndGetAddress (Object email) 
	{
		String result = ""; //$NON-NLS-1$
		
		// The type check must come first, because an EmailAddress value cannot be cast to String.
		if(EmailAddressG5Type.INSTANCE.canValueBeAssigned(email))
		{
			result = ((EmailAddress) email).getAddress();
		}
		else if(!((String) email).isEmpty())
		{
			// Constructing EmailAddress serves as the validity check; its normalized address is
			// returned instead of the raw text.
			result = new EmailAddress((String) email).getAddress();
		}
			
		return result;
	}
}
