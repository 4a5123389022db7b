/*
 * Supplies localized display text for barcode kinds. A localizable proxy, created once, serves one
 * message per enum constant, each with Russian text given by annotation, and presentationOf maps
 * each constant to its message.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {

	IEnumMessageList 
		Messages = LocalizableFactory.create(IEnumMessageList.class);
    
    	@RuString("Линейный")
    	String BarcodeKindG5Enum_LINEAR();
    
    	@RuString("Двумерный")
    	String BarcodeKindG5Enum_MATRIX();
    
	@RuString("")		
	public static String presentationOf(BarcodeKindG5Enum value) {
		// A null value throws NullPointerException from the switch itself.
		switch (value) {
			case LINEAR:
				return Messages.BarcodeKindG5Enum_LINEAR();
			case MATRIX:
				return Messages.BarcodeKindG5Enum_MATRIX();
			default:
				throw new IllegalStateException("Value " + value + " cannot be presented"); //$NON-NLS-1$ //$NON-NLS-2$
		}	
	}
	
}
