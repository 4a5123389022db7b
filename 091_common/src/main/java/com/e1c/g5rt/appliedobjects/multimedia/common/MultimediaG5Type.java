/*
 * Defines the Multimedia singleton type and the two namespaces that this package's type names are
 * built in: Std::Multimedia and its interface sub-namespace. The other types here read these
 * constants, so using any of them loads this class first.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.StdInterfaceNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Обеспечивает распознавание штрихкодов. 
 */
@TSTypeMap(tsValueClass = "Multimedia", tsTypeValue = "multimediaG5Type", tsValueClassPackage = "Runtime/Contexts/Multimedia/Multimedia", tsTypeValuePackage = "Runtime/Contexts/Multimedia/Multimedia")
public final class MultimediaG5Type extends G5SingletonType {

	public static final MultimediaG5Type INSTANCE = new MultimediaG5Type();

	public static final NamespaceTerm 
		STD_MULTIMEDIA = StdBaseNs.STD.createInner(
			"Multimedia", //$NON-NLS-1$
			"Мультимедиа" //$NON-NLS-1$
		);

	/**
	 * Names the interface namespace under Std::Multimedia. The barcode-kind, processing-result and
	 * exception types are named here; RectangularArea is not.
	 */
	public static final NamespaceTerm
		STD_MULTIMEDIA_IFACE = STD_MULTIMEDIA.createInner(StdInterfaceNs.INTERFACE);
	
	private static final QNames 
		TYPE_NAME = QNames.create(
			STD_MULTIMEDIA_IFACE, 
			"Multimedia", //$NON-NLS-1$
			"Мультимедиа" //$NON-NLS-1$
		);

	@Override
	public QNames getQNames() {			
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::Multimedia"; //$NON-NLS-1$
	}

}
