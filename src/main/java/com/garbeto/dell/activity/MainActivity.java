/*
 * Hosts a full-screen MainGame view and feeds its touches into MainGame's static fields isdown,
 * Point_x and Point_y. Once CustomButtonView.buttonRect is set, releasing a touch maps the point
 * to a ButtonEnum, and that value selects an ad from AdnContext, which then loads and shows it.
 * AdnContext is initialised in onCreate before the game view is built, and it is destroyed in
 * onDestroy.
 */
package com.garbeto.dell.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garbeto.adn.context.AdnContext;
import com.garbeto.adn.csj.TToast;
import com.garbeto.adn.ks.KSAdServiceImpl;
import com.garbeto.cavas.ButtonEnum;
import com.garbeto.cavas.CustomButtonView;
import com.garbeto.dell.fly.MainGame;

import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends Activity implements View.OnTouchListener{
    private static final String TAG = "MainActivity";
     private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context=this;
        AdnContext.init(this);
        // Android requires requestWindowFeature before setContentView, and setContentView only
        // comes at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Display display = getWindowManager().getDefaultDisplay();//this is Activity
        MainGame mainGame = new MainGame(this, display);

        // The activity itself is the listener, so every touch on the game view passes through
        // onTouch below.
        mainGame.setOnTouchListener(this);
        mainGame.setBackgroundColor(Color.BLACK);

        setContentView(mainGame);

    }
    /**
     * Every path returns true, so the game view consumes all events, including moves and the cases
     * where no button matched.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                MainGame.isdown = true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                MainGame.isdown = false;
            }

            // Raw screen coordinates are stored on every event, moves included, not coordinates
            // relative to the view.
            MainGame.Point_x = (int) event.getRawX();
            MainGame.Point_y = (int) event.getRawY();
            // Button handling is skipped entirely until CustomButtonView.buttonRect has been
            // assigned.
            if (CustomButtonView.buttonRect != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MainGame.isdown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        MainGame.isdown = false;
                        // Only a release is classified. A ButtonEnum value other than the four
                        // handled below falls to default and reaches the final return true.
                        ButtonEnum eventType = ButtonEnum.getEventType(event.getX(), event.getRawY());
                        switch (eventType) {
                            case KS:
                                TToast.show(context, "KS");
                                // Only KS resets KSAdServiceImpl.posIdIndex to a new counter at
                                // zero before each load.
                                KSAdServiceImpl.posIdIndex = new AtomicInteger(0);
                                AdnContext.getAd(ButtonEnum.KS, context).loadAdAndShow();
                                return true;
                            case CSJ:
                                TToast.show(context, "CSJ");
                                AdnContext.getAd(ButtonEnum.CSJ, context).loadAdAndShow();
                                return true;
                            case YLH:
                                TToast.show(context, "YLH");
                                AdnContext.getAd(ButtonEnum.YLH, context).loadAdAndShow();
                                return true;
                            case BD:
                                TToast.show(context, "BD");
                                AdnContext.getAd(ButtonEnum.BD, context).loadAdAndShow();
                                return true;
                            default:
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // An exception from classification or ad loading is logged and swallowed, so the touch
            // still counts as consumed.
            Log.e(TAG, "onTouch: ",e );
        }


        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the AdnContext.init call from onCreate.
        AdnContext.destroy();
    }
}
