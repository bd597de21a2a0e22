/*
 * Maps a touch point to the ad button whose last drawn rectangle holds it, checking values() in
 * order; NONE has no rectangle and is returned when nothing is hit.
 */
package com.garbeto.cavas;

import android.graphics.Rect;

public enum ButtonEnum {
    KS, CSJ, YLH, BD,
    /** 没有点中任何按钮 */
    NONE;

    public static ButtonEnum getEventType(float x, float y) {
        for (ButtonEnum buttonEnum : values()) {
            Rect rect = CustomButtonView.buttonRect.get(buttonEnum);
            if (rect != null && rect.contains((int) x, (int) y)) {
                return buttonEnum;
            }
        }
        return NONE;
    }
}
