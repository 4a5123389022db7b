package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;

/**
 * Implements operations with Byte Order Mark.
 *
 */
public final class BOMUtils {

	private BOMUtils() {
	}

	/**
	 * {@link ByteString} that contains byte-sequences of Byte Order Marks
	 */
	private static final Map<Charset, BOMContainer> BOMS;

	/**
	 * Supported encodings with BOM
	 */
	private static final Set<Charset> SUPPORTED_ENCODINGS;

	static {

		// Each charset maps to marks for both byte orders. UTF-8 has a single mark, so both orders
		// return the same three bytes.
		BOMS = Maps.of(StandardCharsets.UTF_8,
				new BOMContainer()
						.put(ByteOrder.BIG_ENDIAN, ByteString.ofBytes(0xEF, 0xBB, 0xBF))
						.put(ByteOrder.LITTLE_ENDIAN, ByteString.ofBytes(0xEF, 0xBB, 0xBF)),
				StandardCharsets.UTF_16,
				new BOMContainer()
						.put(ByteOrder.BIG_ENDIAN, ByteString.ofBytes(0xFE, 0xFF))
						.put(ByteOrder.LITTLE_ENDIAN, ByteString.ofBytes(0xFF, 0xFE)),
				Charset.forName("UTF-32"),
				new BOMContainer()
						.put(ByteOrder.BIG_ENDIAN, ByteString.ofBytes(0x00, 0x00, 0xFE, 0xFF))
						.put(ByteOrder.LITTLE_ENDIAN, ByteString.ofBytes(0xFF, 0xFE, 0x00, 0x00)));
		// This is the key set of the immutable map, so the supported encodings are exactly UTF-8,
		// UTF-16 and UTF-32, and the set cannot change later.
		SUPPORTED_ENCODINGS = BOMS.keySet();
	}

	/**
	 * This is a per-charset lookup from byte order to mark, filled only while the class
	 * initializes.
	 */
	private static class BOMContainer {

		private Map<ByteOrder, ByteString> container;

		BOMContainer() {
			container = new HashMap<>(2);
		}

		/**
		 * The method returns this so the marks for both orders can be chained when the map is
		 * built.
		 */
		BOMContainer put(ByteOrder byteOrder, ByteString mark) {
			container.put(byteOrder, mark);
			return this;

		}

		ByteString get(ByteOrder byteOrder) {
			return container.get(byteOrder);
		}
	}

	/**
	 * Charsets are compared by equality, so any charset other than the three keys gives false.
	 */
	public static boolean isBOMSupported(Charset encoding) {
		return SUPPORTED_ENCODINGS.contains(encoding);
	}

	/**
	 * Gets Byte Order Mark byte-sequence for given character set encoding and
	 * byte order
	 *
	 * @param encoding  Character set encoding
	 * @param byteOrder Byte order
	 *
	 * 
	 * 
	 */
	@Nullable
	public static ByteString getBytes(Charset encoding, ByteOrder byteOrder) {
		// The result is null when the encoding is unsupported or the byte order has no entry.
		BOMContainer bom = BOMS.get(encoding);
		return bom == null ? null : bom.get(byteOrder);
	}
}
