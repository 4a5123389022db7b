package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * G5 enum for BytesOrderMark metatype.
 */
public enum BytesOrderMarkG5Enum implements IG5PresentableEnumItem {

	/**
	 * The UUID strings are parsed once when the constants are created. A malformed string would
	 * make class initialization fail.
	 */
	AUTO("Auto", "Авто", "28e888f6-d8d4-4c6a-8ade-e6a68d00a530"),
	ADD("Add", "Добавлять", "8daa7f79-48a9-4233-8cfc-a8af0787a1a4"),
	NOT_ADD("NotAdd", "НеДобавлять", "e34a8bd9-dc24-4fb4-a3a8-2e8a1738c4c3");

	private final Term name;
	private final UUID id;

	BytesOrderMarkG5Enum(final String enName, final String ruName, final String id) {
		name = Term.term(enName, ruName);
		this.id = FastUUID.parseUUID(id);
	}

	@Override
	public UUID id() {
		return this.id;
	}

	@Override
	public G5EnumType getG5Type() {
		return BytesOrderMarkG5Type.INSTANCE;
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	@Override
	public String presentation() {
		// This is the localized display text, which differs from the name term, for example "Не
		// добавлять" as opposed to "НеДобавлять".
		return IEnumMessageList.presentationOf(this);
	}

	/**
	 * Checks whether Byte Order Mark is required.
	 *
	 * @param enc Encoding.
	 *
	 * 
	 */
	public boolean isMarkNeeded(final Charset enc) {
		// ADD and NOT_ADD ignore enc. Only AUTO inspects it, and it is false for null or
		// unsupported charsets.
		switch (this) {

		case ADD:
			return true;
		case NOT_ADD:
			return false;
		case AUTO:
			// No BOM for UTF-8, BOM for the other supported encodings
			return !StandardCharsets.UTF_8.equals(enc) && BOMUtils.isBOMSupported(enc);
		// This branch can be reached only if a constant is added without its own case.
		default:
			throw new IllegalStateException("Invalid value of BytesOrderMarkG5Enum");
		}
	}

	/**
	 * This is an immutable copy made once, so callers share it and cannot modify the enum's item
	 * order.
	 */
	private static final List<BytesOrderMarkG5Enum> VALUES = ImmutableList.copyOf(values());

	/**
	 * Returns unmodifiable list of enum's items. Doesn't instantiate
	 * {@link BytesOrderMarkG5Enum#values()} copy every call.
	 *
	 * 
	 */
	public static List<BytesOrderMarkG5Enum> cachedValues() {
		return VALUES;
	}

}
