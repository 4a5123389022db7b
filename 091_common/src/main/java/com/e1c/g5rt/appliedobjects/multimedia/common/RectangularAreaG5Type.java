/*
 * Describes the rectangular area as a simple runtime type listed only in the server set. It is
 * named RectangularArea/ПрямоугольнаяОбласть directly in the Multimedia namespace rather than its
 * interface sub-namespace, and its unique id includes the Multimedia segment.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Прямоугольная область.
 */
public final class RectangularAreaG5Type extends G5SimpleType {

	public static final RectangularAreaG5Type INSTANCE = new RectangularAreaG5Type();
	
	private static final QNames 
		TYPE_NAME = QNames.create(
			MultimediaG5Type.STD_MULTIMEDIA, 
			"RectangularArea", //$NON-NLS-1$
			"ПрямоугольнаяОбласть" //$NON-NLS-1$
		);
	
	private RectangularAreaG5Type() {
	}
	
	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::Multimedia::RectangularArea"; //$NON-NLS-1$
	}
	
}
