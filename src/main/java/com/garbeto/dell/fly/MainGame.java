/*
 * Moves a triangle craft toward the touch point while isdown is set, at most SPEED pixels per
 * frame. It then draws the ad buttons over the craft and calls invalidate, so onDraw keeps running
 * every frame. The touch fields are public and static so code outside the view can set them;
 * onDraw only reads them.
 */
package com.garbeto.dell.fly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.garbeto.cavas.CustomButtonView;

/**
 * The fly game: while the finger is down the craft flies toward it; the ad buttons are drawn on
 * top, and the view redraws itself every frame.
 */
public class MainGame extends View {
    public static boolean isdown;
    public static int Point_x;
    public static int Point_y;

    private static final float SPEED = 12;
    float planeX;
    float planeY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final CustomButtonView buttonView = new CustomButtonView();

    public MainGame(Context context, Display display) {
        super(context);
        Point size = new Point();
        display.getSize(size);
        planeX = size.x / 2f;
        planeY = size.y * 0.7f;
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isdown) {
            float dx = Point_x - planeX;
            float dy = Point_y - planeY;
            float distance = (float) Math.hypot(dx, dy);
            // Capping the step at the remaining distance stops overshoot: 5 px away, the step is 5
            // and the craft lands on the point; 229 px away, it moves 12.
            float step = Math.min(SPEED, distance);
            // Skips the zero-distance case, where dx / distance would be NaN.
            if (distance > 0) {
                planeX += dx / distance * step;
                planeY += dy / distance * step;
            }
        }
        path.reset();
        path.moveTo(planeX, planeY - 40);
        path.lineTo(planeX - 30, planeY + 30);
        path.lineTo(planeX + 30, planeY + 30);
        path.close();
        canvas.drawPath(path, paint);
        buttonView.draw(canvas);
        invalidate();
    }
}
