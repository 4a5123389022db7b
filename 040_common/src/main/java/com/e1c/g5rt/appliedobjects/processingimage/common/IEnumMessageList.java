/*
 * Supplies localized display strings for the image-scaling items. LocalizableFactory builds the
 * Messages implementation from this interface, with each accessor carrying its Russian text in
 * @RuString. presentationOf maps an ImageScalingG5Enum constant to its accessor, and
 * ImageScalingG5Enum.presentation calls it.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {

    IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

    @RuString("Авто")
    String ImageScalingG5Enum_AUTO();
    @RuString("Растянуть")
    String ImageScalingG5Enum_STRETCH();
    @RuString("Реальный размер")
    String ImageScalingG5Enum_REAL_SIZE();
    @RuString("Пропорционально")
    String ImageScalingG5Enum_PROPORTIONALLY();
    @RuString("Заполнить")
    String ImageScalingG5Enum_FILL();

    @RuString("")
    static String presentationOf(ImageScalingG5Enum item) {
        // A null item throws NullPointerException at the switch. A constant with no case falls
        // through to the IllegalStateException, so each new ImageScalingG5Enum constant needs both
        // a case here and an accessor.
        switch (item) {
            case AUTO:
                return Messages.ImageScalingG5Enum_AUTO();
            case STRETCH:
                return Messages.ImageScalingG5Enum_STRETCH();
            case REAL_SIZE:
                return Messages.ImageScalingG5Enum_REAL_SIZE();
            case PROPORTIONALLY:
                return Messages.ImageScalingG5Enum_PROPORTIONALLY();
            case FILL:
                return Messages.ImageScalingG5Enum_FILL();
            default:
                throw new IllegalStateException("Value " + item + " cannot be presented");
        }
    }
}
