/*
 * Extends BouncyCastle's BCStyle so that X.500 names can carry six extra attributes, mapping each
 * object identifier to a display symbol for output and each lower-case keyword back to its
 * identifier for parsing. The identifiers are built from the OIDs held by X500AttributeG5Enum, and
 * the single shared INSTANCE is created only after them, because its constructor reads them.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.bc;

import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Enum;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

final class BCStyleX500Attributes extends BCStyle {
	public static final ASN1ObjectIdentifier INN;
	public static final ASN1ObjectIdentifier INNLE;
	public static final ASN1ObjectIdentifier SNILS;
	public static final ASN1ObjectIdentifier OGRN;
	public static final ASN1ObjectIdentifier OGRNIP;
	public static final ASN1ObjectIdentifier DESCRIPTION;
	
	public static final BCStyle INSTANCE;
	
	/**
	 * Adds entries to the protected maps inherited from BCStyle: defaultSymbols is used when a
	 * name is written out, and defaultLookUp is used when a keyword is read back, so its keys are
	 * lower case while the symbols keep display case.
	 */
	private BCStyleX500Attributes() {
	    defaultSymbols.put(INN, "INN");
	    defaultSymbols.put(INNLE, "INNLE");
	    defaultSymbols.put(SNILS, "SNILS");
	    defaultSymbols.put(OGRN, "OGRN");
	    defaultSymbols.put(OGRNIP, "OGRNIP");
	    defaultSymbols.put(DESCRIPTION, "Description");
	    
	    defaultLookUp.put("inn", INN);
	    defaultLookUp.put("innle", INNLE);
	    defaultLookUp.put("snils", SNILS);
	    defaultLookUp.put("ogrn", OGRN);
	    defaultLookUp.put("ogrnip", OGRNIP);
	    defaultLookUp.put("description", DESCRIPTION);
	}
	
	/**
	 * Delegates unchanged, so known identifiers are printed with the symbols registered in the
	 * constructor.
	 */
	@Override
	public String toString(X500Name name) {
		return super.toString(name);
	}
	
	static {
		// intern() makes each field the canonical shared identifier instance. INSTANCE must stay
		// the last assignment, or the constructor would put null keys into the maps.
		INN =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.INN.getOid()).intern();
		INNLE =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.INNLE.getOid()).intern();
		SNILS =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.SNILS.getOid()).intern();
		OGRN =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.OGRN.getOid()).intern();
		OGRNIP =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.OGRNIP.getOid()).intern();
		DESCRIPTION =
		  new ASN1ObjectIdentifier(X500AttributeG5Enum.DESCRIPTION.getOid()).intern();
		INSTANCE = new BCStyleX500Attributes();
	}
}
