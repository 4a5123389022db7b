/*
 * Contract that the runtime dispatcher calls into, generic over the writer, stream and options
 * types so an implementation chooses its own representations. Instance methods receive the writer
 * as an explicit _this first argument, while the two constructors and writeBytesOrderMark take
 * none. The nested MinMaxValidator is what the dispatcher applies to writeByte arguments.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;

/**
 * ДвоичныеДанные.ЗаписьДанных, интерфейс на языке XBSL.
 */
public interface IDataWriterBslInterface<TDataWriter,
                                         TWritableStream,
                                         TDataWriterOptions> {
  //<editor-fold defaultstate="expanded" desc="Interface Methods">

  TDataWriter constructorDefault(
      TWritableStream stream);

  TDataWriter constructor(
      TWritableStream stream,
      TDataWriterOptions options);

  /**
   * Takes and returns a stream rather than a writer and has no _this, which is why the dispatcher
   * calls it without a receiver.
   */
  TWritableStream writeBytesOrderMark(
      TWritableStream stream,
      Object encoding,
      BytesOrderG5Enum bytesOrder);

  void write(TDataWriter _this, Object value);

  /**
   * The value arrives already range-checked by MinMaxValidator in the dispatcher.
   */
  void writeByte(TDataWriter _this, BigDecimal value);

  void writeChars(TDataWriter _this, String value, Object size);

  void writeString(TDataWriter _this, String value, Object size, Object carriageReturn);

  void writeInt16(TDataWriter _this, BigDecimal value, Object bytesOrder);

  void writeInt32(TDataWriter _this, BigDecimal value, Object bytesOrder);

  void writeInt64(TDataWriter _this, BigDecimal value, Object bytesOrder);

  //</editor-fold>

  //<editor-fold defaultstate="expanded" desc="Helper Classes">

  static class MinMaxValidator implements IBslValueValidator {

    /**
     * Shared singleton; it holds only constant bounds, so one instance serves every call.
     */
    public static final MinMaxValidator INSTANCE = new MinMaxValidator();

    private final BigDecimal min = BigDecimal.ZERO;
    /**
     * Both bounds are inclusive because compareTo is used: 0 and 255 pass, -1 and 256 fail;
     * compareTo ignores scale, so 255.0 passes, and a fraction like 1.5 is not rejected here.
     */
    private final BigDecimal max = BigDecimal.valueOf(255);

    public void validate(Object value) {
      // Values the number type cannot take are let through unchecked, leaving type errors to later
      // steps.
      if (!NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
        return;
      }
      BigDecimal bdValue = (BigDecimal) value;
      if (bdValue.compareTo(min) < 0) {
        // toPlainString keeps the message free of exponent notation, so a value of 1E+3 is shown
        // as 1000.
        throw new IllegalArgumentG5Exception(IMessagesList.Messages.param_must_be_not_less_then(
                                             bdValue.toPlainString(), min.toPlainString()));
      }
      if (bdValue.compareTo(max) > 0) {
        throw new IllegalArgumentG5Exception(IMessagesList.Messages.param_must_be_not_more_then(
                                             bdValue.toPlainString(), max.toPlainString()));
      }
    }

  }

  //</editor-fold>

}
