/*
 * Drives MainActivity's game under Robolectric and checks each ad button's toast and posted logs.
 * setUp points api.base at a MockWebServer that answers every path with code 1, so OkHttpUtil
 * sends the app's posts there. openGame draws once so CustomButtonView.buttonRect exists before
 * tap reads button centres. The KS and CSJ tests set failure counts on the SDK classes to force
 * retries and cooldowns.
 */
package com.garbeto.dell.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garbeto.adn.ks.KSAdServiceImpl;
import com.garbeto.cavas.ButtonEnum;
import com.garbeto.cavas.CustomButtonView;
import com.garbeto.dell.fly.MainGame;
import com.garbeto.dell.fly.MainGameTest;
import com.kwad.sdk.api.KsAdSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdButtonsTest {
    final MockWebServer server = new MockWebServer();
    ActivityController<MainActivity> controller;
    MainGame game;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\"}");
            }
        });
        server.start();
        // Set before openGame so even requests sent while the activity starts reach this server.
        System.setProperty("api.base", server.url("/").toString());
        openGame();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.base");
        server.shutdown();
    }

    void openGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = (MainGame) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Drawing on a 320x470 bitmap fixes the button rectangles at known places, bottom row y
        // 423 to 462.
        game.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
    }

    void tap(ButtonEnum button) {
        // NONE has no rectangle, so a box at the top-left is used; its centre, 50,50, lies far
        // above the button row.
        Rect rect = button == ButtonEnum.NONE ? new Rect(0, 0, 100, 100) : CustomButtonView.buttonRect.get(button);
        MainGameTest.touch(game, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        MainGameTest.touch(game, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next count requests, each as its path, a space and its form body. */
    List<String> logs(int count) throws InterruptedException {
        List<String> logs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Waits up to five seconds; a timeout yields null and fails the test with a
            // NullPointerException.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            logs.add(request.getPath() + " " + request.getBody().readUtf8());
        }
        return logs;
    }

    static long count(List<String> logs, String regex) {
        return logs.stream().filter(log -> log.matches(regex)).count();
    }

    @Test
    public void eachButtonShowsItsVideoAndPostsClickAndEcpmLogs() throws Exception {
        tap(ButtonEnum.NONE);
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
        for (ButtonEnum button : new ButtonEnum[]{ButtonEnum.KS, ButtonEnum.CSJ, ButtonEnum.YLH, ButtonEnum.BD}) {
            tap(button);
            assertTrue(ShadowToast.showedToast(button.name()));
            List<String> logs = logs(2);
            String name = button.name().toLowerCase();
            // Each tap must post exactly two requests: a phoneAdvice carrying its lowercase status
            // key, such as ks_status=1, and the adLog below.
            assertEquals(1, count(logs, "/api/user/phoneAdvice .*\\b" + name + "_status=1.*"));
            // The lookaheads accept the two fields in any order; (&|$) stops systemes=KS from
            // matching a longer value, and [1-9]\d* rejects an ecpm of 0.
            assertEquals(1, count(logs, "/api/user/adLog (?=.*\\bsystemes=" + button + "(&|$))(?=.*\\becpm=[1-9]\\d*(&|$)).*"));
        }
    }

    @Test
    public void ksMovesToTheNextPositionAfterEachFailure() throws Exception {
        // After two failed loads the service retries later positions with a delay: nothing plays
        // at once, and after 3 s the index is 2 and the video has played.
        KsAdSDK.failLoads = 2;
        tap(ButtonEnum.KS);
        assertFalse(ShadowToast.showedToast("KS广告播放完成"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, KSAdServiceImpl.posIdIndex.get());
        assertTrue(ShadowToast.showedToast("KS广告播放完成"));

        ShadowToast.reset();
        // Seven failures exhaust the positions, giving the all-failed toast and no playback.
        KsAdSDK.failLoads = 7;
        tap(ButtonEnum.KS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowToast.showedToast("激励视频广告位全部失败"));
        assertFalse(ShadowToast.showedToast("KS广告播放完成"));

        // A second tap while the first one's retries wait: the two share the index.
        ShadowToast.reset();
        KsAdSDK.failLoads = 8;
        tap(ButtonEnum.KS);
        // The second tap lands 750 ms in, while the first still retries; with the shared index,
        // one chain ends all-failed and the other still plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        tap(ButtonEnum.KS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowToast.showedToast("激励视频广告位全部失败"));
        assertTrue(ShadowToast.showedToast("KS广告播放完成"));
    }

    @Test
    public void csjRefusesTapsForThreeSecondsAfterAFailedLoad() throws Exception {
        TTAdSdk.failLoads = 1;
        tap(ButtonEnum.CSJ);
        // The second tap comes inside the cooldown a failed load starts and is refused with a
        // seconds-left toast.
        tap(ButtonEnum.CSJ);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("请[1-3]秒后重试"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(ButtonEnum.CSJ);
        // Four requests with only one adLog: neither the failed nor the refused tap logged an
        // ECPM.
        assertEquals(1, count(logs(4), "/api/user/adLog .*"));
    }

    @Test
    public void closingTheGameReleasesTheCsjCooldown() throws Exception {
        TTAdSdk.failLoads = 1;
        tap(ButtonEnum.CSJ);
        // Destroying the activity and opening a new game must lift the cooldown, so the next tap
        // loads at once.
        controller.pause().stop().destroy();
        openGame();
        tap(ButtonEnum.CSJ);
        assertEquals(1, count(logs(3), "/api/user/adLog .*"));
    }
}
