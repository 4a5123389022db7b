/*
 * Describes the barcode processing result as a simple runtime type. It overrides only its names
 * and id: BarcodeProcessingResult/РезультатОбработкиШтрихкода in the Multimedia interface
 * namespace, and Std::BarcodeProcessingResult. Its annotation puts both the value class and the
 * type value under the same package path.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Результат обработки штрихкода.
 */
@TSTypeMap(
	tsValueClass = "BarcodeProcessingResult",
	tsValueClassPackage = "Runtime/Contexts/Multimedia/BarcodeProcessingResult",
	tsTypeValue = "barcodeProcessingResultG5Type",
	tsTypeValuePackage = "Runtime/Contexts/Multimedia/BarcodeProcessingResult" 
)
public class BarcodeProcessingResultG5Type extends G5SimpleType {
	
	public static final QNames TYPE_NAME = QNames.create(
		MultimediaG5Type.STD_MULTIMEDIA_IFACE, 
		"BarcodeProcessingResult", //$NON-NLS-1$
			"РезультатОбработкиШтрихкода" //$NON-NLS-1$
		);
	
	/**
	 * The only instance, listed in MultimediaTypesProvider.COMMON_TYPES.
	 */
	public static final BarcodeProcessingResultG5Type INSTANCE = 
		new BarcodeProcessingResultG5Type();
	
	private BarcodeProcessingResultG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
	
	@Override
	public String getUniqueId() {
		return "Std::BarcodeProcessingResult"; //$NON-NLS-1$
	}
}
