/*
 * Tests SecondActivity's startup notice, login dialog and daily re-login against a MockWebServer
 * reached through the api.base property. Responses are enqueued just before the request that needs
 * them. await pumps the main looper while OkHttp answers on its own threads, so callbacks posted
 * back to the main thread get run. Each test then checks toasts, dialog state and what landed in
 * the "config" preferences.
 */
package com.garbeto.dell.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.garbeto.util.DateUtil;
import com.garbeto.util.SharedPreferencesUtils;
import com.laosan.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * An accepted login: token t1 and dayshow 7 are the values the tests later find stored.
     */
    static final String ACCEPTED = "{\"code\":1,\"msg\":\"登录成功\",\"data\":{\"userinfo\":{\"username\":\"demo\",\"token\":\"t1\",\"dayshow\":7}}}";
    final MockWebServer server = new MockWebServer();
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("api.base", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.base");
        server.shutdown();
    }

    /** Runs the main looper until done holds, the network answering on its own threads meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about five seconds, before the final assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    AlertDialog loginDialog(SecondActivity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void login(AlertDialog dialog, String account, String password) {
        ((EditText) dialog.findViewById(R.id.account)).setText(account);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // Returns right after the click; callers use await for the network answer.
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void noticeLinksOpenDocumentsAndExitFinishes() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ShadowActivity shadow = shadowOf(activity);
        // Drops intents started during launch so the next started activity is the one a span
        // opens.
        shadow.clearNextStartedActivities();
        TextView message = notice.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        for (Class<?> screen : new Class<?>[]{UserAgreementActivity.class, PrivacyActivity.class}) {
            // Each link's span is found at the first character of its label and clicked directly.
            int at = text.toString().indexOf(screen == PrivacyActivity.class ? "隐私政策" : "用户协议");
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // Declining the notice must finish the activity.
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedLoginStoresTheUserAndShowsStartButton() throws Exception {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        AlertDialog dialog = loginDialog(activity);
        // Enqueued before the click so the login request gets this answer.
        server.enqueue(new MockResponse().setBody(ACCEPTED));
        login(dialog, "demo", "123456");
        await(() -> !dialog.isShowing());
        // The form body carries the credentials exactly as typed, account first.
        assertEquals("account=demo&password=123456", server.takeRequest().getBody().readUtf8());
        assertEquals("t1", SharedPreferencesUtils.getString(context, "token", null));
        assertEquals("demo", SharedPreferencesUtils.getString(context, "account", null));
        assertEquals("123456", SharedPreferencesUtils.getString(context, "password", null));
        assertEquals(DateUtil.getCurrentDate(new Date()), SharedPreferencesUtils.getString(context, "loginDate", null));
        // Read from the raw file, since SharedPreferencesUtils has saveInt but no getter for ints.
        assertEquals(7, context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("dayshow", 0));
        assertTrue(activity.findViewById(R.id.button).isShown());
    }

    @Test
    public void failedLoginsToastAndStoreNothing() throws Exception {
        AlertDialog dialog = loginDialog(Robolectric.buildActivity(SecondActivity.class).setup().get());
        // An empty account is refused on the device: a toast and no request.
        login(dialog, "", "123456");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"账号或密码错误\",\"data\":null}"));
        login(dialog, "demo", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // An empty body and, below, a 502 HTML page both give the same server-error toast.
        server.enqueue(new MockResponse().setBody(""));
        login(dialog, "demo", "wrong");
        await(() -> "服务端返回异常！！".equals(ShadowToast.getTextOfLatestToast()));

        // Reset because the previous toast has the same text, which would let await pass at once.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>502 Bad Gateway</html>"));
        login(dialog, "demo", "123456");
        await(() -> "服务端返回异常！！".equals(ShadowToast.getTextOfLatestToast()));

        // With the server down the call fails outright, giving the network-error toast; the dialog
        // stays and no token is ever stored.
        server.shutdown();
        login(dialog, "demo", "123456");
        await(() -> "网络错误,请联系管理员！！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertNull(SharedPreferencesUtils.getString(context, "token", null));
    }

    @Test
    public void storedTokenLogsInAgainOnceADay() throws Exception {
        SharedPreferencesUtils.saveString(context, "token", "old");
        SharedPreferencesUtils.saveString(context, "account", "demo");
        SharedPreferencesUtils.saveString(context, "password", "123456");
        // A stored token with an old loginDate: launching must skip the dialog and log in again in
        // the background with the stored account and password.
        SharedPreferencesUtils.saveString(context, "loginDate", "2020-01-01");
        server.enqueue(new MockResponse().setBody(ACCEPTED));
        Robolectric.buildActivity(SecondActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        await(() -> "t1".equals(SharedPreferencesUtils.getString(context, "token", null)));
        assertEquals("account=demo&password=123456", server.takeRequest().getBody().readUtf8());

        // A second launch on the same day, with loginDate now current, must send nothing: the
        // count stays 1 after 200 ms.
        Robolectric.buildActivity(SecondActivity.class).setup();
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refusedOrBrokenReLoginKeepsTheOldToken() throws Exception {
        // Exceptions thrown on any thread, OkHttp's callback threads included, are collected
        // instead of lost; the old handler is restored in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            SharedPreferencesUtils.saveString(context, "token", "old");
            SharedPreferencesUtils.saveString(context, "loginDate", "2020-01-01");
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"账号或密码错误\",\"data\":null}"));
            server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>502 Bad Gateway</html>"));
            // The first launch gets a refusal and the second a 502; takeRequest waits for each
            // request, and the sleep lets its response be handled.
            for (int i = 0; i < 2; i++) {
                Robolectric.buildActivity(SecondActivity.class).setup();
                server.takeRequest();
                Thread.sleep(300);
            }
            // Compared as a string so a failure prints the collected exceptions.
            assertEquals("[]", crashes.toString());
            assertEquals("old", SharedPreferencesUtils.getString(context, "token", null));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
