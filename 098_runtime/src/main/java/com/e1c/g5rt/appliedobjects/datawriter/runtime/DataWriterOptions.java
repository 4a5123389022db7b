/*
 * Holds the settings a DataWriter reads on each write call: charset, byte order, line separator
 * and byte order mark policy. Instances start from fixed defaults via createDefault, and setters
 * change them in place, so later writes pick up the changes.
 */
package com.e1c.g5rt.appliedobjects.datawriter.runtime;

import com.e1c.g5rt.appliedobjects.datawriter.common.BytesOrderMarkG5Enum;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DataWriterOptions implements IG5TypeHolder {

	private Charset charset = StandardCharsets.UTF_8;
	/**
	 * Used when a numeric write gets no order, and for the byte order mark.
	 */
	private BytesOrderG5Enum bytesOrder = BytesOrderG5Enum.BIG_ENDIAN;
	private String lineSplitter = "\n";
	/**
	 * Asked per charset whether a mark is needed; the writer emits at most one per stream.
	 */
	private BytesOrderMarkG5Enum bytesOrderMark = BytesOrderMarkG5Enum.AUTO;

	private DataWriterOptions() {
	}

	static public DataWriterOptions createDefault() {

		return new DataWriterOptions();

	}

	@Override

	public IG5Type getG5Type() {

		return DataWriterOptionsG5Type.INSTANCE;

	}

	public Charset getCharset() {

		return charset;

	}

	/**
	 * Stores the converted charset, not the name.
	 */
	public void setEncoding(String encoding) {

		this.charset = EncodingG5Enum.toJavaCharset(encoding);

	}

	public BytesOrderG5Enum getBytesOrder() {

		return bytesOrder;

	}

	public void setBytesOrder(BytesOrderG5Enum bytesOrder) {

		this.bytesOrder = bytesOrder;

	}

	public String getLineSplitter() {

		return lineSplitter;

	}

	public void setLineSplitter(String lineSplitter) {

		this.lineSplitter = lineSplitter;

	}

	public BytesOrderMarkG5Enum getBytesOrderMark() {

		return bytesOrderMark;

	}

	public void setBytesOrderMark(BytesOrderMarkG5Enum bytesOrderMark) {

		this.bytesOrderMark = bytesOrderMark;

	}
	
}
