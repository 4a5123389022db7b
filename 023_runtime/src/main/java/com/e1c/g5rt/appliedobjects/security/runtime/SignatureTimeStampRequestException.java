package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.bytes.ByteString;

/**
 * Исключение, выбрасываемое при ошибке обращения с запросом
 * на штамп времени.
 */
public final class SignatureTimeStampRequestException extends CryptoException {

    /**
     * Holds the signature that was computed before the time stamp request failed, so a caller can
     * still use the unstamped result.
     */
    private final ByteString signWithoutTimestamp;

    /**
     * Tells the caller which kind of time stamp failure occurred, separate from the message and
     * cause.
     */
    private final SignatureTimeStampRequestErrorKindG5Enum errorKind;

    /**
     * Создание исключения.
     * @param msg сообщение об ошибке
     * @param signWithoutTimestamp подпись данных
     * @param errorKind вид ошибки
     */
    public SignatureTimeStampRequestException(String msg, ByteString signWithoutTimestamp, SignatureTimeStampRequestErrorKindG5Enum errorKind) {
        super(msg);
        this.signWithoutTimestamp = signWithoutTimestamp;
        this.errorKind = errorKind;
    }

    /**
     * Создание исключения.
     * @param cause причина исключения
     * @param signWithoutTimestamp подпись данных
     * @param errorKind вид ошибки
     */
    public SignatureTimeStampRequestException(Exception cause, ByteString signWithoutTimestamp, SignatureTimeStampRequestErrorKindG5Enum errorKind) {
        super(cause);
        this.signWithoutTimestamp = signWithoutTimestamp;
        this.errorKind = errorKind;
    }

    /**
     * Создание исключения.
     * @param msg сообщение об ошибке
     * @param cause причина исключения
     * @param signWithoutTimestamp подпись данных
     * @param errorKind вид ошибки
     */
    public SignatureTimeStampRequestException(String msg, Exception cause, ByteString signWithoutTimestamp, SignatureTimeStampRequestErrorKindG5Enum errorKind) {
        super(msg, cause);
        this.signWithoutTimestamp = signWithoutTimestamp;
        this.errorKind = errorKind;
    }

    /**
     * Получение вида ошибки
     * @return вид ошибки
     */
    public SignatureTimeStampRequestErrorKindG5Enum getErrorKind() {
        return errorKind;
    }

    /**
     * May hold the signature without a time stamp, as passed by whoever threw the exception.
     */
    public ByteString getSignWithoutTimeStamp() {
        return this.signWithoutTimestamp;
    }
}
