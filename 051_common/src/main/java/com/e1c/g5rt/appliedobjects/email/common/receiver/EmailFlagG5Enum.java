/*
 * Lists the flags a received message can carry as enum items of EmailFlagG5Type. Each item has a
 * bilingual name term and a fixed UUID, but unlike the directory kinds it has no server-side name.
 * presentation takes the localized text from IEnumMessageList. A new constant therefore needs a
 * matching case there, or presentation throws IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum EmailFlagG5Enum implements IG5PresentableEnumItem {
	
	/**
	 * Each row passes the English term, the Russian term and a fixed UUID literal to the
	 * constructor.
	 */
	NEW(		"New",		"Новое", 		FastUUID.parseUUID("17da1f15-fc87-4b27-b015-28cc48a717d2")),
	ANSWERED(	"Answered", "Отвеченное", 	FastUUID.parseUUID("3372e548-beef-4d54-9a5c-b9c0113fc36b")),
	CANCELLED( 	"Canceled", "Отмененное",	FastUUID.parseUUID("98902212-cff1-4b41-80a9-830443ec5037")),
	FORWARDED( 	"Forwarded","Пересланное",	FastUUID.parseUUID("8391b4fe-045b-4aba-8369-baac11ff2140")),
	FLAGGED( 	"Flagged",	"Помеченное", 	FastUUID.parseUUID("0f2b8087-56e7-46fb-ad96-9ab2b721d2ac")),
	SEEN(		"Seen", 	"Прочитанное", 	FastUUID.parseUUID("b6fcdc4a-1f40-4b11-a2c0-84cc7215ccd2")),
	DELETED(	"Deleted",	"Удаленное", 	FastUUID.parseUUID("3b4fd713-bb2d-4896-bf3f-443b9f20f32b")),
	DRAFT(		"Draft", 	"Черновик",		FastUUID.parseUUID("fec3ea2c-372f-4404-a34e-95cdbdd991fb"));
	
	/**
	 * Returned by getNameTerm.
	 */
	private final Term name;
	
	private final UUID id;
	
	/**
	 * Computed once so that cachedValues and EmailFlagG5Type.getItems share one list in
	 * declaration order instead of copying values() on each call.
	 */
	private static final List<EmailFlagG5Enum> CACHED_VALUES = Arrays.asList(values());
	
	public static List<? extends EmailFlagG5Enum> cachedValues() {
		return CACHED_VALUES;
	}
	
	/**
	 * Joins the two name strings into one Term and keeps the UUID as given.
	 */
	EmailFlagG5Enum(String en, String ru, UUID id) {
		this.name = Term.term(en, ru);
		this.id = id;
	}
	
	public UUID id() {
		return id;
	}

	@Override
	public G5EnumType getG5Type() {
		return EmailFlagG5Type.INSTANCE;
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	/**
	 * For example, SEEN resolves through the EmailFlagG5Enum overload to the localized form of
	 * "Прочитанное".
	 */
	@Override
	public String presentation() {
		return IEnumMessageList.presentationOf(this);
	}

}
