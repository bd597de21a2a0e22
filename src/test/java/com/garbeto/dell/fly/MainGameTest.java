/*
 * Checks the game's button hit-testing and craft movement on a 320x470 bitmap, drawing by hand so
 * each draw is exactly one frame.
 */
package com.garbeto.dell.fly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.garbeto.cavas.ButtonEnum;
import com.garbeto.cavas.CustomButtonView;
import com.garbeto.dell.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

    /**
     * Public and static so AdButtonsTest can reuse it. Down time and event time are both now, and
     * dispatchTouchEvent sends the event through the view's normal touch handling.
     */
    public static void touch(MainGame game, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void heldTouchFliesTheCraftTowardTheFinger() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainGame game = (MainGame) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        game.draw(canvas);
        assertEquals(4, CustomButtonView.buttonRect.size());
        // The point 300,450 lies in BD's rectangle, x 248-312 and y 423-462; 300,100 is above the
        // row.
        assertEquals(ButtonEnum.BD, ButtonEnum.getEventType(300, 450));
        assertEquals(ButtonEnum.NONE, ButtonEnum.getEventType(300, 100));

        float startX = game.planeX;
        float startY = game.planeY;
        touch(game, MotionEvent.ACTION_DOWN, startX, 100);
        game.draw(canvas);
        game.draw(canvas);
        assertEquals(startX, game.planeX, 0.01);
        // With the finger straight above, each draw moves 12 px along y only, so two draws give
        // startY - 24 and leave planeX unchanged.
        assertEquals(startY - 24, game.planeY, 0.01);

        touch(game, MotionEvent.ACTION_UP, startX, 100);
        // After the up the craft must stop: a further draw leaves planeY where it was.
        game.draw(canvas);
        assertEquals(startY - 24, game.planeY, 0.01);
    }
}
