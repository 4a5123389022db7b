/*
 * Contract for the data-writer options object: a constructor plus paired getters and setters for
 * encoding, byte order, byte-order mark and line splitter, each taking the options instance as
 * _this. Its type parameter plays the same role as TDataWriterOptions in IDataWriterBslInterface,
 * letting the implementation choose how options are represented.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datawriter.common.BytesOrderMarkG5Enum;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;

/**
 * ДвоичныеДанные.НастройкиЗаписиДанных, интерфейс на языке XBSL.
 */
public interface IDataWriterOptionsBslInterface<TDataWriterOptions> {
  //<editor-fold defaultstate="expanded" desc="Interface Methods">

  TDataWriterOptions constructor();

  String getEncoding(TDataWriterOptions _this);
  void setEncoding(TDataWriterOptions _this, String encoding);

  BytesOrderG5Enum getBytesOrder(TDataWriterOptions _this);
  void setBytesOrder(TDataWriterOptions _this, BytesOrderG5Enum bytesOrder);

  BytesOrderMarkG5Enum getBytesOrderMarker(TDataWriterOptions _this);
  void setBytesOrderMarker(TDataWriterOptions _this, BytesOrderMarkG5Enum bytesOrderMarker);

  String getLineSplitter(TDataWriterOptions _this);
  void setLineSplitter(TDataWriterOptions _this, String lineSplitter);

  //</editor-fold>
}
