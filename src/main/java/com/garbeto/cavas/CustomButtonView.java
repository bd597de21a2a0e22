/*
 * Splits the canvas into four equal columns and draws the buttons in its bottom tenth. It then
 * publishes their rectangles in the static map that ButtonEnum.getEventType hit-tests against, so
 * touches only resolve after a draw.
 */
package com.garbeto.cavas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the four ad buttons in a row at the bottom of the game's canvas.
 */
public class CustomButtonView {
    /** 按钮区域，首次绘制前为 null */
    public static Map<ButtonEnum, Rect> buttonRect;

    private static final ButtonEnum[] BUTTONS = {ButtonEnum.KS, ButtonEnum.CSJ, ButtonEnum.YLH, ButtonEnum.BD};
    private static final int[] COLORS = {Color.rgb(255, 87, 34), Color.rgb(33, 150, 243), Color.rgb(76, 175, 80), Color.rgb(156, 39, 176)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas) {
        // On a 320x470 canvas this gives width 80, height 47 and top 423, so KS spans x 8-72 and
        // BD x 248-312, each from y 423 to 462; the 8 px insets leave gaps between buttons.
        int width = canvas.getWidth() / BUTTONS.length;
        int height = canvas.getHeight() / 10;
        int top = canvas.getHeight() - height;
        Map<ButtonEnum, Rect> rects = new EnumMap<>(ButtonEnum.class);
        paint.setTextSize(height / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < BUTTONS.length; i++) {
            Rect rect = new Rect(i * width + 8, top, (i + 1) * width - 8, canvas.getHeight() - 8);
            rects.put(BUTTONS[i], rect);
            paint.setColor(COLORS[i]);
            canvas.drawRect(rect, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(BUTTONS[i].name(), rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
        }
        buttonRect = rects;
    }
}
