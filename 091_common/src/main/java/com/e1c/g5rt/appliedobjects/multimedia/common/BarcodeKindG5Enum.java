/*
 * Defines the barcode kinds LINEAR and MATRIX as runtime enum items, each holding an
 * English/Russian name term and a fixed UUID. BarcodeKindG5Type lists them through cachedValues,
 * and each item names that type through getG5Type. Both links are method calls, so neither class
 * needs the other while initialising. Display text comes from IEnumMessageList, not from the name
 * term.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Перечисление типов штрихкода, поддерживаемых операциями распознавания в объекте {@code Multimedia}.
 * <p><strong>Варианты значений</strong>
 * <br>{@link #LINEAR}
 * <br>{@link #MATRIX}
 */
public enum BarcodeKindG5Enum implements IG5PresentableEnumItem {
    
    /**
     * Стандартное представление - Линейный.
     */
    LINEAR(
        	"Linear", //$NON-NLS-1$
        	"Линейный", //$NON-NLS-1$
        FastUUID.parseUUID("722B40F5-363D-47A3-9A71-9772C2635DF0") //$NON-NLS-1$
        ),
    
    /**
     * Стандартное представление - Двумерный.
     */
    MATRIX(
        	"Matrix", //$NON-NLS-1$
        	"Двумерный", //$NON-NLS-1$
        FastUUID.parseUUID("98800D7E-614E-4ED7-8A98-9DF1D776CBFC") //$NON-NLS-1$
        ),
    ;

	/**
	 * Cached once because values() copies the array on each call. The list is fixed-size and keeps
	 * declaration order: LINEAR, then MATRIX.
	 */
	private static final List<BarcodeKindG5Enum> ITEMS = Arrays.asList(values());
	
	private final Term name;
	private final UUID id;

	private BarcodeKindG5Enum(String nameEn, String nameRu, UUID id) {
		this.id = id;
		this.name = Term.term(nameEn, nameRu);
	}

	public static List<? extends IG5EnumItem> cachedValues() { 								
		return ITEMS; 
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	@Override
	public String presentation() { 
		// Throws if a new constant is added here without a matching case in presentationOf.
		return IEnumMessageList.presentationOf(this); 
	}

	@Override
	public UUID id() {
		return id;		
	}
		
	@Override
	@Nonnull
	public G5EnumType getG5Type() {
		return BarcodeKindG5Type.INSTANCE;
	}
			
}
