package com.e1c.g5rt.appliedobjects.qrcodegenerator.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The list of possible correction levels for damaged QR-codes
 * 
 * <p>
 * {@link #HIGH} or {@link #MAXIMUM} level will provide more
 * chances to recognize the encoded text but signal will be redundant.
 * </p>
 */
public enum QrCodeCorrectionLevelG5Enum implements IG5PresentableEnumItem {

	/**
	 * The UUIDs identify the items, so they must stay unique and unchanged once issued.
	 */
	LOW("Низкий", "Low", FastUUID.parseUUID("997eee0c-6675-4508-ba2e-04e53c9da702")),
	MEDIUM("Средний", "Medium", FastUUID.parseUUID("80e2a025-1d4f-4454-84be-938107657df5")),
	HIGH("Высокий", "High", FastUUID.parseUUID("99227cdd-6cc2-4d52-ba87-4424d0c34252")),
	MAXIMUM("Максимальный", "Maximum", FastUUID.parseUUID("c39070e7-1529-4f96-ab64-fadbb53d52b4"));

	/**
	 * Computed once, because values() makes a new array on every call; the list is fixed-size and
	 * keeps declaration order, LOW to MAXIMUM.
	 */
	private static final List<QrCodeCorrectionLevelG5Enum> ITEMS = Arrays.asList(values());
	private final Term name;
	private final UUID id;

	private QrCodeCorrectionLevelG5Enum(String ruName, String enName, UUID id) {
		this.id = id;
		// Term.term takes the English name first, which is the reverse of the constructor's
		// parameter order.
		this.name = Term.term(enName, ruName);
	}

	/**
	 * Returns the same shared list on every call, so callers must not modify it.
	 */
	public static List<? extends QrCodeCorrectionLevelG5Enum> cachedValues() {
		return ITEMS;
	}

	@Override
	public G5EnumType getG5Type() {
		return QrCodeCorrectionLevelG5Type.INSTANCE;
	}

	public UUID id() {
		return id;
	}

	public Term getNameTerm() {
		return this.name;
	}

	/**
	 * Delegates to the localized messages rather than to the name term.
	 */
	public String presentation() {
		return IEnumMessageList.presentationOf(this);

	}
}
