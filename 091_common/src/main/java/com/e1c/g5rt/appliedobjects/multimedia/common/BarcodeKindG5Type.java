/*
 * Describes the barcode-kind enum as one shared runtime type, named BarcodeKind/ВидШтрихкода in
 * the Multimedia interface namespace, with the unique id Std::BarcodeKind. Its items are the
 * cached list from BarcodeKindG5Enum, so item order follows that enum's declaration order.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Определяет тип штрихкода, поддерживаемый для распознавания.
 * 
 * @see BarcodeKindG5Enum
 */
@TSTypeMap(
    	tsValueClass = "BarcodeKindG5Enum", 
	tsValueClassPackage = "Runtime/Contexts/Multimedia/BarcodeKindG5Enum", 
	tsTypeValue = "barcodeKindG5Type", 
    	tsTypeValuePackage = "Types/systemEnums" 
)
public class BarcodeKindG5Type extends G5EnumType {
	
	public static final QNames TYPE_NAME = QNames.create(
		MultimediaG5Type.STD_MULTIMEDIA_IFACE, 
		"BarcodeKind", //$NON-NLS-1$
			"ВидШтрихкода" //$NON-NLS-1$
		);
	
	/**
	 * The only instance, since the constructor is private. BarcodeKindG5Enum.getG5Type returns
	 * this one for every item.
	 */
	public static final BarcodeKindG5Type INSTANCE = 
		new BarcodeKindG5Type();
	
	private BarcodeKindG5Type() {
	}
	
	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
	
	@Override
	public String getUniqueId() {
		return "Std::BarcodeKind"; //$NON-NLS-1$
	}
	
	@Override
	public List<? extends IG5EnumItem> getItems() {
		return BarcodeKindG5Enum.cachedValues();
	}

}
